package com.game.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.callevex.manager.huawei.SplashActivity;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.util.JniUtil;
import com.util.JsUtil;

/**
 * The launcher: joins the Huawei payment, the game's bridge and the floating menu, and shows the
 * splash ad on a cold start.
 */
public class BaseMain extends Activity {
    protected PayHuawei pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before anything calls MySDK.getIdModel.
        Configure.context = this;
        pay = new PayHuawei(this);
        // pay is set up before the bridge receives it.
        pay.init();
        // Constructing the bridge makes it the instance JniUtil.getOpen() hands to the scripts.
        new JniUtil(this, pay);
        com.game.floatview.Utils.addFloat(this);
        startActivity(new Intent(this, SplashActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler's callbacks are told before pay itself.
        PayHuaweiHandler.getInstance().onResume();
        pay.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pay.onPause();
    }

    @Override
    protected void onDestroy() {
        // The payment is released while the activity is still intact.
        pay.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pay.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The exit dialog appears only if the payment calls exit(). IPay's default exit()
            // never does.
            pay.exit(new ExitListener() {
                @Override
                public void exit() {
                    MySDK.getSDK().exitAd(BaseMain.this, false);
                }
            });
            // Consuming back stops the system from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * There is no engine GL thread here, so the runnable runs on the UI thread.
     */
    public void runOnGLThread(Runnable runnable) {
        // Code that expects the GL thread runs on the main thread instead.
        runOnUiThread(runnable);
    }

    /**
     * Tells the game that a lost order was delivered.
     */
    public static void payResultByLost(int code) {
        JsUtil.callJs(code);
    }
}
