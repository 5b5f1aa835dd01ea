/*
 * Paints a cross over whatever the ImageView itself draws, with one anti-aliased, round-capped
 * paint whose colour and width are set at construction.
 */
package com.ly.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * Draws an X in the given colour inside its padding.
 */
public class CloseImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CloseImageView(Context context, int color, int strokeWidth) {
        super(context);
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Going through the setter means a later width change redraws the view in the same way.
        setStrokeWidth(strokeWidth);
    }

    public void setStrokeWidth(int strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cross spans the padded content box, e.g. a 48 px view with 8 px padding draws from
        // 8,8 to 40,40 and from 40,8 to 8,40.
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawLine(left, top, right, bottom, paint);
        canvas.drawLine(right, top, left, bottom, paint);
    }
}
