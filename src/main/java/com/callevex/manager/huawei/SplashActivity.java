/*
 * Shows a full-screen splash ad from the ads SDK over this activity, then finishes it. loadAd
 * checks multi-window mode and ad availability, attaches the splash view and arms a ten-second
 * timeout. The ad's dismissal, the timeout, a restart after stop, or entering multi-window each
 * call jump, which finishes the activity. The hasPaused flag is shared by jump and the stop and
 * restart callbacks, so repeated triggers finish only once and nothing finishes while the activity
 * is stopped.
 */
package com.callevex.manager.huawei;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.huawei.hms.ads.ExSplashServiceConnection;
import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.callevex.manager.RecordAd;
import com.callevex.protocol.UiHelper;
import com.callevex.sdk.MySDK;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

    private static final String TAG = "StartActivitys";

    private static final int AD_TIMEOUT = 10000;
    private static final int MSG_AD_TIMEOUT = 1001;

    /**
     * Finishes only when the window has focus, so a timeout that arrives while another window
     * holds focus is dropped and is not re-armed.
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (SplashActivity.this.hasWindowFocus()) {
                jump();
            }
            return false;
        }
    });

    /**
     * Holds this value only until loadAd sets it to 0 or 1.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * True once jump has finished the activity or while the activity is stopped; jump acts only
     * while it is false.
     */
    private boolean hasPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAd();
    }

    private boolean bindService() {
        ExSplashServiceConnection exSplashServiceConnection = new ExSplashServiceConnection(this);
        Intent intent = new Intent("com.huawei.hms.ads.EXSPLASH_SERVICE");
        intent.setPackage("com.huawei.hwid");
        boolean result = bindService(intent, exSplashServiceConnection, Context.BIND_AUTO_CREATE);
        Log.e("快速开屏", "bindService result: " + result);
        return result;
    }

    private void loadAd() {
        Log.d(TAG, "loadAd");
        // In multi-window mode no ad is requested and the activity finishes at once.
        if (isMultiWin()) {
            jump();
            return;
        }
        // 华为媒体服务SDK主体类接口，获取必要参数
        HiAd.getInstance(this).enableUserInfo(true);
        // 横屏为0，竖屏为1
        orientation = UiHelper.isLandscape(this) ? 0 : 1;
        AdSlotParam.Builder builder = new AdSlotParam.Builder();
        List<String> adIds = new ArrayList<>(1);
        adIds.add(MySDK.getIdModel("huawei").getSpsid());
        builder.setAdIds(adIds)
                .setDeviceType(4)
                .setOrientation(orientation)
                .setTest(false);

        // slogan默认停留时间为6000毫秒
        HiAdSplash.getInstance(this).setSloganDefTime(6000);
        // With no ad available for this slot, the activity finishes immediately instead of waiting
        // for the timeout.
        if (!HiAdSplash.getInstance(this).isAvailable(builder.build())) {
            jump();
            return;
        }

        // 添加开屏广告view, splashView
        PPSSplashView splashView = new PPSSplashView(this);
        splashView.setAdSlotParam(builder.build());
        this.addContentView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        splashView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "onAdFailedToLoad: " + errorCode);
                RecordAd.record(SplashActivity.this, RecordAd.Type.Splash, RecordAd.Action.fail);
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded");
                RecordAd.record(SplashActivity.this, RecordAd.Type.Splash, RecordAd.Action.ready);
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed");
                jump();
            }
        });
        splashView.loadAd();
        // Clearing first leaves one armed message, so if loadAd ran twice only the latest 10000 ms
        // countdown fires.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }

    /**
     * 自定义跳屏逻辑
     */
    private void jump() {
        // Example: a dismissal calls jump, sets the flag and finishes; a timeout landing
        // afterwards sees true and does nothing.
        if (!hasPaused) {
            hasPaused = true;
            Log.d(TAG, "jump into application");
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isMultiWin()) {
            jump();
            return;
        }
    }

    @Override
    protected void onStop() {
        // Cancelling the timeout and setting the flag keeps anything from finishing the activity
        // while it is in the background.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared only so that the following jump can finish, which skips the rest of
        // the ad on return.
        hasPaused = false;
        jump();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private boolean isMultiWin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return isInMultiWindowMode();
        } else {
            return false;
        }
    }
}
