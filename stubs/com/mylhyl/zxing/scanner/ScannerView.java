// Stand-in for com.mylhyl.zxing.scanner.ScannerView (zxingscanner, not served; this copy keeps its parts in the fields n/o/p/q): preview, viewfinder, result activity, options.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alledex.wifielf.ui.activities.ScanActivity;

import app.scan.CameraPreview;
import app.scan.ScannerOptions;
import app.scan.ViewfinderView;

public class ScannerView extends FrameLayout {
    /** The camera preview surface; it opens the camera and owns the decode handler. */
    public final CameraPreview n;
    /** The frame, mask and laser drawn over the preview. */
    public final ViewfinderView o;
    /** The activity that takes the decoded text. */
    public ScanActivity p;
    /** The options the scanner runs with. */
    public ScannerOptions q = new ScannerOptions();

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        n = new CameraPreview(context, this);
        o = new ViewfinderView(context);
        addView(n, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(o, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScannerOptions(ScannerOptions options) {
        this.q = options;
    }
}
