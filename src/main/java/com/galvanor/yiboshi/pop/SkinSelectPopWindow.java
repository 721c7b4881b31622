/*
 * Offers six skins laid out as two radio-group rows of three, and makes the rows act as a single
 * group. Each row's listener records the chosen number in skinType and clears the other row.
 * isClearing is raised around that clear so the other row's listener returns before touching
 * skinType. The caller supplies the button captions, and the confirm button passes skinType, which
 * can still be -1.
 */
package com.galvanor.yiboshi.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvanor.yiboshi.R;

import razerdp.basepopup.BasePopupWindow;

public class SkinSelectPopWindow extends BasePopupWindow {
    TextView tv_left,tv_right;
    public interface OnDeviceMatchPopClickListener{
        void onLeftClick();
        void onRightClick(int skinNumber);
    }

    /**
     * True only for the span of one clearCheck call made from a listener.
     */
    private boolean isClearing = false; // 防止递归调用的标志
    /**
     * Skin number 1..6 from the preselection or the last selection made through the listeners, or
     * -1 when there is none.
     */
    private int skinType = -1; // 存储选中的皮肤类型
    public SkinSelectPopWindow(Context context, String strLeft, String strRight,
                               int skinNumber, OnDeviceMatchPopClickListener listener) {
        super(context);
        setContentView(R.layout.popwindow_select_skin);

        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        tv_left.setText(strLeft);
        tv_right.setText(strRight);

        RadioGroup radioGroup1 = findViewById(R.id.radio_group_row1);
        RadioGroup radioGroup2 = findViewById(R.id.radio_group_row2);
        // Preselection happens before the listeners are attached, so skinType starts at it here. A
        // skinNumber outside 1..6 leaves both rows unchecked and skinType at -1.
        if (skinNumber >= 1 && skinNumber <= 6) {
            skinType = skinNumber;
        }
        switch (skinNumber){
            case 1:
                radioGroup1.check(R.id.rb1);
                break;
            case 2:
                radioGroup1.check(R.id.rb2);
                break;
            case 3:
                radioGroup1.check(R.id.rb3);
                break;
            case 4:
                radioGroup2.check(R.id.rb4);
                break;
            case 5:
                radioGroup2.check(R.id.rb5);
                break;
            case 6:
                radioGroup2.check(R.id.rb6);
                break;
        }


        // 当第一行选中时，取消第二行的选中状态
        radioGroup1.setOnCheckedChangeListener((group, checkedId) -> {
            // rb1..rb3 map to 1..3 here and rb4..rb6 to 4..6 below. Example: tapping rb2 while rb5
            // is checked sets skinType from 5 to 2, then clears row two. That clear fires the
            // row-two listener, which logs and returns on the flag.
            Log.i("SkinSelectPopWindow1", "checkedId: " + checkedId);
            if (isClearing) return; // 防止递归调用
            if (checkedId == R.id.rb1) {
                skinType = 1;
            }else if (checkedId == R.id.rb2) {
                skinType = 2;
            }else if (checkedId == R.id.rb3) {
                skinType = 3;
            }
            // A checkedId of -1 means this row now has no selection; it neither sets skinType nor
            // clears the other row.
            if (checkedId != -1) {
                isClearing = true;
                radioGroup2.clearCheck(); // 清除其他 RadioGroup 选项
                isClearing = false;
            }
        });

        // 当第二行选中时，取消第一行的选中状态
        radioGroup2.setOnCheckedChangeListener((group, checkedId) -> {
            // Same pattern as row one; the log runs before the guard, so clears appear in the log
            // with checkedId -1.
            Log.i("SkinSelectPopWindow2", "checkedId: " + checkedId);
            if (isClearing) return; // 防止递归调用
            if (checkedId == R.id.rb4) {
                skinType = 4;
            }else if (checkedId == R.id.rb5) {
                skinType = 5;
            }else if (checkedId == R.id.rb6) {
                skinType = 6;
            }
            if (checkedId != -1) {
                isClearing = true;
                radioGroup1.clearCheck(); // 清除第一行选中的状态
                isClearing = false;
            }
        });

        // Cancel passes no skin number, so the selection made in the popup is dropped.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick();
                dismiss();
            }
        });

        // Clearing a row never resets skinType, so this is the most recent pick from either row.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(skinType);
                dismiss();
            }
        });

    }
}
