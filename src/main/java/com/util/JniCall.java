/*
 * Holds the action codes and shared helpers for a bridge between the game engine and the Android
 * host. Subclasses supply the Activity through getAct and implement jniCall, which receives one of
 * the integer codes below. addBanner attaches a banner container and keeps it in adlayout so that
 * later banner actions can show or hide it. getShare opens the preferences file that JsUtil reads
 * from.
 */
package com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.callevex.sdk.AdBannerType;
import com.callevex.sdk.MyLinearLayout;
import com.callevex.sdk.MySDK;

public abstract class JniCall {
	/**
	 * Action codes passed to jniCall. JniSdkImpl matches them by value in an if-else chain, so a
	 * code that repeated another's value would only reach the first matching branch.
	 */
	public static int ACTION_SHARE = 1100;
	public static int ACTION_SHARE_SUCCESS = 1101;
	public static int ACTION_SHARE_FAIL = 1102;// 分享失败
	public static int ACTION_FEEDBACK = 1110;

	public static int ACTION_RATE = 1201;// 自己的策略
	public static int ACTION_RATE_SYS = 1202;// 系统的

	public static int ACTION_EXIT = 1301;
	public static int ACTION_EXIT_BACK = 1302;// 直接弹出插屏广告

	public static int ACTION_USER_PR = 1401;
	public static int ACTION_USER_PT = 1402;

	public static int ACTION_USER_ACTION = 1403;// 玩家的反馈

	public static int ACTION_MORE = 2002;
	public static int ACTION_TO_APP = 2003;
	public static int ACTION_TO_WECHAT = 2004;// 推送微信
	public static int ACTION_TO_WECHAT_AUTO = 2005;
	public static int ACTION_ATTENTION_WECHAT = 2006;// 关注公众号
	public static int ACTION_EXCHANGE_CODE = 2007;// 兑换码面板
	public static int ACTION_TO_APP_RANDOM = 2008;

	public static int ACTION_AD_PAUSE = 2000;
	public static int ACTION_AD_PAUSE_CLOSE = 2106;// 关闭界面
	public static int ACTION_AD_RESULT = 2001;
	public static int ACTION_AD_WATCH_NEW = 1999;
	public static int ACTION_AD_WATCH = 2200;

	public static String KEY_EXCHANGE = "exchange_code";

	public static int ACTION_BANNER_HIDE0 = 2101;// 隐藏0banner
	public static int ACTION_BANNER_HIDE = 2103;// 强制隐藏Banner
	public static int ACTION_BANNER_SHOW = 2102;// 显示banner

	public static int ACTION_RANKS = 3000;
	public static int ACTION_RANKS_LOGIN = 3001;// 应用市场登录
	public static int ACTION_RANKS_SUBMIT = 3002;// 更新分数

	public abstract Activity getAct();

	/**
	 * Null until addBanner runs. Each call replaces it, so the show and hide actions reach only
	 * the newest banner.
	 */
	protected MyLinearLayout adlayout = null;

	public void jniAction(int actionId, String json) {
	}

	/**
	 * Keeps the stored levelCount at the highest level reported with Pon equal to 1; any other Pon
	 * value is ignored. For example, with 5 stored, a call with 7 stores 7, and a later call with
	 * 3 leaves 7.
	 */
	public void jniLevel(String 关卡类型, int 关卡, int Pon) {
		if (Pon == 1) {
			if (关卡 > MySDK.getSDK().get(getAct(), "levelCount")) {
				MySDK.getSDK().put(getAct(), "levelCount", 关卡);
			}
		}
	}

	public void jniPay(int payId) {

	}

	public abstract void jniCall(int actionId);

	public void jniCallRank(int actionCode, int i1, int i2, int i3) {
	}

	public void jniCallRank_submitByName(String name, int i1) {
	}

	/**
	 * 显示插屏
	 * 
	 * @param 关卡
	 */
	public void showNativeView(float 关卡) {
	}

	/**
	 * 关闭插屏
	 */
	public void closeNativeView() {
	}

	/**
	 * 显示暂停广告
	 * 
	 * @param isShowNth
	 * @param 关卡
	 */
	public void showPauseAd(boolean isShowNth, float 关卡) {
	}

	/**
	 * 显示结果广告
	 * 
	 * @param isShowNth
	 * @param 关卡
	 */
	public void showResultAd(boolean isShowNth, float 关卡) {
	}

	/**
	 * The bottom variant pins a wrap-content banner to the bottom-left corner with zero margin,
	 * directly over the activity content. The other variant wraps the banner in a full-size
	 * RelativeLayout. Both return the view now held in adlayout.
	 */
	public MyLinearLayout addBanner(boolean isBottom) {
		if (isBottom) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			int margin = 0;
			params.bottomMargin = margin;
			params.gravity = Gravity.BOTTOM | Gravity.LEFT;
			adlayout = new MyLinearLayout(getAct());
			this.getAct().addContentView(adlayout, params);
			return adlayout;

		} else {
			adlayout = new MyLinearLayout(getAct());

			RelativeLayout relativeLayout = new RelativeLayout(getAct());
			// The RelativeLayout covers the whole content area and the banner positions itself by
			// its CENTER_BOTTOM type.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			adlayout.setAdBannerType(AdBannerType.CENTER_BOTTOM);
			relativeLayout.addView(adlayout);
			this.getAct().addContentView(relativeLayout, params);

			return adlayout;
		}
	}

	public void showAbout() {
		// The single button's listener is empty, but the dialog still closes on tap because
		// AlertDialog buttons dismiss it by default.
		new AlertDialog.Builder(getAct()).setTitle("免责声明")
				.setMessage(
						"本游戏版权归示例科技有限公司所有，游戏中的文字、图片等内容均为游戏版权所有者的个人态度或立场，示例发行公司对此不承担任何法律责任。")
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create().show();

	}

	// ==========setting============================
	public static SharedPreferences getShare(Context ct) {
		// Private mode limits the file to this app. Every preference read in JsUtil goes through
		// here with Configure.context.
		return ct.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);

	}
}
