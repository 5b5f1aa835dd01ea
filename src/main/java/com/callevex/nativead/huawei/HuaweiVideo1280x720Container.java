/*
 * Requests one Huawei native ad for the 1280x720 slot and hands it to HuaweiVideo1280x720UI to
 * build the view. loadNativeAD ignores its zoom and delegates to loadNativeADTemplet1280x720. That
 * method stores the activity, reads the slot id from MySDK, registers a listener and starts
 * loading. The listener filters the response through checkAdMap and a series of null and empty
 * checks. After that the UI callbacks decide the outcome: the container is added and success
 * reported only once the view is built, while load or cover failures reach
 * adLoadListener.onADLoadFail.
 */
package com.callevex.nativead.huawei;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.ly.common.utils.LogUtils;
import com.callevex.manager.RecordAd;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeCustomScaleFixedImpl;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.sdk.MySDK;

import java.util.List;
import java.util.Map;

public class HuaweiVideo1280x720Container extends ContainerNativeCustomScaleFixedImpl {
    /**
     * Set on each load call and read by checkAdMap, so checkAdMap depends on a load having stored
     * it first.
     */
    private Activity activity;
    /**
     * The slot id is used both in the request and as the key for looking up results in the
     * returned map. It starts empty and is replaced on every load.
     */
    private String videoID = "";

    public HuaweiVideo1280x720Container() {
    }

    public HuaweiVideo1280x720Container(Object tag) {
        super(tag);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void loadNativeADTemplet1280x720(final Activity activity, final float offset, final ADLoadListener adLoadListener) {
        LogUtils.log("huawei loadNativeADTemplet1280x720");
        this.activity = activity;
        videoID = MySDK.getIdModel("huawei").getNatid_pic_1280x720();
        HiAd.getInstance(activity).enableUserInfo(true);
        LogUtils.log("0000");
        NativeAdLoader nativeAdLoader = new NativeAdLoader(activity, new String[]{videoID});
        nativeAdLoader.enableDirectReturnVideoAd(true);
        LogUtils.log("1111");

        nativeAdLoader.setListener(new NativeAdListener() {
            @Override
            public void onAdsLoaded(final Map<String, List<INativeAd>> adList) {
                RecordAd.record(activity, RecordAd.Type.Nat, RecordAd.Action.ready);
                LogUtils.log("videoonAdsLoaded");
                // When the activity is destroyed or finishing, or the map is null or empty, the
                // response is dropped without calling adLoadListener, even though the ready event
                // was already recorded.
                if (checkAdMap(adList)) {
                    LogUtils.log("videoonAdsLoaded 1");
                } else {
                    return;
                }
                List<INativeAd> mData = adList.get(videoID);
                // A missing or empty list, a null first ad, or an ad with no image infos also ends
                // silently, so the caller hears neither success nor failure in these cases.
                if (mData == null || mData.isEmpty()) {
                    return;
                }
                LogUtils.log("videoonAdsLoaded 2");
                INativeAd nativeAd = mData.get(0);
                if (nativeAd == null || nativeAd.getImageInfos() == null || nativeAd.getImageInfos().isEmpty()) {
                    return;
                }
                ImageInfo imageInfo = nativeAd.getImageInfos().get(0);
                LogUtils.log("videoonAdsLoaded 3", imageInfo.getUrl());
                // containerUI is inherited state and is replaced by a new UI on every successful
                // load. The UI itself reads the first image info, which the checks above guarantee
                // exists.
                containerUI = new HuaweiVideo1280x720UI(activity, tag);
                containerUI.initView(nativeAd, new UIListener() {
                    @Override
                    public void onClosed() {
                        // Closing the ad tears this container down through destroy, which here
                        // only delegates to the superclass.
                        destroy();
                    }

                    @Override
                    public void onClicked(View view) {
                        RecordAd.record(activity, RecordAd.Type.Nat, RecordAd.Action.click);

                    }

                    @Override
                    public void onViewInitSuccess() {
                        LogUtils.log("onViewInitSuccess");
                        // The container is attached at the given offset only after the view has
                        // been built, and success is reported after attaching.
                        addContainer(activity, offset);
                        callADLoadSuccess(activity, adLoadListener);
                    }

                    @Override
                    public void onViewInitFailed(String error) {
                        adLoadListener.onADLoadFail(error);
                    }
                });

            }

            @Override
            public void onAdFailed(int errorCode) {
                RecordAd.record(activity, RecordAd.Type.Nat, RecordAd.Action.fail);
                LogUtils.log("videoonAdFailed", errorCode);
                adLoadListener.onADLoadFail("华为1280*720视频加载失败" + errorCode);
            }

        });
        RecordAd.record(activity, RecordAd.Type.Nat, RecordAd.Action.req);
        // The listener is registered before loadAds, so the callbacks are in place before any
        // result can arrive. The request event is recorded just before the load starts.
        nativeAdLoader.loadAds(4, false);
        LogUtils.log("2222");
    }

    @Override
    public void loadNativeAD(final Activity activity, float offset, float zoom, ADLoadListener adLoadListener) {
        loadNativeADTemplet1280x720(activity, offset, adLoadListener);
    }

    /**
     * Returns false when the stored activity is destroyed or finishing, or when the map is null or
     * empty. Otherwise it returns true.
     */
    private boolean checkAdMap(Map adList) {
        if (activity.isDestroyed()) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        if (adList == null || adList.isEmpty()) {
            return false;
        }
        return true;
    }
}
