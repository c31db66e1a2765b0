// Stand-in for com.allen.library.shape.ShapeTextView (ShapeView library, not served): a plain AppCompatTextView with the shape attributes as background.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBuilder.apply(this, context, attrs);
    }
}
