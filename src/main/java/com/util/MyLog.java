package com.util;

import android.util.Log;

import com.callevex.sdk.Configure;

public class MyLog {
	/**
	 * An empty tag becomes "DefaultLog"; output only appears when Configure.isDebug is true.
	 */
	public static void d(String tag, String msg) {
		if ("".equals(tag))
			tag = "DefaultLog";

		if (Configure.isDebug) {
			Log.d(tag, msg);
		}
	}

	public static void d(String tag, String msg, Throwable tr) {
		if ("".equals(tag))
			tag = "DefaultLog";

		if (Configure.isDebug) {
			Log.d(tag, msg, tr);
		}
	}
}
