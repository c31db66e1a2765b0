// Stand-in for the ByteDance AppLog logger (com.bytedance.applog.log.LoggerImpl, obfuscated build's names).
package com.bytedance.applog.log;

import android.util.Log;

public class LoggerImpl {
    private static final LoggerImpl INSTANCE = new LoggerImpl();

    public static LoggerImpl u() {
        return INSTANCE;
    }

    /** Logs msg with its {} placeholders filled from args, in order. */
    public void d(Object tag, String msg, Object... args) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int argIndex = 0;
        int at;
        while ((at = msg.indexOf("{}", from)) >= 0 && argIndex < args.length) {
            sb.append(msg, from, at).append(args[argIndex++]);
            from = at + 2;
        }
        sb.append(msg.substring(from));
        Log.d("AppLog", sb.toString());
    }
}
