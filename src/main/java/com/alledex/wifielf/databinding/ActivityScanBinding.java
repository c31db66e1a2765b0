/*
 * Holds the QR scan screen's views, stored unchanged by the public constructor. getRoot returns
 * the ConstraintLayout root typed as View.
 */
package com.alledex.wifielf.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.allen.library.shape.ShapeTextView;
import com.mylhyl.zxing.scanner.ScannerView;

/**
 * The QR scan screen: back, help button and the scanner view.
 */
public final class ActivityScanBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView ivBack;
    public final ShapeTextView tvAction;
    public final ScannerView scannerView;

    /**
     * Nothing is looked up or checked here, so the caller must pass views from the same inflated
     * tree, and null arguments are accepted.
     */
    public ActivityScanBinding(ConstraintLayout rootLayout, ImageView ivBack, ShapeTextView tvAction, ScannerView scannerView) {
        this.rootLayout = rootLayout;
        this.ivBack = ivBack;
        this.tvAction = tvAction;
        this.scannerView = scannerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
