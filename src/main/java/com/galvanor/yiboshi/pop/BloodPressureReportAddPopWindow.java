/*
 * Shows two non-cyclic wheels for picking a pair of blood-pressure numbers and hands the chosen
 * pair to a listener. The wheels' selection listeners keep left_value and right_value current, and
 * the confirm button reads those fields, so only scrolls made before the tap change the reported
 * values.
 */
package com.galvanor.yiboshi.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.galvanor.yiboshi.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BloodPressureReportAddPopWindow extends BasePopupWindow {


    TextView tv_content;
    TextView tv_left;
    TextView tv_right;
    WheelView wheelview_left;
    WheelView wheelview_right;
    /**
     * The constructor overwrites these defaults before any wheel is shown, so only the constructor
     * arguments decide the starting picks.
     */
    int left_value = 120;
    int right_value = 80;


    public BloodPressureReportAddPopWindow(Context context, int left_value, int right_value, OnDeviceMatchPopClickListener listener) {
        super(context);
        setContentView(R.layout.popwindow_blood_pressure_report_add);
        tv_content = findViewById(R.id.tv_content);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        wheelview_left = findViewById(R.id.wheelview_left);
        wheelview_right = findViewById(R.id.wheelview_right);

        this.left_value = left_value;
        this.right_value = right_value;

        wheelview_left.setCyclic(false);
        wheelview_right.setCyclic(false);
        wheelview_left.setTextColorCenter(context.getResources().getColor(R.color.orange_fb));
        wheelview_left.setTextColorOut(context.getResources().getColor(R.color.gray_ae));
        wheelview_left.setItemsVisibleCount(3);
        wheelview_right.setTextColorCenter(context.getResources().getColor(R.color.orange_fb));
        wheelview_right.setTextColorOut(context.getResources().getColor(R.color.gray_ae));
        wheelview_right.setItemsVisibleCount(3);


        List<String> mOptionsItems_left = new ArrayList<>();
        // Builds "50" to "250", 201 entries, so the index is the value minus 50; for example 120
        // selects index 70. A starting value outside 50 to 250 gives an index outside the list.
        for (int i = 50; i < 251; i++) {
            mOptionsItems_left.add(i + "");
        }
        wheelview_left.setAdapter(new ArrayWheelAdapter(mOptionsItems_left));
        wheelview_left.setCurrentItem(left_value - 50);
        wheelview_left.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reads the value back from the list instead of adding 50 to the index, so the
                // mapping stays right if the range changes.
                BloodPressureReportAddPopWindow.this.left_value = Integer.parseInt(mOptionsItems_left.get(index));
            }
        });


        List<String> mOptionsItems_right = new ArrayList<>();
        // Builds "40" to "160", 121 entries; a starting value of 80 maps to index 40.
        for (int i = 40; i < 161; i++) {
            mOptionsItems_right.add(i + "");
        }

        wheelview_right.setAdapter(new ArrayWheelAdapter(mOptionsItems_right));
        wheelview_right.setCurrentItem(right_value - 40); // 初始选中索引
        wheelview_right.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                BloodPressureReportAddPopWindow.this.right_value = Integer.parseInt(mOptionsItems_right.get(index));
            }
        });


        // The cancel path only notifies and closes; values are reported only by the right button.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLeftClick();
                dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If neither wheel moved, this sends the constructor's values unchanged.
                listener.onRightClick(BloodPressureReportAddPopWindow.this.left_value, BloodPressureReportAddPopWindow.this.right_value);
                dismiss();
            }
        });
    }

    public interface OnDeviceMatchPopClickListener {
        void onLeftClick();

        void onRightClick(int leftValue, int rightValue);

    }


}
