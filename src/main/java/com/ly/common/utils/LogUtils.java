package com.ly.common.utils;

import com.util.MyLog;

public class LogUtils {
    /**
     * Joins the values with spaces into one debug line.
     */
    public static void log(Object... values) {
        StringBuilder line = new StringBuilder();
        for (Object value : values) {
            // A null value prints as "null". trim drops the last space, so log("a", 1) gives "a
            // 1".
            line.append(value).append(' ');
        }
        MyLog.d("LogUtils", line.toString().trim());
    }
}
