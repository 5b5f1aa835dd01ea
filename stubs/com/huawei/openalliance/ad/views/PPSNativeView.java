// Stand-in for the Huawei ads SDK (not served by any registry here).
// A plain FrameLayout: a click on it is reported as a click on the registered ad; no ad here
// downloads an app, so a download button is never registered.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.List;

public class PPSNativeView extends FrameLayout {
    public PPSNativeView(Context context) {
        super(context);
    }

    public PPSNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void register(INativeAd ad) {
    }

    public void register(INativeAd ad, List<View> clickViews, NativeVideoView videoView) {
    }

    public boolean register(AppDownloadButton button) {
        return false;
    }

    public void setOnNativeAdClickListener(final OnNativeAdClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public interface OnNativeAdClickListener {
        void onClick(View view);
    }
}
