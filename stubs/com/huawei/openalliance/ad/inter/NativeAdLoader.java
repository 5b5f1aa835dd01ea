// Stand-in for the Huawei ads SDK (not served by any registry here).
// Answers on the main thread with one ad per requested slot id.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdLoader {
    private final String[] slotIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] slotIds) {
        this.slotIds = slotIds;
    }

    public void enableDirectReturnVideoAd(boolean enable) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * deviceType and test are ignored, and every slot gets the same image. The SDK instead sends
     * both with a network request for real ads.
     */
    public void loadAds(int deviceType, boolean test) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String url = HiAd.imageUrl();
                if (url == null) {
                    listener.onAdFailed(HiAd.NO_AD);
                    return;
                }
                Map<String, List<INativeAd>> ads = new HashMap<>();
                for (String slotId : slotIds) {
                    ads.put(slotId, Collections.singletonList(new INativeAd(slotId, url)));
                }
                listener.onAdsLoaded(ads);
            }
        });
    }
}
