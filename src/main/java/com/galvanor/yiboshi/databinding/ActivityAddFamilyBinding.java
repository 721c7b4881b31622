/*
 * Wraps the activity_add_family layout in a holder for a phone-number field, a back image and an
 * add text view. inflate creates the tree and always finishes in bind, which finds the three views
 * by id and throws naming the first one missing. The root is cast to LinearLayout, so the layout
 * must use one.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityAddFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final TextView tvAddFamily;

  private ActivityAddFamilyBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
      @NonNull ImageView igBack, @NonNull TextView tvAddFamily) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.igBack = igBack;
    this.tvAddFamily = tvAddFamily;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form: the tree is built without a parent and not attached.
   */
  @NonNull
  public static ActivityAddFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives the root its layout params; attachToParent true requires it to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_add_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFamilyBinding bind(@NonNull View rootView) {
    // Lookups run phone field, back image, add text view, so when several are missing only the
    // first in that order is reported; e.g. with et_phone present and both others absent, the
    // message names ig_back.
    int id;
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.tv_add_family;
      TextView tvAddFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFamily == null) {
        break missingId;
      }

      // Reached only after all three views were found; the cast requires a LinearLayout root.
      return new ActivityAddFamilyBinding((LinearLayout) rootView, etPhone, igBack, tvAddFamily);
    }
    // Reports the missing view by resource name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
