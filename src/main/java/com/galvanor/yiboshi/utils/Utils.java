package com.galvanor.yiboshi.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.galvanor.yiboshi.MyApplication;

public class Utils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The app's versionName, "" if the package can't be read.
     */
    public static String getVersionName() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A mainland mobile number (11 digits starting 13-19) or an e-mail address.
     */
    public static boolean isPhoneOrEmail(String text) {
        return text.matches("1[3-9]\\d{9}") || text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
