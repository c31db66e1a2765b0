/*
 * Dismiss listener that always loads an interstitial for the main activity, choosing slot 10 for
 * kind 0 and a MainActivityAction with argument 2 for any other kind.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.alledex.ad.base.BaseAdActivity;
import com.alledex.wifielf.ui.activities.MainActivity;

import app.ads2.SlotFactory;

public final class MainDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final MainActivity activity;

    /**
     * The constructor takes the activity first and kind second, the reverse of the field order.
     */
    public MainDismissListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                BaseAdActivity.loadInterstitial(
                        this.activity, this.activity, new SlotFactory(10));
                return;
            default:
                MainActivity a = this.activity;
                BaseAdActivity.loadInterstitial(a, a, new MainActivityAction(a, 2));
        }
    }
}
