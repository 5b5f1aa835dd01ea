// Stand-in for the Huawei HMS in-app payment SDK (not served by any registry here).
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final String purchaseToken;

    public InAppPurchaseData(String json) throws JSONException {
        purchaseToken = new JSONObject(json).getString("purchaseToken");
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
