/*
 * Static helpers for the floating button: dp-to-pixel conversion, resource lookup by name in the
 * app's package, and addFloat. When the isFloat switch is on, addFloat waits 8 s and then overlays
 * the given activity with a full-size container holding a 45 dp MoveView 100 dp from the top. The
 * button's menu listener opens the about dialog for the first label and does nothing for the other
 * two.
 */
package com.game.floatview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;

import com.callevex.sdk.Configure;

public class Utils {
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 45 dp at density 2.75 gives 123.75 +
        // 0.5 = 124.25, so 124 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getId(Context context, String name, String type) {
        // Returns 0 when no resource with that name and type exists, as Resources.getIdentifier
        // does.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * One dialog is shared across calls while its activity is the one tapped; a tap on another
     * activity's button makes a new one for that activity.
     */
    static AboutDialog dialog;


    static Handler handler = new Handler();
    public static void addFloat(final Activity activity) {
        if(Configure.isOpen(activity,"isFloat")){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout=new LinearLayout(activity);
                    linearLayout.setBackgroundResource(com.callevex.util.Utils.getId(activity,"color","slide_color"));
                    // The container fills the activity's content area so it can serve as
                    // MoveView's parent, whose size bounds dragging and snapping.
                    activity.addContentView(linearLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
                    MoveView move=new MoveView(activity);
                    move.setBackgroundResource(com.callevex.util.Utils.getId(activity,"drawable", "yy_float_icon"));
                    move.setClickable(true);
                    move.OnPopupClick(new MenuViewPopupWindow.OnPopupClickListener() {
                        @Override
                        public void OnPopupClick(int index, String name) {
                            switch (name) {
                                case "关于我们":
                                    if (dialog == null || dialog.getOwnerActivity() != activity) {
                                        dialog = new AboutDialog(activity);
                                        dialog.setOwnerActivity(activity);
                                    }
                                    dialog.show();
                                    break;
                                case "休闲专区":
                                    break;
                                case "更多游戏":
                                    break;
                            }
                        }
                    });
                    linearLayout.addView(move);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip2px(activity, 45), dip2px(activity, 45));//width,height
                    lp.topMargin=dip2px(activity,100);
                    move.setLayoutParams(lp);
                }
            }, 8*1000);
        }
    }

}
