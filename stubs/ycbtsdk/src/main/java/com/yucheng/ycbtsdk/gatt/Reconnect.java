// Stand-in for the watch's BLE SDK (not served): switch for reconnecting to the watch.
package com.yucheng.ycbtsdk.gatt;

import android.content.Context;

public class Reconnect {
    private static final Reconnect INSTANCE = new Reconnect();

    public static Reconnect getInstance() {
        return INSTANCE;
    }

    /** The simulated link never drops on its own, so there is nothing to reconnect. */
    public void init(Context context, boolean enable) {
    }
}
