/*
 * Every lookup goes through getIdentifier with the app's own package name, which returns 0 when no
 * resource of that type and name exists; that 0 passes straight on to the caller.
 */
package com.callevex.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Resource ids looked up by type and name at runtime, and installed-app checks.
 */
public class Utils {
    public static int getId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return getId(context, "string", name);
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, "layout", name);
    }

    public static int getfindId(Context context, String name) {
        return getId(context, "id", name);
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch turns it into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isExistWeChat(Context context) {
        // Checks for WeChat by its Android package name.
        return isInstalled(context, "com.tencent.mm");
    }
}
