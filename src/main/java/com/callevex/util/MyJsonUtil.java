package com.callevex.util;

import org.json.JSONObject;

public class MyJsonUtil {
    /**
     * 0 when the key is absent or not a number.
     */
    public static int toInt(JSONObject json, String key) {
        return json.optInt(key, 0);
    }

    /**
     * "" when the key is absent.
     */
    public static String toVString(JSONObject json, String key) {
        return json.optString(key, "");
    }
}
