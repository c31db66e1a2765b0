/*
 * Half-second countdown that, at its end, loads an interstitial with slot 19 unless the activity
 * is paused.
 */
package app.ui.callbacks;

import android.os.CountDownTimer;

import com.alledex.ad.base.BaseAdActivity;
import com.alledex.wifielf.ui.activities.MainActivity;

import app.ads2.SlotFactory;

public final class AdDelayTimer extends CountDownTimer {

    public static final int DEFAULT_KIND = 0;

    public final MainActivity activity;

    public AdDelayTimer(MainActivity activity) {
        // Runs 500 ms, ticking every 200 ms, though ticks do nothing.
        super(500L, 200L);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        MainActivity a = this.activity;
        // Skipping while paused avoids showing an ad over a backgrounded activity.
        if (!a.isPaused()) {
            BaseAdActivity.loadInterstitial(a, a, new SlotFactory(19));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {}
}
