/*
 * Maps the blood oxygen screen's layout onto typed final fields, so callers reach its back image,
 * line chart, day/week/month radio buttons, analysis containers and date, average, max and min
 * text views without their own id lookups. Either inflate method builds the view tree from
 * R.layout.activity_blood_oxygen and hands its root to bind. bind resolves every child by id in a
 * fixed order and only then calls the private constructor. If any one id is not found, bind throws
 * rather than return a partly filled binding, so every field of a returned instance is non-null.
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

import com.github.mikephil.charting.charts.LineChart;
import com.galvanor.yiboshi.R;

public final class ActivityBloodOxygenBinding implements ViewBinding {
  /**
   * This is the view bind was given, and every other field was looked up beneath it; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout linearComprehensiveAdvice;

  @NonNull
  public final LinearLayout linearDataAnalysis;

  @NonNull
  public final LinearLayout linearHealthRisk;

  @NonNull
  public final RadioButton rbDay;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbWeek;

  @NonNull
  public final RelativeLayout relBloodOxygenAnalysis;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvComprehensiveAdvice;

  @NonNull
  public final TextView tvDataAnalysis;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHealthRisk;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  /**
   * Being private, this is reached only through bind. It just stores references and does no checks
   * of its own, relying on bind to have rejected any missing view.
   */
  private ActivityBloodOxygenBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull LineChart lineChart, @NonNull LinearLayout linearComprehensiveAdvice,
      @NonNull LinearLayout linearDataAnalysis, @NonNull LinearLayout linearHealthRisk,
      @NonNull RadioButton rbDay, @NonNull RadioButton rbMonth, @NonNull RadioButton rbWeek,
      @NonNull RelativeLayout relBloodOxygenAnalysis, @NonNull TextView tvAverage,
      @NonNull TextView tvComprehensiveAdvice, @NonNull TextView tvDataAnalysis,
      @NonNull TextView tvDate, @NonNull TextView tvHealthRisk, @NonNull TextView tvMax,
      @NonNull TextView tvMin) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.lineChart = lineChart;
    this.linearComprehensiveAdvice = linearComprehensiveAdvice;
    this.linearDataAnalysis = linearDataAnalysis;
    this.linearHealthRisk = linearHealthRisk;
    this.rbDay = rbDay;
    this.rbMonth = rbMonth;
    this.rbWeek = rbWeek;
    this.relBloodOxygenAnalysis = relBloodOxygenAnalysis;
    this.tvAverage = tvAverage;
    this.tvComprehensiveAdvice = tvComprehensiveAdvice;
    this.tvDataAnalysis = tvDataAnalysis;
    this.tvDate = tvDate;
    this.tvHealthRisk = tvHealthRisk;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the layout's own layout_* attributes on its root have no
   * parent to build params from, and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach it would return the parent
    // instead of the layout root that bind needs; a non-null parent still supplies layout params
    // for that root.
    View root = inflater.inflate(R.layout.activity_blood_oxygen, parent, false);
    // Attaching is done by hand after inflating, so the binding wraps the same root whether or not
    // it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout: even when all lookups succeed, the cast in the final return
   * throws ClassCastException otherwise.
   */
  @NonNull
  public static ActivityBloodOxygenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the throw below, with id
    // still holding the id that failed, so one error path serves all sixteen lookups.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only that view is reported
      // even if later ones are absent too.
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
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

      id = R.id.rb_day;
      RadioButton rbDay = ViewBindings.findChildViewById(rootView, id);
      if (rbDay == null) {
        break missingId;
      }

      id = R.id.rb_month;
      RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rb_week;
      RadioButton rbWeek = ViewBindings.findChildViewById(rootView, id);
      if (rbWeek == null) {
        break missingId;
      }

      id = R.id.rel_blood_oxygen_analysis;
      RelativeLayout relBloodOxygenAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (relBloodOxygenAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_average;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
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

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_health_risk;
      TextView tvHealthRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthRisk == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new ActivityBloodOxygenBinding((LinearLayout) rootView, igBack, lineChart,
          linearComprehensiveAdvice, linearDataAnalysis, linearHealthRisk, rbDay, rbMonth, rbWeek,
          relBloodOxygenAnalysis, tvAverage, tvComprehensiveAdvice, tvDataAnalysis, tvDate,
          tvHealthRisk, tvMax, tvMin);
    }
    // Example: if tv_date is absent, the break after its lookup leaves id equal to R.id.tv_date,
    // so the message ends with that id's full resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
