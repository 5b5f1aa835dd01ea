// Stand-in for the Huawei HMS game services SDK (not served by any registry here).
// The update check always answers that there is no update.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** Status the update SDK gives when no newer version exists. */
    public static final int NO_UPGRADE_INFO = 3;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Log.i("AppUpdateClient", "checkAppUpdate: no update");
        callBack.onUpdateInfo(new Intent().putExtra("status", NO_UPGRADE_INFO));
    }

    /**
     * Only logs; the real client shows a dialog.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i("AppUpdateClient", "showUpdateDialog");
    }
}
