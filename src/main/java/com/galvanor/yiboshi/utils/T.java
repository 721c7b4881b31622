package com.galvanor.yiboshi.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galvanor.yiboshi.MyApplication;

/**
 * Short toasts with the application context, from any thread: calls off the main thread are
 * posted to it.
 */
public class T {

    public static void showToast(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
            return;
        }
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
