/*
 * The banner type is stored, and the matching RelativeLayout params are applied each time the type
 * is set or the banner is rechecked.
 */
package com.callevex.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Banner container that places itself in its RelativeLayout parent by its AdBannerType.
 */
public class MyLinearLayout extends LinearLayout {
    private AdBannerType adBannerType;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public void setAdBannerType(AdBannerType adBannerType) {
        this.adBannerType = adBannerType;
        place();
    }

    /**
     * Applies the placement again before asking for a redraw.
     */
    public void invalidateCheckAd(Activity activity) {
        place();
        invalidate();
    }

    /**
     * Params are replaced only for CENTER_BOTTOM, so with no type set the view keeps the params it
     * had. The rules take effect only under a RelativeLayout parent.
     */
    private void place() {
        if (adBannerType == AdBannerType.CENTER_BOTTOM) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            setLayoutParams(params);
        }
    }
}
