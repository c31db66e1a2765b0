/*
 * Drives the app from startup to the Speed tab and checks that the three info entries each start
 * their screen at once, with the expected header and body texts. It also checks that a second tap
 * too soon after an accepted one starts nothing, and that the back arrow closes the screen.
 * startSpeed starts the local HTTP server into server, opens Main and switches to Speed; open
 * waits out the tap guard, clicks, checks the started intent's component and builds that activity
 * from it. stop shuts the server after each test, so every test must go through startSpeed first.
 */
package com.alledex.wifielf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alledex.wifielf.databinding.FragmentSpeedBinding;
import com.alledex.wifielf.ui.activities.*;
import com.alledex.wifielf.ui.fragments.SpeedFragment;
import com.bytedance.applog.AppLog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;


import java.util.List;

import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;

/** The Speed tab's three info screens: knowledge, devices (noise) and security issues (single), open at a tap. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    /**
     * Set by startSpeed and stopped with no delay after each test.
     */
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void eachInfoEntryOpensItsScreenWithItsTitleAndContent() throws Exception {
        var sb = startSpeed();
        Activity k = open(sb.knowledgeLayout, KnowledgeActivity.class);
        assertEquals(k.getString(R.string.setting_knowledge), text(k, R.id.app_header_title));
        assertEquals(k.getString(R.string.knowledge_tvTitle1), text(k, R.id.tvTitle1));
        assertEquals(k.getString(R.string.knowledge_tvParagraph33), text(k, R.id.tvParagraph33));
        assertEquals(k.getString(R.string.knowledge_tvKnowledge3), text(k, R.id.tvKnowledge3));
        // containsAll needs both the click and the page event among all logged names, and ignores
        // their order and any repeats.
        assertTrue(AppLog.a.getEventNames().containsAll(List.of("click_knowledge", "page_knowledge")));

        Activity n = open(sb.optionLayout, NoiseActivity.class);
        assertEquals(n.getString(R.string.title_all_equptment), text(n, R.id.app_header_title));
        // The noise body text is reached by position, not id: the content frame's first child is
        // the layout root, and that root's second child must be the TextView.
        ViewGroup root = (ViewGroup) ((ViewGroup) n.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(n.getString(R.string.noise_content), ((TextView) root.getChildAt(1)).getText().toString());

        Activity s = open(sb.extraLayout, WifiSingleActivity.class);
        assertEquals(s.getString(R.string.check_security_issues), text(s, R.id.app_header_title));
        assertEquals(s.getString(R.string.single_title), text(s, R.id.singleText1));
        assertEquals(s.getString(R.string.single_summary), text(s, R.id.textView));
        assertEquals(s.getString(R.string.single_safe), text(s, R.id.singleText7));
    }

    @Test
    public void aQuickSecondTapOpensNothingAndTheBackArrowClosesTheScreen() throws Exception {
        var sb = startSpeed();
        Activity k = open(sb.knowledgeLayout, KnowledgeActivity.class);
        // Every entry is refused, including the two never tapped before, so the 500 ms guard spans
        // all three entries and is not kept per view.
        for (View entry : new View[] {sb.knowledgeLayout, sb.optionLayout, sb.extraLayout}) {
            entry.performClick(); // within 500 ms of the last accepted tap
            assertNull(nextStarted(true));
        }
        // The back arrow only has to put the screen into finishing; no further lifecycle step is
        // driven.
        k.findViewById(R.id.header_back_icon).performClick();
        assertTrue(k.isFinishing());
    }

    /** From the app's start to the Speed tab, the quick-tap guard reset. */
    private FragmentSpeedBinding startSpeed() throws Exception {
        server = startServer();
        MainActivity main = startMain();
        main.viewBinding.tabSpeed.performClick();
        // Lets the tab switch settle before the Speed fragment's binding is read.
        idle(600);
        return fragment(main, SpeedFragment.class).binding;
    }

    /** Taps the entry: the screen starts at once (no ad); returns it built from the started intent. */
    private Activity open(View entry, Class<? extends Activity> screen) {
        idle(600); // past the quick-tap guard
        entry.performClick();
        Intent started = nextStarted(true);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // setup runs create, start and resume, so the views exist and hold their texts before they
        // are read.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
