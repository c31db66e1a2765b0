// Stand-in for the ShapeView library's (com.allen.library) attribute reader: builds the view's background from its shape attributes.
package com.allen.library.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.allen.library.R;

final class ShapeBuilder {
    private ShapeBuilder() {
    }

    /** Sets a GradientDrawable background when the layout gives any shape attribute; else leaves the background alone. */
    static void apply(View view, Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        try {
            if (a.getIndexCount() == 0) {
                return;
            }
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(a.getInt(R.styleable.ShapeView_shapeType, 0) == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            if (a.hasValue(R.styleable.ShapeView_shapeGradientStartColor) && a.hasValue(R.styleable.ShapeView_shapeGradientEndColor)) {
                drawable.setColors(new int[]{
                        a.getColor(R.styleable.ShapeView_shapeGradientStartColor, 0),
                        a.getColor(R.styleable.ShapeView_shapeGradientEndColor, 0)});
                drawable.setOrientation(orientation(a.getInt(R.styleable.ShapeView_shapeGradientAngle, 0)));
            } else {
                drawable.setColor(a.getColor(R.styleable.ShapeView_shapeSolidColor, 0));
            }
            drawable.setCornerRadius(a.getDimension(R.styleable.ShapeView_shapeCornersRadius, 0f));
            int strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeWidth, 0);
            if (strokeWidth > 0) {
                drawable.setStroke(strokeWidth, a.getColor(R.styleable.ShapeView_shapeStrokeColor, 0));
            }
            view.setBackground(drawable);
        } finally {
            a.recycle();
        }
    }

    /** Angle in degrees, counter-clockwise from left-to-right, in steps of 45. */
    private static GradientDrawable.Orientation orientation(int angle) {
        switch (((angle % 360) + 360) % 360 / 45) {
            case 1:
                return GradientDrawable.Orientation.BL_TR;
            case 2:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5:
                return GradientDrawable.Orientation.TR_BL;
            case 6:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
