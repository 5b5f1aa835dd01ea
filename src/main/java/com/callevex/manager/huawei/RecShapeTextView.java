package com.callevex.manager.huawei;

import android.content.Context;
import android.widget.TextView;

/**
 * A TextView with the rounded, filled background that RecShapeLinearLayout paints. The setters
 * only store values; setBg() applies them.
 */
public class RecShapeTextView extends TextView {
    private final RecShapeLinearLayout shape;

    public RecShapeTextView(Context context) {
        super(context);
        shape = new RecShapeLinearLayout(context);
    }

    /**
     * Paints the stored radius and fill into the helper layout and copies its background. If the
     * helper has no background, the current one stays.
     */
    public void setBg() {
        shape.setBg();
        if (shape.getBackground() != null) {
            setBackground(shape.getBackground());
        }
    }

    /**
     * Returns this so the setters can be chained before setBg().
     */
    public RecShapeTextView setRadiusCorner(int radiusCorner) {
        shape.setRadiusCorner(radiusCorner);
        return this;
    }

    public RecShapeTextView setColorFill(int colorFill) {
        shape.setColorFill(colorFill);
        return this;
    }
}
