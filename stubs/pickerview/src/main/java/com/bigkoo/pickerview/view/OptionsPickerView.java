package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/** Stand-in for Android-PickerView (not served): a one-column options picker (wheel options1). */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView options1;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        options1 = wheel(R.id.options1);
        root.findViewById(R.id.options2).setVisibility(View.GONE);
        root.findViewById(R.id.options3).setVisibility(View.GONE);
    }

    public void setPicker(List<T> items) {
        options1.setAdapter(new ArrayWheelAdapter<>(items));
        options1.setCurrentItem(options.option1); // the wheel clamps it into the list
    }

    /** Hands the chosen index to the listener. */
    public void returnData() {
        options.optionsSelectListener.onOptionsSelect(options1.getCurrentItem(), 0, 0, root);
    }
}
