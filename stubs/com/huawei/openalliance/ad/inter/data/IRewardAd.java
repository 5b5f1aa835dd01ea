// Stand-in for the Huawei ads SDK (not served by any registry here).
// Showing the rewarded ad plays nothing: it is shown, rewards at once and closes.
package com.huawei.openalliance.ad.inter.data;

import android.app.Activity;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public class IRewardAd {
    public boolean isValid() {
        return true;
    }

    public void setMute(boolean mute) {
    }

    public void show(Activity activity, IRewardAdStatusListener listener) {
        listener.onAdShown();
        listener.onRewarded();
        listener.onAdCompleted();
        listener.onAdClosed();
    }
}
