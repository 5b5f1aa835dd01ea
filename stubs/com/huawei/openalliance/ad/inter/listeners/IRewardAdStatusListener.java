// Stand-in for the Huawei ads SDK (not served by any registry here).
package com.huawei.openalliance.ad.inter.listeners;

public interface IRewardAdStatusListener {
    void onRewarded();

    void onAdError(int code, int extra);

    void onAdCompleted();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
