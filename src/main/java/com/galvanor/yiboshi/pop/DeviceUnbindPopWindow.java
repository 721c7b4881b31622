/*
 * Two-button confirmation built from the unbind layout, with text and labels from the caller; left
 * and right taps go to onLeftClick and onRightClick, each followed by dismiss.
 */
package com.galvanor.yiboshi.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvanor.yiboshi.R;

import razerdp.basepopup.BasePopupWindow;

public class DeviceUnbindPopWindow extends BasePopupWindow {


    TextView tv_content;
    TextView tv_left;
    TextView tv_right;



    /**
     * Nothing here checks the strings or the listener; a null listener would throw when a button
     * is tapped.
     */
    public DeviceUnbindPopWindow(Context context, String content, String text_left, String text_right, OnDeviceMatchPopClickListener listener) {
        super(context);
        setContentView(R.layout.popwindow_device_unbind);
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
        // Calling the listener before dismiss means the callback runs while the popup is still
        // showing.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRightClick();
                dismiss();
            }
        });
    }

    public interface OnDeviceMatchPopClickListener {
        void onLeftClick();

        void onRightClick();

    }


}
