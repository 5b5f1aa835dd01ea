/*
 * Loads a splash ad from the ads SDK into a container the caller supplies and reports its progress
 * through a RecordAdCallback. The activity is used for the READ_PHONE_STATE check on API 23 and
 * above and for the SDK singletons. When loading starts, the callback gets onReq, then onReady or
 * onFail, then onShow and onClick as the user sees or taps the ad. A dismissal or a click detaches
 * the whole container from its parent.
 */
package com.callevex.manager.huawei;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.view.ViewGroup;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.ly.common.utils.LogUtils;
import com.callevex.manager.RecordAdCallback;

import java.util.ArrayList;
import java.util.List;

public class SplashLoader {

    private static final int DEVICE_TYPE = 4;
    private Activity activity;

    public SplashLoader(Activity activity) {
        this.activity = activity;
    }


    /**
     * Returns without loading and without any callback when the permission is missing or the ad
     * is unavailable; the caller must retry after the permission result.
     */
    public void load(final ViewGroup groupContainer, String spsid, final RecordAdCallback recordAdCallback) {
        HiAd.getInstance(activity).enableUserInfo(true);  // 华为媒体服务SDK主体类接口，获取必要参数
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //6.0以上权限校验
            // The request uses code 0, and its result goes to the activity's
            // onRequestPermissionsResult, not back to this method.
            if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0/**请求码**/);
                return;
            }
        }
        AdSlotParam.Builder builder = new AdSlotParam.Builder();
        List<String> adIds = new ArrayList<>(1);
        adIds.add(spsid);
        // Orientation is fixed to portrait, however the device is held.
        builder.setAdIds(adIds)
                .setDeviceType(DEVICE_TYPE)
                .setOrientation(Configuration.ORIENTATION_PORTRAIT)
                .setTest(false);

        // slogan默认停留时间为6000毫秒
        HiAdSplash.getInstance(activity).setSloganDefTime(6000);
        // When no ad is available, nothing is added to the container and onReq is never reported.
        if (!HiAdSplash.getInstance(activity).isAvailable(builder.build())) {
            return;
        }


        PPSSplashView splashView = new PPSSplashView(activity);
        splashView.setAdSlotParam(builder.build());
        groupContainer.addView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        splashView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                recordAdCallback.onFail();
                LogUtils.log("onAdFailedToLoad", errorCode);
            }

            @Override
            public void onAdLoaded() {
                recordAdCallback.onReady();
                LogUtils.log("onAdLoaded");
            }

            @Override
            public void onAdDismissed() {
                // The parent check tolerates a container that is already gone: a click removes it,
                // and a later dismissal then finds a null parent and does nothing.
                if (groupContainer.getParent() != null) {
                    ((ViewGroup) groupContainer.getParent()).removeView(groupContainer);
                }
            }
        });

        splashView.setAdActionListener(new AdActionListener() {
            @Override
            public void onAdShowed() {
                recordAdCallback.onShow();
            }

            @Override
            public void onAdClick() {
                recordAdCallback.onClick();
                if (groupContainer.getParent() != null) {
                    ((ViewGroup) groupContainer.getParent()).removeView(groupContainer);
                }
            }
        });
        // onReq is reported before loadAd, so the request is recorded before the load starts.
        recordAdCallback.onReq();
        splashView.loadAd();

    }

}
