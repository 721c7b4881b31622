/*
 * One-button notice: title, message and button label are filled from the arguments, and tapping
 * the button calls onConfirmClick and closes the popup.
 */
package com.galvanor.yiboshi.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvanor.yiboshi.R;

import razerdp.basepopup.BasePopupWindow;

public class DeviceUnbindSuccessPopWindow extends BasePopupWindow {


    TextView tv_content;
    TextView tv_btn;
    TextView tv_title;



    /**
     * Unlike the two-button popups, the button text is the third string, after title and content,
     * so argument order matters.
     */
    public DeviceUnbindSuccessPopWindow(Context context, String title, String content, String text_btn, OnDeviceMatchPopClickListener listener) {
        super(context);
        setContentView(R.layout.popwindow_device_unbind_success);
        tv_content = findViewById(R.id.tv_content);
        tv_btn = findViewById(R.id.tv_btn);
        tv_title = findViewById(R.id.tv_title);
        tv_content.setText(content);
        tv_title.setText(title);
        tv_btn.setText(text_btn);

        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirmClick();
                dismiss();
            }
        });
    }

    /**
     * Only the button tap calls this; any other way the popup closes does not.
     */
    public interface OnDeviceMatchPopClickListener {
        void onConfirmClick();

    }


}
