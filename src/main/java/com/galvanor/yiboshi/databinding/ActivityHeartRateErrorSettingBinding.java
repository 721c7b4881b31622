/*
 * Binds the activity_heart_rate_error_setting layout. inflate builds the view tree and passes it
 * to bind, which finds six child views by id and returns an instance holding them, or throws
 * naming the first id that is absent. All fields are final and set once by the private
 * constructor, so every instance holds all six views non-null.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityHeartRateErrorSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound under the cb_switch id, which the light screen binding also uses. The lookup searches
   * only this root's descendants, so the two layouts do not clash.
   */
  @NonNull
  public final CheckBox cbSwitch;

  @NonNull
  public final ImageView igBack;

  /**
   * The lower and upper limit rows and their text views are four separate ids; in each pair, lower
   * is looked up before upper.
   */
  @NonNull
  public final RelativeLayout relHeartRateAlarmLowerLimit;

  @NonNull
  public final RelativeLayout relHeartRateAlarmUpperLimit;

  @NonNull
  public final TextView tvHeartRateAlarmLowerLimit;

  @NonNull
  public final TextView tvHeartRateAlarmUpperLimit;

  private ActivityHeartRateErrorSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSwitch, @NonNull ImageView igBack,
      @NonNull RelativeLayout relHeartRateAlarmLowerLimit,
      @NonNull RelativeLayout relHeartRateAlarmUpperLimit,
      @NonNull TextView tvHeartRateAlarmLowerLimit,
      @NonNull TextView tvHeartRateAlarmUpperLimit) {
    this.rootView = rootView;
    this.cbSwitch = cbSwitch;
    this.igBack = igBack;
    this.relHeartRateAlarmLowerLimit = relHeartRateAlarmLowerLimit;
    this.relHeartRateAlarmUpperLimit = relHeartRateAlarmUpperLimit;
    this.tvHeartRateAlarmLowerLimit = tvHeartRateAlarmLowerLimit;
    this.tvHeartRateAlarmUpperLimit = tvHeartRateAlarmUpperLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateErrorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateErrorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters. The inflater never attaches, so the returned
    // view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_heart_rate_error_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateErrorSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // cb_switch is looked up first, so a layout lacking both cb_switch and ig_back reports
      // cb_switch.
      id = R.id.cb_switch;
      CheckBox cbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbSwitch == null) {
        break missingId;
      }

      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.rel_heart_rate_alarm_lower_limit;
      RelativeLayout relHeartRateAlarmLowerLimit = ViewBindings.findChildViewById(rootView, id);
      if (relHeartRateAlarmLowerLimit == null) {
        break missingId;
      }

      id = R.id.rel_heart_rate_alarm_upper_limit;
      RelativeLayout relHeartRateAlarmUpperLimit = ViewBindings.findChildViewById(rootView, id);
      if (relHeartRateAlarmUpperLimit == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_alarm_lower_limit;
      TextView tvHeartRateAlarmLowerLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateAlarmLowerLimit == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_alarm_upper_limit;
      TextView tvHeartRateAlarmUpperLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateAlarmUpperLimit == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a LinearLayout for this
      // cast.
      return new ActivityHeartRateErrorSettingBinding((LinearLayout) rootView, cbSwitch, igBack,
          relHeartRateAlarmLowerLimit, relHeartRateAlarmUpperLimit, tvHeartRateAlarmLowerLimit,
          tvHeartRateAlarmUpperLimit);
    }
    // Converts id, still set to the failed lookup, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
