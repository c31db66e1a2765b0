/*
 * Runs background work on a lazily created single-thread pool, posts work to the Android main
 * thread, and writes a sampled value into shared preferences. Both submit and execute create the
 * pool on first use if none exists, so callers need no setup step. The pool has one core and one
 * maximum thread over an unbounded queue, so tasks run one at a time in submission order.
 */
package app.ads.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AsyncExecutor {
    public static volatile ThreadPoolExecutor executor;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Random random = new Random();

    public static Future submit(Callable callable) {
        if (executor == null) {
            // The 30-second keep-alive only affects threads above the core size; with core and max
            // both 1, the single worker stays alive once started.
            executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        }
        return executor.submit(callable);
    }

    // Stores the value for roughly 5% of calls
    public static void recordSampleTest(Context context, String value) {
        if (context == null) {
            return;
        }
        // nextInt(100) yields 0 to 99, so the check below passes for 5 of the 100 possible values.
        int sample = random.nextInt(100);
        if (sample < 5) {
            try {
                SharedPreferences prefs = context.getSharedPreferences("cb_test", Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = prefs.edit();
                editor.putString("ks", value);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the caller never waits on disk.
                editor.apply();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void execute(Runnable runnable) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        }
        executor.execute(runnable);
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
