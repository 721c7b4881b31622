/*
 * Confirmation dialog with a caller-supplied message and button labels; each button forwards its
 * tap to the listener and then closes the popup, so the listener runs before dismissal.
 */
package com.galvanor.yiboshi.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvanor.yiboshi.R;

import razerdp.basepopup.BasePopupWindow;

public class DeleteFamilyPopWindow extends BasePopupWindow {


    TextView tv_content;
    TextView tv_left;
    TextView tv_right;



    /**
     * The listener must be non-null: both click handlers call it without a check on every tap.
     */
    public DeleteFamilyPopWindow(Context context, String content, String text_left, String text_right, OnDeviceMatchPopClickListener listener) {
        super(context);
        setContentView(R.layout.popwindow_delete_family);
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
     * Neither callback carries data; the choice is signalled only by which one runs.
     */
    public interface OnDeviceMatchPopClickListener {
        void onLeftClick();

        void onRightClick();

    }


}
