// Stand-in for the Huawei HMS in-app payment SDK (not served by any registry here).
package com.huawei.hms.iap.entity;

import java.util.List;

public class OwnedPurchasesResult {
    private final List<String> inAppPurchaseDataList;

    public OwnedPurchasesResult(List<String> inAppPurchaseDataList) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }
}
