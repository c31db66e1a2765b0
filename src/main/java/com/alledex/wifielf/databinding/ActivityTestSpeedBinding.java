/*
 * Holds the speed-test page's ShapeConstraintLayout root and its RecyclerView, and exposes the
 * layout as the binding root.
 */
package com.alledex.wifielf.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeConstraintLayout;

public final class ActivityTestSpeedBinding implements ViewBinding {
    public final ShapeConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    /**
     * Both views come from the caller as they are; nothing is looked up or checked here.
     */
    public ActivityTestSpeedBinding(ShapeConstraintLayout shapeConstraintLayout, RecyclerView recyclerView) {
        this.rootLayout = shapeConstraintLayout;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
