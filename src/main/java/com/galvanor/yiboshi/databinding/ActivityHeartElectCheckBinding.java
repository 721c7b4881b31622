/*
 * Binds the activity_heart_elect_check layout to thirteen typed child-view fields plus a
 * LinearLayout root. Both inflate overloads inflate the layout and delegate to bind. bind searches
 * the root's descendants in a fixed order and builds a binding only when every view is present.
 * Otherwise it throws a NullPointerException naming the first missing id, so a returned binding
 * never has a null field.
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
 * The constructor is private, so bind is the only way to obtain an instance. All view fields are
 * final and assigned once.
 */
public final class ActivityHeartElectCheckBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final ImageView igStop;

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
  public final TextView tvCheck;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHrv;

  @NonNull
  public final TextView tvMotorOk;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTip;

  /**
   * Assigns its arguments without checks. bind guarantees every argument is non-null before
   * calling.
   */
  private ActivityHeartElectCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull ImageView igStop, @NonNull LineChart linechat,
      @NonNull ProgressBar progressCheckPercent, @NonNull RelativeLayout relBottom,
      @NonNull RelativeLayout relProgress, @NonNull TextView tvBloodPressure,
      @NonNull TextView tvCheck, @NonNull TextView tvHeartRate, @NonNull TextView tvHrv,
      @NonNull TextView tvMotorOk, @NonNull TextView tvPercent, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.igStop = igStop;
    this.linechat = linechat;
    this.progressCheckPercent = progressCheckPercent;
    this.relBottom = relBottom;
    this.relProgress = relProgress;
    this.tvBloodPressure = tvBloodPressure;
    this.tvCheck = tvCheck;
    this.tvHeartRate = tvHeartRate;
    this.tvHrv = tvHrv;
    this.tvMotorOk = tvMotorOk;
    this.tvPercent = tvPercent;
    this.tvTip = tvTip;
  }

  /**
   * Returns the same instance bind received, not a copy or a lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. The root's own layout parameters from the
   * layout are therefore not applied, and the caller is responsible for placing the view.
   */
  @NonNull
  public static ActivityHeartElectCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityHeartElectCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that inflate returns the layout's root rather than
    // parent, while parent still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_heart_elect_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces here, after the optional addView has already run.
    return bind(root);
  }

  /**
   * Searches rootView's descendants for thirteen ids, in the order the checks appear. The first
   * null result ends the search. Example: with R.id.progress_check_percent absent, the lookups for
   * ig_back, ig_stop and linechat succeed, the fourth breaks, and the exception names
   * progress_check_percent even if later ids are also missing.
   */
  @NonNull
  public static ActivityHeartElectCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so when control breaks out it still holds the id that produced
    // null.
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.ig_stop;
      ImageView igStop = ViewBindings.findChildViewById(rootView, id);
      if (igStop == null) {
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

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // All lookups succeeded. The cast requires rootView to be a LinearLayout, and otherwise
      // throws ClassCastException.
      return new ActivityHeartElectCheckBinding((LinearLayout) rootView, igBack, igStop, linechat,
          progressCheckPercent, relBottom, relProgress, tvBloodPressure, tvCheck, tvHeartRate,
          tvHrv, tvMotorOk, tvPercent, tvTip);
    }
    // Looks up the human-readable resource name for the failing id to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
