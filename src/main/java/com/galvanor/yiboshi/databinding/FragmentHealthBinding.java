/*
 * Gives typed access to the views of the fragment_health layout. Both inflate methods inflate that
 * layout and then hand the root to bind, and bind may also be called directly on a root inflated
 * elsewhere. bind looks up twenty-one views by ID in a fixed order and builds an instance only
 * when every one is found. Otherwise it throws a NullPointerException naming the first absent ID.
 * All fields are final and set once in the private constructor, so an instance keeps pointing at
 * the same views.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class FragmentHealthBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts the root it is given to LinearLayout, so any other
   * root type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igAdd;

  @NonNull
  public final LinearLayout linearBloodOxygen;

  @NonNull
  public final LinearLayout linearBloodPressure;

  @NonNull
  public final LinearLayout linearHeartElectricity;

  @NonNull
  public final LinearLayout linearHeartRate;

  @NonNull
  public final LinearLayout linearMore;

  @NonNull
  public final LinearLayout linearSleep;

  @NonNull
  public final LinearLayout linearStep;

  @NonNull
  public final RelativeLayout relHealthReport;

  @NonNull
  public final RelativeLayout relToRun;

  @NonNull
  public final TextView tvActivityKcal;

  @NonNull
  public final TextView tvBloodOxygen;

  @NonNull
  public final TextView tvBloodPressure;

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

  /**
   * Private, so instances come only from bind, after it has checked that none of these views is
   * null.
   */
  private FragmentHealthBinding(@NonNull LinearLayout rootView, @NonNull ImageView igAdd,
      @NonNull LinearLayout linearBloodOxygen, @NonNull LinearLayout linearBloodPressure,
      @NonNull LinearLayout linearHeartElectricity, @NonNull LinearLayout linearHeartRate,
      @NonNull LinearLayout linearMore, @NonNull LinearLayout linearSleep,
      @NonNull LinearLayout linearStep, @NonNull RelativeLayout relHealthReport,
      @NonNull RelativeLayout relToRun, @NonNull TextView tvActivityKcal,
      @NonNull TextView tvBloodOxygen, @NonNull TextView tvBloodPressure,
      @NonNull TextView tvDeepSleepTime, @NonNull TextView tvHeartElectricity,
      @NonNull TextView tvHeartRate, @NonNull TextView tvRunDuration,
      @NonNull TextView tvShallowSleepTime, @NonNull TextView tvSleepH,
      @NonNull TextView tvSleepMin, @NonNull TextView tvStepNumber) {
    this.rootView = rootView;
    this.igAdd = igAdd;
    this.linearBloodOxygen = linearBloodOxygen;
    this.linearBloodPressure = linearBloodPressure;
    this.linearHeartElectricity = linearHeartElectricity;
    this.linearHeartRate = linearHeartRate;
    this.linearMore = linearMore;
    this.linearSleep = linearSleep;
    this.linearStep = linearStep;
    this.relHealthReport = relHealthReport;
    this.relToRun = relToRun;
    this.tvActivityKcal = tvActivityKcal;
    this.tvBloodOxygen = tvBloodOxygen;
    this.tvBloodPressure = tvBloodPressure;
    this.tvDeepSleepTime = tvDeepSleepTime;
    this.tvHeartElectricity = tvHeartElectricity;
    this.tvHeartRate = tvHeartRate;
    this.tvRunDuration = tvRunDuration;
    this.tvShallowSleepTime = tvShallowSleepTime;
    this.tvSleepH = tvSleepH;
    this.tvSleepMin = tvSleepMin;
    this.tvStepNumber = tvStepNumber;
  }

  /**
   * Returns the exact view passed to bind. When the instance was created through inflate with
   * attachToParent true, that view is already a child of the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to resolve against and the
   * view is not attached, so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while always using false lets the inflater derive the root's layout
    // parameters from it; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_health, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Every lookup stores its ID before testing for null, and the success path returns from inside
    // the block. Code after the block therefore runs only on a break, with id naming the view that
    // was not found.
    missingId: {
      // Lookups stop at the first miss: if both ig_add and tv_step_number were absent, only ig_add
      // would be reported.
      id = R.id.ig_add;
      ImageView igAdd = ViewBindings.findChildViewById(rootView, id);
      if (igAdd == null) {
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

      id = R.id.linear_more;
      LinearLayout linearMore = ViewBindings.findChildViewById(rootView, id);
      if (linearMore == null) {
        break missingId;
      }

      id = R.id.linear_sleep;
      LinearLayout linearSleep = ViewBindings.findChildViewById(rootView, id);
      if (linearSleep == null) {
        break missingId;
      }

      id = R.id.linear_step;
      LinearLayout linearStep = ViewBindings.findChildViewById(rootView, id);
      if (linearStep == null) {
        break missingId;
      }

      id = R.id.rel_health_report;
      RelativeLayout relHealthReport = ViewBindings.findChildViewById(rootView, id);
      if (relHealthReport == null) {
        break missingId;
      }

      id = R.id.rel_to_run;
      RelativeLayout relToRun = ViewBindings.findChildViewById(rootView, id);
      if (relToRun == null) {
        break missingId;
      }

      id = R.id.tv_activity_kcal;
      TextView tvActivityKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityKcal == null) {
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

      // Example: with every earlier view found but tv_heart_rate absent, id ends as
      // R.id.tv_heart_rate and the break skips the last five lookups.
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

      // Reached only when all twenty-one lookups returned non-null; the cast of rootView is the
      // one step here that can still throw.
      return new FragmentHealthBinding((LinearLayout) rootView, igAdd, linearBloodOxygen,
          linearBloodPressure, linearHeartElectricity, linearHeartRate, linearMore, linearSleep,
          linearStep, relHealthReport, relToRun, tvActivityKcal, tvBloodOxygen, tvBloodPressure,
          tvDeepSleepTime, tvHeartElectricity, tvHeartRate, tvRunDuration, tvShallowSleepTime,
          tvSleepH, tvSleepMin, tvStepNumber);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the ID's name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that handle this failure must catch NullPointerException; its message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
