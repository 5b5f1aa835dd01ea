package com.callevex.sdk;

import android.content.Context;

import com.callevex.util.Utils;

/**
 * Switches and the channel name of this build, read from the app's resources.
 */
public class Configure {
    /** The running activity. */
    public static Context context;
    /** Debug logging. */
    public static boolean isDebug = false;

    /**
     * Reads the bool resource of that name; false when there is none.
     */
    public static boolean isOpen(Context context, String name) {
        // getId returns 0 for a missing resource, and that case reads as false.
        int id = Utils.getId(context, "bool", name);
        return id != 0 && context.getResources().getBoolean(id);
    }

    public static boolean isOpenExitAd(Context context) {
        return isOpen(context, "isOpenExitAd");
    }

    public static String getChannel(Context context) {
        // Needs a string resource named "channel".
        return context.getString(Utils.getStringId(context, "channel"));
    }
}
