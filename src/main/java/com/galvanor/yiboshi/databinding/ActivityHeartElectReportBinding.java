/*
 * Binds the activity_heart_elect_report layout, exposing its LinearLayout root and five child
 * views as final fields. The inflate overloads inflate the layout and delegate to bind. bind
 * searches for the five ids in order and constructs a binding only when all are found. Otherwise
 * it throws NullPointerException naming the first missing one.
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

import com.github.mikephil.charting.charts.LineChart;
import com.galvanor.yiboshi.R;

/**
 * The private constructor means bind is the only way to create an instance. Each field is assigned
 * once.
 */
public final class ActivityHeartElectReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final LineChart linechat;

  @NonNull
  public final TextView tvBloodPressure;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHrv;

  /**
   * Stores arguments without checks, because bind supplies only non-null views.
   */
  private ActivityHeartElectReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull LineChart linechat, @NonNull TextView tvBloodPressure,
      @NonNull TextView tvHeartRate, @NonNull TextView tvHrv) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.linechat = linechat;
    this.tvBloodPressure = tvBloodPressure;
    this.tvHeartRate = tvHeartRate;
    this.tvHrv = tvHrv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the layout root's layout parameters are not applied, and the
   * caller places the view.
   */
  @NonNull
  public static ActivityHeartElectReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static ActivityHeartElectReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root that bind expects, not parent.
    View root = inflater.inflate(R.layout.activity_heart_elect_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ig_back, linechat, tv_blood_pressure, tv_heart_rate and tv_hrv in that order. The
   * first null ends the search, and id then names that view.
   */
  @NonNull
  public static ActivityHeartElectReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.linechat;
      LineChart linechat = ViewBindings.findChildViewById(rootView, id);
      if (linechat == null) {
        break missingId;
      }

      id = R.id.tv_blood_pressure;
      TextView tvBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressure == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_hrv;
      TextView tvHrv = ViewBindings.findChildViewById(rootView, id);
      if (tvHrv == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires rootView to be a
      // LinearLayout.
      return new ActivityHeartElectReportBinding((LinearLayout) rootView, igBack, linechat,
          tvBloodPressure, tvHeartRate, tvHrv);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
