/*
 * Wraps the activity_add_blood_pressure_report layout in a holder exposing the back image, three
 * next-arrow images, three text views and a save text view. inflate builds the tree and hands it
 * to bind. bind checks the eight ids in a fixed order, stopping at the first missing one, so a
 * binding exists only when all eight views are present. The root is cast to LinearLayout, which
 * the layout must use.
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

public final class ActivityAddBloodPressureReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final ImageView igNext1;

  @NonNull
  public final ImageView igNext2;

  @NonNull
  public final ImageView igNext3;

  @NonNull
  public final TextView tvBloodPressureValue;

  @NonNull
  public final TextView tvCheckDate;

  @NonNull
  public final TextView tvCheckTime;

  @NonNull
  public final TextView tvSave;

  /**
   * Called only from bind after every lookup succeeded, so no argument reaching here is null.
   */
  private ActivityAddBloodPressureReportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView igBack, @NonNull ImageView igNext1, @NonNull ImageView igNext2,
      @NonNull ImageView igNext3, @NonNull TextView tvBloodPressureValue,
      @NonNull TextView tvCheckDate, @NonNull TextView tvCheckTime, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.igNext1 = igNext1;
    this.igNext2 = igNext2;
    this.igNext3 = igNext3;
    this.tvBloodPressureValue = tvBloodPressureValue;
    this.tvCheckDate = tvCheckDate;
    this.tvCheckTime = tvCheckTime;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBloodPressureReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a tree that is neither parented nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBloodPressureReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; actual attaching is done by
    // addView in the next step, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_add_blood_pressure_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBloodPressureReportBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so on break it names the failing view; e.g. with
    // ig_next2 and tv_save both missing, only ig_next2 is reported, since checking stops at the
    // first gap.
    int id;
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.ig_next1;
      ImageView igNext1 = ViewBindings.findChildViewById(rootView, id);
      if (igNext1 == null) {
        break missingId;
      }

      id = R.id.ig_next2;
      ImageView igNext2 = ViewBindings.findChildViewById(rootView, id);
      if (igNext2 == null) {
        break missingId;
      }

      id = R.id.ig_next3;
      ImageView igNext3 = ViewBindings.findChildViewById(rootView, id);
      if (igNext3 == null) {
        break missingId;
      }

      id = R.id.tv_blood_pressure_value;
      TextView tvBloodPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressureValue == null) {
        break missingId;
      }

      id = R.id.tv_check_date;
      TextView tvCheckDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDate == null) {
        break missingId;
      }

      id = R.id.tv_check_time;
      TextView tvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTime == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; swapping two views of the same
      // type would compile but bind the wrong widgets.
      return new ActivityAddBloodPressureReportBinding((LinearLayout) rootView, igBack, igNext1,
          igNext2, igNext3, tvBloodPressureValue, tvCheckDate, tvCheckTime, tvSave);
    }
    // Converts the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
