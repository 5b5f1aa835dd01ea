// Stand-in for the Huawei ads SDK (not served by any registry here).
// Ads are answered only while the system property IMAGE_URL_PROPERTY names the image to show, an
// address on this machine; without it every request fails as "no ad".
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAd {
    public static final String IMAGE_URL_PROPERTY = "huawei.ads.image.url";
    public static final int NO_AD = 204;
    private static final HiAd instance = new HiAd();

    public static HiAd getInstance(Context context) {
        return instance;
    }

    public static String imageUrl() {
        return System.getProperty(IMAGE_URL_PROPERTY);
    }

    public void enableUserInfo(boolean enable) {
    }
}
