package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Loads one native ad and puts the view its containerUI builds over the activity.
 */
public abstract class ContainerNativeCustomScaleFixedImpl {
    protected ContainerUI containerUI;
    protected Object tag;

    public ContainerNativeCustomScaleFixedImpl() {
    }

    public ContainerNativeCustomScaleFixedImpl(Object tag) {
        this.tag = tag;
    }

    public abstract void loadNativeAD(Activity activity, float offset, float zoom, ADLoadListener adLoadListener);

    public abstract void loadNativeADTemplet1280x720(Activity activity, float offset, ADLoadListener adLoadListener);

    /**
     * Puts the UI's rootView over the activity, offset pixels from the top.
     */
    protected void addContainer(Activity activity, float offset) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The cast drops the fraction, so 12.7 gives a 12-pixel top margin.
        params.topMargin = (int) offset;
        // addContentView puts the view over the existing content. containerUI and its rootView
        // must be set before this call.
        activity.addContentView(containerUI.rootView, params);
    }

    protected void callADLoadSuccess(Activity activity, ADLoadListener adLoadListener) {
        adLoadListener.onADLoadSuccess();
    }

    /**
     * Takes the rootView away from the screen.
     */
    public void destroy() {
        // With no UI, or with rootView not attached, nothing happens, so a second call does
        // nothing.
        if (containerUI != null && containerUI.rootView.getParent() != null) {
            ((ViewGroup) containerUI.rootView.getParent()).removeView(containerUI.rootView);
        }
    }
}
