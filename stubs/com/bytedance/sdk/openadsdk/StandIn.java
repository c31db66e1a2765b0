// Stand-in helper for the CSJ ad SDK stand-ins: main-thread posting and the plain View shown as an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

final class StandIn {
    /** How long a splash ad stays on screen before it closes by itself. */
    static final long SPLASH_SHOW_MILLIS = 3000L;

    private static Handler handler;

    private StandIn() {
    }

    static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    static void post(Runnable r) {
        handler().post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        handler().postDelayed(r, delayMillis);
    }

    static Context context(Context given) {
        return given != null ? given : TTAdSdk.context;
    }

    /** A plain coloured View of the requested size in dp (0 means match the parent / a banner height). */
    static View adView(Context context, float widthDp, float heightDp, int color) {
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
    static void onFirstAttach(final View view, final Runnable action) {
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

    static final int BANNER_COLOR = Color.rgb(0x42, 0x85, 0xF4);
    static final int FEED_COLOR = Color.rgb(0x34, 0xA8, 0x53);
    static final int SPLASH_COLOR = Color.rgb(0xFB, 0xBC, 0x05);
}
