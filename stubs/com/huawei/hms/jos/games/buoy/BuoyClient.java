// Stand-in for the Huawei HMS game services SDK (not served by any registry here).
// The floating buoy is not drawn; showing and hiding it is only logged.
package com.huawei.hms.jos.games.buoy;

import android.util.Log;

public class BuoyClient {
    public void showFloatWindow() {
        Log.i("BuoyClient", "showFloatWindow");
    }

    public void hideFloatWindow() {
        Log.i("BuoyClient", "hideFloatWindow");
    }
}
