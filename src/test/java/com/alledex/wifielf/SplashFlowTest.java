/*
 * Robolectric tests of the splash flow from a cold start to MainActivity. They cover fetching the
 * cloud config from the local server or falling back to the bundled one, the privacy dialog and
 * what agreeing sets up, the splash ad on a later start, and the agreement link. setUp clears
 * process-wide state so that each test sees a first run, and it captures stdout so the first test
 * can read the server's request log. tearDown stops any server and restores stdout. bId() tells
 * which config loaded by its id.
 */
package com.alledex.wifielf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.alledex.base.common.CommonWebActivity;
import com.alledex.wifielf.ui.activities.MainActivity;
import com.alledex.wifielf.ui.activities.SplashActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import app.ads3.AppAdManager;
import app.dialogs.PrivacyDialog;
import app.common.CommonUtils;
import app.service.BuglyHelper;
import app.service.UmengHelper;
import sdk.init.TaskState;
import sdk.init.UmengConfig;

import static com.alledex.wifielf.FirstRun.nextStarted;
import static com.alledex.wifielf.FirstRun.pumpUntil;
import static com.alledex.wifielf.FirstRun.resetConfig;
import static com.alledex.wifielf.FirstRun.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The splash: the cloud config (server or fallback), privacy consent, the after-consent setup, the splash ad, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    /**
     * Receives everything printed while a test runs, including the server's request log read in
     * the first test.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * Kept so that tearDown can hand System.out back; otherwise later tests in the process would
     * keep printing into this buffer.
     */
    private final PrintStream stdout = System.out;
    private HttpServer server;

    @Before
    public void setUp() {
        // The config holders, the ad slots on and the after-consent flag are process-wide and would survive from an earlier test.
        resetConfig();
        AppAdManager.Companion.getInstance().getLoadedPositions().clear();
        UmengHelper.Companion.getInstance().setInitialized(false);
        UmengConfig.initialized = false;
        UmengConfig.policyGrantResult = 0;
        BuglyHelper.Companion.getInstance().setInitialized(false);
        // The server logs each request it gets on stdout.
        System.setOut(new PrintStream(serverLog, true));
    }

    @After
    public void tearDown() {
        // Only the first two tests start a server; the fallback and agreement-link tests leave it
        // null.
        if (server != null) {
            server.stop(0);
        }
        System.setOut(stdout);
    }

    @Test
    public void firstRunFetchesTheServerConfigThenAgreeStoresConsentAndReachesMain() throws Exception {
        server = startServer();
        PrivacyDialog dialog = showPrivacyDialog();
        // The dialog is up, but consent is not stored until the agree button is tapped.
        assertFalse(MMKV.defaultMMKV().decodeBool("sp_agree_privacy", false));
        // On this channel (5) the splash asks for the config before it asks for consent.
        assertEquals("server", bId());
        String log = serverLog.toString();
        // Passing the log as the message shows what the server did receive when the check fails.
        assertTrue(log, log.contains("POST /mobile-server/config device="));
        assertTrue(log, log.contains("\"act\":\"com.alledex.wifielf\"") && log.contains("\"cl\":5"));

        // The counter is read before the tap, so the wait below looks for exactly one fewer task
        // once the setup's background work ends.
        int tasks = TaskState.initCount;
        dialog.findViewById(R.id.privacyAgree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(MMKV.defaultMMKV().decodeBool("sp_agree_privacy", false));
        // The after-consent setup (BasePrivacyHelper): the policy grant, Umeng on this channel, Bugly, the OAID read on the worker.
        assertTrue(UmengHelper.Companion.getInstance().getInitialized());
        assertEquals(1, UmengConfig.policyGrantResult);
        assertTrue(UmengConfig.initialized);
        assertEquals("5", UmengConfig.channel);
        assertTrue(BuglyHelper.Companion.getInstance().getInitialized());
        assertEquals("vivo", CommonUtils.Companion.getChannelName());
        assertTrue(pumpUntil(() -> TaskState.initCount == tasks - 1)); // the OAID read ended
        // Polls until some activity start is recorded, then checks that it is MainActivity.
        assertTrue(pumpUntil(() -> nextStarted(false) != null));
        assertEquals(MainActivity.class.getName(), nextStarted(false).getComponent().getClassName());
    }

    @Test
    public void secondStartSkipsTheDialogShowsTheSplashAdAndReachesMain() throws Exception {
        server = startServer();
        // Consent is already stored, so the splash is expected to skip the privacy dialog, as the
        // null-dialog check below confirms.
        MMKV.defaultMMKV().putBoolean("sp_agree_privacy", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The splash ad takes the place of the splash's own views, before Main.
        assertTrue(pumpUntil(() -> content.getChildAt(0) != splash.viewBinding.getRoot()));
        // While the ad is shown, nothing has been started yet.
        assertNull(nextStarted(false));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(pumpUntil(() -> nextStarted(false) != null));
        assertEquals(MainActivity.class.getName(), nextStarted(false).getComponent().getClassName());
    }

    @Test
    public void serverDownUsesTheBundledFallbackConfigAndStillReachesMain() {
        // No server is started here, so the config request cannot succeed and the bundled config,
        // with id "fallback", must load.
        showPrivacyDialog().findViewById(R.id.privacyAgree).performClick();
        // One poll waits for both a loaded config and a started activity.
        assertTrue(pumpUntil(() -> bId() != null && nextStarted(false) != null));
        assertEquals("fallback", bId());
        assertEquals(MainActivity.class.getName(), nextStarted(false).getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensCommonWebActivityWithItsTitle() {
        showPrivacyDialog().findViewById(R.id.privacyAgreementLink).performClick();
        Intent web = nextStarted(true);
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, web).setup().get();
        assertEquals(page.getString(R.string.str_agreement), page.viewBinding.tvTitle.getText().toString());
    }

    /** Starts the splash as the launcher does and waits for its flow to show the consent dialog. */
    private static PrivacyDialog showPrivacyDialog() {
        // setup() takes the activity through create, start and resume, as a launch would.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The dialog appears only once the flow reaches it, so the test polls rather than checking
        // right after setup.
        assertTrue(pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (PrivacyDialog) dialog;
    }

    private static String bId() {
        // Null until a config has loaded, which lets pumpUntil poll on it.
        return AppAdManager.Companion.getInstance().getAdConfig() == null ? null
                : AppAdManager.Companion.getInstance().getAdConfig().getBId();
    }
}
