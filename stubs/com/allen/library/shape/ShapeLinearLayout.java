// Stand-in for com.allen.library.shape.ShapeLinearLayout (ShapeView library, not served): a plain LinearLayout with the shape attributes as background.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {
    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBuilder.apply(this, context, attrs);
    }
}
