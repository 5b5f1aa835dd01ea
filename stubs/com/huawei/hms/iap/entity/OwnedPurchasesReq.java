// Stand-in for the Huawei HMS in-app payment SDK (not served by any registry here).
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    public void setPriceType(int priceType) {
    }
}
