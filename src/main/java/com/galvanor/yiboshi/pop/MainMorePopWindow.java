/*
 * Two-item menu whose labels come from the layout; a tap on either entry calls onScanfClick or
 * onConnectClick and then closes the popup.
 */
package com.galvanor.yiboshi.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvanor.yiboshi.R;

import razerdp.basepopup.BasePopupWindow;

public class MainMorePopWindow extends BasePopupWindow {


    TextView tv_scanf;
    TextView tv_connect_device;



    /**
     * Takes only the context and listener, so the labels cannot be changed from here.
     */
    public MainMorePopWindow(Context context, OnDeviceMatchPopClickListener listener) {
        super(context);
        setContentView(R.layout.popwindow_main_more);
        tv_scanf = findViewById(R.id.tv_scanf);
        tv_connect_device = findViewById(R.id.tv_connect_device);

        tv_scanf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onScanfClick();
                dismiss();
            }
        });
        tv_connect_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConnectClick();
                dismiss();
            }
        });
    }

    /**
     * Both callbacks take no arguments; the listener decides what each entry does.
     */
    public interface OnDeviceMatchPopClickListener {
        void onScanfClick();

        void onConnectClick();

    }


}
