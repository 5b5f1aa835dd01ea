/*
 * Is the callback through which a purchase reports its outcome; JniUtil.callPay reads only its
 * success flag.
 */
package com.zl.properties;

import android.app.Activity;

/**
 * Result of one purchase.
 */
public interface ICall {
    void call(Activity activity, boolean success, String msg, int price, String orderId, String actionCode,
              String extra, String payInfo);
}
