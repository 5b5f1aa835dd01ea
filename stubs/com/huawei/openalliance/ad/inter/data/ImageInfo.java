// Stand-in for the Huawei ads SDK (not served by any registry here).
package com.huawei.openalliance.ad.inter.data;

public class ImageInfo {
    private final String url;

    public ImageInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
