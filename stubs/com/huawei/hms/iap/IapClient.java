// Stand-in for the Huawei HMS in-app payment client (not served by any registry here). The
// environment is always ready, products echo the ids asked for, and a purchase comes back unpaid
// (60000) or with the error the billing page returned, unless a test has called setPaidPurchase;
// that purchase then also stays among the owned purchases until it is consumed.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IapClient {
    private static final List<String> owned = new ArrayList<>();
    private static String paid;
    private static int orders;

    /**
     * Only a test calls this: the next purchase result is paid for productId.
     */
    public static void setPaidPurchase(String productId) {
        try {
            paid = new JSONObject().put("productId", productId)
                    .put("purchaseToken", "token-" + (++orders)).put("purchaseState", 0).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        owned.add(paid);
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return Task.success(new IsEnvReadyResult());
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> products = new ArrayList<>();
        for (String id : req.getProductIds()) {
            products.add(new ProductInfo(id));
        }
        return Task.success(new ProductInfoResult(products));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.success(new OwnedPurchasesResult(new ArrayList<>(owned)));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent intent = new Intent("com.huawei.hms.iap.PURCHASE").putExtra("productId", req.getProductId());
        return Task.success(new PurchaseIntentResult(new Status(0, intent)));
    }

    /**
     * Paid only after setPaidPurchase; otherwise the billing page's own code ("returnCode"),
     * unpaid (60000) when it gives none.
     */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (paid != null) {
            PurchaseResultInfo result = new PurchaseResultInfo(0, paid);
            paid = null;
            return result;
        }
        int returnCode = data.getIntExtra("returnCode", 60000);
        return new PurchaseResultInfo(returnCode == 0 ? 60000 : returnCode, null);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (String purchase : owned) {
            try {
                if (new InAppPurchaseData(purchase).getPurchaseToken().equals(req.getPurchaseToken())) {
                    owned.remove(purchase);
                    return Task.success(new ConsumeOwnedPurchaseResult());
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return Task.failure(new IapApiException(new Status(60051, null)));
    }
}
