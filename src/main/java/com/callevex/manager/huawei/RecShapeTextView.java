package com.callevex.manager.huawei;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

/**
 * A TextView with a rounded, filled background, painted as RecShapeLinearLayout paints its
 * rectangle. The setters only store values; setBg() applies them.
 */
public class RecShapeTextView extends TextView {
    private int colorRipple = 0x66000000;
    private int radiusCorner = 0;
    private int colorFill = 0;

    public RecShapeTextView(Context context) {
        super(context);
    }

    public void setBg() {
        if (colorFill == 0) {
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radiusCorner);
        gradientDrawable.setColor(colorFill);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradientDrawable});
        setBackground(new RippleDrawable(ColorStateList.valueOf(colorRipple), layerDrawable, null));
    }

    public RecShapeTextView setRadiusCorner(int radiusCorner) {
        this.radiusCorner = radiusCorner;
        return this;
    }

    public RecShapeTextView setColorFill(int colorFill) {
        this.colorFill = colorFill;
        return this;
    }
}
