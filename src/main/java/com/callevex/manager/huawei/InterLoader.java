/*
 * Requests one native ad for a given slot ID and turns the first result that carries an image into
 * a full-window overlay built by InterUI. load() prepares the shared InterUI, so a later show() or
 * isReady() call acts on it. loadShow() instead builds a separate overlay and displays it as soon
 * as it is ready. Both report progress to the caller's RecordAdCallback: onReq before the request,
 * then onReady, onFail or onClick as results and user actions arrive.
 */
package com.callevex.manager.huawei;

import android.app.Activity;
import android.view.View;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.ly.common.utils.LogUtils;
import com.callevex.manager.RecordAdCallback;
import com.callevex.nativead.common.container.UIListener;

import java.util.List;
import java.util.Map;

public class InterLoader {
    private Activity activity;
    private boolean showing = false;
    /**
     * Created once in the constructor and reused by every load() call. It is the one overlay that
     * load() passes to initView and the only one that show() and isReady() act on.
     */
    private InterUI interUI;

    public InterLoader(Activity activity){
        this.activity = activity;
        interUI = new InterUI(activity);
    }

    public void load(String nativeID, RecordAdCallback recordAdCallback) {
        HiAd.getInstance(activity).enableUserInfo(true);
        LogUtils.log("load inter 0000");
        // The loader is scoped to this single slot ID, so the result map is later read with the
        // same key.
        NativeAdLoader nativeAdLoader = new NativeAdLoader(activity, new String[]{nativeID});
        nativeAdLoader.enableDirectReturnVideoAd(true);
        LogUtils.log("1111");
        nativeAdLoader.setListener(new NativeAdListener() {
            /**
             * 广告加载成功回调
             */
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ads) {
                LogUtils.log("videoonAdsLoaded");
                // Stops when the activity is destroyed or finishing, or when the map is null or
                // empty; recordAdCallback gets no call in that case.
                if (!checkAdMap(ads)) return;
                LogUtils.log("videoonAdsLoaded 1");
                List<INativeAd> iNativeAds = ads.get(nativeID);
                // Only the first ad of the slot is used, and only if it has at least one image,
                // because InterUI reads the first image URL without a guard. When the list is
                // empty or the ad has no images, this returns without notifying recordAdCallback.
                if (iNativeAds != null && !iNativeAds.isEmpty()) {
                    LogUtils.log("videoonAdsLoaded 2");
                    INativeAd iNativeAd = iNativeAds.get(0);
                    if(iNativeAd != null && iNativeAd.getImageInfos() !=null && !iNativeAd.getImageInfos().isEmpty()) {
                        LogUtils.log("videoonAdsLoaded 3", iNativeAd.getImageInfos().get(0).getUrl());
                        // initView works asynchronously: it downloads the image and calls
                        // onViewInitSuccess only after the card is attached and isReady is set, so
                        // onReady means a following show() will display content.
                        interUI.initView(iNativeAd, new UIListener() {
                            @Override
                            public void onViewInitSuccess() {
                                recordAdCallback.onReady();
                            }

                            @Override
                            public void onViewInitFailed(String message) {
                                recordAdCallback.onFail();
                            }

                            @Override
                            public void onClicked(View v) {
                                recordAdCallback.onClick();
                                // A click detaches the overlay. remove() also empties it and
                                // clears readiness, so another load() is needed before show() can
                                // display anything.
                                interUI.remove();
                            }

                            @Override
                            public void onClosed() {
                                LogUtils.log("close");
                                interUI.remove();
                            }
                        },recordAdCallback);
                    }

                }
            }

            /**
             * 广告加载失败回调
             */
            @Override
            public void onAdFailed(int errorCode) {
                recordAdCallback.onFail();
                LogUtils.log("videoonAdFailed", errorCode);
            }
        });
        // onReq is reported before loadAds is called, so it comes before any result callback that
        // the request produces.
        recordAdCallback.onReq();
        nativeAdLoader.loadAds(4, false);
        LogUtils.log("2222");
    }

    /**
     * 是否正在展示
     */
    public boolean isShowing() {
        return showing;
    }

    /**
     * Same request flow as load(), but each successful ad gets its own new InterUI, shown as soon
     * as its view is ready. It is not the shared field that show() and isReady() use.
     */
    public void loadShow(String nativeID, RecordAdCallback recordAdCallback) {
        HiAd.getInstance(activity).enableUserInfo(true);
        LogUtils.log("loadshow inter 0000");
        NativeAdLoader nativeAdLoader = new NativeAdLoader(activity, new String[]{nativeID});
        nativeAdLoader.enableDirectReturnVideoAd(true);
        LogUtils.log("1111");
        nativeAdLoader.setListener(new NativeAdListener() {
            /**
             * 广告加载成功回调
             */
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ads) {
                LogUtils.log("videoonAdsLoaded");
                if (!checkAdMap(ads)) return;
                LogUtils.log("videoonAdsLoaded 1");
                List<INativeAd> iNativeAds = ads.get(nativeID);
                if (iNativeAds != null && !iNativeAds.isEmpty()) {
                    LogUtils.log("videoonAdsLoaded 2");
                    INativeAd iNativeAd = iNativeAds.get(0);
                    if(iNativeAd != null && iNativeAd.getImageInfos() !=null && !iNativeAd.getImageInfos().isEmpty()) {
                        LogUtils.log("videoonAdsLoaded 3", iNativeAd.getImageInfos().get(0).getUrl());

                        final InterUI interUI = new InterUI(activity);
                        interUI.initView(iNativeAd, new UIListener() {
                            @Override
                            public void onViewInitSuccess() {
                                recordAdCallback.onReady();
                                // Called after onReady; initView has already set isReady by this
                                // point, which show() requires.
                                interUI.show();
                            }

                            @Override
                            public void onViewInitFailed(String message) {
                                recordAdCallback.onFail();
                            }

                            @Override
                            public void onClicked(View v) {
                                recordAdCallback.onClick();
                                interUI.remove();
                            }

                            @Override
                            public void onClosed() {
                                LogUtils.log("close");
                                interUI.remove();
                            }
                        },recordAdCallback);
                    }
                }
            }

            /**
             * 广告加载失败回调
             */
            @Override
            public void onAdFailed(int errorCode) {
                LogUtils.log("videoonAdFailed", errorCode);
               recordAdCallback.onFail();
            }
        });
        recordAdCallback.onReq();
        nativeAdLoader.loadAds(4, false);
        LogUtils.log("2222");
    }

    public void show(){
        interUI.show();
    }

    public boolean isReady() {
        return interUI.isReady();
    }

    /**
     * Returns false when the activity is destroyed or finishing, so no view is built for a window
     * that is going away, and also when the map is null or empty. A map that only holds entries
     * for other slot IDs still passes; the null check on ads.get(nativeID) filters it out later.
     */
    private boolean checkAdMap(Map ads) {
        if (activity.isDestroyed() || activity.isFinishing()) return false;
        if (ads == null || ads.isEmpty()) return false;
        return true;
    }
}
