// Stand-in helper shared by the ad SDK stand-ins (not part of any real SDK): main-thread posting, the plain View shown as an ad, and running an action when it first shows.
package standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class AdStandIn {
    /** How long a splash ad stays on screen before it closes by itself. */
    public static final long SPLASH_SHOW_MILLIS = 3000L;

    private static Handler handler;

    private AdStandIn() {
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void post(Runnable r) {
        handler().post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        handler().postDelayed(r, delayMillis);
    }

    /** A plain coloured View of the requested size in dp (0 means match the parent / a banner height). */
    public static View adView(Context context, float widthDp, float heightDp, int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        float density = context.getResources().getDisplayMetrics().density;
        int height = heightDp > 0 ? (int) (heightDp * density) : (int) (Math.max(widthDp, 320f) / 6.4f * density);
        view.setMinimumHeight(height);
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                widthDp > 0 ? (int) (widthDp * density) : android.view.ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /** Runs the action once, the first time the view is attached to a window. */
    public static void onFirstAttach(View view, final Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
