/*
 * Builds and hosts a full-window ad overlay: a dimmed FrameLayout laid over the activity's decor
 * view. It holds a centered white card with the ad title, a close button, the ad image, a
 * description row, and either a download button or a fixed-text button. initView() must run first:
 * it registers the ad with a PPSNativeView, downloads the first image, and only then assembles the
 * card, sets isReady and calls the UIListener. show() attaches the overlay only while isReady is
 * true and reports onShow. remove() detaches and empties it, so each display needs a fresh
 * initView().
 */
package com.callevex.manager.huawei;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.ly.common.utils.ScreenUtils;
import com.ly.common.view.CloseImageView;
import com.ly.http.HttpUtils;
import com.callevex.manager.RecordAdCallback;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.net.BitmapCacheCallbackImpl;
import com.callevex.sdk.Configure;

public class InterUI {
    private Activity activity;
    /**
     * Set true only after the image arrives and the card is attached to rootView. remove() clears
     * it, but only when the overlay was attached.
     */
    private boolean isReady = false;
    /**
     * Created once per instance and reused: initView replaces its children, and remove() empties
     * it.
     */
    private FrameLayout rootView;
    /**
     * The last callback passed to initView. It is null until initView runs, which is why show()
     * checks it.
     */
    private RecordAdCallback recordAdCallback;

