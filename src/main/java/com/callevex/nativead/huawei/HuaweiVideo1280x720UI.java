/*
 * Builds the on-screen view for one Huawei native video ad inside a dimmed, full-size FrameLayout.
 * initView first downloads the ad's first image. Only when that download succeeds does it inflate
 * a layout found by name at runtime, register the ad with PPSNativeView, wire the download and
 * close buttons, and set the bitmap as the video preview. Results go back through UIListener:
 * onViewInitSuccess after the view joins rootView, onViewInitFailed when the cover download fails,
 * and onClicked and onClosed from user taps.
 */
package com.callevex.nativead.huawei;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.NativeVideoView;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.ly.common.utils.LogUtils;
import com.ly.http.HttpUtils;
import com.callevex.nativead.common.container.ContainerUI;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.net.BitmapCacheCallbackImpl;

import java.util.ArrayList;
import java.util.List;

public class HuaweiVideo1280x720UI extends ContainerUI<INativeAd> {
    private UIListener uiListener;
    private INativeAd nativeAd;

    public HuaweiVideo1280x720UI(Activity activity, Object tag) {
        super(activity, tag);
        rootView = new FrameLayout(activity);
        // 0x66000000 is ARGB black at alpha 0x66, about 40 percent opacity, which dims whatever
        // lies behind the ad.
        rootView.setBackgroundColor(0x66000000);
    }

    @Override
    public void initView(final INativeAd nativeAd, final UIListener uiListener) {
        this.nativeAd = nativeAd;
        this.uiListener = uiListener;
        nativeAd.setAutoDownloadApp(true);
        // Assumes getImageInfos is non-null and non-empty. The container checks this before
        // calling initView.
        HttpUtils.getInstance()
                .get(nativeAd.getImageInfos().get(0).getUrl())
                .enqueue(new BitmapCacheCallbackImpl(activity, nativeAd.getImageInfos().get(0).getUrl(), 1280, 720) {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // Layout and view ids are resolved by name at runtime, so renaming those
                        // resources breaks this at run time rather than at compile time.
                        // getIdentifier returns 0 for a name it cannot find.
                        View bannerView = LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("huawei_native_video1280x720", "layout", activity.getPackageName()), null);
                        final PPSNativeView nativeView = bannerView.findViewById(activity.getResources().getIdentifier("ad_root_layout", "id", activity.getPackageName()));
                        nativeView.register(nativeAd);
                        nativeView.setOnNativeAdClickListener(new PPSNativeView.OnNativeAdClickListener() {
                            @Override
                            public void onClick(View view) {
                                uiListener.onClicked(view);
                            }
                        });
                        NativeVideoView videoView = bannerView.findViewById(activity.getResources().getIdentifier("ad_video", "id", activity.getPackageName()));
                        AppDownloadButton button = bannerView.findViewById(activity.getResources().getIdentifier("ad_download_btn", "id", activity.getPackageName()));
                        // 关闭按钮
                        TextView close_video = bannerView.findViewById(activity.getResources().getIdentifier("unlike_iv", "id", activity.getPackageName()));

                        List<View> clickViewList = new ArrayList<>();
                        // The ad is registered with an empty click-view list together with the
                        // video view.
                        nativeView.register(nativeAd, clickViewList, videoView);

                        // 设置下载类广告的下载和点击，非下载广告可不处理
                        if (nativeView.register(button)) {
                            // 下载类广告
                            button.setVisibility(View.VISIBLE);
                            button.refreshStatus();
                        } else {
                            button.setVisibility(View.GONE);
                        }
                        // The downloaded bitmap becomes the video's preview image, which is why
                        // the view is built only after the download finishes.
                        videoView.getPreviewImageView().setImageBitmap(bitmap);
                        close_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clears the ad views before notifying the listener; the
                                // container's onClosed then calls destroy.
                                nativeView.removeAllViews();
                                uiListener.onClosed();
                            }
                        });

                        // The banner fills rootView, and success is signalled only after it is
                        // attached.
                        rootView.addView(bannerView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
                        uiListener.onViewInitSuccess();
                    }

                    @Override
                    public void onLoding(long total, long len) {

                    }

                    @Override
                    public void onFail(String error) {
                        LogUtils.log("video1280*720封面加载失败", error);
                        // A failed cover download fails the whole view: nothing is inflated, and
                        // the container forwards the error to its load listener.
                        uiListener.onViewInitFailed(error);

                    }
                });
    }

}
