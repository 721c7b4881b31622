/*
 * Static wrappers around android.util.Log that write under one fixed tag and only while the shared
 * DEBUG flag is true. Each call prefixes the message with the calling file and method name, found
 * by buildMessage from the current stack trace.
 */
package com.galvanor.yiboshi.utils;

import android.util.Log;

public class Logger {
    protected static final String TAG = "TLint";
    /**
     * Public and mutable, so setting it false anywhere silences every method in this class.
     */
    public static boolean DEBUG=true;
    private Logger() {

    }

    public static void v(String msg) {
        if(DEBUG){
            Log.v(TAG, buildMessage(msg));
        }
    }

    public static void v(String msg, Throwable t) {
        if(DEBUG){
            Log.v(TAG, buildMessage(msg), t);
        }
    }

    public static void d(String msg) {
        if(DEBUG){
            Log.d(TAG, buildMessage(msg));
        }
    }

    public static void d(String msg, Throwable t) {
        if(DEBUG){
            Log.d(TAG, buildMessage(msg), t);
        }
    }

    public static void i(String msg) {
        if(DEBUG){
            Log.i(TAG, buildMessage(msg));
        }
    }

    public static void i(String msg, Throwable t) {
        if(DEBUG){
            Log.i(TAG, buildMessage(msg), t);
        }
    }

    public static void e(String msg) {
        if(DEBUG){
            Log.e(TAG, buildMessage(msg));
        }
    }

    public static void w(String msg) {
        if(DEBUG){
            Log.w(TAG, buildMessage(msg));
        }
    }

    public static void w(String msg, Throwable t) {
        if(DEBUG){
            Log.w(TAG, buildMessage(msg), t);
        }
    }


    public static void w(Throwable t) {
        if(DEBUG){
            Log.w(TAG, buildMessage(""), t);
        }
    }

    public static void e(String msg, Throwable t) {
        if(DEBUG){
            Log.e(TAG, buildMessage(msg), t);
        }
    }

    //外部调时候，打印出对应的方法名，和日志记录
    protected static String buildMessage(String msg) {
        // Frame 0 is buildMessage, frame 1 the wrapper such as d(), and frame 2 that wrapper's
        // caller, so this must be called directly from a wrapper; output looks like
        // "MainActivity.java.onCreate(): msg".
        StackTraceElement caller = new Throwable().fillInStackTrace()
                .getStackTrace()[2];
        return caller.getFileName() + "." + caller.getMethodName() + "(): "
                + msg;
    }
}
