package com.vallatec.exposure.framework.utils;

import android.util.Log;

/**
 * Log lines tagged with the simple name of the class that asks for the logger. The message is a
 * format string; the arguments fill its %s places, and any left over are appended.
 */
public class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz == null ? "Logger" : clazz.getSimpleName());
    }

    public void d(String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public void i(String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public void e(String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            msg = "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        StringBuilder sb = new StringBuilder();
        int used = 0;
        int from = 0;
        int idx;
        while (used < args.length && (idx = msg.indexOf("%s", from)) >= 0) {
            sb.append(msg, from, idx).append(String.valueOf(args[used++]));
            from = idx + 2;
        }
        sb.append(msg.substring(from));
        for (int i = used; i < args.length; i++) {
            sb.append(' ').append(String.valueOf(args[i]));
        }
        return sb.toString();
    }
}