    public InterUI(Activity context) {
        this.activity = context;
        rootView = new FrameLayout(context);
        // ARGB black with alpha 0x99, a partly transparent layer that dims the activity behind the
        // card.
        rootView.setBackgroundColor(0x99000000);
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public boolean isReady() {
        return isReady;
    }

    public void show() {
        // Detaching first keeps rootView from being added while it still has a parent, which
        // ViewGroup.addView rejects with an exception.
        remove();
        if (!isReady) return;
        if (recordAdCallback != null) {
            recordAdCallback.onShow();
        }
        ((ViewGroup) activity.getWindow().getDecorView())
                .addView(rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        // Has no effect when the overlay has no parent, so calling it before show() or more than
        // once changes nothing.
        if (rootView.getParent() != null) {
            // Children are dropped as well, so initView must rebuild the card before the next
            // show().
            rootView.removeAllViews();
            ((ViewGroup)rootView.getParent()).removeView(rootView);
            isReady = false;
        }
    }

    /**
     * Builds the card asynchronously. Every view except the image section is created now, but the
     * card is attached to rootView only inside the image download callback. The ad must have at
     * least one image info, because the first URL is read without a check.
     */
    public void initView(final INativeAd iNativeAd, final UIListener uiListener, RecordAdCallback recordAdCallback) {
        this.recordAdCallback = recordAdCallback;
        iNativeAd.setAutoDownloadApp(true);
        TextView title = new TextView(activity);
        title.setText(iNativeAd.getTitle());
        title.setTextSize(spAdapt(18));
        title.setTextColor(0xff454545);
        title.setSingleLine();

        // Wraps the download button. The rootView touch listener below also changes its fill, so
        // it has to exist before that listener is set.
        final RecShapeLinearLayout recShapeLinearLayout = new RecShapeLinearLayout(activity);

        final PPSNativeView nativeView = new PPSNativeView(activity);
        nativeView.setBackgroundColor(0xffffffff);
        nativeView.register(iNativeAd);
        // Clicks on the registered ad view go straight to uiListener. In InterLoader, that records
        // the click and removes the overlay.
        nativeView.setOnNativeAdClickListener(new PPSNativeView.OnNativeAdClickListener() {
            @Override
            public void onClick(View view) {

                uiListener.onClicked(view);
            }
        });

        // 触摸广告区域外时改变下载按钮背景色
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside nativeView are consumed by returning true. They tint the
                // download wrapper to 0x33454545 on down and move, and restore opaque white on up.
                // Touches inside nativeView return false and get normal handling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!ScreenUtils.isInViewRange(nativeView, event)) {
                            recShapeLinearLayout.setColorFill(0x33454545).setBg();
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:

                        if (!ScreenUtils.isInViewRange(nativeView, event)) {
                            recShapeLinearLayout.setColorFill(0xFFFFFFFF).setBg();
                            return true;
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!ScreenUtils.isInViewRange(nativeView, event)) {
                            recShapeLinearLayout.setColorFill(0x33454545).setBg();
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

        final LinearLayout ll_center = new LinearLayout(activity);
        ll_center.setOrientation(LinearLayout.VERTICAL);
        ll_center.setBackgroundColor(0xffffffff);
        // 标题和关闭按钮
        LinearLayout ll_title = new LinearLayout(activity);
        ll_title.setOrientation(LinearLayout.HORIZONTAL); //设置水平
        ll_title.setGravity(Gravity.CENTER_VERTICAL);
        // The title has a fixed width of dpAdapt(260); with setSingleLine above, a longer title is
        // cut to one line.
        LinearLayout.LayoutParams llTitleParam = new LinearLayout.LayoutParams(dpAdapt(260), ViewGroup.LayoutParams.WRAP_CONTENT);
        title.setEnabled(true);
        ll_title.addView(title, llTitleParam);
        final CloseImageView close = new CloseImageView(activity, 0x99454545, dpAdapt(1));
        close.setPadding(dpAdapt(8), dpAdapt(8), dpAdapt(8), dpAdapt(8));
        LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(dpAdapt(24), dpAdapt(24));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the ad view before notifying; uiListener.onClosed then lets the owner
                // detach the overlay.
                nativeView.removeAllViews();
                uiListener.onClosed();
            }
        });

        // With the isOpenSuper switch on, the close button is 24 units with a 1-unit stroke.
        // Otherwise it is 28 units with a 1.5-unit stroke and a 10-unit left margin.
        if (Configure.isOpen(activity, "isOpenSuper")) {
            close.setStrokeWidth(dpAdapt(1));
        } else {
            close.setStrokeWidth(dpAdapt(1.5f));
            bParam = new LinearLayout.LayoutParams(dpAdapt(28), dpAdapt(28));
            bParam.setMargins(dpAdapt(10), 0, 0, 0);
        }
        ll_title.addView(close, bParam);
        ll_center.addView(ll_title);

        final int width = ScreenUtils.getVisibleFrameWidth(activity);
        // The image is laid out at 90% of the visible frame width. The full width is passed as
        // both size arguments to BitmapCacheCallbackImpl.
        final int widthContent = (int) (width * 0.9f);
        final FrameLayout frame_iv = new FrameLayout(activity);
        final ImageView iv_content = new ImageView(activity);
        HttpUtils.getInstance()
                .get(iNativeAd.getImageInfos().get(0).getUrl())
                .enqueue(new BitmapCacheCallbackImpl(activity, iNativeAd.getImageInfos().get(0).getUrl(), width, width) {
                    @Override
                    public void onLoding(long total, long len) {
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // A null bitmap builds nothing and calls no listener method, so isReady
                        // stays false.
                        if (bitmap != null) {
                            // The height keeps the bitmap's aspect ratio at the content width.
                            // Example: a visible width of 1080 gives widthContent 972, and a
                            // 600x400 bitmap then gets height 972*400/600 = 648.
                            int heightPicture = (int) ((widthContent * 1f * bitmap.getHeight()) / bitmap.getWidth());

                            FrameLayout.LayoutParams ivParam = new FrameLayout.LayoutParams(widthContent, heightPicture);
                            ivParam.gravity = Gravity.CENTER;
                            ivParam.setMargins(dpAdapt(0), dpAdapt(6), 0, 0);
                            iv_content.setImageBitmap(bitmap);
                            iv_content.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            frame_iv.addView(iv_content, ivParam);

                            ll_center.addView(frame_iv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            nativeView.setPadding(dpAdapt(10), dpAdapt(4), dpAdapt(10), dpAdapt(4));
                            // The card content enters nativeView only here, after the image has
                            // loaded.
                            nativeView.addView(ll_center);
                            LinearLayout ll_key = new LinearLayout(activity);
                            ll_key.setPadding(0, dpAdapt(6), 0, 0);
                            ll_key.setOrientation(LinearLayout.HORIZONTAL);
                            TextView ad = new TextView(activity);
                            ad.setTextSize(spAdapt(10));
                            ad.setText("广告");
                            ad.setTextColor(0xff454545);
                            ll_key.addView(ad);
                            TextView key = new TextView(activity);
                            key.setText(iNativeAd.getDescription());
                            key.setTextColor(0xff454545);
                            LinearLayout.LayoutParams keyParam = new LinearLayout.LayoutParams(0,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Zero width with weight 1 lets the description take all the row space
                            // left by the label and the button.
                            keyParam.weight = 1.0f;
                            ll_key.addView(key, keyParam);

                            final RecShapeTextView rec = new RecShapeTextView(activity);
                            rec.setColorFill(0xFF3399FF).setRadiusCorner(dpAdapt(20)).setBg();
                            rec.setTextColor(0xffffffff);
                            rec.setPadding(dpAdapt(4), dpAdapt(2), dpAdapt(4), dpAdapt(2));
                            rec.setTextSize(12);
                            rec.setText("查看详情");
                            LinearLayout.LayoutParams recParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            recParam.gravity = Gravity.CENTER;
                            rec.setLayoutParams(recParam);
                            ll_key.addView(rec);

                            recShapeLinearLayout.setColorFill(0xFFFFFFFF).setRadiusCorner(dpAdapt(8)).setBg();
                            // The button layout is found by resource name at run time. Its root
                            // view must be an AppDownloadButton for the cast below to succeed.
                            int id = activity.getResources().getIdentifier("huawei_downloadbtn",
                                    "layout", activity.getPackageName());
                            View view = LayoutInflater.from(activity).inflate(id, null);
                            AppDownloadButton buttonDownload = (AppDownloadButton) view.getRootView();

                            //注册广告展示 download button
                            if (nativeView.register(buttonDownload)) {
                                buttonDownload.setVisibility(View.VISIBLE);
                                recShapeLinearLayout.addView(buttonDownload, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                                // recParam is the same params object given to rec, so the wrapper
                                // is also centered in the row.
                                ll_key.addView(recShapeLinearLayout, recParam);
                                buttonDownload.refreshStatus();//刷新app 状态
                                rec.setVisibility(View.GONE);
                            } else {
                                buttonDownload.setVisibility(View.GONE);
                            }
                            rootView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reapplies the download wrapper's background with whatever
                                    // fill the touch listener last set.
                                    recShapeLinearLayout.setBg();
                                }
                            });
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER;
                            ll_center.addView(ll_key, params);
                            // The card is centered at 90% of the full screen width, while the
                            // image inside uses 90% of the visible frame width.
                            FrameLayout.LayoutParams rootViewParams = new FrameLayout.LayoutParams((int) (screenWidth() * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
                            rootViewParams.gravity = Gravity.CENTER;
                            // Clearing first means a repeated initView on the same instance
                            // replaces the previous card instead of stacking a second one.
                            rootView.removeAllViews();
                            rootView.addView(nativeView, rootViewParams);
                            // isReady is set before onViewInitSuccess, so a show() made from that
                            // callback, as in InterLoader.loadShow, passes its readiness check.
                            isReady = true;
                            uiListener.onViewInitSuccess();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // Every download failure is reported with the same fixed message; the
                        // error text is not passed on.
                        uiListener.onViewInitFailed("全屏广告加载失败，无图片");
                    }
                });
    }

    /**
     * All size helpers pass the activity and the same fixed base of 360 to ScreenUtils.
     */
    protected int dpAdapt(float width) {
        return ScreenUtils.dpAdapt(activity, width, 360);
    }

    protected int spAdapt(float width) {
        return ScreenUtils.spAdapt(activity, width, 360);
    }

    protected int screenWidth() {
        return ScreenUtils.getScreenWidth(activity);
    }

    protected int screenHeight() {
        return ScreenUtils.getScreenHeight(activity);
    }
}
