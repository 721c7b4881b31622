/*
 * Binds the radio_button_vertical layout, whose LinearLayout root must contain an image view and a
 * text view with the ids radio_icon and radio_text. inflate builds the tree and can attach it, and
 * bind checks both children before building the holder.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

/**
 * 纵向单选按钮视图绑定。
 */
public final class RadioButtonVerticalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView radioIcon;

    @NonNull
    public final TextView radioText;

    private RadioButtonVerticalBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView radioIcon,
            @NonNull TextView radioText) {
        this.rootView = rootView;
        this.radioIcon = radioIcon;
        this.radioText = radioText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioButtonVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioButtonVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left false so the inflated root is returned and bound; when attachToParent
        // is true, the root is added to parent on the next lines, so parent must be non-null then.
        View root = inflater.inflate(R.layout.radio_button_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioButtonVerticalBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block runs the two lookups in order, and a null result breaks out with id
        // set to the missing view's id. If radio_icon is absent, radio_text is never looked up.
        missingId: {
            id = R.id.radio_icon;
            ImageView radioIcon = ViewBindings.findChildViewById(rootView, id);
            if (radioIcon == null) {
                break missingId;
            }
            id = R.id.radio_text;
            TextView radioText = ViewBindings.findChildViewById(rootView, id);
            if (radioText == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so a root of any other view type throws
            // ClassCastException here.
            return new RadioButtonVerticalBinding((LinearLayout) rootView, radioIcon, radioText);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
