// Stand-in for MPAndroidChart (not served): the chart description; no text can be set through the calls the app makes, so it draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
