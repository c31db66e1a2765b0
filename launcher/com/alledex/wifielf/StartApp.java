/*
 * Runs the app inside one Robolectric test: start boots the stub server, creates the startup
 * provider, prints stored startup values, then advances the main looper in fixed steps and hands
 * each newly started activity to show. show builds a fully set-up activity from an intent and
 * prints its visible text through texts, a depth-first walk of the view tree. save draws the last
 * shown activity's window into a PNG. The server stays up until after the screenshot, so requests
 * made at any point of the run can reach it.
 */
package com.alledex.wifielf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import com.tencent.mmkv.MMKV;

import app.common.AppEventManager;
import app.common.CommonUtils;
import devserver.ConfigServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the local server stand-in (devserver, on the port of -Dapp.api.baseUrl), then the app as
 * Android does: Robolectric creates the manifest's Application, this creates the manifest's startup
 * provider (Robolectric creates none), then the launcher activity; the main looper runs for -Dstart.seconds (10), each activity that comes up
 * is started in turn, its texts are printed, and the top window is saved to -Dstart.png.
 * Run: mvn -q test -Dtest=StartApp [-Dstart.seconds=20]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpServer server = ConfigServer.start(Paths.get("stubs/devserver/config.json"),
                Paths.get("target/devserver/events.jsonl"));
        // The authority must match the provider's entry in the manifest; this provider's onCreate
        // runs the manifest's startup initializers before anything below reads app state.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.alledex.wifielf.androidx-startup");
        MMKV kv = MMKV.defaultMMKV();
        // The defaults (empty string, 0) come back when a key was never written, so a blank id or
        // a zero time means startup did not record it.
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName()
                + " started; first install " + kv.decodeString("sp_first_install_uuid", "")
                + " at " + kv.decodeLong("sp_first_install_time", 0L)
                + ", launch " + kv.decodeInt("sp_launch_count", 0)
                + ", events queued " + AppEventManager.getInstance().getDispatcher().pendingCount()
                + ", ad-event logger " + CommonUtils.Companion.getAdAppLog());
        Activity top = show(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Each step advances the looper clock by 100 ms, so the default 10 seconds gives 100 steps
        // and 10 s of app time; the real sleep adds about 2 s of wall time in total.
        long steps = Long.getLong("start.seconds", 10) * 10;
        for (long i = 0; i < steps; i++) {
            // The looper's clock only moves through idleFor, so this real sleep is what lets
            // background threads, such as the stub server's, make progress between steps.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The started-activity queue is drained one intent per step; a second activity started
            // in the same step is shown on a later step.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                top = show(next);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog on top: " + texts(dialog.getWindow().getDecorView()));
        }
        // top is the last activity built by show, whether or not it is still in front.
        save(top.getWindow().getDecorView(), new File(System.getProperty("start.png", "target/start.png")));
        server.stop(0);
    }

    private static Activity show(Intent intent) {
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        }
        Activity activity = Robolectric.buildActivity(
                activityClass(intent.getComponent().getClassName()), intent).setup().get();
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("  texts: " + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Buttons and edit fields are TextViews too: a tree holding a label "Hi" and a button "OK"
        // yields "[Hi] [OK] ", and a hidden view drops its whole subtree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void save(View view, File file) throws Exception {
        // createBitmap rejects a zero width or height, so a window that never got laid out is
        // saved as a 1x1 image instead of failing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file);
    }
}
