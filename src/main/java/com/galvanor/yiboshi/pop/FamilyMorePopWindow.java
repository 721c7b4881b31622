/*
 * Menu popup with two fixed actions, edit remark and delete family; it takes no text from the
 * caller, and each tap calls its listener method and then dismisses.
 */
package com.galvanor.yiboshi.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvanor.yiboshi.R;

import razerdp.basepopup.BasePopupWindow;

public class FamilyMorePopWindow extends BasePopupWindow {


    TextView tv_edit_remark;
    TextView tv_delete_family;



    public FamilyMorePopWindow(Context context, OnDeviceMatchPopClickListener listener) {
        super(context);
        setContentView(R.layout.popwindow_family_more);
        tv_edit_remark = findViewById(R.id.tv_edit_remark);
        tv_delete_family = findViewById(R.id.tv_delete_family);


        // Each handler calls the listener first and dismisses second, so an exception thrown by
        // the listener keeps the popup from closing.
        tv_edit_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEditClick();
                dismiss();
            }
        });
        tv_delete_family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClick();
                dismiss();
            }
        });
    }

    /**
     * Neither callback gets the family entry, so the caller has to track which member the menu was
     * opened for.
     */
    public interface OnDeviceMatchPopClickListener {
        void onEditClick();

        void onDeleteClick();

    }


}
