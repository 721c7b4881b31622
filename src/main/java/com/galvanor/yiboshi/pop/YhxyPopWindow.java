/*
 * Shows an agreement dialog with two text links and agree and disagree buttons. Each link starts
 * WebViewActivity through an explicit intent carrying a "url" extra from Constant and a "title"
 * extra read from string resources. The dialog stays open behind the page. The buttons report the
 * decision to the listener and then dismiss the popup.
 */
package com.galvanor.yiboshi.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.WebViewActivity;
import com.galvanor.yiboshi.data.Constant;

import razerdp.basepopup.BasePopupWindow;

public class YhxyPopWindow extends BasePopupWindow {
    TextView tv_yhxy,tv_yszc,btn_agree,btn_disagree;

    public interface OnYhxyPopClickListener{
        void onAgreeClick();
        void onDisagreeClick();
    }

    public YhxyPopWindow(Context context, OnYhxyPopClickListener listener) {
        super(context);
        setContentView(R.layout.popwindow_login_yhxy);
        tv_yhxy = findViewById(R.id.tv_yhxy);
        tv_yszc = findViewById(R.id.tv_yszc);
        btn_agree = findViewById(R.id.btn_agree);
        // The disagree button is bound to the view id btn_agree_no.
        btn_disagree = findViewById(R.id.btn_agree_no);

        // Opening a page does not notify the listener; only the two buttons end the dialog.
        tv_yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context,WebViewActivity.class);
                intent.putExtra("url",Constant.yhxy_url);
                intent.putExtra("title",context.getResources().getString(R.string.yhxy));
                context.startActivity(intent);
            }
        });

        tv_yszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context,WebViewActivity.class);
                intent.putExtra("url",Constant.yszc_url);
                intent.putExtra("title",context.getResources().getString(R.string.yszc));
                context.startActivity(intent);
            }
        });

        // Agree and disagree both dismiss after the callback, so the listener cannot keep the
        // popup open.
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgreeClick();
                dismiss();
            }
        });

        btn_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDisagreeClick();
                dismiss();
            }
        });
    }
}
