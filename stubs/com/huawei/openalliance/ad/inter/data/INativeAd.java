// Stand-in for the Huawei ads SDK (not served by any registry here).
// One native ad with a single image.
package com.huawei.openalliance.ad.inter.data;

import java.util.Collections;
import java.util.List;

public class INativeAd {
    private final String slotId;
    private final List<ImageInfo> imageInfos;

    public INativeAd(String slotId, String imageUrl) {
        this.slotId = slotId;
        this.imageInfos = Collections.singletonList(new ImageInfo(imageUrl));
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    public String getTitle() {
        return "Ad " + slotId;
    }

    public String getDescription() {
        return "Stand-in ad";
    }

    public void setAutoDownloadApp(boolean autoDownload) {
    }
}
