// Stand-in for com.allen.library.shape.ShapeFrameLayout (ShapeView library, not served): a plain FrameLayout with the shape attributes as background.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShapeFrameLayout extends FrameLayout {
    public ShapeFrameLayout(Context context) {
        this(context, null);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBuilder.apply(this, context, attrs);
    }
}
