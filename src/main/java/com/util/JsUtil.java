/*
 * Static entry points for the script layer. callAndroid and callPay forward action codes to the
 * bridge from JniUtil.getOpen, and the ad and level calls forward their arguments unchanged. The
 * getters read preferences through JniCall.getShare with Configure.context, which must be set
 * before any of them runs. callJs sends results back by evaluating a script string through the
 * Cocos2d-x JavaScript bridge, found by reflection. It does so only after callAndroid or callPay
 * has set isSuppotJs.
 */
package com.util;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.util.Log;

import com.game.main.FeedBackActivity;
import com.gamebox.PlayGameActivity;
import com.callevex.protocol.Agreement;
import com.callevex.sdk.Configure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JsUtil {
	/**
	 * False until the script side first calls callAndroid or callPay; until then both callJs
	 * methods do nothing.
	 */
	private static boolean isSuppotJs = false;

	/**
	 * A few fixed keys map to stored flags, or for show_about to the channel. Any other key
	 * returns 1 or 0 for a stored Boolean and the value itself for an Integer. It returns 0 when
	 * the key is missing, holds another type, or the read fails. For example, show_free with
	 * key_freegold_visible true gives 1; an unknown key stored as Integer 250 gives 250, and one
	 * stored as a Long gives 0.
	 */
	public static int getValue2(String key) {
		int v = 0;
		SharedPreferences sp = JniCall.getShare(Configure.context);
		if ("show_DuiHuan".equals(key)) {
			boolean show = sp.getBoolean("key_exchange_visible", false);
			v = show ? 1 : 0;
		} else if ("show_free".equals(key)) {
			boolean show = sp.getBoolean("key_freegold_visible", false);
			v = show ? 1 : 0;
		} else if ("isOpenPay".equals(key)) {// is_resu3_visible
			boolean show = sp.getBoolean("is_resu3_visible", false);
			v = show ? 1 : 0;
		} else if ("isOpenVideo".equals(key)) {
			boolean show = sp.getBoolean("isOpenVideo", false);
			v = show ? 1 : 0;
		} else if ("show_about".equals(key)) {// show_about
			String channel = Configure.getChannel(Configure.context);
			// Only this exact channel gives 1; any other channel, including null, leaves 0.
			if ("ai".equals(channel)) {
				v = 1;
			}
		} else {

			try {
				if (sp.contains(key)) {
					Object object = sp.getAll().get(key);
					if (object instanceof Boolean) {
						boolean show = (Boolean) object;
						v = show ? 1 : 0;
					} else if (object instanceof Integer) {
						v = (Integer) object;
					}
				}

			} catch (Exception e) {
				v = 0;
			}

		}
		Log.d("-------------", "======k:" + key + "   v:" + v);
		return v;
	}

	public static boolean isSuportJs() {
		return isSuppotJs;
	}

	/**
	 * Builds a call such as cpp_Calljs(3,1) for key 3 and value 1, then runs it through the static
	 * evalString, hence the null receiver. Any reflection failure, including an error thrown
	 * inside evalString, is printed and the call is dropped.
	 */
	public static void callJs(int key, int value) {
		if (isSuportJs() == true) {
			Log.d("-------------", "======callJs:" + key + "  flag:" + value);
			try {
				Class<?> jsBridge = Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");
				Method evalString = jsBridge.getMethod("evalString", new Class[] { String.class });
				evalString.invoke(null, "cpp_Calljs(" + key + "," + value + ")");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	public static native void evalString(String script);

	/**
	 * Takes the same path as the two-argument callJs but sends cpp_CallByLost(key), for example
	 * cpp_CallByLost(5).
	 */
	public static void callJs(int key) {
		if (isSuportJs() == true) {
			try {
				Class<?> jsBridge = Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");
				Method evalString = jsBridge.getMethod("evalString", new Class[] { String.class });
				evalString.invoke(null, "cpp_CallByLost(" + key + ")");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	public static void callAndroid(int key)// -------actionId
	{
		isSuppotJs = true;
		JniUtil.getOpen().jniCall(key);
	}

	public static void gameAction(String json) {
		JniUtil.gameAction(json);
	}

	public static void callLevel(String type, int level, int action) {
		JniUtil.getOpen().jniLevel(type, level, action);
	}

	/**
	 * The result of getOpen is cast to JniUtil, so this throws ClassCastException when the bridge
	 * is any other JniCall subclass.
	 */
	public static void callPay(int key)// -------actionId
	{
		isSuppotJs = true;
		JniUtil manger = (JniUtil) JniUtil.getOpen();
		manger.callPay(key);
	}

	// ========厂商
	public static void showNativeView(float key) {
		JniUtil.getOpen().showNativeView(key);
	}

	public static void closeNativeView() {
		JniUtil.getOpen().closeNativeView();
	}

	public static void showPauseAd(boolean key, float key2) {
		JniUtil.getOpen().showPauseAd(key, key2);
	}

	public static void showResultAd(boolean key, float key2) {
		JniUtil.getOpen().showResultAd(key, key2);
	}

	public static String getStringValue(String key) {
		return JniCall.getShare(Configure.context).getString(key, "");
	}

	/**
	 * Like the other typed getters, getInt throws ClassCastException when the key holds a
	 * different type; the default applies only to a missing key.
	 */
	public static int getIngterValue(String key) {
		return JniCall.getShare(Configure.context).getInt(key, 0);
	}

	public static boolean getBooleanValue(String key) {
		return JniCall.getShare(Configure.context).getBoolean(key, false);
	}

	public static void Vibrate(int milliseconds) {
		Log.i("JniUtil", ">>>>>U3D>>>>>milliseconds:" + milliseconds);
		// Any failure, such as a missing vibrator service or permission, is swallowed, so the
		// caller never sees an exception.
		try {
			Vibrator vibrator = (Vibrator) Configure.context.getSystemService(Service.VIBRATOR_SERVICE);
			vibrator.vibrate(milliseconds);
		} catch (Exception e) {

		}
	}

	public static void startWeb(String json) {
		Log.i("jsUtil", "startWeb-------------------" + json);
		// Started from Configure.context; if that is not an Activity, Android may need
		// FLAG_ACTIVITY_NEW_TASK here.
		Intent intent = new Intent(Configure.context, PlayGameActivity.class);
		// PlayGameActivity receives the raw JSON under WebJson, and source is set to native.
		intent.putExtra("WebJson", json);
		intent.putExtra("source", "native");
		Configure.context.startActivity(intent);
	}

	public static void startProtocol(int tp) {
		Log.i("jsUtil", "startProtocol-------------------" + tp);
		Intent intent = new Intent(Configure.context, Agreement.class);
		intent.putExtra("type", tp);
		Configure.context.startActivity(intent);
	}

	public static void setFeedback() {
		Intent intent = new Intent(Configure.context, FeedBackActivity.class);
		Configure.context.startActivity(intent);
	}

}
