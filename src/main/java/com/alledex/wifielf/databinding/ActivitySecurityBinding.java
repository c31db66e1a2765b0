/*
 * Builds the security check page's binding in one call. inflate creates activity_security with no
 * parent, looks up twenty views by id one after another, then hands them to the private
 * constructor. Each of the four checks has the same three views: a done icon, a progress ImageView
 * and a text. These are followed by the summary, result container, score and four buttons. If any
 * lookup fails, control leaves the labeled block and the exception names that view; otherwise the
 * inflated LinearLayout becomes the root.
 */
package com.alledex.wifielf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alledex.wifielf.R;
import com.alledex.wifielf.ui.views.ScanningView;

/**
 * The security check page: radar, the four check rows (spinner, done mark, text), result panel and the four follow-up buttons.
 */
public final class ActivitySecurityBinding implements ViewBinding {
    /**
     * Public, and the same object getRoot returns.
     */
    public final LinearLayout rootLayout;
    public final ScanningView scanningView;
    public final ImageView signalDoneIcon;
    public final ImageView signalProgress;
    public final TextView signalText;
    public final ImageView devicesDoneIcon;
    public final ImageView devicesProgress;
    public final TextView devicesText;
    public final ImageView speedDoneIcon;
    public final ImageView speedProgress;
    public final TextView speedText;
    public final ImageView guardDoneIcon;
    public final ImageView guardProgress;
    public final TextView guardText;
    public final TextView resultSummaryText;
    public final LinearLayout resultLayout;
    public final TextView scoreText;
    public final TextView btnEnhance;
    public final TextView btnRubbing;
    public final TextView btnSpeed;
    public final TextView btnGuard;

    /**
     * Private, so inflate is the only way to build an instance, and inflate passes only views it
     * has confirmed are non-null.
     */
    private ActivitySecurityBinding(LinearLayout rootLayout, ScanningView scanningView, ImageView signalDoneIcon, ImageView signalProgress, TextView signalText, ImageView devicesDoneIcon, ImageView devicesProgress, TextView devicesText, ImageView speedDoneIcon, ImageView speedProgress, TextView speedText, ImageView guardDoneIcon, ImageView guardProgress, TextView guardText, TextView resultSummaryText, LinearLayout resultLayout, TextView scoreText, TextView btnEnhance, TextView btnRubbing, TextView btnSpeed, TextView btnGuard) {
        this.rootLayout = rootLayout;
        this.scanningView = scanningView;
        this.signalDoneIcon = signalDoneIcon;
        this.signalProgress = signalProgress;
        this.signalText = signalText;
        this.devicesDoneIcon = devicesDoneIcon;
        this.devicesProgress = devicesProgress;
        this.devicesText = devicesText;
        this.speedDoneIcon = speedDoneIcon;
        this.speedProgress = speedProgress;
        this.speedText = speedText;
        this.guardDoneIcon = guardDoneIcon;
        this.guardProgress = guardProgress;
        this.guardText = guardText;
        this.resultSummaryText = resultSummaryText;
        this.resultLayout = resultLayout;
        this.scoreText = scoreText;
        this.btnEnhance = btnEnhance;
        this.btnRubbing = btnRubbing;
        this.btnSpeed = btnSpeed;
        this.btnGuard = btnGuard;
    }

