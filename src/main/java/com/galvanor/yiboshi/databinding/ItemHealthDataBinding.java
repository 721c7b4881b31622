/*
 * Binds the item_health_data layout, rooted at a LinearLayout, to an icon, four TextViews and a
 * LinearLayout field. inflate creates the tree and hands it to bind, which resolves each required
 * child by id in order and returns an immutable holder. linearBloodPressure is not a child at all:
 * it is the root view itself, so it and getRoot return the same object. Any missing id makes bind
 * throw a NullPointerException naming that id.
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

public final class ItemHealthDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igIcon;

  /**
   * The same object as rootView, because bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout linearBloodPressure;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvWomenValue0;

  private ItemHealthDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView igIcon,
      @NonNull LinearLayout linearBloodPressure, @NonNull TextView tvName, @NonNull TextView tvUnit,
      @NonNull TextView tvValue, @NonNull TextView tvWomenValue0) {
    this.rootView = rootView;
    this.igIcon = igIcon;
    this.linearBloodPressure = linearBloodPressure;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
    this.tvWomenValue0 = tvWomenValue0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout params; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_health_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so the exception after the block names the first
    // missing child. For example, if ig_icon, tv_name and tv_unit resolve but tv_value does not,
    // it reports tv_value.
    missingId: {
      id = R.id.ig_icon;
      ImageView igIcon = ViewBindings.findChildViewById(rootView, id);
      if (igIcon == null) {
        break missingId;
      }

      // This takes the root itself rather than a lookup result, so it cannot trigger the
      // missing-id path, but a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout linearBloodPressure = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // This is the last required child; without it, bind throws even though all earlier views
      // were found.
      id = R.id.tv_women_value0;
      TextView tvWomenValue0 = ViewBindings.findChildViewById(rootView, id);
      if (tvWomenValue0 == null) {
        break missingId;
      }

      return new ItemHealthDataBinding((LinearLayout) rootView, igIcon, linearBloodPressure, tvName,
          tvUnit, tvValue, tvWomenValue0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
