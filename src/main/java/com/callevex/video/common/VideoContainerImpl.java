package com.callevex.video.common;

import android.app.Activity;

/**
 * Loads one rewarded video, then shows it.
 */
public abstract class VideoContainerImpl {
    public void loadVideoAD(Activity activity, VideoADListener videoADListener) {
    }

    public abstract void show();

    public abstract void destroy();
}
