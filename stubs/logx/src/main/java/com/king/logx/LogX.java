package com.king.logx;

import android.util.Log;

/** Stand-in for com.github.jenly1314:logx (not served): the static log calls zxing-lite and camera-scan make. */
public final class LogX {
    private static final String TAG = "LogX";

    private LogX() {
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void w(Throwable t) {
        Log.w(TAG, t);
    }

    public static void e(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void e(Throwable t, String msg, Object... args) {
        Log.e(TAG, format(msg, args), t);
    }

    private static String format(String msg, Object... args) {
        return msg == null ? "" : args == null || args.length == 0 ? msg : String.format(msg, args);
    }
}
