// Stand-in for the Huawei ads SDK (not served by any registry here).
// Answers on the main thread with one rewarded ad per requested slot id.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardAdLoader {
    private final String[] slotIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] slotIds) {
        this.slotIds = slotIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * deviceType and test are ignored, and each slot gets a no-argument IRewardAd. The SDK instead
     * requests real ads from its servers.
     */
    public void loadAds(int deviceType, boolean test) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (HiAd.imageUrl() == null) {
                    listener.onAdFailed(HiAd.NO_AD);
                    return;
                }
                Map<String, List<IRewardAd>> ads = new HashMap<>();
                for (String slotId : slotIds) {
                    ads.put(slotId, Collections.singletonList(new IRewardAd()));
                }
                listener.onAdsLoaded(ads);
            }
        });
    }
}
