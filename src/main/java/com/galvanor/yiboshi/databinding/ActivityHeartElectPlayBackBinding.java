/*
 * Binds the activity_heart_elect_play_back layout: a LinearLayout root and twelve typed child
 * views. Both inflate overloads inflate the layout and call bind. bind finds each child in a fixed
 * order, stops at the first one missing and throws NullPointerException with its resource name.
 * Because a binding is only built after all twelve lookups succeed, every final field is non-null.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.galvanor.yiboshi.R;

/**
 * Obtainable only through bind, because the constructor is private. Fields are final and set once.
 */
public final class ActivityHeartElectPlayBackBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. It is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final LineChart linechat;

  @NonNull
  public final ProgressBar progressCheckPercent;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final RelativeLayout relProgress;

  @NonNull
  public final TextView tvBloodPressure;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHrv;

  @NonNull
  public final TextView tvMotorOk;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPlaybacking;

  @NonNull
  public final TextView tvTip;

  /**
   * Stores each argument as given. bind has already checked that none is null.
   */
  private ActivityHeartElectPlayBackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView igBack, @NonNull LineChart linechat,
      @NonNull ProgressBar progressCheckPercent, @NonNull RelativeLayout relBottom,
      @NonNull RelativeLayout relProgress, @NonNull TextView tvBloodPressure,
      @NonNull TextView tvHeartRate, @NonNull TextView tvHrv, @NonNull TextView tvMotorOk,
      @NonNull TextView tvPercent, @NonNull TextView tvPlaybacking, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.linechat = linechat;
    this.progressCheckPercent = progressCheckPercent;
    this.relBottom = relBottom;
    this.relProgress = relProgress;
    this.tvBloodPressure = tvBloodPressure;
    this.tvHeartRate = tvHeartRate;
    this.tvHrv = tvHrv;
    this.tvMotorOk = tvMotorOk;
    this.tvPercent = tvPercent;
    this.tvPlaybacking = tvPlaybacking;
    this.tvTip = tvTip;
  }

  /**
   * Returns the root bind was given, with no lookup or wrapping.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and does not attach, so the layout root's own layout parameters are not
   * applied.
   */
  @NonNull
  public static ActivityHeartElectPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ActivityHeartElectPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the layout's root, not parent. parent still supplies
    // layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_heart_elect_play_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing-view failure happens once the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Checks twelve ids in the order written and throws on the first one absent. Example: if
   * tv_percent and tv_tip are both missing, the lookups up to tv_motor_ok succeed, tv_percent
   * breaks the block, and the message names tv_percent alone.
   */
  @NonNull
  public static ActivityHeartElectPlayBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Assigning id before every lookup makes it hold the failing id at the point of any break.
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

      id = R.id.progress_check_percent;
      ProgressBar progressCheckPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressCheckPercent == null) {
        break missingId;
      }

      id = R.id.rel_bottom;
      RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.rel_progress;
      RelativeLayout relProgress = ViewBindings.findChildViewById(rootView, id);
      if (relProgress == null) {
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

      id = R.id.tv_motor_ok;
      TextView tvMotorOk = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorOk == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_playbacking;
      TextView tvPlaybacking = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybacking == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Every lookup returned a view, and the cast requires rootView to be a LinearLayout.
      return new ActivityHeartElectPlayBackBinding((LinearLayout) rootView, igBack, linechat,
          progressCheckPercent, relBottom, relProgress, tvBloodPressure, tvHeartRate, tvHrv,
          tvMotorOk, tvPercent, tvPlaybacking, tvTip);
    }
    // Resolves the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
