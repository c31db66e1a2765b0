// Stand-in for com.allen.library.shape.ShapeConstraintLayout (ShapeView library, not served): a plain ConstraintLayout with the shape attributes as background.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {
    public ShapeConstraintLayout(Context context) {
        this(context, null);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBuilder.apply(this, context, attrs);
    }
}
