/*
 * A LinearLayout whose background is a GradientDrawable built from chained settings for fill,
 * stroke, corner radius and shape. The setters only store values. setBg() must be called
 * afterwards to build and apply the drawable, which is wrapped in a ripple on Lollipop and later.
 */
package com.callevex.manager.huawei;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.widget.LinearLayout;

public class RecShapeLinearLayout extends LinearLayout {
    /**
     * Black at alpha 0x66, used only on API 21 and above.
     */
    private int colorRipple = 0x66000000;
    private int radiusCorner = 0;
    private int colorFill = 0;
    private int strokeWidth = 0;
    private int strokeColor = 0;
    private int shapeType = 0;

    public RecShapeLinearLayout(Context context) {
        super(context);
    }

    /**
     * 设置背景
     */
    public void setBg() {
        // When both colors are 0 (fully transparent), there is nothing to draw, so the existing
        // background is kept unchanged.
        if (colorFill == 0 && strokeColor == 0) {
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Only the rectangle case applies radiusCorner. A shapeType outside 0 to 3 leaves
        // GradientDrawable's default rectangle without rounded corners.
        switch (shapeType) {
            case 0:
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(radiusCorner);
                break;
            case 1:
                gradientDrawable.setShape(GradientDrawable.OVAL);
                break;
            case 2:
                gradientDrawable.setShape(GradientDrawable.LINE);
                break;
            case 3:
                gradientDrawable.setShape(GradientDrawable.RING);
                break;
        }
        gradientDrawable.setColor(colorFill);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        Drawable[] layers = new Drawable[]{gradientDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With no mask layer, the ripple is clipped to the composite of the content layers,
            // which here is the shape.
            setBackground(new RippleDrawable(ColorStateList.valueOf(colorRipple), layerDrawable, null));
        } else {
            // Older APIs get the plain shape without a ripple, and invalidate forces a redraw with
            // it.
            RecShapeLinearLayout.this.setBackgroundDrawable(layerDrawable);
            invalidate();
        }
    }

    /**
     * 涟漪色
     */
    public RecShapeLinearLayout setColorRipple(int colorRipple) {
        this.colorRipple = colorRipple;
        return this;
    }

    /**
     * 圆角大小
     */
    public RecShapeLinearLayout setRadiusCorner(int radiusCorner) {
        this.radiusCorner = radiusCorner;
        return this;
    }

    /**
     * 背景颜色
     */
    public RecShapeLinearLayout setColorFill(int colorFill) {
        this.colorFill = colorFill;
        return this;
    }

    /**
     * 边框宽度
     */
    public RecShapeLinearLayout setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * 边框颜色
     */
    public RecShapeLinearLayout setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * 设置形状
     *
     * @param shapeType 0 最一般的矩形
     *                  1 椭圆
     *                  2 只有一条线
     *                  3 环形
     */
    public RecShapeLinearLayout setShapeType(int shapeType) {
        this.shapeType = shapeType;
        return this;
    }
}
