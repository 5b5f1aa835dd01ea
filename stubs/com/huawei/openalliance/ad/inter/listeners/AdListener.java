// Stand-in for the Huawei ads SDK (not served by any registry here).
package com.huawei.openalliance.ad.inter.listeners;

public interface AdListener {
    void onAdFailedToLoad(int errorCode);

    void onAdLoaded();

    void onAdDismissed();
}
