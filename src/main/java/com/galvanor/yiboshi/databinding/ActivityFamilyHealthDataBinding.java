/*
 * Wraps the views of the activity_family_health_data layout in one object, so callers reach each
 * view through a typed field instead of repeated lookups. Either inflate method inflates the
 * layout and hands the root to bind. bind looks up each of the 25 child views by id in a fixed
 * order. Once all are found, it casts the root to LinearLayout and passes everything to the
 * private constructor. A binding is built only when every listed view exists, and the first
 * missing id ends the process with an exception naming that id.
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
 * Builds a typed binding from an inflated activity_family_health_data layout.
 */
public final class ActivityFamilyHealthDataBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is exposed only through getRoot, typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds a child found by bind. The constructor is private and bind
   * checks every lookup for null, so no field is null in a built binding.
   */
  @NonNull
  public final ImageView igBack;

  @NonNull
  public final LinearLayout linearBloodLipid;

  @NonNull
  public final LinearLayout linearBloodOxygen;

  @NonNull
  public final LinearLayout linearBloodPressure;

  @NonNull
  public final LinearLayout linearBloodSugar;

  @NonNull
  public final LinearLayout linearBodyTemperature;

  @NonNull
  public final LinearLayout linearHeartElectricity;

  @NonNull
  public final LinearLayout linearHeartRate;

  @NonNull
  public final LinearLayout linearUricAcid;

  @NonNull
  public final TextView tvActivityKcal;

  @NonNull
  public final TextView tvBloodLipid;

  @NonNull
  public final TextView tvBloodOxygen;

  @NonNull
  public final TextView tvBloodPressure;

  @NonNull
  public final TextView tvBloodSugar;

  @NonNull
  public final TextView tvBodyTemperature;

  @NonNull
  public final TextView tvDeepSleepTime;

  @NonNull
  public final TextView tvHeartElectricity;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvRunDuration;

  @NonNull
  public final TextView tvShallowSleepTime;

  @NonNull
  public final TextView tvSleepH;

  @NonNull
  public final TextView tvSleepMin;

  @NonNull
  public final TextView tvStepNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUricAcid;

  /**
   * Only stores references; all checks happen in bind before this runs. The parameter order must
   * match the order bind passes the views in, since several share a type and a swap would not fail
   * to compile.
   */
  private ActivityFamilyHealthDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull LinearLayout linearBloodLipid, @NonNull LinearLayout linearBloodOxygen,
      @NonNull LinearLayout linearBloodPressure, @NonNull LinearLayout linearBloodSugar,
      @NonNull LinearLayout linearBodyTemperature, @NonNull LinearLayout linearHeartElectricity,
      @NonNull LinearLayout linearHeartRate, @NonNull LinearLayout linearUricAcid,
      @NonNull TextView tvActivityKcal, @NonNull TextView tvBloodLipid,
      @NonNull TextView tvBloodOxygen, @NonNull TextView tvBloodPressure,
      @NonNull TextView tvBloodSugar, @NonNull TextView tvBodyTemperature,
      @NonNull TextView tvDeepSleepTime, @NonNull TextView tvHeartElectricity,
      @NonNull TextView tvHeartRate, @NonNull TextView tvRunDuration,
      @NonNull TextView tvShallowSleepTime, @NonNull TextView tvSleepH, @NonNull TextView tvSleepMin,
      @NonNull TextView tvStepNumber, @NonNull TextView tvTitle, @NonNull TextView tvUricAcid) {
    this.rootView = rootView;
    // Each field is final and assigned once, so a binding keeps referring to the views of the
    // single inflation it was built from.
    this.igBack = igBack;
    this.linearBloodLipid = linearBloodLipid;
    this.linearBloodOxygen = linearBloodOxygen;
    this.linearBloodPressure = linearBloodPressure;
    this.linearBloodSugar = linearBloodSugar;
    this.linearBodyTemperature = linearBodyTemperature;
    this.linearHeartElectricity = linearHeartElectricity;
    this.linearHeartRate = linearHeartRate;
    this.linearUricAcid = linearUricAcid;
    this.tvActivityKcal = tvActivityKcal;
    this.tvBloodLipid = tvBloodLipid;
    this.tvBloodOxygen = tvBloodOxygen;
    this.tvBloodPressure = tvBloodPressure;
    this.tvBloodSugar = tvBloodSugar;
    this.tvBodyTemperature = tvBodyTemperature;
    this.tvDeepSleepTime = tvDeepSleepTime;
    this.tvHeartElectricity = tvHeartElectricity;
    this.tvHeartRate = tvHeartRate;
    this.tvRunDuration = tvRunDuration;
    this.tvShallowSleepTime = tvShallowSleepTime;
    this.tvSleepH = tvSleepH;
    this.tvSleepMin = tvSleepMin;
    this.tvStepNumber = tvStepNumber;
    this.tvTitle = tvTitle;
    this.tvUricAcid = tvUricAcid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was given to bind, so a binding made by inflate returns the
    // freshly inflated layout root.
    return rootView;
  }

  @NonNull
  public static ActivityFamilyHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no container-supplied
    // LayoutParams and belongs to no view group yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, because with true the inflater returns
    // the parent instead of the layout root. The parent, if given, still supplies LayoutParams for
    // the root.
    View root = inflater.inflate(R.layout.activity_family_health_data, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      // The root already carries LayoutParams generated from this parent, so it is laid out as
      // that parent's child once added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyHealthDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in a fixed order, so when several views are absent only the first one
    // checked is reported. For example, if both tv_title and tv_uric_acid are missing, the message
    // names tv_title.
    missingId: {
      id = R.id.ig_back;
      // findChildViewById searches rootView's descendants for the id. Its result is cast to the
      // declared type, so an id that resolves to a view of another class throws ClassCastException
      // instead of taking the missing-view path.
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        // break leaves the labelled block at once, skipping the remaining lookups and the
        // constructor call, with id still holding ig_back for the message.
        break missingId;
      }

      id = R.id.linear_blood_lipid;
      LinearLayout linearBloodLipid = ViewBindings.findChildViewById(rootView, id);
      if (linearBloodLipid == null) {
        break missingId;
      }

      id = R.id.linear_blood_oxygen;
      LinearLayout linearBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (linearBloodOxygen == null) {
        break missingId;
      }

      id = R.id.linear_blood_pressure;
      LinearLayout linearBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (linearBloodPressure == null) {
        break missingId;
      }

      id = R.id.linear_blood_sugar;
      LinearLayout linearBloodSugar = ViewBindings.findChildViewById(rootView, id);
      if (linearBloodSugar == null) {
        break missingId;
      }

      id = R.id.linear_body_temperature;
      LinearLayout linearBodyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (linearBodyTemperature == null) {
        break missingId;
      }

      id = R.id.linear_heart_electricity;
      LinearLayout linearHeartElectricity = ViewBindings.findChildViewById(rootView, id);
      if (linearHeartElectricity == null) {
        break missingId;
      }

      id = R.id.linear_heart_rate;
      LinearLayout linearHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (linearHeartRate == null) {
        break missingId;
      }

      id = R.id.linear_uric_acid;
      LinearLayout linearUricAcid = ViewBindings.findChildViewById(rootView, id);
      if (linearUricAcid == null) {
        break missingId;
      }

      id = R.id.tv_activity_kcal;
      TextView tvActivityKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityKcal == null) {
        break missingId;
      }

      id = R.id.tv_blood_lipid;
      TextView tvBloodLipid = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodLipid == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen;
      TextView tvBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygen == null) {
        break missingId;
      }

      id = R.id.tv_blood_pressure;
      TextView tvBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressure == null) {
        break missingId;
      }

      id = R.id.tv_blood_sugar;
      TextView tvBloodSugar = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodSugar == null) {
        break missingId;
      }

      id = R.id.tv_body_temperature;
      TextView tvBodyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTemperature == null) {
        break missingId;
      }

      id = R.id.tv_deep_sleep_time;
      TextView tvDeepSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_heart_electricity;
      TextView tvHeartElectricity = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartElectricity == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_run_duration;
      TextView tvRunDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRunDuration == null) {
        break missingId;
      }

      id = R.id.tv_shallow_sleep_time;
      TextView tvShallowSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShallowSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_h;
      TextView tvSleepH = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepH == null) {
        break missingId;
      }

      id = R.id.tv_sleep_min;
      TextView tvSleepMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepMin == null) {
        break missingId;
      }

      id = R.id.tv_step_number;
      TextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_uric_acid;
      TextView tvUricAcid = ViewBindings.findChildViewById(rootView, id);
      if (tvUricAcid == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. The root itself is cast only here, so a layout
      // whose top-level view is another class fails with ClassCastException even when every child
      // exists.
      return new ActivityFamilyHealthDataBinding((LinearLayout) rootView, igBack,
          linearBloodLipid, linearBloodOxygen, linearBloodPressure, linearBloodSugar,
          linearBodyTemperature, linearHeartElectricity, linearHeartRate, linearUricAcid,
          tvActivityKcal, tvBloodLipid, tvBloodOxygen, tvBloodPressure, tvBloodSugar,
          tvBodyTemperature, tvDeepSleepTime, tvHeartElectricity, tvHeartRate, tvRunDuration,
          tvShallowSleepTime, tvSleepH, tvSleepMin, tvStepNumber, tvTitle, tvUricAcid);
    }
    // getResourceName yields "package:type/entry", so the message reads e.g. "Missing required
    // view with ID: com.galvanor.yiboshi:id/tv_uric_acid". This local String may share the block
    // label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
