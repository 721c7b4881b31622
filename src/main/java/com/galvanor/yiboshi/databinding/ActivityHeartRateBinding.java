/*
 * Holds typed references to the views of the activity_heart_rate layout, so callers don't repeat
 * id lookups. Either inflate overload builds the view tree and passes its root to bind. bind looks
 * up sixteen child views by id and returns an instance only when every one exists; otherwise it
 * throws, naming the first id not found. All fields are final and set once by the private
 * constructor, so inflate or bind is the only way to get an instance.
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

public final class ActivityHeartRateBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; this is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  /**
   * An MPAndroidChart LineChart found under the lineChart id; this class only holds the reference
   * and configures nothing on it.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout linearComprehensiveAdvice;

  @NonNull
  public final LinearLayout linearDataAnalysis;

  @NonNull
  public final LinearLayout linearHealthRisk;

  /**
   * The three radio buttons are bound as separate fields; this class sets no listener or checked
   * state on them.
   */
  @NonNull
  public final RadioButton rbDay;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbWeek;

  @NonNull
  public final RelativeLayout relHeartRateAnalysis;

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
   * Private so that instances come only from bind, after every view has been checked non-null;
   * arguments are stored as given, in field order.
   */
  private ActivityHeartRateBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull LineChart lineChart, @NonNull LinearLayout linearComprehensiveAdvice,
      @NonNull LinearLayout linearDataAnalysis, @NonNull LinearLayout linearHealthRisk,
      @NonNull RadioButton rbDay, @NonNull RadioButton rbMonth, @NonNull RadioButton rbWeek,
      @NonNull RelativeLayout relHeartRateAnalysis, @NonNull TextView tvAverage,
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
    this.relHeartRateAnalysis = relHeartRateAnalysis;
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
    // Returns the same LinearLayout passed to bind, without any new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root that bind
    // expects rather than parent. Parent is still passed so the root gets layout parameters
    // generated by that container.
    View root = inflater.inflate(R.layout.activity_heart_rate, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup break past the return straight to the throw below,
    // with id still holding the id that failed.
    missingId: {
      // Lookups run in field order, and the first missing view stops the search. For example, if
      // only tv_date and tv_max were absent, the twelve earlier lookups succeed and the exception
      // names tv_date alone.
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

      id = R.id.rel_heart_rate_analysis;
      RelativeLayout relHeartRateAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (relHeartRateAnalysis == null) {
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

      // Reached only when all sixteen lookups returned non-null. The cast requires the layout root
      // to be a LinearLayout; a different root type fails here with ClassCastException rather than
      // the missing-view exception.
      return new ActivityHeartRateBinding((LinearLayout) rootView, igBack, lineChart,
          linearComprehensiveAdvice, linearDataAnalysis, linearHealthRisk, rbDay, rbMonth, rbWeek,
          relHeartRateAnalysis, tvAverage, tvComprehensiveAdvice, tvDataAnalysis, tvDate,
          tvHealthRisk, tvMax, tvMin);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as one ending in
    // id/tv_date, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, keeping the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
