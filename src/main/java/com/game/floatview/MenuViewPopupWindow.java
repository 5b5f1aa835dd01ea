/*
 * Builds a floating menu popup from feature switches. setMenuView checks three Configure flags and
 * collects a label and drawable id for each one that is on. initData turns them into a vertical
 * column of icon-over-text items and sets it as the content view. A click on an item reports its
 * index and label to the registered OnPopupClickListener and then dismisses the window. One
 * instance is shared through getInstance, and the setters return it so callers can chain
 * setMenuView, the listener and the show call.
 */
package com.game.floatview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callevex.sdk.Configure;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建PopupWindow
 */
public class MenuViewPopupWindow extends PopupWindow {
    private Context context;
    public MenuViewPopupWindow(Context context) {
        this.context = context;
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow属性
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // This listener nulls the shared instance when the window is dismissed; PopupWindow keeps
        // one dismiss listener, so a later setOnDismissListener call replaces this one.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                instance = null;
            }
        });
        // Turning off clipping lets the window be placed partly beyond the screen bounds, for
        // example when dropped below a button near the bottom edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setClippingEnabled(false);
        }

    }

    private static MenuViewPopupWindow instance;
    /**
     * Creation is double-checked under the class lock. The context only matters on the call that
     * creates the window; later calls return the existing window with its first context.
     */
    public static MenuViewPopupWindow getInstance(Context context) {
        if (instance == null) {
            synchronized (MenuViewPopupWindow.class) {
                if (instance == null) {
                    instance = new MenuViewPopupWindow(context);
                }
            }
        }
        return instance;
    }


    /**
     * 初始化PopWindow布局
     *
     */
    public MenuViewPopupWindow setMenuView(List<String> str, List<Integer> img) {

        // Labels and drawables are rebuilt here from the Configure flags in a fixed order, so an
        // item's index depends on which flags are on: with only isGameBox on, its item is index 0.
        List<String> str1 = new ArrayList<String>();
        List<Integer> img1 = new ArrayList<Integer>();


        if (Configure.isOpen(context, "isAbout")) {
            str1.add("关于我们");
            // Argument order here is (name, type) for this package's Utils.getId, unlike the
            // com.callevex.util helper.
            img1.add(Utils.getId(context,"popup_about","drawable"));
        }
        if (Configure.isOpen(context, "isOpenMore")) {
            str1.add("休闲专区");
            img1.add(Utils.getId(context,"popup_arder","drawable"));
        }
        if (Configure.isOpen(context, "isGameBox")) {
            str1.add("更多游戏");
            img1.add(Utils.getId(context,"popup_more","drawable"));
        }

        initData(str1, img1);
        return this;
    }


    private void initData(final List<String> str, final List<Integer> img) {
        // With no items the method returns before building anything, leaving any earlier content
        // view in place.
        if (str == null || str.size() == 0) {
            return;
        }


        LinearLayout mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.VERTICAL);
        mMenuView.setGravity(Gravity.CENTER);
        for (int i = 0; i < str.size(); i++) {
            final int index = i;
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(img.get(i));
            linearLayout.addView(imageView);
            // The cast holds because addView gave the icon default LinearLayout.LayoutParams from
            // its LinearLayout parent.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = Utils.dip2px(context, 40);
            layoutParams.height = Utils.dip2px(context, 40);
            layoutParams.topMargin = Utils.dip2px(context, 5);
            layoutParams.bottomMargin = Utils.dip2px(context, 5);
            imageView.setLayoutParams(layoutParams);
            TextView textView = new TextView(context);
            textView.setText(str.get(i));
            textView.setTypeface(Typeface.DEFAULT_BOLD);//加粗
            textView.setTextSize(10);
            textView.setGravity(Gravity.CENTER);
            linearLayout.addView(textView);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPopupClickListener != null) {
                        // index and the label come from the same filtered lists, so a handler can
                        // match on the label whichever flags are on.
                        onPopupClickListener.OnPopupClick(index, str.get(index));
                    }
                    dismiss();
                }
            });
            // Each row is 50dp wide around a 40dp icon.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(Utils.dip2px(context, 50), LinearLayout.LayoutParams.WRAP_CONTENT);
            mMenuView.addView(linearLayout, layoutParams2);
        }
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        mMenuView.setLayoutParams(layoutParams3);
        setContentView(mMenuView);
    }


    OnPopupClickListener onPopupClickListener;

    public MenuViewPopupWindow setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
        return this;
    }

    public interface OnPopupClickListener {
        void OnPopupClick(int index, String name);
    }

}
