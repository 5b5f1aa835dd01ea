/*
 * Connects the game's script calls to payment and ad code. Each constructor call stores the new
 * instance in a static field, and the static gameAction dispatches to that instance. The
 * overridden hooks post their work to the activity's UI thread. Purchase and rewarded-video
 * outcomes go back to the scripts through JsUtil.callJs. showNativeView and closeNativeView share
 * the one nativeContainer field.
 */
package com.util;

import android.app.Activity;
import android.content.Intent;

import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.huawei.HuaweiVideo1280x720Container;
import com.callevex.sdk.MySDK;
import com.callevex.util.MyJsonUtil;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.huawei.HuaweiVideoContainer;
import com.game.main.IPay;
import com.zl.properties.ICall;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge instance the game's scripts reach: payment, the Huawei ad hooks and rewarded video.
 */
public class JniUtil extends JniSdkImpl {
	/**
	 * Each constructor call sets this, so it points at the most recently built instance; it is
	 * null until one is built, and gameAction depends on it.
	 */
	private static JniCall open;
	private IPay pay;
	private HuaweiVideo1280x720Container nativeContainer;

	public JniUtil(Activity cc, IPay pay) {
		super(cc);
		this.pay = pay;
		open = this;
	}

	public static JniCall getOpen() {
		return open;
	}

	/**
	 * Buys the pay point and tells the game the result as cpp_Calljs(key, 1 or 0).
	 */
	public void callPay(final int key) {
		// The purchase starts on the UI thread, and only ICall's success flag reaches the game;
		// price, order id and the other fields go unused. PayTest expects nothing to be sent to
		// the game for a cancelled purchase or a billing error.
		getAct().runOnUiThread(new Runnable() {
			public void run() {
				pay.action(key, new ICall() {
					@Override
					public void call(Activity activity, boolean success, String msg, int price, String orderId,
							String actionCode, String extra, String payInfo) {
						JsUtil.callJs(key, success ? 1 : 0);
					}
				});
			}
		});
	}

	@Override
	public void showPauseAd(boolean isShowNth, float 关卡) {
		// Both arguments are ignored; the pause pop is shown through MySDK on the UI thread.
		getAct().runOnUiThread(new Runnable() {
			public void run() {
				MySDK.getSDK().showPopGamePause(getAct());
			}
		});
	}

	@Override
	public void showResultAd(boolean isShowNth, float 关卡) {
		// Both arguments are ignored here too; only the result pop is requested.
		getAct().runOnUiThread(new Runnable() {
			public void run() {
				MySDK.getSDK().showPopGameResult(getAct());
			}
		});
	}

	@Override
	public void showNativeView(float 关卡) {
		getAct().runOnUiThread(new Runnable() {
			public void run() {
				// Each call builds a new container and overwrites the field, so closeNativeView
				// reaches only the latest one; a load success needs no action here, and a failure
				// is only logged.
				nativeContainer = new HuaweiVideo1280x720Container();
				nativeContainer.loadNativeAD(getAct(), 0, 1, new ADLoadListener() {
					@Override
					public void onADLoadSuccess() {
					}

					@Override
					public void onADLoadFail(String error) {
						MyLog.d("JniUtil", error);
					}
				});
			}
		});
	}

	@Override
	public void closeNativeView() {
		getAct().runOnUiThread(new Runnable() {
			public void run() {
				// The field is null until showNativeView has run once; destroy does not clear it.
				if (nativeContainer != null) {
					nativeContainer.destroy();
				}
			}
		});
	}

	@Override
	public void localJniCall(int actionId) {
		// Only the rewarded-video action is handled here; every other id goes to JniSdkImpl's
		// handling.
		if (actionId != ACTION_AD_WATCH) {
			super.localJniCall(actionId);
			return;
		}
		// Each request gets a fresh container, and the ad is shown as soon as it reports ready.
		// The game hears 1 for a reward and 0 otherwise. In AdsTest, an ad that cannot load sends
		// cpp_Calljs(2200,0).
		final HuaweiVideoContainer video = new HuaweiVideoContainer();
		video.loadVideoAD(getAct(), new VideoADListener() {
			@Override
			public void onReady() {
				video.show();
			}

			@Override
			public void onReward() {
				JsUtil.callJs(ACTION_AD_WATCH, 1);
			}

			@Override
			public void onNoReward() {
				JsUtil.callJs(ACTION_AD_WATCH, 0);
			}
		});
	}

	/**
	 * Hands the json to the bridge under its "action" id.
	 */
	public static void gameAction(String json) {
		try {
			// The json must hold an integer "action", and the whole string is passed along with
			// it. A malformed string only prints a stack trace. A constructor must have run first
			// so that getOpen() is set.
			getOpen().jniAction(MyJsonUtil.toInt(new JSONObject(json), "action"), json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Launches the package's launch activity; nothing when it is not installed.
	 */
	public static void RunApp(Activity act, String pkg) {
		// getLaunchIntentForPackage returns null when the package is absent or has no launcher
		// activity, hence the check.
		Intent intent = act.getPackageManager().getLaunchIntentForPackage(pkg);
		if (intent != null) {
			act.startActivity(intent);
		}
	}

	public static void _callGameStart() {
		// Sends ACTION_TO_APP with the value 1 through the same callJs path used for purchase and
		// ad results.
		JsUtil.callJs(JniCall.ACTION_TO_APP, 1);
	}
}
