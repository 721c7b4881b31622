/*
 * Click listener that passes a click to onDebouncedClick only when at least intervalMs have
 * elapsed on the uptime clock since the last click it passed on, and silently drops quicker
 * repeats.
 */
package com.galvanor.yiboshi.utils;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private final long intervalMs;
    private long lastClickTime;

    protected DebouncingOnClickListener(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < intervalMs) {
            return;
        }
        lastClickTime = now;
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
