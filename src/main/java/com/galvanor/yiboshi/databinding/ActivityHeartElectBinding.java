/*
 * Gives typed access to the views of the activity_heart_elect layout, so callers use fields
 * instead of looking views up by id. Both inflate overloads inflate that layout and pass its root
 * to bind. bind finds thirteen child views in a fixed order, then casts the root to LinearLayout
 * and hands everything to the private constructor. A binding is created only after every lookup
 * succeeds, so none of its final fields holds null.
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

import com.github.mikephil.charting.charts.LineChart;
import com.galvanor.yiboshi.R;

/**
 * Instances come only from bind, because the constructor is private. Each public field is final
 * and is assigned once there.
 */
public final class ActivityHeartElectBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails with ClassCastException before a binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCheck;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final LinearLayout linearComprehensiveAdvice;

  @NonNull
  public final LinearLayout linearDataAnalysis;

  @NonNull
  public final LinearLayout linearHealthRisk;

  @NonNull
  public final LineChart linechat;

  @NonNull
  public final RelativeLayout relHeartElectAnalysis;

  @NonNull
  public final TextView tvBloodPressure;

  @NonNull
  public final TextView tvComprehensiveAdvice;

  @NonNull
  public final TextView tvDataAnalysis;

  @NonNull
  public final TextView tvHealthRisk;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHrv;

  /**
   * Only stores its arguments. bind has already rejected null for each of them, so no checks are
   * repeated here.
   */
  private ActivityHeartElectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCheck,
      @NonNull ImageView igBack, @NonNull LinearLayout linearComprehensiveAdvice,
      @NonNull LinearLayout linearDataAnalysis, @NonNull LinearLayout linearHealthRisk,
      @NonNull LineChart linechat, @NonNull RelativeLayout relHeartElectAnalysis,
      @NonNull TextView tvBloodPressure, @NonNull TextView tvComprehensiveAdvice,
      @NonNull TextView tvDataAnalysis, @NonNull TextView tvHealthRisk,
      @NonNull TextView tvHeartRate, @NonNull TextView tvHrv) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.igBack = igBack;
    this.linearComprehensiveAdvice = linearComprehensiveAdvice;
    this.linearDataAnalysis = linearDataAnalysis;
    this.linearHealthRisk = linearHealthRisk;
    this.linechat = linechat;
    this.relHeartElectAnalysis = relHeartElectAnalysis;
    this.tvBloodPressure = tvBloodPressure;
    this.tvComprehensiveAdvice = tvComprehensiveAdvice;
    this.tvDataAnalysis = tvDataAnalysis;
    this.tvHealthRisk = tvHealthRisk;
    this.tvHeartRate = tvHeartRate;
    this.tvHrv = tvHrv;
  }

  /**
   * Returns the exact view bind was given, typed as LinearLayout to match the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result. Layout parameters declared on the
   * layout's root are therefore not applied, and the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityHeartElectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. With true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityHeartElectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards lets parent supply layout parameters for the
    // root. It also keeps the inflated root, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.activity_heart_elect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to parent. A missing view therefore throws after
    // that addView has already happened.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all thirteen ids. It checks them in the listed order
   * and throws on the first miss rather than returning a partial binding. Example: if only
   * R.id.tv_hrv is absent, twelve lookups succeed, the break leaves the block with id set to
   * R.id.tv_hrv, and the exception message names that resource.
   */
  @NonNull
  public static ActivityHeartElectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id before searching, so after any break id identifies exactly the view
    // that was not found.
    missingId: {
      id = R.id.btn_check;
      TextView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.linear_comprehensive_advice;
      LinearLayout linearComprehensiveAdvice = ViewBindings.findChildViewById(rootView, id);
      if (linearComprehensiveAdvice == null) {
        break missingId;
      }

      id = R.id.linear_data_analysis;
      LinearLayout linearDataAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (linearDataAnalysis == null) {
        break missingId;
      }

      id = R.id.linear_health_risk;
      LinearLayout linearHealthRisk = ViewBindings.findChildViewById(rootView, id);
      if (linearHealthRisk == null) {
        break missingId;
      }

      id = R.id.linechat;
      LineChart linechat = ViewBindings.findChildViewById(rootView, id);
      if (linechat == null) {
        break missingId;
      }

      id = R.id.rel_heart_elect_analysis;
      RelativeLayout relHeartElectAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (relHeartElectAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_blood_pressure;
      TextView tvBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressure == null) {
        break missingId;
      }

      id = R.id.tv_comprehensive_advice;
      TextView tvComprehensiveAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvComprehensiveAdvice == null) {
        break missingId;
      }

      id = R.id.tv_data_analysis;
      TextView tvDataAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvDataAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_health_risk;
      TextView tvHealthRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthRisk == null) {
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

      // Reached only when all thirteen lookups returned non-null views.
      return new ActivityHeartElectBinding((LinearLayout) rootView, btnCheck, igBack,
          linearComprehensiveAdvice, linearDataAnalysis, linearHealthRisk, linechat,
          relHeartElectAnalysis, tvBloodPressure, tvComprehensiveAdvice, tvDataAnalysis,
          tvHealthRisk, tvHeartRate, tvHrv);
    }
    // Converts the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
