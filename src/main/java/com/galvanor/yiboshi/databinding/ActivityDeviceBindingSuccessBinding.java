/*
 * Gives typed access to the children of the activity_device_binding_success layout: two
 * checkboxes, a back image, three linear rows, two relative panels and four text views. inflate
 * creates the tree and passes it to bind. bind checks all twelve children in a fixed order before
 * the private constructor stores them, so the fields of a returned instance are never null. The
 * first child that cannot be found stops bind with a NullPointerException that carries its
 * resource name.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityDeviceBindingSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCallReminder;

  @NonNull
  public final CheckBox cbWeatherSync;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final LinearLayout linearStep1;

  @NonNull
  public final LinearLayout linearStep2;

  @NonNull
  public final LinearLayout linearUpateAuto;

  @NonNull
  public final RelativeLayout relStep12;

  @NonNull
  public final RelativeLayout relStep3;

  @NonNull
  public final TextView tvBindingStatus;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvKeepOn;

  @NonNull
  public final TextView tvSkip;

  /**
   * Reached only from bind after all twelve lookups succeed, which is why every parameter can be
   * marked non-null.
   */
  private ActivityDeviceBindingSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCallReminder, @NonNull CheckBox cbWeatherSync, @NonNull ImageView igBack,
      @NonNull LinearLayout linearStep1, @NonNull LinearLayout linearStep2,
      @NonNull LinearLayout linearUpateAuto, @NonNull RelativeLayout relStep12,
      @NonNull RelativeLayout relStep3, @NonNull TextView tvBindingStatus,
      @NonNull TextView tvComplete, @NonNull TextView tvKeepOn, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.cbCallReminder = cbCallReminder;
    this.cbWeatherSync = cbWeatherSync;
    this.igBack = igBack;
    this.linearStep1 = linearStep1;
    this.linearStep2 = linearStep2;
    this.linearUpateAuto = linearUpateAuto;
    this.relStep12 = relStep12;
    this.relStep3 = relStep3;
    this.tvBindingStatus = tvBindingStatus;
    this.tvComplete = tvComplete;
    this.tvKeepOn = tvKeepOn;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBindingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container. The result is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBindingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater hands back the layout root instead of parent. A
    // non-null parent is still used to size the root's layout params.
    View root = inflater.inflate(R.layout.activity_device_binding_success, parent, false);
    if (attachToParent) {
      // Attaches manually only on request. attachToParent set to true with a null parent throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBindingSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to one shared error path. id is set before
    // each search, so after a break it still holds the first id that was not found. For example,
    // if both checkboxes and ig_back exist but linear_step1 does not, the error names linear_step1
    // and the remaining eight views are never searched.
    missingId: {
      id = R.id.cb_call_reminder;
      CheckBox cbCallReminder = ViewBindings.findChildViewById(rootView, id);
      if (cbCallReminder == null) {
        break missingId;
      }

      id = R.id.cb_weather_sync;
      CheckBox cbWeatherSync = ViewBindings.findChildViewById(rootView, id);
      if (cbWeatherSync == null) {
        break missingId;
      }

      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.linear_step1;
      LinearLayout linearStep1 = ViewBindings.findChildViewById(rootView, id);
      if (linearStep1 == null) {
        break missingId;
      }

      id = R.id.linear_step2;
      LinearLayout linearStep2 = ViewBindings.findChildViewById(rootView, id);
      if (linearStep2 == null) {
        break missingId;
      }

      id = R.id.linear_upate_auto;
      LinearLayout linearUpateAuto = ViewBindings.findChildViewById(rootView, id);
      if (linearUpateAuto == null) {
        break missingId;
      }

      id = R.id.rel_step12;
      RelativeLayout relStep12 = ViewBindings.findChildViewById(rootView, id);
      if (relStep12 == null) {
        break missingId;
      }

      id = R.id.rel_step3;
      RelativeLayout relStep3 = ViewBindings.findChildViewById(rootView, id);
      if (relStep3 == null) {
        break missingId;
      }

      id = R.id.tv_binding_status;
      TextView tvBindingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingStatus == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_keep_on;
      TextView tvKeepOn = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepOn == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top element
      // has a different type.
      return new ActivityDeviceBindingSuccessBinding((LinearLayout) rootView, cbCallReminder,
          cbWeatherSync, igBack, linearStep1, linearStep2, linearUpateAuto, relStep12, relStep3,
          tvBindingStatus, tvComplete, tvKeepOn, tvSkip);
    }
    // Runs only after a break. The resource name makes the message readable instead of showing the
    // bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
