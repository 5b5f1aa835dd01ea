// Stand-in for the Huawei ads SDK (not served by any registry here).
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;

public class HiAdSplash {
    private static final HiAdSplash instance = new HiAdSplash();

    public static HiAdSplash getInstance(Context context) {
        return instance;
    }

    public void setSloganDefTime(int sloganDefTime) {
    }

    public boolean isAvailable(AdSlotParam param) {
        return HiAd.imageUrl() != null && !param.getAdIds().isEmpty();
    }
}
