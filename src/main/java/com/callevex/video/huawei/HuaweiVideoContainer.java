/*
 * Loads and shows a Huawei rewarded video ad. loadVideoAD stores the activity and listener, reads
 * the reward slot id from MySDK and starts a RewardAdLoader. Its callback keeps the first valid ad
 * in rewardAd and calls onReady, or calls onNoReward on any failure. show then plays the stored
 * ad, sending a reward to onReward and a playback error to onNoReward. RecordAd counts request,
 * ready, fail, show and click events.
 */
package com.callevex.video.huawei;

import android.app.Activity;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.callevex.manager.RecordAd;
import com.callevex.sdk.MySDK;
import com.callevex.video.common.LogUtils;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoContainerImpl;

import java.util.List;
import java.util.Map;

public class HuaweiVideoContainer extends VideoContainerImpl {

    /**
     * Set by loadVideoAD and read by show and checkAdMap, so both rely on a prior load.
     */
    private Activity activity;
    private RewardAdLoader rewardAdLoader;
    /**
     * Holds the last ad taken from a load result. It can remain set to an invalid ad, which is why
     * show checks isValid again.
     */
    private IRewardAd rewardAd;
    private VideoADListener videoADListener;

    private String videoID = "";

    @Override
    public void destroy() {

    }

    @Override
    public void show() {
        // When no ad is loaded or the ad is no longer valid, this does nothing and calls no
        // listener.
        if (rewardAd != null && rewardAd.isValid()) {
            rewardAd.show(activity, new IRewardAdStatusListener() {
                @Override
                public void onRewarded() {
                    videoADListener.onReward();
                }

                @Override
                public void onAdError(int code, int extra) {
                    // A playback error is reported as no reward, the same signal used for load
                    // failures.
                    videoADListener.onNoReward();
                }

                @Override
                public void onAdCompleted() {

                }

                @Override
                public void onAdShown() {
                    RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.show);
                }

                @Override
                public void onAdClicked() {
                    RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.click);
                }

                @Override
                public void onAdClosed() {

                }

            });
        }
    }

    @Override
    public void loadVideoAD(final Activity activity, final VideoADListener videoADListener) {
        // The superclass receives the activity and listener before this class stores them.
        super.loadVideoAD(activity, videoADListener);
        this.activity = activity;
        this.videoADListener = videoADListener;
        HiAd.getInstance(activity).enableUserInfo(true);
        LogUtils.log("huaweiVideo");
        videoID = MySDK.getIdModel("huawei").getAwardid();
        rewardAdLoader = new RewardAdLoader(activity, new String[]{
                videoID
        });
        rewardAdLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> map) {
                // Every rejection path below calls onNoReward, so each delivered result ends in
                // exactly one of onNoReward or onReady.
                if (!checkAdMap(map)) {
                    videoADListener.onNoReward();
                    return;
                }
                List<IRewardAd> mData = map.get(videoID);
                if (mData == null || mData.isEmpty()) {
                    videoADListener.onNoReward();
                    return;
                }
                rewardAd = mData.get(0);
                if (rewardAd == null) {
                    videoADListener.onNoReward();
                    return;
                }
                if (!rewardAd.isValid()) {
                    videoADListener.onNoReward();
                    return;
                }
                // The ad is muted before readiness is reported.
                rewardAd.setMute(true);
                videoADListener.onReady();
                RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.ready);
            }

            @Override
            public void onAdFailed(int errorCode) {
                LogUtils.log("huaweiVideoOnAdFailed"+errorCode);
                videoADListener.onNoReward();
                RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.fail);
            }
        });
        RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.req);
        rewardAdLoader.loadAds(4, false);
    }


    /**
     * Performs the same checks as the native container: returns false for a destroyed or finishing
     * activity, or for a null or empty map.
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
