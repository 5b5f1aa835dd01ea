package com.ly.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class ScreenUtils {
    /**
     * Whether the touch lies inside the view's bounds on screen.
     */
    public static boolean isInViewRange(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Edges count as inside. Raw coordinates and getLocationOnScreen both use screen space.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    public static int getVisibleFrameWidth(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The visible frame leaves out areas such as the system bars.
        return rect.width();
    }

    /**
     * Scales a size in pixels drawn for a screen designWidth wide to this screen's width.
     */
    public static int dpAdapt(Context context, float value, int designWidth) {
        // 100 on a 720 design is 150 on a 1080 screen. The + 0.5 rounds positive values, and
        // designWidth must be above 0.
        return (int) (value * getScreenWidth(context) / designWidth + 0.5f);
    }

    /**
     * As dpAdapt, for a text size given in sp.
     */
    public static int spAdapt(Context context, float value, int designWidth) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The result is in sp. For 30 on a 720 design, with 1080 px and scaledDensity 3, it gives
        // 15.
        return (int) (value * metrics.widthPixels / metrics.scaledDensity / designWidth + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
