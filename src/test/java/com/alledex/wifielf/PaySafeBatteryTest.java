/*
 * Checks the two Mine tab scans that sit behind reward ads. Pay-safe runs four two-second steps,
 * each adding 10 to 15 to a starting score of 35 to 40, then shows a risk count; net battery
 * counts 1 to 4, one step a second, then shows the minutes saved. openFromMine starts the server
 * and Main, taps the entry, checks that nothing starts before the ad, and pauses the Choreographer
 * so that only idle moves the steps. The third test drives ModeCountdown directly: ticks missed
 * before onFinish are still reported, and destroying pay-safe stops its pending steps.
 */
package com.alledex.wifielf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.alledex.wifielf.ui.activities.*;
import com.alledex.wifielf.ui.fragments.MineFragment;
import com.bytedance.applog.AppLog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowChoreographer;

import app.speed.ModeCountdown;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;

/** The Mine tab's pay-safe check and net battery, each behind a reward ad: four steps, then the result panel. */
@RunWith(RobolectricTestRunner.class)
public class PaySafeBatteryTest {
    private HttpServer server;

    @After
    public void stop() {
        // Only openFromMine starts a server, and the third test never calls it, so server can be
        // null here.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void paySafeRunsItsFourStepsAddingToTheScoreThenShowsTheRisks() throws Exception {
        PaySafeActivity p = Robolectric.buildActivity(PaySafeActivity.class, openFromMine(true)).setup().get();
        var b = p.viewBinding;
        assertEquals(p.getString(R.string.wifi_ssl_pay_safe), ((TextView) p.findViewById(R.id.app_header_title)).getText().toString());
        assertTrue(AppLog.a.getEventNames().contains("page_pay_safe"));
        int score = p.getCountdownSeconds();
        // The starting score is read through getCountdownSeconds and must lie between 35 and 40.
        assertTrue(score >= 35 && score <= 40);
        View[][] steps = {{b.stepOneProgress, b.stepOneDone}, {b.stepTwoProgress, b.stepTwoDone},
                {b.stepThreeProgress, b.stepThreeDone}, {b.stepFourProgress, b.stepFourDone}};
        for (View[] step : steps) {
            assertEquals(List.of(View.VISIBLE, View.GONE), List.of(step[0].getVisibility(), step[1].getVisibility()));
            idle(2000);
            assertEquals(List.of(View.GONE, View.VISIBLE), List.of(step[0].getVisibility(), step[1].getVisibility()));
            // Each step's addition is taken against the running score; for example 37 then 49 adds
            // 12, which lies within 10 to 15, and the text must then show 49.
            int added = p.getCountdownSeconds() - score;
            score += added;
            assertTrue(added >= 10 && added <= 15);
            assertEquals(String.valueOf(score), b.countdownText.getText().toString());
        }
        // After step four, the result panel needs one more two-second period.
        assertEquals(View.GONE, b.resultLayout.getVisibility());
        idle(2000);
        assertEquals(View.VISIBLE, b.resultLayout.getVisibility());
        assertEquals(View.GONE, b.scanningLayout.getVisibility());
        // The risk count is a single digit from 3 to 6, followed by a suffix.
        assertTrue(b.riskCountText.getText().toString().matches("[3-6]个"));
    }

    @Test
    public void netBatteryCountsFourStepsThenShowsTheMinutesSaved() throws Exception {
        NetBatteryActivity n = Robolectric.buildActivity(NetBatteryActivity.class, openFromMine(false)).setup().get();
        var b = n.viewBinding;
        assertEquals(n.getString(R.string.net_battery), ((TextView) n.findViewById(R.id.app_header_title)).getText().toString());
        assertTrue(AppLog.a.getEventNames().contains("page_battery"));
        for (int step = 1; step <= 4; step++) {
            idle(1000);
            // The progress text shows the number of the step just reached, from 1 to 4.
            assertEquals(String.valueOf(step), b.progressText.getText().toString());
        }
        assertEquals(View.GONE, b.resultLayout.getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, b.resultLayout.getVisibility());
        assertEquals(View.GONE, b.scanningLayout.getVisibility());
        // The minutes saved run from 19 to 28, followed by a unit suffix.
        assertTrue(b.minutesText.getText().toString().matches("(19|2[0-8])分钟"));
    }

    @Test
    public void missedTicksAreReportedBeforeTheEndAndClosingPaySafeStopsItsSteps() throws Exception {
        List<Integer> got = new ArrayList<>();
        // got records every value passed to the callback, in order.
        ModeCountdown countdown = new ModeCountdown(new Ref.IntRef(), got::add, new ViewModel() {}, 1);
        countdown.onTick(5000); // the first tick only starts the count
        countdown.onTick(4000);
        countdown.onFinish(); // steps 2 to 4 were swallowed by a busy main thread
        // onFinish reports the swallowed steps 2 to 4 before the final -1, so a listener sees
        // every step even when ticks are lost.
        assertEquals(List.of(1, 2, 3, 4, -1), got);
        // A tick after the finish adds nothing.
        countdown.onTick(0);
        assertEquals(5, got.size());

        // Frames are paused as in openFromMine; this pay-safe screen is built with no intent and
        // no server.
        ShadowChoreographer.setPaused(true);
        var controller = Robolectric.buildActivity(PaySafeActivity.class).setup();
        var b = controller.get().viewBinding;
        idle(2000);
        assertEquals(View.VISIBLE, b.stepOneDone.getVisibility());
        // Destroying the screen after step one must stop the rest: ten more seconds bring neither
        // step two nor the result.
        controller.pause().stop().destroy();
        idle(10000);
        assertEquals(View.GONE, b.stepTwoDone.getVisibility());
        assertEquals(View.GONE, b.resultLayout.getVisibility());
    }

    /** From the app's start: the Mine tab, the pay-safe (or battery) entry, its reward ad; the screen it opens. */
    private Intent openFromMine(boolean paySafe) throws Exception {
        server = startServer();
        MainActivity main = startMain();
        main.viewBinding.tabMine.performClick();
        idle(600);
        var mb = fragment(main, MineFragment.class).binding;
        (paySafe ? mb.secondRewardLayout : mb.firstRewardLayout).performClick();
        assertNull(nextStarted(false)); // the reward ad first
        idle(600);
        Intent opened = nextStarted(true);
        assertEquals((paySafe ? PaySafeActivity.class : NetBatteryActivity.class).getName(), opened.getComponent().getClassName());
        // Paused only after the intent is captured; the screen is built from it with frames
        // waiting for the clock.
        ShadowChoreographer.setPaused(true); // frames wait for the clock: the spinning views would move it
        return opened;
    }
}
