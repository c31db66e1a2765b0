package com.anythink.dlopt.common.c;

import android.util.Log;

import java.io.File;

/** Stand-in for a helper of the TopOn (anythink) SDK: the two members the app calls. */
public final class c_2 {
    private c_2() {
    }

    /** Whether a file exists at the path. */
    public static boolean x(String path) {
        return path != null && new File(path).exists();
    }

    /** Debug log of a message and a value. */
    public static void s(String msg, Object value) {
        Log.d("anythink", msg + value);
    }
}
