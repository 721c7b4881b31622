/*
 * Shows a dialog with two checkboxes, workday and weekend, and reports the pair as one code: 0
 * neither, 1 workday only, 2 weekend only, 3 both. The constructor first checks the boxes to match
 * the incoming code. It then attaches listeners that recompute the shared type field from both
 * boxes on every toggle. The confirm button passes that field to the caller, and each button calls
 * its callback before dismissing the popup.
 */
package com.galvanor.yiboshi.pop;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvanor.yiboshi.R;

import razerdp.basepopup.BasePopupWindow;

public class RepeatPopWindow extends BasePopupWindow {

    TextView tv_content;
    TextView tv_left;
    TextView tv_right;
    CheckBox cb_workday,cb_weekend;
    /**
     * Starts at repeatType, is recomputed from both checkboxes on every toggle and passed to
     * onRightClick.
     */
    int type = 0;

    /**
     * onRightClick receives the code as it stands at the moment of the click.
     */
    public interface OnDeviceMatchPopClickListener {
        void onLeftClick();
        void onRightClick(int type);
    }

    public RepeatPopWindow(Context context, int repeatType, OnDeviceMatchPopClickListener listener) {
        super(context);
        setContentView(R.layout.popwindow_repeat);

        tv_content = findViewById(R.id.tv_content);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);

        cb_workday = findViewById(R.id.cb_work_day);
        cb_weekend = findViewById(R.id.cb_weekend);

        // Restores the checkboxes before the listeners are attached; type starts at repeatType, so
        // confirming unchanged hands it back. A repeatType outside 0..3 leaves both boxes as the
        // layout sets them.
        type = repeatType;
        if(repeatType == 0){
            cb_workday.setChecked(false);
            cb_weekend.setChecked(false);
        }else if(repeatType == 1){
            cb_workday.setChecked(true);
            cb_weekend.setChecked(false);
        }else if(repeatType == 2){
            cb_workday.setChecked(false);
            cb_weekend.setChecked(true);
        }else if(repeatType == 3){
            cb_workday.setChecked(true);
            cb_weekend.setChecked(true);
        }

        // Attached only after the restore above, so those setChecked calls fire no callback. The
        // other box is read at toggle time: checking workday while weekend is already on gives 3,
        // and with weekend off it gives 1.
        cb_workday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    if(cb_weekend.isChecked()){
                        type = 3;
                    }else{
                        type = 1;
                    }
                }else{
                    if(cb_weekend.isChecked()){
                        type = 2;
                    }else{
                        type = 0;
                    }
                }
            }
        });

        // Mirrors the workday listener with the roles swapped; unchecking weekend while workday
        // stays on drops the code from 3 to 1.
        cb_weekend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    if(cb_workday.isChecked()){
                        type = 3;
                    }else{
                        type = 2;
                    }
                }else{
                    if(cb_workday.isChecked()){
                        type = 1;
                    }else{
                        type = 0;
                    }
                }
            }
        });

        // Cancel passes no code, so any toggling done in the popup is discarded.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick();
                dismiss();
            }
        });

        // The callback runs before dismiss, the same order as the cancel button.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(type);
                dismiss();
            }
        });
    }
}