    /** Inflates layout/activity_security with no parent; a missing view throws with its resource name. */
    public static ActivitySecurityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout params are not resolved against a container and
        // the view is not attached anywhere. The caller must attach getRoot itself.
        View view = inflater.inflate(R.layout.activity_security, null, false);
        // The initial 0 never reaches the exception message, because every break happens right
        // after id is set.
        int id = 0;
        // Lookups stop at the first null. If signalText is absent, for instance, id equals
        // R.id.signalText when the break runs. The sixteen views after it are never searched, and
        // the message ends with that id's resource name.
        missing: {
            id = R.id.scanningView;
            // findChildViewById has a generic return type. A view with the right id but a
            // different class therefore fails here with ClassCastException, not with the
            // missing-view message.
            ScanningView scanningView = ViewBindings.findChildViewById(view, id);
            if (scanningView == null) break missing;
            id = R.id.signalDoneIcon;
            ImageView signalDoneIcon = ViewBindings.findChildViewById(view, id);
            if (signalDoneIcon == null) break missing;
            id = R.id.signalProgress;
            ImageView signalProgress = ViewBindings.findChildViewById(view, id);
            if (signalProgress == null) break missing;
            id = R.id.signalText;
            TextView signalText = ViewBindings.findChildViewById(view, id);
            if (signalText == null) break missing;
            id = R.id.devicesDoneIcon;
            ImageView devicesDoneIcon = ViewBindings.findChildViewById(view, id);
            if (devicesDoneIcon == null) break missing;
            id = R.id.devicesProgress;
            ImageView devicesProgress = ViewBindings.findChildViewById(view, id);
            if (devicesProgress == null) break missing;
            id = R.id.devicesText;
            TextView devicesText = ViewBindings.findChildViewById(view, id);
            if (devicesText == null) break missing;
            id = R.id.speedDoneIcon;
            ImageView speedDoneIcon = ViewBindings.findChildViewById(view, id);
            if (speedDoneIcon == null) break missing;
            id = R.id.speedProgress;
            ImageView speedProgress = ViewBindings.findChildViewById(view, id);
            if (speedProgress == null) break missing;
            id = R.id.speedText;
            TextView speedText = ViewBindings.findChildViewById(view, id);
            if (speedText == null) break missing;
            id = R.id.guardDoneIcon;
            ImageView guardDoneIcon = ViewBindings.findChildViewById(view, id);
            if (guardDoneIcon == null) break missing;
            id = R.id.guardProgress;
            ImageView guardProgress = ViewBindings.findChildViewById(view, id);
            if (guardProgress == null) break missing;
            id = R.id.guardText;
            TextView guardText = ViewBindings.findChildViewById(view, id);
            if (guardText == null) break missing;
            id = R.id.resultSummaryText;
            TextView resultSummaryText = ViewBindings.findChildViewById(view, id);
            if (resultSummaryText == null) break missing;
            id = R.id.resultLayout;
            LinearLayout resultLayout = ViewBindings.findChildViewById(view, id);
            if (resultLayout == null) break missing;
            id = R.id.scoreText;
            TextView scoreText = ViewBindings.findChildViewById(view, id);
            if (scoreText == null) break missing;
            id = R.id.btnEnhance;
            TextView btnEnhance = ViewBindings.findChildViewById(view, id);
            if (btnEnhance == null) break missing;
            id = R.id.btnRubbing;
            TextView btnRubbing = ViewBindings.findChildViewById(view, id);
            if (btnRubbing == null) break missing;
            id = R.id.btnSpeed;
            TextView btnSpeed = ViewBindings.findChildViewById(view, id);
            if (btnSpeed == null) break missing;
            id = R.id.btnGuard;
            TextView btnGuard = ViewBindings.findChildViewById(view, id);
            if (btnGuard == null) break missing;
            // The inflated root must be a LinearLayout for this cast. The arguments follow the
            // constructor's parameter order one for one, so adding a view means changing the
            // lookup, the call and the constructor together.
            return new ActivitySecurityBinding((LinearLayout) view, scanningView, signalDoneIcon, signalProgress, signalText, devicesDoneIcon, devicesProgress, devicesText, speedDoneIcon, speedProgress, speedText, guardDoneIcon, guardProgress, guardText, resultSummaryText, resultLayout, scoreText, btnEnhance, btnRubbing, btnSpeed, btnGuard);
        }
        // getResourceName returns the full name in package:type/entry form. It throws
        // Resources.NotFoundException if the id is unknown to the resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same root the public rootLayout field holds.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
