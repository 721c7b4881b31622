/*
 * Binds the activity_sleep_goal_setting layout: inflate builds the LinearLayout-rooted tree and
 * bind resolves the cbCanReminder CheckBox, igBack and the tvExpectSleepTime TextView by id. The
 * binding is constructed only when all three exist; otherwise bind throws, naming the first
 * missing id.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

/**
 * View binding for the {@code activity_sleep_goal_setting} layout.
 */
@SuppressWarnings("unchecked")
public final class ActivitySleepGoalSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCanReminder;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final TextView tvExpectSleepTime;

  /**
   * Private, so every instance comes from bind with all three views already checked.
   */
  private ActivitySleepGoalSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCanReminder, @NonNull ImageView igBack,
      @NonNull TextView tvExpectSleepTime) {
    this.rootView = rootView;
    this.cbCanReminder = cbCanReminder;
    this.igBack = igBack;
    this.tvExpectSleepTime = tvExpectSleepTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepGoalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepGoalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is attached by addView after inflation, so a null
    // parent in that case throws; the parent otherwise only supplies layout params.
    View root = inflater.inflate(R.layout.activity_sleep_goal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepGoalSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // Lookups run cb_can_reminder, ig_back, tv_expect_sleep_time; when cb_can_reminder and ig_back
    // are both missing, id still holds R.id.cb_can_reminder at the throw.
    missingId: {
      id = R.id.cb_can_reminder;
      CheckBox cbCanReminder = ViewBindings.findChildViewById(rootView, id);
      if (cbCanReminder == null) {
        break missingId;
      }

      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.tv_expect_sleep_time;
      TextView tvExpectSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectSleepTime == null) {
        break missingId;
      }

      return new ActivitySleepGoalSettingBinding((LinearLayout) rootView, cbCanReminder, igBack,
          tvExpectSleepTime);
    }
    // getResourceName turns the int id into readable package:type/entry text for the message, such
    // as com.galvanor.yiboshi:id/tv_expect_sleep_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
