/*
 * Two-button prompt inflated from the device-match layout, with message and labels from the
 * caller; a tap on either button calls the matching listener method, then dismisses the popup.
 */
package com.galvanor.yiboshi.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvanor.yiboshi.R;

import razerdp.basepopup.BasePopupWindow;

public class DeviceMatchPopWindow extends BasePopupWindow {


    TextView tv_content;
    TextView tv_left;
    TextView tv_right;



    /**
     * All three strings go straight to setText, so the wording is entirely the caller's; the
     * listener must be non-null because both handlers call it unconditionally.
     */
    public DeviceMatchPopWindow(Context context,String content,String text_left,String text_right, OnDeviceMatchPopClickListener listener) {
        super(context);
        setContentView(R.layout.popwindow_device_match);
        tv_content = findViewById(R.id.tv_content);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        tv_content.setText(content);
        tv_left.setText(text_left);
        tv_right.setText(text_right);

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
                listener.onRightClick();
                dismiss();
            }
        });
    }

    /**
     * Callbacks take no arguments; which one fires is the whole result.
     */
    public interface OnDeviceMatchPopClickListener {
        void onLeftClick();

        void onRightClick();

    }


}
