/*
 * Starts Main as the first run does and checks the tab switching, the one-time welfare dialog, the
 * two-press back exit with its analytics flush, and that every Speed and Mine entry opens its
 * screen, either directly or after a reward ad. The class's own startMain starts the HTTP server
 * into server before delegating, so stop always has a server to shut. open clicks an entry; for a
 * gated entry it asserts that nothing starts before the 600 ms ad wait. It then checks the started
 * component and idles past the tap guard, so the next open is not refused.
 */
package com.alledex.wifielf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alledex.wifielf.ui.activities.*;
import com.alledex.wifielf.ui.fragments.*;
import com.bytedance.applog.AppLog;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import app.agent.AgentCore;
import app.common.AppEventManager;
import app.prefs.PrefsStore;

import java.util.List;

import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Main as the app's first run opens it: splash, config, consent, then Main. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void eachTabShowsItsFragmentColoursItsTabAndLogsItsEvents() throws Exception {
        MainActivity main = startMain();
        var b = main.viewBinding;
        int on = ContextCompat.getColor(main, R.color.colorPrimary);
        int off = ContextCompat.getColor(main, R.color.color_999999);
        // The order 1, 2, 0 begins by leaving Home, so every step is a real tab change that logs
        // its two events.
        for (int tab : new int[] {1, 2, 0}) {
            int logged = AppLog.a.getEventNames().size();
            new View[] {b.tabHome, b.tabSpeed, b.tabMine}[tab].performClick();
            idle(600);
            // Only the selected tab uses the primary colour, on both its icon tint and its text;
            // for tab 1 the expected list is off, on, off, twice over.
            int h = tab == 0 ? on : off, s = tab == 1 ? on : off, m = tab == 2 ? on : off;
            assertEquals(List.of(h, s, m, h, s, m), List.of(b.tabHomeIcon.getImageTintList().getDefaultColor(),
                    b.tabSpeedIcon.getImageTintList().getDefaultColor(), b.tabMineIcon.getImageTintList().getDefaultColor(),
                    b.tabHomeText.getCurrentTextColor(), b.tabSpeedText.getCurrentTextColor(), b.tabMineText.getCurrentTextColor()));
            Class<?> shown = List.of(HomeFragment.class, SpeedFragment.class, MineFragment.class).get(tab);
            // Every fragment the manager holds must be visible exactly when it is the selected
            // tab's class.
            for (var f : main.getSupportFragmentManager().getFragments()) {
                assertEquals(f.getClass() == shown, f.isVisible());
            }
            // The tap logs exactly two events: the click, with a one-based tab number, and then
            // the page event; tab 1 gives click_tab_2 and page_speed.
            assertEquals(List.of("click_tab_" + (tab + 1), List.of("page_home", "page_speed", "page_mine").get(tab)),
                    AppLog.a.getEventNames().subList(logged, logged + 2));
        }
    }

    @Test
    public void theWelfareDialogShowsOnceOnTheFirstRunAndPlaysTheRewardAd() throws Exception {
        // getHelper returns the dialog shown on the first run; the shown flag is already stored
        // before the dialog is confirmed.
        Dialog vip = startMain().getHelper();
        assertTrue(vip.isShowing());
        assertTrue(MMKV.defaultMMKV().decodeBool("sp_have_show_vip_dlg", false));
        int logged = AppLog.a.getEventNames().size();
        vip.findViewById(R.id.welfare_confirm).performClick();
        idle(600);
        assertFalse(vip.isShowing());
        // lastIndexOf at or after logged proves that the ad event came after the confirm tap.
        assertTrue(AppLog.a.getEventNames().lastIndexOf("ad_show_reward_fir") >= logged); // the reward ad played
        // A second Main finds the flag set and shows no dialog, so its getHelper is null.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        assertNull(again.getHelper());
    }

    @Test
    public void backOnceToastsBackTwiceFinishesAndFlushesTheAnalytics() throws Exception {
        MainActivity main = startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and shows a custom toast layout, whose text is read
        // from its toast_text view.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(main.getString(R.string.press_again_to_exit), text.getText().toString());
        assertFalse(main.isFinishing());
        // The second press, with no time advanced, finishes Main.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        // The analytics flush: session end kept, event queue sent.
        assertTrue(PrefsStore.getPreferences(AgentCore.appContext).getLong("session_end", 0) > 0);
        // No events are left waiting in the dispatcher after the finish.
        assertEquals(0, AppEventManager.getInstance().getDispatcher().pendingCount());
    }

    @Test
    public void everySpeedAndMineEntryOpensItsScreenThroughTheRewardAdWhereGated() throws Exception {
        MainActivity main = startMain();
        main.viewBinding.tabSpeed.performClick();
        idle(600);
        var sb = fragment(main, SpeedFragment.class).binding;
        open(sb.knowledgeLayout, false, KnowledgeActivity.class);
        open(sb.optionLayout, false, NoiseActivity.class);
        open(sb.extraLayout, false, WifiSingleActivity.class);
        open(sb.actionButton, true, SpeedTestActivity.class);
        open(sb.fourthRewardLayout, true, PingActivity.class);
        // Grid cells map to speed types 1, 0 and 2, read from the test_speed_type extra; -1 would
        // mean the extra is missing.
        View[] grid = {sb.firstRewardLayout, sb.secondRewardLayout, sb.thirdRewardLayout}; // types 1, 0, 2
        for (int i = 0; i < 3; i++) {
            assertEquals(new int[] {1, 0, 2}[i], open(grid[i], true, TestSpeedActivity.class).getIntExtra("test_speed_type", -1));
        }
        main.viewBinding.tabMine.performClick();
        idle(600);
        var mb = fragment(main, MineFragment.class).binding;
        open(mb.secondRewardLayout, true, PaySafeActivity.class);
        open(mb.firstRewardLayout, true, NetBatteryActivity.class);
        open(mb.optionLayout, false, FeedbackActivity.class);
        open(mb.entryLayout, false, AboutUsActivity.class);
        // QR scan: the camera permission dialog (type 1000) first.
        mb.actionIcon.performClick();
        Dialog permission = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.permission_camera_tip), ((TextView) permission.findViewById(R.id.permission_content)).getText().toString());
        // With the permission granted before the confirm, confirming goes straight to the scanner
        // and no system request is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        permission.findViewById(R.id.permission_confirm).performClick();
        idle(100);
        assertEquals(ScanActivity.class.getName(), nextStarted(true).getComponent().getClassName());
    }

    /** Behind a reward ad the screen opens only once the ad has played, else at once. */
    private Intent open(View entry, boolean rewarded, Class<?> screen) {
        entry.performClick();
        if (rewarded) {
            assertNull(nextStarted(true));
            idle(600);
        }
        Intent opened = nextStarted(true);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        idle(600); // past AdGate's 500 ms
        return opened;
    }

    private MainActivity startMain() throws Exception {
        server = startServer();
        // The class name is needed to call the shared helper, because this method hides it.
        return FirstRun.startMain();
    }
}
