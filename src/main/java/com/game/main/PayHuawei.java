/*
 * Implements an in-app payment channel on top of IPay, using the HMS IAP, Huawei ID sign-in and
 * app update libraries. init loads pay points from paydata.dat into the static pays map and
 * registers a one-time resume callback that starts sign-in and an update check. The sign-in result
 * returns through onActivityResult with request code 1000, sets isLogin and then checks for owned
 * purchases. After login, action checks the IAP environment, queries the product and looks for
 * owned purchases, and it starts a new purchase only when there are none. Payment results (6666)
 * are consumed, and the outcome goes to the stored ICall or, when there is none, to
 * BaseMain.payResultByLost on the GL thread.
 */
package com.game.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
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
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.callevex.sdk.MySDK;
import com.callevex.util.MyJsonUtil;
import com.callevex.util.Utils;
import com.util.AppUtil;
import com.zl.properties.ICall;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayHuawei extends IPay {
    static String TAG = "PayHuawei";
    private static String appId = "YOUR_APP_ID";
    private static String cpId = "YOUR_CP_ID";
    private static final String pay_priv_key = "YOUR_PAY_PRIVATE_KEY";
    Activity act;

    /**
     * The activity is used for every SDK call, dialog and startActivityForResult. It must also be
     * a BaseMain when a consume succeeds without an ICall, because that path casts it.
     */
    public PayHuawei(Activity act) {
        super();
        this.act = act;
    }

    /**
     * 获不到平台的code.必须通过服务器区分
     */
    public String getPayCode(int act) {
        // Returns the action id unchanged as text, for example 12 becomes "12".
        return act + "";
    }

    public int getPayType() {
        return 4;
    }

    /**
     * Callback for the purchase in progress. action sets it, and a consume reads it on success or
     * failure, so each later action call replaces it.
     */
    private ICall mcall;
    /**
     * Pay points keyed by action_id and built by getJson during init. The map is static, so all
     * instances share it, and it stays null until init runs, which makes action return without
     * doing anything.
     */
    protected static Map<Integer, PayDataBean> pays;

    private void getJson() {
        // The map is replaced before parsing, so a JSON error leaves it holding only the rows
        // added before the failure.
        pays = new HashMap<>();
        try {
            // paydata.dat is read as a JSON array of objects, one per pay point.
            JSONArray js = new JSONArray(AppUtil.getData(act, "paydata.dat"));
            int len = js.length();
            for (int i = 0; i < len; i++) {
                JSONObject json = js.getJSONObject(i);
                PayDataBean pb = new PayDataBean();
                int action_id = MyJsonUtil.toInt(json, "action_id");
                pb.setAction_id(action_id);
                pb.setPrice(MyJsonUtil.toInt(json, "price"));
                pb.setPayid_jd(MyJsonUtil.toVString(json, "payid_jd"));
                pb.setPayid_wo(MyJsonUtil.toVString(json, "payid_wo"));
                pb.setPayid_ai(MyJsonUtil.toVString(json, "payid_ai"));
                pb.setName(MyJsonUtil.toVString(json, "name"));
                pb.setDesc(MyJsonUtil.toVString(json, "desc"));
                pb.setProductids(MyJsonUtil.toVString(json, "productids"));
                // A repeated action_id overwrites the earlier row.
                pays.put(action_id, pb);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 执行计费点
     **/
    public void action(int act, ICall mcall) {
        // Without a login the request is dropped once sign-in starts, and the caller has to call
        // action again after logging in.
        if (!isLogin) {
            startLogin();
            return;
        }
        if (pays == null) {
            return;
        }
        PayDataBean pb = pays.get(act);
        if (pb == null) {
            return;
        }
        // Purchase state is stored before the async chain starts, because the later callbacks read
        // mcall, pric and actionCode from fields rather than receiving them as arguments.
        this.mcall = mcall;
        pric = pb.getPrice();
        // For example, a price of 600 gives actionCode "action_600".
        actionCode = "action_" + pric;
        // The action id is saved so that a consumed purchase can still be reported through
        // BaseMain.payResultByLost when mcall is null.
        MySDK.getSDK().put(this.act, "pay_actioncode", act);
        // Step 0 sends the environment check on to the product query for this pay point's product
        // id.
        isPay(0, pb.getProductids());

    }

    /**
     * Price of the current pay point as read from paydata.dat. It is divided by 100 when reported.
     */
    private int pric;
    private String actionCode;

    /**
     * 初始化
     **/
    public void init() {
        super.parse(act);
        getJson();
        // onResume and onPause dereference buoyClient, so init must run before the first of them.
        buoyClient = Games.getBuoyClient(act);
        // One-time callback: on resume it asks the handler to remove the callback tagged "init",
        // which matches getTag, and then starts sign-in and the update check.
        PayHuaweiHandleCallback li = new PayHuaweiHandleCallback() {
            @Override
            public void onResume() {
                PayHuaweiHandler.getInstance().removeCallback("init");
                startLogin();
                update();
            }

            @Override
            public Object getTag() {
                return "init";
            }

            @Override
            public void setTag(Object tag) {

            }


        };
        PayHuaweiHandler.getInstance().addCallback(li);
    }

    private void startLogin() {
        // Builds game-scope sign-in parameters and launches the sign-in UI. The result comes back
        // to onActivityResult as 1000 and is parsed by setSignInResult.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(
                HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(act, authParams);
        act.startActivityForResult(authService.getSignInIntent(), 1000);
    }

    private void update() {
        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(act);
        // Only onUpdateInfo acts on the update check. The store and market callbacks are empty.
        appUpdateClient.checkAppUpdate(act, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    int status = intent.getIntExtra("status", 629);
                    int rtnCode = intent.getIntExtra("failcause", 629);
                    String rtnMessage = intent.getStringExtra("failreason");
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    ApkUpgradeInfo upgradeInfo = null;
                    // Without an ApkUpgradeInfo extra no dialog is shown, and only the status is
                    // logged.
                    if (info instanceof ApkUpgradeInfo) {
                        upgradeInfo = (ApkUpgradeInfo) info;
                        appUpdateClient.showUpdateDialog(act, upgradeInfo, false);//有更新版本时，返回的是否强制更新
                    }
                    Log.e("onUpdateInfo", "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
            }

            @Override
            public void onMarketStoreError(int responseCode) {
            }

            @Override
            public void onUpdateStoreError(int responseCode) {
            }
        });
    }

    /**
     * step chooses what follows a successful environment check. 0 comes from action and continues
     * to the product query with productids. Any other value, 1 after sign-in, goes straight to the
     * owned-purchase check with no product, so only existing purchases are handled.
     */
    private void isPay(int step, String productids) {
        Iap.getIapClient(act).isEnvReady().addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                // 设置执行成功后的回调函数
                if (step == 0) {
                    checkShpop(productids);
                } else {
                    actionOrderByLost(null);
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 设置执行失败后的回调函数
                if (e instanceof IapApiException) {
                    Log.e(TAG, "不能支付" + e.toString());
                    Status status = ((IapApiException) e).getStatus();
                    // 60050: 未登录华为帐号，拉起登录
                    if (status.getStatusCode() == 60050) {
                        if (status.hasResolution()) {
                            try {
                                // The resolution's result returns to onActivityResult as 7777,
                                // which restarts sign-in.
                                status.startResolutionForResult(act, 7777);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    } else {
                        // Any other failure code, or a failure that is not an IapApiException,
                        // only logs or does nothing, so the flow stops there.
                        if (status.getStatusCode() == 60054) {
                            Log.e(TAG, "不支持华为服务");
                        }
                    }
                }
            }
        });
    }

    /**
     * Queries details for the single product id and, on success, continues to actionOrderByLost
     * with that id.
     */
    private void checkShpop(String shopid) {
        // 设置每个商品的id，和在开发者联盟创建商品时的商品id相同。
        List<String> productIdList = new ArrayList<>();
        productIdList.add(shopid);

        // 构建查询商品详情的请求体。
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(type);
        req.setProductIds(productIdList);

        // 调用obtainProductInfo方法查询商品详情。
        final Task<ProductInfoResult> task = Iap.getIapClient(act).obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                // 获取在开发者联盟创建商品时指定的商品列表
                List<ProductInfo> productList = result.getProductInfoList();
                Log.e(TAG, "商品列表" + productList);
                // The condition tests the local request list, which holds one entry here, so going
                // on does not depend on what the query returned.
                if (productIdList != null && productIdList.size() > 0) {
                    actionOrderByLost(shopid);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 获取接口调用的异常结果
                Log.e(TAG, "商品列表错误" + e.toString());
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    Log.e(TAG, "商品列表错误returnCode" + returnCode);
                } else {
                    // 未知异常
                    Log.e(TAG, "商品列表错误" + e.toString());
                }
            }
        });
    }

    /**
     * Creates a purchase intent carrying order as the developer payload. If the status has a
     * resolution it opens the payment UI, whose result returns to onActivityResult as 6666.
     */
    private void setPay(String shopid, String order) {

        // 构建购买商品的请求对象。
        PurchaseIntentReq req = new PurchaseIntentReq();
        // 设置需要购买的商品ID，在开发者联盟创建此商品时指定。
        req.setProductId(shopid);
        // 设置商品的类型，需要与在开发者联盟创建此商品时指定的类型保持一致。
        req.setPriceType(type);
        // 设置该字段会在支付完成后原样返回，可用于校验请求和应答数据的一致性。
        req.setDeveloperPayload(order);

        // 调用createPurchaseIntent方法创建购买请求。
        Task<PurchaseIntentResult> task = Iap.getIapClient(act).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // 从返回结果获取Status对象。
                Status status = result.getStatus();
                if (status.hasResolution()) {
                    try {
                        Log.e(TAG, "发起购买成功" + status);
                        status.startResolutionForResult(act, 6666);
                    } catch (IntentSender.SendIntentException exp) {
                        Log.e(TAG, "发起购买成功错误" + exp.toString());
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 获取接口调用的异常结果。
                Log.e(TAG, "发起购买失败" + e.toString());
                // Failures here are only logged, and no ICall is notified on this path.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    private static final String pay_pub_key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxHk5ODs3otSiWaUiwVbL1WT53boqcHOH40/HkmMfmboSqHoN5cv4yHjN/Um3BNQZFtvtIVfFxkFSfBWLEvuaqlNwm7RlAi0n5oZ4J5kqFLdfW2QGfZLoBVctN2mEN6wJSm5Jql/X5HtD4iar3Jx8qZSWceu/TMtN7ZstRF5X67O3OcZ/J3b6lqklIi77xmt5v9Yk5AEGyzwL6Dtt92XXFNEOpc1C3UWd4dFzfalTKFsyHIW61I2OA3qgUtc1aHVqB2yYQYKq5YPwa8MlvxC1jWOaqPiEdpHFdi1aYVXLahVyNfd7h7gpBSeatlNGLquGKsISLPRTVLToEdpelFRIWQIDAQAB";


    /**
     * 购买成功：确认交易
     *
     * @param jsonString InAppPurchaseData原始JSON串
     **/
    public void setConsumeOwnedPurchase(String jsonString) {
        // Consuming by purchase token finishes delivery. New payments from request 6666 and
        // recovered purchases from the dialogs in actionOrderByLost both arrive here.
        String purchaseToken = "";
        try {
            InAppPurchaseData InAppPurchaseDataBean = new InAppPurchaseData(jsonString);
            purchaseToken = InAppPurchaseDataBean.getPurchaseToken();
        } catch (JSONException e) {
        }
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        // 从购买数据中解析到的支付参数purchaseToken。
        req.setPurchaseToken(purchaseToken);
        // 调用ConsumeOwnedPurchase方法，确认交易成功。
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(act).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                Log.e(TAG, "确认交易成功" + result.toString());
                // With an ICall, success is reported with the price divided by 100 in integer
                // division, so price 650 reports 6. Without one, as when a purchase is recovered
                // before any action call, the saved pay_actioncode is reported on the GL thread.
                if (mcall != null) {
                    mcall.call(act, true, hw_str_pay_success, pric / 100, "", "", "", "huawei_\u05a7\ufffd\ufffd\ufffd\u0279\ufffd");
                } else {
                    ((BaseMain) act).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // The action id is the value saved by the most recent action call.
                            BaseMain.payResultByLost(MySDK.getSDK().get(act, "pay_actioncode"));
                        }
                    });
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "确认交易失败" + e.toString());
                // Failure reports carry actionCode. Without an ICall nothing is reported and only
                // the log remains.
                if (mcall != null) {
                    mcall.call(act, false, hw_str_pay_fail, pric / 100, "", actionCode, "", "huawei_\u02a7\ufffd\ufffd" + e.toString());
                }
                // 获取接口调用的异常结果。
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    Log.e(TAG, "确认交易失败returnCode=" + returnCode);
                }
            }
        });
    }

    /**
     * Resource names, either looked up with Utils.getStringId for the recovery dialog texts or
     * passed to ICall.
     */
    final
    String hw_str_pay_success = "hw_str_pay_success";
    final
    String hw_str_pay_fail = "hw_str_pay_fail";
    final
    String hw_str_sign_fail = "hw_str_sign_fail";
    final
    String hw_str_merchantName = "hw_str_merchantName";
    final
    String hw_str_pay_finish = "hw_str_pay_finish";
    String hw_str_pay_get = "hw_str_pay_get";
    String hw_str_pay_get_msg = "hw_str_pay_get_msg";
    String hw_str_pay_get_title = "hw_str_pay_get_title";

    /**
     * 补单方法:没有已购商品且shopid不为空时发起购买
     **/
    void actionOrderByLost(String shopid) {
        // Lists the user's owned purchases and offers each one for delivery. Only when none exist
        // and shopid is non-empty does a new purchase start.
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        //此处的type需要与查询的商品type保持一致。
        req.setPriceType(type);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(act).obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // 从OwnedPurchasesResult对象中获取用户已购商品信息。
                Log.e(TAG, result.getInAppPurchaseDataList() + "调起补单");
                // Shows one non-cancelable dialog per owned purchase. Each dialog consumes its own
                // purchase record when its button is pressed.
                if (result != null && result.getInAppPurchaseDataList() != null && result.getInAppPurchaseDataList().size() > 0) {
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        final String InAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        new AlertDialog.Builder(act).setTitle(Utils.getStringId(act, hw_str_pay_get_title)).setMessage(Utils.getStringId(act, hw_str_pay_get_msg)).
                                setNegativeButton(Utils.getStringId(act, hw_str_pay_get), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        setConsumeOwnedPurchase(InAppPurchaseData);
                                        //点击后确认交易
                                    }
                                }).setCancelable(false).create().show();
                    }
                } else {
                    if (shopid != null && !shopid.equals("")) {
                        // The developer payload is the literal "test", which setPay attaches to
                        // the purchase request.
                        setPay(shopid, "test");
                    }
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // On failure nothing further happens, so an action call that reaches this point
                // ends without a purchase and without an ICall report.
                Log.e(TAG, e.toString() + "补单失败");
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    /**
     * 处理登录(1000)、支付(6666)和环境检查登录(7777)的返回结果。
     **/
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Base-class handling runs first for every request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7777) {
            // 7777 follows the environment-check sign-in resolution. Sign-in is restarted so that
            // isLogin is set through request 1000.
            startLogin();
        } else if (requestCode == 6666) {

            // A null result ends handling without notifying the ICall.
            if (data == null) {
                Log.e("onActivityResult", "data is null");
                return;
            }
            // 从data中获取购买请求返回的支付结果。
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(act).parsePurchaseResultInfoFromIntent(data);
            // 获取支付请求的返回码。
            Log.e(TAG, "返回码" + purchaseResultInfo.getReturnCode());
            // Code 0 means paid, and the purchase data is consumed straight away to finish
            // delivery.
            switch (purchaseResultInfo.getReturnCode()) {
                case 0:
                    //获取支付成功的支付结构
                    String InAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    String InAppDataSignature = purchaseResultInfo.getInAppDataSignature();
                    Log.e(TAG, "支付成功");
                    setConsumeOwnedPurchase(InAppPurchaseData);//确认交易
                    break;
                // Code 60000 only shows a toast, and mcall is not called.
                case 60000:
                    // 用户已取消支付流程。
                    Toast.makeText(act, "支付取消", Toast.LENGTH_LONG).show();
                    break;
                // Codes -1 and 60051 ask whether to quit. "否" reruns the owned-purchase check
                // without a product, and "是" ends the process.
                case -1:
                case 60051:
                    // 已有待发货商品或其他原因。
                    // 建议参考错误码提示用户，并检查该笔订单的发货情况。
                    new AlertDialog.Builder(act).setTitle("支付异常").setMessage("您有一笔订单出现了问题，请检查你的网络是否正常，是否需要重启游戏").
                            setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    actionOrderByLost(null);
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 退出应用
                            System.exit(0);
                        }
                    }).show();


                    Log.e(TAG, "检查是否存在未交付的产品");
                    break;
                // Any other return code is only logged.
                default:
                    break;
            }
        } else if (requestCode == 1000) {
            //获取登录用户的账号信息。
            setSignInResult(data);
        }
    }

    /**
     * Only setSignInResult sets this flag. While it is false, action restarts sign-in instead of
     * paying.
     */
    boolean isLogin = false;

    public void setSignInResult(Intent data) {
        if (data == null) {
            Log.e(TAG, "signIn intent is null");
            return;
        }
        // On success the flag is set and step 1 runs the owned-purchase check, so purchases left
        // unconsumed are offered before any new one.
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                Log.e(TAG, "登录成功");
                // 登录成功的处理。
                isLogin = true;
                isPay(1, null);

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed sign-in clears the flag, so the next action call starts sign-in again.
                isLogin = false;
                Log.e(TAG, "登录失败" + e.toString());
            }
        });
    }

    /**
     * Price type sent with the product query, the owned-purchase query and the purchase request.
     * It is 0 in this class, which keeps all three consistent.
     */
    int type = 0;

    /**
     * 由应用退出触发
     **/
    public void exit(final ExitListener exitLi) {// 游戏退出
        // The listener runs after the base exit and is skipped when null.
        super.exit(exitLi);
        if (exitLi != null) {
            exitLi.exit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        act.isTaskRoot();
    }

    BuoyClient buoyClient;

    @Override
    public void onResume() {
        super.onResume();
        // The floating buoy is shown while the activity is resumed and hidden again in onPause.
        buoyClient.showFloatWindow();
    }

    @Override
    public void onPause() {
        super.onPause();
        buoyClient.hideFloatWindow();
    }

    /**
     * Declares a callback that receives a request code.
     */
    public interface RunOnGLThreadCallback {
        void callRunOnGLThread(int requestCode);
    }

}
