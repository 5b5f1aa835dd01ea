/*
 * Implements the bridge for one Activity. jniCall moves each action code onto the UI thread, and
 * localJniCall then tests it against the JniCall codes in turn. A matching branch calls into the
 * SDK, toggles the banner kept in adlayout, or starts the agreement or feedback screens. Codes
 * that match no branch are only logged.
 */
package com.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.game.main.FeedBackActivity;
import com.callevex.protocol.Agreement;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.sdk.WeChatListener;
import com.callevex.util.Utils;

public class JniSdkImpl extends JniCall {
	private Activity cc;

	public JniSdkImpl(Activity cc) {
		this.cc = cc;
	}

	@Override
	public Activity getAct() {
		return cc;
	}

	public void jniCall(final int actionId) {

		// runOnUiThread runs the action at once when the caller is already on the UI thread and
		// queues it otherwise, so the dialogs, toasts and view changes below never run on another
		// thread.
		cc.runOnUiThread(new Runnable() {
			public void run() {
				localJniCall(actionId);
			}
		});
	}

	public void jniCallRank(final int actionCode, int i1, int i2, int i3) {
		cc.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only ACTION_RANKS is checked here: when the store package is not installed, a
				// toast is shown and the method returns.
				if (actionCode == ACTION_RANKS) {
					if (!Utils.isInstalled(cc, "com.android.vending")) {
						Toast.makeText(cc, "该版本不支持排行!", Toast.LENGTH_LONG).show();
						return;
					}
				}
			}
		});

	}

	@SuppressWarnings("deprecation")
	public void localJniCall(final int actionId) {
		Log.i("Cocos2dJNI", ">>>>>jniCall action:" + actionId);

		// Branches are tested in order and the first match wins. ACTION_SHARE and
		// ACTION_SHARE_SUCCESS both open sharing, and ACTION_EXIT and ACTION_EXIT_BACK differ only
		// in the flag passed to exitAd.
		if (ACTION_FEEDBACK == actionId) {
			AppUtil.facebeek(cc);
		} else if (ACTION_SHARE == actionId) {
			MySDK.getSDK().toShare(cc);
		} else if (ACTION_SHARE_SUCCESS == actionId) {
			MySDK.getSDK().toShare(cc);

		} else if (ACTION_MORE == actionId) {
			MySDK.getSDK().toMore(cc);

		} else if (ACTION_RATE == actionId) {
			MySDK.getSDK().toRate(cc, false);

		} else if (ACTION_BANNER_HIDE == actionId || ACTION_BANNER_HIDE0 == actionId) {
			// Both hide codes set GONE, and the show code sets VISIBLE and then calls
			// invalidateCheckAd. Each is skipped while adlayout is still null, that is, before
			// addBanner has run.
			if (adlayout != null)
				adlayout.setVisibility(View.GONE);

		} else if (ACTION_BANNER_SHOW == actionId) {
			if (adlayout != null) {
				adlayout.setVisibility(View.VISIBLE);
				adlayout.invalidateCheckAd(cc);
			}

		} else if (ACTION_RATE_SYS == actionId) {
			MySDK.getSDK().showRate(cc);

		} else if (ACTION_TO_WECHAT_AUTO == actionId) {
			MySDK.getSDK().toWeChat_once(cc, new WeChatListener() {

				@Override
				public void to_wechat() {
					MySDK.getSDK().copy("examplegamestudio", cc);
					Toast.makeText(cc, "公众号\"examplegamestudio\",已复制到剪贴板!", Toast.LENGTH_LONG).show();
				}

				@Override
				public void to_close() {

				}
			});

		} else if (ACTION_TO_WECHAT == actionId) {
			// This code does nothing unless Configure.isOpenExitAd is true. Here closing the
			// prompt calls closeWechat, while the to_close of the automatic variant above is
			// empty.
			if (Configure.isOpenExitAd(cc)) {
				MySDK.getSDK().toWeChat_exit(cc, new WeChatListener() {

					@Override
					public void to_wechat() {
						MySDK.getSDK().copy("examplegamestudio", cc);
						Toast.makeText(cc, "公众号\"examplegamestudio\",已复制到剪贴板!", Toast.LENGTH_LONG).show();
					}

					@Override
					public void to_close() {
						MySDK.getSDK().closeWechat(cc);
					}
				});
			}

		} else if (actionId == ACTION_ATTENTION_WECHAT) {
			// The app is launched and the text copied only when Utils.isExistWeChat finds the app;
			// otherwise the code is ignored.
			if (Utils.isExistWeChat(getAct())) {
				JniUtil.RunApp(getAct(), "com.tencent.mm");
				MySDK.getSDK().copy("examplegamestudio", getAct());
				Toast.makeText(cc, "已复制好,可黏贴。", Toast.LENGTH_LONG).show();
			}

		} else if (ACTION_TO_APP_RANDOM == actionId) {
			MySDK.getSDK().toRandomAdDetail(getAct());

		} else if (ACTION_TO_APP == actionId) {
			JniUtil._callGameStart();

		} else if (ACTION_EXIT == actionId) {
			MySDK.getSDK().exitAd(cc, false);

		} else if (ACTION_EXIT_BACK == actionId) {
			MySDK.getSDK().exitAd(cc, true);

		} else if (ACTION_AD_PAUSE == actionId) {
			MySDK.getSDK().showPopGamePause(cc);

		} else if (ACTION_AD_RESULT == actionId) {
			MySDK.getSDK().showPopGameResult(cc);
		} else if (ACTION_USER_PR == actionId) {
			Intent intent = new Intent(cc, Agreement.class);
			// Type 0 here and type 1 below pick the two agreement pages, the same values that
			// JsUtil.startProtocol passes through.
			intent.putExtra("type", 0);
			cc.startActivity(intent);

		} else if (ACTION_USER_PT == actionId) {
			Intent intent = new Intent(cc, Agreement.class);
			intent.putExtra("type", 1);
			cc.startActivity(intent);
		} else if (ACTION_USER_ACTION == actionId) {
			Intent intent = new Intent(cc, FeedBackActivity.class);
			cc.startActivity(intent);
		}

	}
}
