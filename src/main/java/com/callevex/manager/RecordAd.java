package com.callevex.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ly.common.utils.LogUtils;
import com.util.JniCall;

/**
 * Counts each ad event in the game's preferences, one counter per type and action, e.g.
 * "record_Nat_fail".
 */
public class RecordAd {
    public enum Type {
        Splash, Nat, Award
    }

    public enum Action {
        req, ready, fail, show, click
    }

    public static void record(Context context, Type type, Action action) {
        // The key is built from the enum names, so renaming a constant starts a new counter under
        // the new name.
        String key = "record_" + type + "_" + action;
        SharedPreferences sp = JniCall.getShare(context);
        // An absent key reads as 0, so the first event stores 1.
        int count = sp.getInt(key, 0) + 1;
        sp.edit().putInt(key, count).apply();
        LogUtils.log(key, count);
    }
}
