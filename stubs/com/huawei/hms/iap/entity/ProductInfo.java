// Stand-in for the Huawei HMS in-app payment SDK (not served by any registry here).
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private final String productId;

    public ProductInfo(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return productId;
    }
}
