package com.galvanor.yiboshi.pop;

import android.content.Context;
import android.view.View;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.databinding.PopwindowHeartElectCheckBinding;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks on which wrist the watch is worn before an ECG test. Confirm hands the choice to the
 * listener (0 left, 1 right) and closes the popup.
 */
public class HeartElectCheckPopWindow extends BasePopupWindow {

    PopwindowHeartElectCheckBinding binding;

    public HeartElectCheckPopWindow(Context context, OnDeviceMatchPopClickListener listener) {
        super(context);
        setContentView(R.layout.popwindow_heart_elect_check);
        binding = PopwindowHeartElectCheckBinding.bind(getContentView());

        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirmClick(binding.rbRight.isChecked() ? 1 : 0);
                dismiss();
            }
        });
    }

    /**
     * This is a separate type from the same-named interfaces nested in the other popups.
     */
    public interface OnDeviceMatchPopClickListener {
        void onConfirmClick(int type);
    }
}
