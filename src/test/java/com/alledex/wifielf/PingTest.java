/*
 * Opens the ping screen from the Speed tab's fourth reward cell. It checks that a run starts with
 * the screen on the default host, that each typed host gets a new run with its sent, received and
 * loss-rate texts, and that the history lists the stopped runs newest first. openPing keeps the
 * activity in ping, so rerun and stop can reach its binding and view model. rerun toggles the
 * action button to stop, types a host, starts again and waits for the sent count. stop cancels any
 * job before shutting the server, so no run keeps pinging into the next test.
 */
package com.alledex.wifielf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alledex.wifielf.ui.activities.*;
import com.alledex.wifielf.ui.fragments.SpeedFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.ArrayList;
import java.util.List;


import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;

/** The ping screen, opened from the Speed tab after its reward ad, and its history. */
@RunWith(RobolectricTestRunner.class)
public class PingTest {
    private HttpServer server;
    /**
     * Set by openPing; it stays null if a test fails before reaching it.
     */
    private PingActivity ping;

    @After
    public void stop() {
        // There may be no job if no run was started; cancelling means setting the job's cancelled
        // flag.
        if (ping != null && ping.viewModel.getJob() != null) {
            ping.viewModel.getJob().cancelled = true;
        }
        server.stop(0);
    }

    @Test
    public void aRunPingsTheTypedHostOrByDefaultWwwBaiduComAndCountsItsReplies() throws Exception {
        var b = openPing().viewBinding;
        int[] told = rowsTold(ping.adapter);
        // The run that starts with the screen, on an empty field: the default host, which answers.
        assertTrue(pumpUntil(() -> b.sentText.getText().toString().equals("1")));
        assertEquals("www.baidu.com", ping.viewModel.getJob().host);
        // The rate is the fraction of lost replies: 1 sent and 1 received gives 0.0.
        assertEquals(List.of("www.baidu.com", "1", "1", "0.0"), texts(b.hostText, b.sentText, b.successText, b.rateText));
        rerun("127.0.0.2", "2");
        assertEquals(List.of("127.0.0.2", "2", "2", "0.0"), texts(b.hostText, b.sentText, b.successText, b.rateText));
        rerun("no-such-host.invalid", "2");
        // An unresolvable host still counts sends but gets no replies: 2 sent, 0 received, rate
        // 1.0.
        assertEquals(List.of("no-such-host.invalid", "2", "0", "1.0"), texts(b.hostText, b.sentText, b.successText, b.rateText));
        // Every row the adapter holds must also have been reported, compared through told's first
        // element.
        assertEquals(ping.adapter.getItemCount(), told[0]);
    }

    @Test
    public void theHistoryListsEachStoppedRunNewestFirst() throws Exception {
        var b = openPing().viewBinding;
        assertTrue(pumpUntil(() -> b.sentText.getText().toString().equals("1")));
        rerun("127.0.0.3", "1");
        rerun("no-such-host.invalid", "1");
        // Stopping the last run puts it in the history too, so three runs are kept: the default
        // host, the loopback address and the unresolvable host.
        b.actionButton.performClick(); // stop
        b.historyButton.performClick(); // the history icon
        Intent opened = nextStarted(true);
        assertEquals(PingHistoryActivity.class.getName(), opened.getComponent().getClassName());
        ViewGroup list = Robolectric.buildActivity(PingHistoryActivity.class, opened).setup().get().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        // host, counts, loss, average delay (loopback answers in about 0 ms)
        List<String> rows = List.of("\\[no-such-host.invalid, Sent 1  Received 0  Loss rate 1.0  0ms]",
                "\\[127.0.0.3, Sent 1  Received 1  Loss rate 0.0  \\d+ms]", "\\[www.baidu.com, Sent 1  Received 1  Loss rate 0.0  \\d+ms]");
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            // The toString of the list from texts gives "[name, info]", which is the shape the
            // patterns above match.
            String row = texts(list.getChildAt(i).findViewById(R.id.nameText), list.getChildAt(i).findViewById(R.id.infoText)).toString();
            // The row text is used as the failure message, so a mismatch shows what was actually
            // listed.
            assertTrue(row, row.matches(rows.get(i)));
        }
    }

    private PingActivity openPing() throws Exception {
        server = startServer();
        MainActivity main = startMain();
        main.viewBinding.tabSpeed.performClick();
        idle(600);
        fragment(main, SpeedFragment.class).binding.fourthRewardLayout.performClick();
        idle(600); // the reward ad
        ping = Robolectric.buildActivity(PingActivity.class, nextStarted(true)).setup().get();
        return ping;
    }

    /** Stops the run, types the host and starts a new run, until it has sent the given count. */
    private void rerun(String host, String sent) {
        var b = ping.viewBinding;
        // The first click stops the current run and the second starts a new one on the typed host.
        b.actionButton.performClick();
        b.hostEdit.setText(host);
        b.actionButton.performClick();
        // Waiting for the given sent count makes sure the new run has sent that many before its
        // texts are checked.
        assertTrue(pumpUntil(() -> b.sentText.getText().toString().equals(sent)));
    }

    private static List<String> texts(TextView... views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }
}
