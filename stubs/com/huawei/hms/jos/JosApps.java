// Stand-in for the Huawei HMS game services SDK (not served by any registry here).
package com.huawei.hms.jos;

import android.app.Activity;

public class JosApps {
    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
