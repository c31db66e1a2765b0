// Stand-in for com.mylhyl.zxing.scanner.ScannerView (zxingscanner, not served; this copy keeps its parts in the fields preview, viewfinder, resultActivity and options).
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
    public final CameraPreview preview;
    /** The frame, mask and laser drawn over the preview. */
    public final ViewfinderView viewfinder;
    /** The activity that takes the decoded text. */
    public ScanActivity resultActivity;
    /** The options the scanner runs with. */
    public ScannerOptions options = new ScannerOptions();

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new CameraPreview(context, this);
        viewfinder = new ViewfinderView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(viewfinder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScannerOptions(ScannerOptions options) {
        this.options = options;
    }
}
