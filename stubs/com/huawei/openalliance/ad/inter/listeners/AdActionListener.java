// Stand-in for the Huawei ads SDK (not served by any registry here).
package com.huawei.openalliance.ad.inter.listeners;

public interface AdActionListener {
    void onAdShowed();

    void onAdClick();
}
