package com.callevex.nativead.common.container;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Builds the view of one ad of type T into rootView.
 */
public abstract class ContainerUI<T> {
    protected Activity activity;
    protected Object tag;
    protected FrameLayout rootView;

    public ContainerUI(Activity activity, Object tag) {
        this.activity = activity;
        this.tag = tag;
    }

    /**
     * Subclasses fill rootView here. The container adds and removes that view.
     */
    public abstract void initView(T ad, UIListener uiListener);
}
