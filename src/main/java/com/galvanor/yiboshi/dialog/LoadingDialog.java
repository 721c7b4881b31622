/*
 * Builds a spinner dialog through a Builder that gathers a message and two dismissal flags and
 * applies them in create. create returns the dialog without showing it, so the caller calls show
 * and later dismiss.
 */
package com.galvanor.yiboshi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.galvanor.yiboshi.databinding.DialogLoadingBinding;

/**
 * 加载中对话框：转圈加一行可选的提示文字
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Both flags default to false, so unless they are set the dialog ignores the back key and
         * taps outside it.
         */
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 提示文字，为空时不显示
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 返回键能否关闭
         */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /**
         * 点击外部能否关闭
         */
        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        /**
         * Each call inflates a fresh layout and builds a new dialog, so one Builder can produce
         * several independent dialogs.
         */
        public LoadingDialog create() {
            DialogLoadingBinding binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
            // TextUtils.isEmpty treats null and "" alike, so an unset message hides the text view.
            if (TextUtils.isEmpty(message)) {
                binding.tipTextView.setVisibility(View.GONE);
            } else {
                binding.tipTextView.setText(message);
            }
            LoadingDialog dialog = new LoadingDialog(context);
            // The no-title feature has to be requested before setContentView; Android throws if it
            // is requested after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(binding.getRoot());
            // A transparent window background leaves only the layout's own drawing visible instead
            // of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }
    }
}
