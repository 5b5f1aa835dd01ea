/*
 * A draggable floating button that lives inside a full-size parent. onTouchEvent moves it with the
 * finger, clamped to the parent. On release it either snaps to the nearer side edge or, when
 * tapped while resting on an edge, opens the shared MenuViewPopupWindow with the stored click
 * listener. A Handler drives idle hiding, in which setAnimats dims the button and slides it partly
 * off its side. timerun fires once after creation, and myRunable re-arms a shorter timer after
 * each snap or popup dismissal. isview records which edge the button rests on, isMove whether it
 * is hidden, and isdown whether a hide may run.
 */
package com.game.floatview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.List;

public class MoveView extends FrameLayout {
    List<Integer> icon;
    List<String> str;
    private Context context;
    public boolean isview=false;
    private boolean isMove=false;
    public boolean isdown=false;



    Handler handler=new Handler();


    /**
     * After 5 s from creation the button dims and slides toward the left edge, unless a snap has
     * taken over first. isdown lets the idle runnable repeat this later.
     */
    Runnable timerun=new Runnable() {
        @Override
        public void run() {
            isview=false;
            isdown=true;
            setAnimats(true);
        }
    };

    /**
     * This is the idle hide after a snap or popup close. It does nothing if a touch has begun
     * since, because ACTION_DOWN clears isdown and only ACTION_UP sets it again.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            if(isdown){
                setAnimats(true);
            }
        }
    };

    public MoveView(Context context) {
        super(context);
        this.context=context;
        handler.postDelayed(timerun,5*1000);
    }

    /**
     * hide=true slides the button 6% of the parent width outward and fills after. hide=false
     * slides it back from that offset to rest. isview picks the side: false is left (negative),
     * true is right.
     */
    public void setAnimats(boolean hide) {
        if(hide){
            isMove=true;
            setAlpha(0.5f);
        }else{
            isMove=false;
            setAlpha(1.0f);
        }
        float fromX;
        if (!isview){
            if(!hide){
                fromX=-0.06f;
            }else{
                fromX=0.0f;
            }
        }else{
            if(!hide){
                fromX=0.06f;
            }else{
                fromX=0.0f;
            }
        }

        float toX;
        if (!isview){
            if(hide){
                toX=-0.06f;
            }else{
                toX=0.0f;
            }
        }else{
            if(hide){
                toX=0.06f;
            }else{
                toX=0.0f;
            }
        }
        // Offsets are fractions of the parent width: in a 1080 px parent, 0.06 is about 65 px. As
        // a view animation it moves only the drawing, so getX stays at the edge and the edge test
        // in isNotDrag still passes on a hidden button.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT,toX , Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0);
        translateAnimation.setDuration(500);
        // Fill-after is kept only for the hide, so the slide back ends drawn at the view's real
        // position.
        AnimationSet animationSet = new AnimationSet(true);
        //动画停留在结束位置
        animationSet.setFillAfter(hide);
        animationSet.addAnimation(translateAnimation);
        //开始动画
        this.startAnimation(animationSet);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    private int lastX, lastY;
    private int parentWidth, parentHeight;
    private ViewGroup parent;
    private boolean isPopup = false;
    private boolean isDrag=false;



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX=(int)event.getRawX(); //获取触摸的X坐标
        int rawY=(int)event.getRawY(); //获取触摸的Y坐标
        switch( event.getAction()& MotionEvent.ACTION_MASK ){
            case MotionEvent.ACTION_DOWN://触摸按下
                isdown=false;
                // A touch on a hidden button first slides it back into view.
                if(isMove){
                    setAnimats(false);
                }
                this.setPressed(true);
                isDrag=false;
                // Stops ancestors from intercepting the rest of the gesture, so MOVE events keep
                // reaching this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX =rawX ;
                lastY = rawY;
                if(getParent()!=null){
                    parent=(ViewGroup)getParent();
                    // Parent size is captured once per gesture and used by the clamps, the snap
                    // and isNotDrag.
                    parentHeight=parent.getHeight();
                    parentWidth=parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE://触摸移动
                isdown=false;
                // A parent that is not yet laid out reports size 0, so dragging is refused.
                if(parentHeight<=0.2||parentWidth<=0.2){
                    isDrag=false;
                    break;
                }
                isDrag=true;
                int dx=rawX -lastX;
                int dy=rawY -lastY;
                // 没有位移时不算拖动
                if((int)Math.sqrt(dx*dx + dy*dy)==0){
                    isDrag=false;
                    break;
                }
                // Position follows the finger by raw-coordinate deltas and is clamped so the whole
                // button stays inside the parent: with parent width 1080 and button width 124, x
                // stays within 0 to 956.
                float x=getX() + dx;
                float y=getY() + dy;

                //检测是否到达边缘 左上右下
                if(x<0){
                    x=0;
                }else if(x>parentWidth - getWidth()){
                    x=parentWidth - getWidth();
                }
                if(y<0){
                    y=0;
                }else if(y + getHeight() >parentHeight){
                    y=parentHeight - getHeight();
                }
                setX(x);
                setY(y);

                lastX=rawX;
                lastY=rawY;
                Log.i("play_game_close","isDrag="+isDrag+"getX="+getX()+";getY="+getY()+";parentWidth="+parentWidth);
                break;
            case MotionEvent.ACTION_UP:
                // Release lets the idle hide run again. A tap counts only if the last MOVE left
                // isDrag false and the button sits exactly on the left or right edge; otherwise
                // the button is snapped.
                isdown=true;
                if(isNotDrag()){
                    //设置弹窗
                    if (!isPopup) {
                        isPopup=true;
                        // Both timers are cancelled while the menu is open, and the dismiss
                        // listener below re-arms the 3 s one.
                        handler.removeCallbacks(timerun);
                        handler.removeCallbacks(runnable);
                        MenuViewPopupWindow.getInstance(context)
                                .setMenuView(str,icon)
                                .setOnPopupClickListener(onclick)
                                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        isPopup = false;
                                        myRunable();
                                    }
                                });
                        MenuViewPopupWindow.getInstance(context).showAsDropDown(this, 0, 10);
                    }
                }else{
                    this.setPressed(false);
                    moveHide(rawX);
                }
                break;
        }
        // The event is consumed directly when isNotDrag is false; otherwise the clickable
        // FrameLayout's own handling decides.
        return  !isNotDrag() || super.onTouchEvent(event);
    }
    private boolean isNotDrag(){
        // Exact equality works because moveHide animates x to precisely 0 or to parentWidth minus
        // the width.
        return !isDrag&&(getX()==0||getX()==(parentWidth - getWidth()));
    }
    private void moveHide(int rawX){
        // The finger's raw x against half the parent width picks the side. xBy moves by the
        // remaining distance to the right edge, while the left side animates x straight to 0.
        if(rawX >=parentWidth /2){
            //靠右吸附
            this.animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(parentWidth - getWidth() - getX())
                    .start();
            isview=true;
            myRunable();
        }else{
            ObjectAnimator oa= ObjectAnimator.ofFloat(this,"x",getX(),0);
            oa.setInterpolator(new DecelerateInterpolator());
            oa.setDuration(500);
            oa.start();
            isview=false;
            myRunable();
        }
    }

    /**
     * Restarts the 3 s idle timer, which also replaces the first 5 s one. Removing them first
     * keeps only one hide pending.
     */
    private void myRunable() {
        handler.removeCallbacks(timerun);
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3000);
    }


    public void setList(List<String> str,List<Integer> icon){
        this.icon=icon;
        this.str=str;
    }

    private MenuViewPopupWindow.OnPopupClickListener onclick;
    public void OnPopupClick( MenuViewPopupWindow.OnPopupClickListener onclick){
        this.onclick=onclick;
    }
}
