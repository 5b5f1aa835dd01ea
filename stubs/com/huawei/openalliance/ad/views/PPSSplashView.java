// Stand-in for the Huawei ads SDK (not served by any registry here).
// The splash view draws no creative, only a plain panel: once loaded it reports loaded and shown,
// then dismissed after its display time (DISPLAY_MILLIS_PROPERTY, 5000 ms by default). Without an
// ad it reports a failed load.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

public class PPSSplashView extends FrameLayout {
    public static final String DISPLAY_MILLIS_PROPERTY = "huawei.ads.splash.millis";
    private AdListener adListener;
    private AdActionListener adActionListener;

    public PPSSplashView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x20, 0x60, 0xA0));
    }

    /**
     * The slot parameters are ignored here, so every load behaves alike; the real splash view
     * requests its ad for the slot set here.
     */
    public void setAdSlotParam(AdSlotParam param) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdActionListener(AdActionListener adActionListener) {
        this.adActionListener = adActionListener;
    }

    public void loadAd() {
        post(new Runnable() {
            @Override
            public void run() {
                if (HiAd.imageUrl() == null) {
                    adListener.onAdFailedToLoad(HiAd.NO_AD);
                    return;
                }
                adListener.onAdLoaded();
                if (adActionListener != null) {
                    adActionListener.onAdShowed();
                    setOnClickListener(v -> adActionListener.onAdClick());
                }
                postDelayed(() -> adListener.onAdDismissed(), Long.getLong(DISPLAY_MILLIS_PROPERTY, 5000));
            }
        });
    }
}
