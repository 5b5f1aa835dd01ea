// Stand-in for the Huawei HMS account SDK (not served by any registry here).
// A returned sign-in intent gives an account; a missing one fails.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    /**
     * Any intent succeeds, unlike the real result parser.
     */
    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        if (data == null) {
            return Task.failure(new Exception("sign-in returned no result"));
        }
        return Task.success(new AuthHuaweiId());
    }
}
