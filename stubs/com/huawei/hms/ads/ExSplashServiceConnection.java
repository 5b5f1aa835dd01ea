// Stand-in for the Huawei ads SDK (not served by any registry here): the connection to the
// system's splash service, which does nothing here.
package com.huawei.hms.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class ExSplashServiceConnection implements ServiceConnection {
    public ExSplashServiceConnection(Context context) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
