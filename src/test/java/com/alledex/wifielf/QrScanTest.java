/*
 * Checks QR scanning from the Mine tab: the permission dialog, the system camera request and its
 * answer, the scanner reading frames, and the result screen showing the decoded text. frame draws
 * a 400 by 400 QR image, or a blank one, into a temporary PNG and names it in a system property
 * that stop clears after each test. scanner builds ScanActivity and fires surfaceCreated on its
 * preview's callbacks so that the camera can open. scanAndShow waits for the scanner to finish,
 * hands its result to Main by hand, and reads the text of the screen Main then starts.
 */
package com.alledex.wifielf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.SurfaceHolder;

import com.alledex.wifielf.ui.activities.*;
import com.alledex.wifielf.ui.fragments.MineFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** QR scan from the Mine tab's scan icon: camera permission, the scanner on the camera's frames, the result screen. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
    private HttpServer server;
    /**
     * Kept so that permission and scan results can be delivered to Main through its shadow.
     */
    private MainActivity main;
    private MineFragment mine;

    @After
    public void stop() {
        server.stop(0);
        // Cleared so that a frame set in one test never reaches a later one.
        System.clearProperty("app.scanner.frameFile");
    }

    @Test
    public void afterTheCameraPermissionEachQrOpensTheResultWithItsTextAndNoCodeKeepsScanning() throws Exception {
        startMine();
        mine.binding.actionIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_confirm).performClick();
        answerCameraRequest(true);
        assertEquals("https://example.com/a?b=1", scanAndShow("https://example.com/a?b=1"));
        mine.binding.actionIcon.performClick(); // granted: straight to the scanner
        assertEquals("WIFI:S:Home;T:WPA;P:secret;;", scanAndShow("WIFI:S:Home;T:WPA;P:secret;;"));
        // A blank frame, so the next scanner has nothing to decode.
        frame(null);
        mine.binding.actionIcon.performClick();
        ActivityController<ScanActivity> scanner = scanner(nextStarted(true));
        // With no code, the scanner must still be running when pumpUntil gives up, so a false
        // result is the pass.
        assertFalse(pumpUntil(scanner.get()::isFinishing));
        scanner.pause();
    }

    @Test
    public void closingTheDialogOrRefusingTheCameraOpensNoScanner() throws Exception {
        startMine();
        mine.binding.actionIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_close).performClick();
        // Closing only dismisses the dialog; no request is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(false));
        mine.binding.actionIcon.performClick(); // asked again
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_confirm).performClick();
        // A denied answer leaves Main starting nothing.
        answerCameraRequest(false);
        assertNull(nextStarted(false));
    }

    @Test
    public void theScannerReopensTheCameraOnResumeAndBackingOutShowsNoResult() throws Exception {
        startMine();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Starts from a blank frame, so the first look finds nothing.
        frame(null);
        mine.binding.actionIcon.performClick();
        ActivityController<ScanActivity> scanner = scanner(nextStarted(true));
        scanner.pause();
        // The frame changes while the scanner is paused; it can only be read once the camera
        // reopens on resume.
        frame("second look");
        scanner.resume(); // the surface is still there: the camera opens at once
        assertTrue(pumpUntil(scanner.get()::isFinishing));
        // The decoded text comes back under the scan_result extra.
        assertEquals("second look", shadowOf(scanner.get()).getResultIntent().getStringExtra("scan_result"));
        scanner.pause();
        mine.binding.actionIcon.performClick();
        Intent request = nextStarted(true);
        scanner(request).pause(); // back pressed: the scanner closes with no result
        // A cancelled result with no data makes Main start no result screen.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted(false));
    }

    private void startMine() throws Exception {
        server = startServer();
        main = startMain();
        main.viewBinding.tabMine.performClick();
        idle(600);
        mine = fragment(main, MineFragment.class);
    }

    /** The system's answer to the camera request: the grant kept, and the result sent back to Main. */
    private void answerCameraRequest(boolean granted) {
        Intent request = nextStarted(true);
        // The permission request shows up as a started intent with the system's request action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // The answer mirrors the system's shape: a names array and a results array in the same
        // order, here with one entry each.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[] {granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** The scanner just started, the camera showing a QR of text: its result back to Main, and the result screen's text. */
    private String scanAndShow(String text) throws Exception {
        Intent request = nextStarted(true);
        assertEquals(ScanActivity.class.getName(), request.getComponent().getClassName());
        frame(text);
        ActivityController<ScanActivity> scanner = scanner(request);
        assertTrue(pumpUntil(scanner.get()::isFinishing));
        scanner.pause();
        // The result code and intent are copied from the finished scanner to Main, as the system
        // would deliver them.
        shadowOf(main).receiveResult(request, shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
        Intent shown = nextStarted(true);
        assertEquals(QrCodeResultActivity.class.getName(), shown.getComponent().getClassName());
        return Robolectric.buildActivity(QrCodeResultActivity.class, shown).setup().get().viewBinding.textView.getText().toString();
    }

    /** Starts the scanner and creates its preview surface, as the system does once it is on screen. */
    private static ActivityController<ScanActivity> scanner(Intent request) {
        ActivityController<ScanActivity> scanner = Robolectric.buildActivity(ScanActivity.class, request).setup();
        var preview = scanner.get().viewBinding.scannerView.preview;
        var holder = shadowOf(preview).getFakeSurfaceHolder();
        // Calling surfaceCreated on every callback of the fake holder lets the scanner go on as if
        // its surface existed.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return scanner;
    }

    /** The camera's scene from now on: a QR of text, or a blank page. */
    private static void frame(String text) throws Exception {
        // BitMatrix(400) is a 400 by 400 matrix with no bits set, which is drawn as a plain white
        // page.
        BitMatrix code = text == null ? new BitMatrix(400) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                // Set bits become black pixels and clear bits white ones, one pixel for each
                // matrix bit.
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // Each call writes a new temporary file, so every frame gets its own path.
        File png = Files.createTempFile("frame", ".png").toFile();
        ImageIO.write(image, "png", png);
        System.setProperty("app.scanner.frameFile", png.getPath());
    }
}
