// Stand-in helper shared by the TopOn SDK stand-ins (not part of the real SDK): main-thread posting and the plain View shown as an ad.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class ATStandIn {
    /** How long a splash ad stays on screen before it is dismissed by itself. */
    public static final long SPLASH_SHOW_MILLIS = 3000L;

    private static Handler handler;

    private ATStandIn() {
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

    /** A plain coloured View; heightDp 0 gives a banner-like height. */
    public static View adView(Context context, int color, int heightDp) {
        View view = new View(context);
        view.setBackgroundColor(color);
        float density = context.getResources().getDisplayMetrics().density;
        int height = (int) ((heightDp > 0 ? heightDp : 60) * density);
        view.setMinimumHeight(height);
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, height));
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
