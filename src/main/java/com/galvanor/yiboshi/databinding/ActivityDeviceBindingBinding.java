/*
 * Gives typed access to the children of the activity_device_binding layout: a back image, two
 * linear rows, a radio button, two relative panels and four text views. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up every required child and only then calls
 * the private constructor, so any instance holds all ten views. A missing child makes bind throw a
 * NullPointerException that names that child's resource, and the root of the tree must be a
 * LinearLayout.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityDeviceBindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final LinearLayout linearConnectAgain;

  @NonNull
  public final LinearLayout linearUpateAuto;

  @NonNull
  public final RadioButton rbUpdateAuto;

  @NonNull
  public final RelativeLayout relBindinging;

  @NonNull
  public final RelativeLayout relUnbinding;

  @NonNull
  public final TextView tvBindingFailed;

  @NonNull
  public final TextView tvBindingStatus;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDeviceCurrent;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked each
   * argument for null.
   */
  private ActivityDeviceBindingBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull LinearLayout linearConnectAgain, @NonNull LinearLayout linearUpateAuto,
      @NonNull RadioButton rbUpdateAuto, @NonNull RelativeLayout relBindinging,
      @NonNull RelativeLayout relUnbinding, @NonNull TextView tvBindingFailed,
      @NonNull TextView tvBindingStatus, @NonNull TextView tvBtn,
      @NonNull TextView tvDeviceCurrent) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.linearConnectAgain = linearConnectAgain;
    this.linearUpateAuto = linearUpateAuto;
    this.rbUpdateAuto = rbUpdateAuto;
    this.relBindinging = relBindinging;
    this.relUnbinding = relUnbinding;
    this.tvBindingFailed = tvBindingFailed;
    this.tvBindingStatus = tvBindingStatus;
    this.tvBtn = tvBtn;
    this.tvDeviceCurrent = tvDeviceCurrent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while a
    // non-null parent still supplies the root's layout params. Attaching by hand below keeps the
    // return value the root in both cases.
    View root = inflater.inflate(R.layout.activity_device_binding, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBindingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id at the first missing view and
    // skips the lookups after it. For example, if ig_back is found but linear_connect_again is
    // absent, the message names linear_connect_again.
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.linear_connect_again;
      LinearLayout linearConnectAgain = ViewBindings.findChildViewById(rootView, id);
      if (linearConnectAgain == null) {
        break missingId;
      }

      id = R.id.linear_upate_auto;
      LinearLayout linearUpateAuto = ViewBindings.findChildViewById(rootView, id);
      if (linearUpateAuto == null) {
        break missingId;
      }

      id = R.id.rb_update_auto;
      RadioButton rbUpdateAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbUpdateAuto == null) {
        break missingId;
      }

      id = R.id.rel_bindinging;
      RelativeLayout relBindinging = ViewBindings.findChildViewById(rootView, id);
      if (relBindinging == null) {
        break missingId;
      }

      id = R.id.rel_unbinding;
      RelativeLayout relUnbinding = ViewBindings.findChildViewById(rootView, id);
      if (relUnbinding == null) {
        break missingId;
      }

      id = R.id.tv_binding_failed;
      TextView tvBindingFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingFailed == null) {
        break missingId;
      }

      id = R.id.tv_binding_status;
      TextView tvBindingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingStatus == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_device_current;
      TextView tvDeviceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCurrent == null) {
        break missingId;
      }

      // The cast needs the root view itself to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityDeviceBindingBinding((LinearLayout) rootView, igBack, linearConnectAgain,
          linearUpateAuto, rbUpdateAuto, relBindinging, relUnbinding, tvBindingFailed,
          tvBindingStatus, tvBtn, tvDeviceCurrent);
    }
    // Reached only through a break. It turns the numeric id into its full resource name so the
    // message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
