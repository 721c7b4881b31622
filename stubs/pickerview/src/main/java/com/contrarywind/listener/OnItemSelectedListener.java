package com.contrarywind.listener;

/** Stand-in for Android-PickerView's WheelView (not served): told the index a wheel settles on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
