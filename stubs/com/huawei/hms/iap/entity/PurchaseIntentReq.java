// Stand-in for the Huawei HMS in-app payment SDK (not served by any registry here).
package com.huawei.hms.iap.entity;

public class PurchaseIntentReq {
    private String productId;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setPriceType(int priceType) {
    }

    public void setDeveloperPayload(String developerPayload) {
    }
}
