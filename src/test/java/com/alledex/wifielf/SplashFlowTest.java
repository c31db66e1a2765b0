package com.alledex.wifielf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads3.AdManager2;
import app.device2.DeviceInfoManager;
import app.dialogs.PrivacyDialog;
import app.service.UmengHelper;
import devserver.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash: the cloud config (server or fallback), privacy consent, the after-consent setup, the splash ad, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private HttpServer server;

    @Before
    public void setUp() {
        // The config holders, the ad slots on and the after-consent flag are process-wide and would survive from an earlier test.
        DeviceInfoManager.INSTANCE.setAdConfig(null);
        AdManager2.Companion.getInstance().setAdConfig(null);
        AdManager2.Companion.getInstance().getLoadedPositions().clear();
        UmengHelper.Companion.getInstance().setInitialized(false);
        // The server logs each request it gets on stdout.
        System.setOut(new PrintStream(serverLog, true));
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        System.setOut(stdout);
    }

    @Test
    public void firstRunFetchesTheServerConfigThenAgreeStoresConsentAndReachesMain() throws Exception {
        startServer();
        PrivacyDialog dialog = showPrivacyDialog();
        assertFalse(MMKV.defaultMMKV().decodeBool("sp_agree_privacy", false));
        // On this channel (5) the splash asks for the config before it asks for consent.
        assertEquals("server", bId());
        String log = serverLog.toString();
        assertTrue(log, log.contains("POST /mobile-server/config device="));
        assertTrue(log, log.contains("\"act\":\"com.alledex.wifielf\"") && log.contains("\"cl\":5"));

        dialog.findViewById(R.id.privacyAgree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(MMKV.defaultMMKV().decodeBool("sp_agree_privacy", false));
        assertTrue(UmengHelper.Companion.getInstance().getInitialized()); // the after-consent setup (BasePrivacyHelper) ran
        assertTrue(pumpUntil(() -> nextActivity() != null));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void secondStartSkipsTheDialogShowsTheSplashAdAndReachesMain() throws Exception {
        startServer();
        MMKV.defaultMMKV().putBoolean("sp_agree_privacy", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The splash ad takes the place of the splash's own views, before Main.
        assertTrue(pumpUntil(() -> content.getChildAt(0) != splash.viewBinding.getRoot()));
        assertNull(nextActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(pumpUntil(() -> nextActivity() != null));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void serverDownUsesTheBundledFallbackConfigAndStillReachesMain() {
        showPrivacyDialog().findViewById(R.id.privacyAgree).performClick();
        assertTrue(pumpUntil(() -> bId() != null && nextActivity() != null));
        assertEquals("fallback", bId());
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensCommonWebActivityWithItsTitle() {
        showPrivacyDialog().findViewById(R.id.privacyAgreementLink).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, web).setup().get();
        assertEquals(page.getString(R.string.str_agreement), page.viewBinding.tvTitle.getText().toString());
    }

    private void startServer() throws Exception {
        int port = URI.create(System.getProperty("app.api.baseUrl")).getPort();
        server = ConfigServer.start(port, Paths.get("stubs/devserver/config.json"),
                Files.createTempFile("events", ".jsonl"));
    }

    /** Starts the splash as the launcher does and waits for its flow to show the consent dialog. */
    private static PrivacyDialog showPrivacyDialog() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (PrivacyDialog) dialog;
    }

    /** Runs the main looper (100 ms steps, letting the network threads work) until the condition holds, at most 20 s. */
    private static boolean pumpUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }

    private static String bId() {
        return AdManager2.Companion.getInstance().getAdConfig() == null ? null
                : AdManager2.Companion.getInstance().getAdConfig().getBId();
    }

    private static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }
}
