/*
 * Sends each video message to MyLog.d under the tag VideoLog.
 */
package com.callevex.video.common;

import com.util.MyLog;

public class LogUtils {
    public static void log(String msg) {
        MyLog.d("VideoLog", msg);
    }
}
