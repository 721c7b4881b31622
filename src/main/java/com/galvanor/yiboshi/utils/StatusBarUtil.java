package com.galvanor.yiboshi.utils;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

public class StatusBarUtil {

    /**
     * Dark status-bar icons and text, for the app's light backgrounds.
     */
    public static void setLightMode(Activity activity) {
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(true);
    }
}
