package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView (not served): lets the app wire its own picker layout once it is inflated. */
public interface CustomListener {
    void customLayout(View v);
}
