// Stand-in for MPAndroidChart (not served): a part of a chart that can be switched off.
package com.github.mikephil.charting.components;

import android.content.res.Resources;

public abstract class ComponentBase {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }
}
