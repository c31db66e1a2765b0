package com.alledex.wifielf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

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
import devserver.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash: privacy consent, the after-consent setup, the cloud config (server or fallback), then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private HttpServer server;

    @Before
    public void setUp() {
        // Both config holders are process-wide and would survive from an earlier test.
        DeviceInfoManager.INSTANCE.setAdConfig(null);
        AdManager2.Companion.getInstance().setAdConfig(null);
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
    public void firstRunAgreeStoresConsentFetchesServerConfigAndReachesMain() throws Exception {
        startServer();
        PrivacyDialog dialog = showPrivacyDialog();
        assertFalse(MMKV.defaultMMKV().decodeBool("sp_agree_privacy", false));
        assertFalse(serverLog.toString().contains("/mobile-server/config"));

        dialog.findViewById(R.id.privacyAgree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(MMKV.defaultMMKV().decodeBool("sp_agree_privacy", false));
        // The config is asked for only by the after-consent setup (BasePrivacyHelper) on this channel.
        assertTrue(pumpUntil(() -> "server".equals(bId()) && nextActivity() != null));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        String log = serverLog.toString();
        assertTrue(log, log.contains("POST /mobile-server/config device="));
        assertTrue(log, log.contains("\"act\":\"com.alledex.wifielf\"") && log.contains("\"cl\":1"));
    }

    @Test
    public void secondStartSkipsTheDialogAndReachesMain() throws Exception {
        startServer();
        MMKV.defaultMMKV().putBoolean("sp_agree_privacy", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(pumpUntil(() -> nextActivity() != null));
        assertNull(ShadowDialog.getLatestDialog());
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
