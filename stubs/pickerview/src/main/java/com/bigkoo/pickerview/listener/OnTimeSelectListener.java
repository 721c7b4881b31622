package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView (not served): receives the date a time picker hands back on returnData(). */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
