/*
 * Binds the views of the popwindow_select_skin layout. inflate builds the view tree from that
 * layout and can add it to a parent. bind then looks up eleven required children by id: two radio
 * groups, six radio buttons and three text views. If every lookup succeeds, it returns one
 * immutable holder of them plus the LinearLayout root; otherwise it throws, naming the first id
 * that was not found.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

/**
 * 选择皮肤弹窗视图绑定。
 */
public final class PopwindowSelectSkinBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the inflated root to that class, so a layout whose
     * root has another type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public child reference is assigned once in the constructor and is non-null, because
     * bind builds no instance while any lookup returns null.
     */
    @NonNull
    public final RadioGroup radioGroupRow1;

    @NonNull
    public final RadioGroup radioGroupRow2;

    @NonNull
    public final RadioButton rb1;

    @NonNull
    public final RadioButton rb2;

    @NonNull
    public final RadioButton rb3;

    @NonNull
    public final RadioButton rb4;

    @NonNull
    public final RadioButton rb5;

    @NonNull
    public final RadioButton rb6;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    /**
     * Private so that bind is the only way to create an instance, and only after all eleven
     * lookups have succeeded.
     */
    private PopwindowSelectSkinBinding(@NonNull LinearLayout rootView,
            @NonNull RadioGroup radioGroupRow1,
            @NonNull RadioGroup radioGroupRow2,
            @NonNull RadioButton rb1,
            @NonNull RadioButton rb2,
            @NonNull RadioButton rb3,
            @NonNull RadioButton rb4,
            @NonNull RadioButton rb5,
            @NonNull RadioButton rb6,
            @NonNull TextView tvContent,
            @NonNull TextView tvLeft,
            @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.radioGroupRow1 = radioGroupRow1;
        this.radioGroupRow2 = radioGroupRow2;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.rb4 = rb4;
        this.rb5 = rb5;
        this.rb6 = rb6;
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopwindowSelectSkinBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build layout params for the
        // root's layout attributes, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowSelectSkinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always false here so that inflate returns the inflated root itself rather
        // than the parent; the parent is still used to generate layout params, and attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.popwindow_select_skin, parent, false);
        // When attachToParent is true, parent must be non-null even though it is marked @Nullable.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopwindowSelectSkinBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
        // Any null lookup breaks out of this labeled block to the throw below, and only a run with
        // no breaks reaches the return. Lookups run in a fixed order, so the first missing one is
        // reported: if both rb3 and tv_left are absent, the message names rb3.
        missingId: {
            id = R.id.radio_group_row1;
            RadioGroup radioGroupRow1 = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupRow1 == null) {
                break missingId;
            }
            id = R.id.radio_group_row2;
            RadioGroup radioGroupRow2 = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupRow2 == null) {
                break missingId;
            }
            id = R.id.rb1;
            RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
            if (rb1 == null) {
                break missingId;
            }
            id = R.id.rb2;
            RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
            if (rb2 == null) {
                break missingId;
            }
            id = R.id.rb3;
            RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
            if (rb3 == null) {
                break missingId;
            }
            id = R.id.rb4;
            RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
            if (rb4 == null) {
                break missingId;
            }
            id = R.id.rb5;
            RadioButton rb5 = ViewBindings.findChildViewById(rootView, id);
            if (rb5 == null) {
                break missingId;
            }
            id = R.id.rb6;
            RadioButton rb6 = ViewBindings.findChildViewById(rootView, id);
            if (rb6 == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }
            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            return new PopwindowSelectSkinBinding((LinearLayout) rootView, radioGroupRow1,
                    radioGroupRow2, rb1, rb2, rb3, rb4, rb5, rb6, tvContent, tvLeft, tvRight);
        }
        // getResourceName returns the full package:type/entry name of the missing id for the
        // exception message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
