/*
 * Wraps the fragment_sleep layout and gives typed, final references to every view that bind looks
 * up by id. Control runs from either inflate overload, which inflates R.layout.fragment_sleep and
 * may add it to a parent, into bind. Bind finds each view under the root and then calls the
 * private constructor, which stores the references. Lookups run in alphabetical order of id name
 * and stop at the first one that returns null, which becomes a NullPointerException naming that
 * id. The root passed to bind must be a LinearLayout, because the constructor and getRoot keep it
 * under that type. Instances share no state; each binding holds views from exactly one inflated
 * tree.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.view.SleepProgressView;

/**
 * Instances exist only through bind, because the constructor is private, so a binding always holds
 * a full set of non-null views from one layout tree. Callers read the public fields directly
 * instead of calling findViewById themselves.
 */
public final class FragmentSleepBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept as a LinearLayout because bind casts the view it receives;
   * getRoot is the only way to read it from outside.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both charts are MPAndroidChart BarChart views. Bind fills barChart from R.id.barChart and
   * barChartWeekMonth from R.id.barChart_week_month, and the field names are the camel-case forms
   * of those ids.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final BarChart barChartWeekMonth;

  /**
   * Like every other public field, these are final and set once in the constructor. Code that
   * needs different views must create a new binding rather than reassign a field.
   */
  @NonNull
  public final LinearLayout linearChatData;

  @NonNull
  public final LinearLayout linearDistributionData;

  /**
   * This class only holds the ProgressBar references and never sets progress, maximum or
   * visibility, so their values are whatever the layout or the caller gives them.
   */
  @NonNull
  public final ProgressBar progressBodyMovementFrequency;

  @NonNull
  public final ProgressBar progressBreathQuality;

  @NonNull
  public final ProgressBar progressHeartRateVariability;

  /**
   * The three RadioButton references are looked up on their own. Nothing here groups them or links
   * their checked states, so any exclusive behaviour comes from the layout or the caller.
   */
  @NonNull
  public final RadioButton rbDay;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbWeek;

  /**
   * No adapter is set on this RecyclerView anywhere in this class, so items appear only after the
   * caller attaches one.
   */
  @NonNull
  public final RecyclerView recyclerviewAnalysis;

  /**
   * The RelativeLayout fields mirror ids of the form rel_...; for example,
   * relSleepOptimizationAdvice comes from R.id.rel_sleep_optimization_advice.
   */
  @NonNull
  public final RelativeLayout relDayTime;

  @NonNull
  public final RelativeLayout relDeepSleep;

  @NonNull
  public final RelativeLayout relHistory;

  @NonNull
  public final RelativeLayout relLeft;

  @NonNull
  public final RelativeLayout relLightSleep;

  @NonNull
  public final RelativeLayout relRapidEyeMovement;

  @NonNull
  public final RelativeLayout relRight;

  @NonNull
  public final RelativeLayout relSleepGoal;

  @NonNull
  public final RelativeLayout relSleepOptimizationAdvice;

  @NonNull
  public final RelativeLayout relSleepTime;

  @NonNull
  public final RelativeLayout relWakeUp;

  /**
   * Typed as the app's own SleepProgressView, so bind's lookup of R.id.sleep_progress expects that
   * class at that id. A view of another class there fails with ClassCastException at the
   * assignment, not with the missing-view message.
   */
  @NonNull
  public final SleepProgressView sleepProgress;

  /**
   * TextView fields make up most of the binding, and many share a prefix. Because they all have
   * the same type, the compiler cannot catch two of them being swapped in the constructor call.
   */
  @NonNull
  public final TextView tvBodyMovementFrequency;

  @NonNull
  public final TextView tvBodyMovementFrequencyTip;

  @NonNull
  public final TextView tvBreathQuality;

  @NonNull
  public final TextView tvBreathQualityTip;

  @NonNull
  public final TextView tvChatDataNo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeepSleepPercent;

  @NonNull
  public final TextView tvDeepSleepStatus;

  @NonNull
  public final TextView tvDistributionDataNo;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHeartRateVariability;

  @NonNull
  public final TextView tvHeartRateVariabilityTip;

  @NonNull
  public final TextView tvLightSleepPercent;

  @NonNull
  public final TextView tvLightSleepStatus;

  @NonNull
  public final TextView tvRapidEyeMovementPercent;

  @NonNull
  public final TextView tvRapidEyeMovementStatus;

  /**
   * The _h, _m and _percent id endings carry over as H, M and Percent; for example,
   * R.id.tv_sleep_deep_h becomes tvSleepDeepH.
   */
  @NonNull
  public final TextView tvSleepDeepH;

  @NonNull
  public final TextView tvSleepDeepM;

  @NonNull
  public final TextView tvSleepDeepPercent;

  @NonNull
  public final TextView tvSleepEyeH;

  @NonNull
  public final TextView tvSleepEyeM;

  @NonNull
  public final TextView tvSleepEyePercent;

  @NonNull
  public final TextView tvSleepLowH;

  @NonNull
  public final TextView tvSleepLowM;

  @NonNull
  public final TextView tvSleepLowPercent;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvSleepTimeH;

  @NonNull
  public final TextView tvSleepTimeM;

  @NonNull
  public final TextView tvSleepTimeStatus;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Numeric id suffixes carry over directly: R.id.tv_title_deep_sleep_1 becomes tvTitleDeepSleep1,
   * and the id without a suffix becomes tvTitleDeepSleep.
   */
  @NonNull
  public final TextView tvTitleDeepSleep;

  @NonNull
  public final TextView tvTitleDeepSleep1;

  @NonNull
  public final TextView tvTitleDeepSleep2;

  @NonNull
  public final TextView tvTitleEyeMovement;

  @NonNull
  public final TextView tvTitleEyeMovement1;

  @NonNull
  public final TextView tvTitleEyeMovement2;

  @NonNull
  public final TextView tvTitleLightSleep;

  @NonNull
  public final TextView tvTitleLightSleep1;

  @NonNull
  public final TextView tvTitleLightSleep2;

  @NonNull
  public final TextView tvTitleSleepTime;

  @NonNull
  public final TextView tvTitleSleepTime1;

  @NonNull
  public final TextView tvTitleWakeUp;

  @NonNull
  public final TextView tvTitleWakeUp1;

  @NonNull
  public final TextView tvWakeUp;

  @NonNull
  public final TextView tvWakeUpStatus;

  /**
   * Last field in both declaration order and lookup order, so R.id.tv_wake_up_times is the final
   * id bind checks before building the binding.
   */
  @NonNull
  public final TextView tvWakeUpTimes;

  /**
   * Only bind calls this, and it passes a non-null view for every argument. Forty-six of the
   * parameters are TextViews. Swapping two of them, here or in bind's call, still compiles but
   * wires a field to the wrong view, so the parameter order and the call's argument order must
   * change together.
   */
  private FragmentSleepBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChart,
      @NonNull BarChart barChartWeekMonth, @NonNull LinearLayout linearChatData,
      @NonNull LinearLayout linearDistributionData,
      @NonNull ProgressBar progressBodyMovementFrequency,
      @NonNull ProgressBar progressBreathQuality,
      @NonNull ProgressBar progressHeartRateVariability, @NonNull RadioButton rbDay,
      @NonNull RadioButton rbMonth, @NonNull RadioButton rbWeek,
      @NonNull RecyclerView recyclerviewAnalysis, @NonNull RelativeLayout relDayTime,
      @NonNull RelativeLayout relDeepSleep, @NonNull RelativeLayout relHistory,
      @NonNull RelativeLayout relLeft, @NonNull RelativeLayout relLightSleep,
      @NonNull RelativeLayout relRapidEyeMovement, @NonNull RelativeLayout relRight,
      @NonNull RelativeLayout relSleepGoal, @NonNull RelativeLayout relSleepOptimizationAdvice,
      @NonNull RelativeLayout relSleepTime, @NonNull RelativeLayout relWakeUp,
      @NonNull SleepProgressView sleepProgress, @NonNull TextView tvBodyMovementFrequency,
      @NonNull TextView tvBodyMovementFrequencyTip, @NonNull TextView tvBreathQuality,
      @NonNull TextView tvBreathQualityTip, @NonNull TextView tvChatDataNo, @NonNull TextView tvDate,
      @NonNull TextView tvDeepSleepPercent, @NonNull TextView tvDeepSleepStatus,
      @NonNull TextView tvDistributionDataNo, @NonNull TextView tvEndTime,
      @NonNull TextView tvHeartRateVariability, @NonNull TextView tvHeartRateVariabilityTip,
      @NonNull TextView tvLightSleepPercent, @NonNull TextView tvLightSleepStatus,
      @NonNull TextView tvRapidEyeMovementPercent, @NonNull TextView tvRapidEyeMovementStatus,
      @NonNull TextView tvSleepDeepH, @NonNull TextView tvSleepDeepM,
      @NonNull TextView tvSleepDeepPercent, @NonNull TextView tvSleepEyeH,
      @NonNull TextView tvSleepEyeM, @NonNull TextView tvSleepEyePercent,
      @NonNull TextView tvSleepLowH, @NonNull TextView tvSleepLowM,
      @NonNull TextView tvSleepLowPercent, @NonNull TextView tvSleepTime,
      @NonNull TextView tvSleepTimeH, @NonNull TextView tvSleepTimeM,
      @NonNull TextView tvSleepTimeStatus, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitleDeepSleep, @NonNull TextView tvTitleDeepSleep1,
      @NonNull TextView tvTitleDeepSleep2, @NonNull TextView tvTitleEyeMovement,
      @NonNull TextView tvTitleEyeMovement1, @NonNull TextView tvTitleEyeMovement2,
      @NonNull TextView tvTitleLightSleep, @NonNull TextView tvTitleLightSleep1,
      @NonNull TextView tvTitleLightSleep2, @NonNull TextView tvTitleSleepTime,
      @NonNull TextView tvTitleSleepTime1, @NonNull TextView tvTitleWakeUp,
      @NonNull TextView tvTitleWakeUp1, @NonNull TextView tvWakeUp,
      @NonNull TextView tvWakeUpStatus, @NonNull TextView tvWakeUpTimes) {
    // These are plain reference assignments with no checks. The non-null guarantee comes entirely
    // from bind having tested each view before calling.
    this.rootView = rootView;
    this.barChart = barChart;
    this.barChartWeekMonth = barChartWeekMonth;
    this.linearChatData = linearChatData;
    this.linearDistributionData = linearDistributionData;
    this.progressBodyMovementFrequency = progressBodyMovementFrequency;
    this.progressBreathQuality = progressBreathQuality;
    this.progressHeartRateVariability = progressHeartRateVariability;
    this.rbDay = rbDay;
    this.rbMonth = rbMonth;
    this.rbWeek = rbWeek;
    this.recyclerviewAnalysis = recyclerviewAnalysis;
    this.relDayTime = relDayTime;
    this.relDeepSleep = relDeepSleep;
    this.relHistory = relHistory;
    this.relLeft = relLeft;
    this.relLightSleep = relLightSleep;
    this.relRapidEyeMovement = relRapidEyeMovement;
    this.relRight = relRight;
    this.relSleepGoal = relSleepGoal;
    this.relSleepOptimizationAdvice = relSleepOptimizationAdvice;
    this.relSleepTime = relSleepTime;
    this.relWakeUp = relWakeUp;
    this.sleepProgress = sleepProgress;
    this.tvBodyMovementFrequency = tvBodyMovementFrequency;
    this.tvBodyMovementFrequencyTip = tvBodyMovementFrequencyTip;
    this.tvBreathQuality = tvBreathQuality;
    this.tvBreathQualityTip = tvBreathQualityTip;
    this.tvChatDataNo = tvChatDataNo;
    this.tvDate = tvDate;
    this.tvDeepSleepPercent = tvDeepSleepPercent;
    this.tvDeepSleepStatus = tvDeepSleepStatus;
    this.tvDistributionDataNo = tvDistributionDataNo;
    this.tvEndTime = tvEndTime;
    this.tvHeartRateVariability = tvHeartRateVariability;
    this.tvHeartRateVariabilityTip = tvHeartRateVariabilityTip;
    this.tvLightSleepPercent = tvLightSleepPercent;
    this.tvLightSleepStatus = tvLightSleepStatus;
    this.tvRapidEyeMovementPercent = tvRapidEyeMovementPercent;
    this.tvRapidEyeMovementStatus = tvRapidEyeMovementStatus;
    this.tvSleepDeepH = tvSleepDeepH;
    this.tvSleepDeepM = tvSleepDeepM;
    this.tvSleepDeepPercent = tvSleepDeepPercent;
    this.tvSleepEyeH = tvSleepEyeH;
    this.tvSleepEyeM = tvSleepEyeM;
    this.tvSleepEyePercent = tvSleepEyePercent;
    this.tvSleepLowH = tvSleepLowH;
    this.tvSleepLowM = tvSleepLowM;
    this.tvSleepLowPercent = tvSleepLowPercent;
    this.tvSleepTime = tvSleepTime;
    this.tvSleepTimeH = tvSleepTimeH;
    this.tvSleepTimeM = tvSleepTimeM;
    this.tvSleepTimeStatus = tvSleepTimeStatus;
    this.tvStartTime = tvStartTime;
    this.tvTitleDeepSleep = tvTitleDeepSleep;
    this.tvTitleDeepSleep1 = tvTitleDeepSleep1;
    this.tvTitleDeepSleep2 = tvTitleDeepSleep2;
    this.tvTitleEyeMovement = tvTitleEyeMovement;
    this.tvTitleEyeMovement1 = tvTitleEyeMovement1;
    this.tvTitleEyeMovement2 = tvTitleEyeMovement2;
    this.tvTitleLightSleep = tvTitleLightSleep;
    this.tvTitleLightSleep1 = tvTitleLightSleep1;
    this.tvTitleLightSleep2 = tvTitleLightSleep2;
    this.tvTitleSleepTime = tvTitleSleepTime;
    this.tvTitleSleepTime1 = tvTitleSleepTime1;
    this.tvTitleWakeUp = tvTitleWakeUp;
    this.tvTitleWakeUp1 = tvTitleWakeUp1;
    this.tvWakeUp = tvWakeUp;
    this.tvWakeUpStatus = tvWakeUpStatus;
    this.tvWakeUpTimes = tvWakeUpTimes;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower LinearLayout return type, which Java allows as
   * a covariant override. It returns the same object bind received, so adding it to a container
   * adds the whole inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent the inflater cannot build
   * LayoutParams, so the root's layout_ attributes are not applied until the caller adds the view
   * to a container.
   */
  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is then
   * called on it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false so that the returned view is the layout's own
    // root. With true, LayoutInflater returns the parent instead, and bind would then search and
    // cast the wrong view. Passing the parent still lets the inflater create LayoutParams that
    // match it.
    View root = inflater.inflate(R.layout.fragment_sleep, parent, false);
    // Attaching happens only after inflation, so on this path the view is added exactly once,
    // after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces here as bind's NullPointerException. If attachToParent was true, the
    // root has already been added to the parent by that point.
    return bind(root);
  }

  /**
   * Also usable on a tree that was inflated elsewhere. The view must be a LinearLayout and must
   * hold every id below beneath it. Each lookup goes through ViewBindings.findChildViewById, whose
   * generic result is cast to the declared type at the assignment.
   */
  @NonNull
  public static FragmentSleepBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Labelled block: a failed check breaks out to the code after the block, and success leaves
    // through the return inside it, so reaching the code after the block always means a view was
    // not found. Because lookups follow alphabetical order of id names, if both tv_date and
    // tv_wake_up are missing, id holds R.id.tv_date at the break and only that view is reported.
    missingId: {
      // Only a null result triggers the break. A view with this id but of a class other than
      // BarChart throws ClassCastException here and never reaches the missing-view message.
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.barChart_week_month;
      BarChart barChartWeekMonth = ViewBindings.findChildViewById(rootView, id);
      if (barChartWeekMonth == null) {
        break missingId;
      }

      id = R.id.linear_chat_data;
      LinearLayout linearChatData = ViewBindings.findChildViewById(rootView, id);
      if (linearChatData == null) {
        break missingId;
      }

      id = R.id.linear_distribution_data;
      LinearLayout linearDistributionData = ViewBindings.findChildViewById(rootView, id);
      if (linearDistributionData == null) {
        break missingId;
      }

      id = R.id.progress_body_movement_frequency;
      ProgressBar progressBodyMovementFrequency = ViewBindings.findChildViewById(rootView, id);
      if (progressBodyMovementFrequency == null) {
        break missingId;
      }

      id = R.id.progress_breath_quality;
      ProgressBar progressBreathQuality = ViewBindings.findChildViewById(rootView, id);
      if (progressBreathQuality == null) {
        break missingId;
      }

      id = R.id.progress_heart_rate_variability;
      ProgressBar progressHeartRateVariability = ViewBindings.findChildViewById(rootView, id);
      if (progressHeartRateVariability == null) {
        break missingId;
      }

      // Checked in the order day, month, week, which is alphabetical and says nothing about
      // on-screen order. Their checked state is left as the layout defines it.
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

      id = R.id.recyclerview_analysis;
      RecyclerView recyclerviewAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAnalysis == null) {
        break missingId;
      }

      id = R.id.rel_day_time;
      RelativeLayout relDayTime = ViewBindings.findChildViewById(rootView, id);
      if (relDayTime == null) {
        break missingId;
      }

      id = R.id.rel_deep_sleep;
      RelativeLayout relDeepSleep = ViewBindings.findChildViewById(rootView, id);
      if (relDeepSleep == null) {
        break missingId;
      }

      id = R.id.rel_history;
      RelativeLayout relHistory = ViewBindings.findChildViewById(rootView, id);
      if (relHistory == null) {
        break missingId;
      }

      id = R.id.rel_left;
      RelativeLayout relLeft = ViewBindings.findChildViewById(rootView, id);
      if (relLeft == null) {
        break missingId;
      }

      id = R.id.rel_light_sleep;
      RelativeLayout relLightSleep = ViewBindings.findChildViewById(rootView, id);
      if (relLightSleep == null) {
        break missingId;
      }

      id = R.id.rel_rapid_eye_movement;
      RelativeLayout relRapidEyeMovement = ViewBindings.findChildViewById(rootView, id);
      if (relRapidEyeMovement == null) {
        break missingId;
      }

      id = R.id.rel_right;
      RelativeLayout relRight = ViewBindings.findChildViewById(rootView, id);
      if (relRight == null) {
        break missingId;
      }

      id = R.id.rel_sleep_goal;
      RelativeLayout relSleepGoal = ViewBindings.findChildViewById(rootView, id);
      if (relSleepGoal == null) {
        break missingId;
      }

      id = R.id.rel_sleep_optimization_advice;
      RelativeLayout relSleepOptimizationAdvice = ViewBindings.findChildViewById(rootView, id);
      if (relSleepOptimizationAdvice == null) {
        break missingId;
      }

      id = R.id.rel_sleep_time;
      RelativeLayout relSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (relSleepTime == null) {
        break missingId;
      }

      id = R.id.rel_wake_up;
      RelativeLayout relWakeUp = ViewBindings.findChildViewById(rootView, id);
      if (relWakeUp == null) {
        break missingId;
      }

      id = R.id.sleep_progress;
      SleepProgressView sleepProgress = ViewBindings.findChildViewById(rootView, id);
      if (sleepProgress == null) {
        break missingId;
      }

      // Every lookup from here on targets a TextView. tv_body_movement_frequency comes before
      // tv_body_movement_frequency_tip because in alphabetical order a string sorts before any
      // longer string that begins with it.
      id = R.id.tv_body_movement_frequency;
      TextView tvBodyMovementFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyMovementFrequency == null) {
        break missingId;
      }

      id = R.id.tv_body_movement_frequency_tip;
      TextView tvBodyMovementFrequencyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyMovementFrequencyTip == null) {
        break missingId;
      }

      id = R.id.tv_breath_quality;
      TextView tvBreathQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathQuality == null) {
        break missingId;
      }

      id = R.id.tv_breath_quality_tip;
      TextView tvBreathQualityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathQualityTip == null) {
        break missingId;
      }

      id = R.id.tv_chat_data_no;
      TextView tvChatDataNo = ViewBindings.findChildViewById(rootView, id);
      if (tvChatDataNo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_deep_sleep_percent;
      TextView tvDeepSleepPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSleepPercent == null) {
        break missingId;
      }

      id = R.id.tv_deep_sleep_status;
      TextView tvDeepSleepStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSleepStatus == null) {
        break missingId;
      }

      id = R.id.tv_distribution_data_no;
      TextView tvDistributionDataNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionDataNo == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_variability;
      TextView tvHeartRateVariability = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateVariability == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_variability_tip;
      TextView tvHeartRateVariabilityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateVariabilityTip == null) {
        break missingId;
      }

      id = R.id.tv_light_sleep_percent;
      TextView tvLightSleepPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSleepPercent == null) {
        break missingId;
      }

      id = R.id.tv_light_sleep_status;
      TextView tvLightSleepStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSleepStatus == null) {
        break missingId;
      }

      id = R.id.tv_rapid_eye_movement_percent;
      TextView tvRapidEyeMovementPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvRapidEyeMovementPercent == null) {
        break missingId;
      }

      id = R.id.tv_rapid_eye_movement_status;
      TextView tvRapidEyeMovementStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRapidEyeMovementStatus == null) {
        break missingId;
      }

      id = R.id.tv_sleep_deep_h;
      TextView tvSleepDeepH = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDeepH == null) {
        break missingId;
      }

      id = R.id.tv_sleep_deep_m;
      TextView tvSleepDeepM = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDeepM == null) {
        break missingId;
      }

      id = R.id.tv_sleep_deep_percent;
      TextView tvSleepDeepPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDeepPercent == null) {
        break missingId;
      }

      id = R.id.tv_sleep_eye_h;
      TextView tvSleepEyeH = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepEyeH == null) {
        break missingId;
      }

      id = R.id.tv_sleep_eye_m;
      TextView tvSleepEyeM = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepEyeM == null) {
        break missingId;
      }

      id = R.id.tv_sleep_eye_percent;
      TextView tvSleepEyePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepEyePercent == null) {
        break missingId;
      }

      id = R.id.tv_sleep_low_h;
      TextView tvSleepLowH = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepLowH == null) {
        break missingId;
      }

      id = R.id.tv_sleep_low_m;
      TextView tvSleepLowM = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepLowM == null) {
        break missingId;
      }

      id = R.id.tv_sleep_low_percent;
      TextView tvSleepLowPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepLowPercent == null) {
        break missingId;
      }

      // tv_sleep_time is checked before tv_sleep_time_h, _m and _status, and all four before
      // tv_start_time, keeping the same alphabetical order.
      id = R.id.tv_sleep_time;
      TextView tvSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_h;
      TextView tvSleepTimeH = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeH == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_m;
      TextView tvSleepTimeM = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeM == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_status;
      TextView tvSleepTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeStatus == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The title ids come in groups: the base id first, then the _1 and _2 variants where the
      // layout has them.
      id = R.id.tv_title_deep_sleep;
      TextView tvTitleDeepSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeepSleep == null) {
        break missingId;
      }

      id = R.id.tv_title_deep_sleep_1;
      TextView tvTitleDeepSleep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeepSleep1 == null) {
        break missingId;
      }

      id = R.id.tv_title_deep_sleep_2;
      TextView tvTitleDeepSleep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeepSleep2 == null) {
        break missingId;
      }

      id = R.id.tv_title_eye_movement;
      TextView tvTitleEyeMovement = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEyeMovement == null) {
        break missingId;
      }

      id = R.id.tv_title_eye_movement_1;
      TextView tvTitleEyeMovement1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEyeMovement1 == null) {
        break missingId;
      }

      id = R.id.tv_title_eye_movement_2;
      TextView tvTitleEyeMovement2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEyeMovement2 == null) {
        break missingId;
      }

      id = R.id.tv_title_light_sleep;
      TextView tvTitleLightSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLightSleep == null) {
        break missingId;
      }

      id = R.id.tv_title_light_sleep_1;
      TextView tvTitleLightSleep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLightSleep1 == null) {
        break missingId;
      }

      id = R.id.tv_title_light_sleep_2;
      TextView tvTitleLightSleep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLightSleep2 == null) {
        break missingId;
      }

      id = R.id.tv_title_sleep_time;
      TextView tvTitleSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_title_sleep_time_1;
      TextView tvTitleSleepTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSleepTime1 == null) {
        break missingId;
      }

      id = R.id.tv_title_wake_up;
      TextView tvTitleWakeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWakeUp == null) {
        break missingId;
      }

      id = R.id.tv_title_wake_up_1;
      TextView tvTitleWakeUp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWakeUp1 == null) {
        break missingId;
      }

      id = R.id.tv_wake_up;
      TextView tvWakeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeUp == null) {
        break missingId;
      }

      id = R.id.tv_wake_up_status;
      TextView tvWakeUpStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeUpStatus == null) {
        break missingId;
      }

      // Passing this last check means every lookup succeeded, so the constructor receives only
      // non-null views.
      id = R.id.tv_wake_up_times;
      TextView tvWakeUpTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeUpTimes == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup succeeds. A tree that lacks a
      // view and also has a different root class therefore reports the missing view, while a
      // complete tree with another root class throws ClassCastException here. Arguments must stay
      // in the constructor's parameter order.
      return new FragmentSleepBinding((LinearLayout) rootView, barChart, barChartWeekMonth,
          linearChatData, linearDistributionData, progressBodyMovementFrequency,
          progressBreathQuality, progressHeartRateVariability, rbDay, rbMonth, rbWeek,
          recyclerviewAnalysis, relDayTime, relDeepSleep, relHistory, relLeft, relLightSleep,
          relRapidEyeMovement, relRight, relSleepGoal, relSleepOptimizationAdvice, relSleepTime,
          relWakeUp, sleepProgress, tvBodyMovementFrequency, tvBodyMovementFrequencyTip,
          tvBreathQuality, tvBreathQualityTip, tvChatDataNo, tvDate, tvDeepSleepPercent,
          tvDeepSleepStatus, tvDistributionDataNo, tvEndTime, tvHeartRateVariability,
          tvHeartRateVariabilityTip, tvLightSleepPercent, tvLightSleepStatus,
          tvRapidEyeMovementPercent, tvRapidEyeMovementStatus, tvSleepDeepH, tvSleepDeepM,
          tvSleepDeepPercent, tvSleepEyeH, tvSleepEyeM, tvSleepEyePercent, tvSleepLowH, tvSleepLowM,
          tvSleepLowPercent, tvSleepTime, tvSleepTimeH, tvSleepTimeM, tvSleepTimeStatus,
          tvStartTime, tvTitleDeepSleep, tvTitleDeepSleep1, tvTitleDeepSleep2, tvTitleEyeMovement,
          tvTitleEyeMovement1, tvTitleEyeMovement2, tvTitleLightSleep, tvTitleLightSleep1,
          tvTitleLightSleep2, tvTitleSleepTime, tvTitleSleepTime1, tvTitleWakeUp, tvTitleWakeUp1,
          tvWakeUp, tvWakeUpStatus, tvWakeUpTimes);
    }
    // Reached only through a break, so id holds the id of the first lookup that returned null. The
    // resource name has the form package:id/entry. For example, a missing date view gives "Missing
    // required view with ID: com.galvanor.yiboshi:id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads declare it, and
    // callers that want to recover must catch it themselves. getResourceName resolves the id
    // against the root view's own Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
