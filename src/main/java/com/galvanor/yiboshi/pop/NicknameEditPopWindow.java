/*
 * Edit dialog with a text field, a clear icon and a live character counter. A TextWatcher rewrites
 * the counter after every change, including the clear icon's reset, and the confirm button hands
 * the field's current text to the listener before closing.
 */
package com.galvanor.yiboshi.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvanor.yiboshi.R;

import razerdp.basepopup.BasePopupWindow;

public class NicknameEditPopWindow extends BasePopupWindow {


    TextView tv_title;
    TextView tv_left;
    TextView tv_right;
    TextView tv_count;
    EditText et_nickname;
    ImageView ig_delete;



    public NicknameEditPopWindow(Context context, String title,String hint,String text_left,String text_right, OnDeviceMatchPopClickListener listener) {
        super(context);
        setContentView(R.layout.popwindow_edit_nickname);
        tv_title = findViewById(R.id.tv_title);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        tv_count = findViewById(R.id.tv_count);
        et_nickname = findViewById(R.id.et_nickname);
        ig_delete = findViewById(R.id.ig_delete);
        tv_title.setText(title);
        // Only a hint is set, so this code puts no text in the field, and the counter keeps its
        // layout text until the first edit.
        et_nickname.setHint(hint);
        tv_left.setText(text_left);
        tv_right.setText(text_right);



        ig_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers afterTextChanged, so the counter drops to "0/13"
                // without extra code.
                et_nickname.setText("");
            }
        });
        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                // Shows the length against a fixed 13; typing "Alice" gives "5/13". This code only
                // displays the figure and does not cap the input.
                tv_count.setText(""+len+"/13");
            }
        });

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
                // The text is passed as is, with no trimming or empty check, so the listener may
                // receive an empty string.
                listener.onRightClick(et_nickname.getText().toString());
                dismiss();
            }
        });
    }

    public interface OnDeviceMatchPopClickListener {
        void onLeftClick();

        void onRightClick(String nickname);

    }


}
