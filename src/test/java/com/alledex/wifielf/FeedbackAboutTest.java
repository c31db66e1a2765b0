/*
 * Exercises the Mine tab's feedback and about screens after a full first run. mine starts the
 * local server and Main, switches to the Mine tab and returns its binding. open taps an entry and
 * builds whatever activity was started, using the recorded intent. The feedback tests type into
 * the form and check the character counter, the enabled state of submit, the single-choice tags
 * and what a submit resets. The about test checks the version line and that each link starts the
 * shared web screen with the right title and page. Every test calls mine, so the After hook can
 * stop the server unconditionally.
 */
package com.alledex.wifielf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alledex.base.common.CommonWebActivity;
import com.alledex.wifielf.databinding.FragmentMineBinding;
import com.alledex.wifielf.ui.activities.*;
import com.alledex.wifielf.ui.fragments.MineFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's feedback form and about page, opened from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAboutTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void feedbackSubmitsOnlyWithTextCountsUpTo500AndOnSubmitClearsThanksAndCloses() throws Exception {
        FeedbackActivity feedback = open(mine().optionLayout, FeedbackActivity.class);
        var b = feedback.viewBinding;
        // A contact alone leaves submit disabled; feedback text is needed too.
        b.etEmail.setText("me@example.com");
        assertFalse(b.btnSubmit.isEnabled());
        b.etFeedback.setText("Slow at night");
        // The counter shows the text length over 500: this 13-character text gives 13/500.
        assertEquals("13/500", b.hintText.getText().toString());
        assertTrue(b.btnSubmit.isEnabled());
        // 600 characters are cut to 500, and the counter stops at 500/500.
        b.etFeedback.setText("x".repeat(600));
        assertEquals(List.of(500, "500/500"), List.of(b.etFeedback.length(), b.hintText.getText().toString()));
        // A tag other than the default is chosen, so the reset to the first tag after submit can
        // be seen.
        b.tagTab2.performClick();
        b.btnSubmit.performClick();
        // After submit both fields are empty, the counter is back to 0, submit is disabled and the
        // first tag is selected again.
        assertEquals(List.of("", "", "0/500", false, true), List.of(b.etFeedback.getText().toString(),
                b.etEmail.getText().toString(), b.hintText.getText().toString(), b.btnSubmit.isEnabled(), b.tagTab0.isSelected()));
        assertEquals(feedback.getString(R.string.feedback_submit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackTagsAreExclusiveAndSubmitNeedsBothTextAndContact() throws Exception {
        var b = open(mine().optionLayout, FeedbackActivity.class).viewBinding;
        TextView[] tags = {b.tagTab0, b.tagTab1, b.tagTab2};
        assertEquals(List.of(true, false, false), List.of(tags[0].isSelected(), tags[1].isSelected(), tags[2].isSelected()));
        // Each tap must leave only the tapped tag selected, including a tap back on the first tag.
        for (TextView tapped : new TextView[] {tags[1], tags[2], tags[0]}) {
            tapped.performClick();
            for (TextView tag : tags) {
                assertEquals(tag == tapped, tag.isSelected());
            }
        }
        b.etFeedback.setText("No signal upstairs");
        assertFalse(b.btnSubmit.isEnabled()); // no contact yet
        b.etEmail.setText("me@example.com");
        assertTrue(b.btnSubmit.isEnabled());
        b.etEmail.setText("");
        assertFalse(b.btnSubmit.isEnabled());
        b.etEmail.setText("me@example.com");
        // Clearing the feedback resets the counter to 0 and disables submit even though a contact
        // is filled in.
        b.etFeedback.setText("");
        assertEquals("0/500", b.hintText.getText().toString());
        assertFalse(b.btnSubmit.isEnabled());
    }

    @Test
    public void aboutShowsThePackageVersionAndItsLinksOpenTheAgreementAndPrivacyPages() throws Exception {
        AboutUsActivity about = open(mine().entryLayout, AboutUsActivity.class);
        // The expected text is built from the package's own versionName, so the check holds for
        // any version.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(about.getString(R.string.about_version, version),
                ((TextView) about.findViewById(R.id.about_version_text)).getText().toString());
        // Pairs of link view and the title string its web page should show.
        int[][] links = {{R.id.about_agreement_text, R.string.str_agreement}, {R.id.about_privacy_text, R.string.str_privacy}};
        List<String> pages = List.of("http://www.vendor.example/xy/wifielf/yhxy.html", "http://www.vendor.example/xy/wifielf/ysxy.html");
        for (int i = 0; i < 2; i++) {
            about.findViewById(links[i][0]).performClick();
            // A null entry builds the screen that the link tap already started.
            CommonWebActivity web = open(null, CommonWebActivity.class);
            assertEquals(about.getString(links[i][1]), web.viewBinding.tvTitle.getText().toString());
            assertEquals(pages.get(i), shadowOf(web.viewBinding.webView).getLastLoadedUrl());
        }
    }

    /**
     * Switching to the Mine tab and idling 600 ms lets the switch settle before the fragment is
     * looked up.
     */
    private FragmentMineBinding mine() throws Exception {
        server = startServer();
        MainActivity main = startMain();
        main.viewBinding.tabMine.performClick();
        idle(600);
        return fragment(main, MineFragment.class).binding;
    }

    /** Taps the entry (if any) and builds the screen it started. */
    private static <T extends Activity> T open(View entry, Class<T> screen) {
        // With a null entry the tap is skipped, for starts already caused by a click elsewhere.
        if (entry != null) {
            entry.performClick();
        }
        Intent started = nextStarted(true);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }
}
