/*
 * Gives typed access to the views of the activity_complete_profile layout so callers do not look
 * them up one by one. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up every required id beneath that root in a fixed order and stops at the first id it
 * cannot find. The private constructor runs only when every lookup succeeds, so a built binding
 * never holds a null view. getRoot() returns the same LinearLayout that bind received, and the
 * binding keeps no other state.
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

/**
 * 完善资料
 */
public final class ActivityCompleteProfileBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; getRoot() returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor from a lookup in bind and is never
   * reassigned; it cannot be null because bind throws before construction when its id is absent.
   */
  @NonNull
  public final ImageView igBack;

  @NonNull
  public final ImageView igHeader;

  @NonNull
  public final ImageView igSkin;

  @NonNull
  public final RelativeLayout relBirthday;

  @NonNull
  public final RelativeLayout relBloodSugarStatus;

  @NonNull
  public final RelativeLayout relHeader;

  @NonNull
  public final RelativeLayout relHeight;

  @NonNull
  public final RelativeLayout relNickname;

  @NonNull
  public final RelativeLayout relRunTimes;

  @NonNull
  public final RelativeLayout relSex;

  @NonNull
  public final RelativeLayout relSkin;

  @NonNull
  public final RelativeLayout relSleepTime;

  /**
   * The name follows the id rel_slppe_schedule that bind looks up, while the matching text view
   * uses tv_sleep_schedule; each spelling must match an id in the layout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout relSlppeSchedule;

  @NonNull
  public final RelativeLayout relWeight;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBloodSugarStatus;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRunTimes;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSkin;

  @NonNull
  public final TextView tvSleepSchedule;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so bind is the only way to get an instance and every argument has already been found;
   * the constructor only stores references and does no checks.
   */
  private ActivityCompleteProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull ImageView igHeader, @NonNull ImageView igSkin,
      @NonNull RelativeLayout relBirthday, @NonNull RelativeLayout relBloodSugarStatus,
      @NonNull RelativeLayout relHeader, @NonNull RelativeLayout relHeight,
      @NonNull RelativeLayout relNickname, @NonNull RelativeLayout relRunTimes,
      @NonNull RelativeLayout relSex, @NonNull RelativeLayout relSkin,
      @NonNull RelativeLayout relSleepTime, @NonNull RelativeLayout relSlppeSchedule,
      @NonNull RelativeLayout relWeight, @NonNull TextView tvBirthday,
      @NonNull TextView tvBloodSugarStatus, @NonNull TextView tvHeight, @NonNull TextView tvNext,
      @NonNull TextView tvNickname, @NonNull TextView tvRunTimes, @NonNull TextView tvSex,
      @NonNull TextView tvSkin, @NonNull TextView tvSleepSchedule, @NonNull TextView tvSleepTime,
      @NonNull TextView tvTitle, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.igHeader = igHeader;
    this.igSkin = igSkin;
    this.relBirthday = relBirthday;
    this.relBloodSugarStatus = relBloodSugarStatus;
    this.relHeader = relHeader;
    this.relHeight = relHeight;
    this.relNickname = relNickname;
    this.relRunTimes = relRunTimes;
    this.relSex = relSex;
    this.relSkin = relSkin;
    this.relSleepTime = relSleepTime;
    this.relSlppeSchedule = relSlppeSchedule;
    this.relWeight = relWeight;
    this.tvBirthday = tvBirthday;
    this.tvBloodSugarStatus = tvBloodSugarStatus;
    this.tvHeight = tvHeight;
    this.tvNext = tvNext;
    this.tvNickname = tvNickname;
    this.tvRunTimes = tvRunTimes;
    this.tvSex = tvSex;
    this.tvSkin = tvSkin;
    this.tvSleepSchedule = tvSleepSchedule;
    this.tvSleepTime = tvSleepTime;
    this.tvTitle = tvTitle;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to turn the root's layout_ attributes into
    // layout params, and the returned view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach. Passing parent still lets the
    // inflater create matching layout params, and inflate then returns the layout's own root
    // rather than parent, which bind's LinearLayout cast relies on.
    View root = inflater.inflate(R.layout.activity_complete_profile, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation does not check ids, so bind can still throw if the layout lacks a required view.
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the id it searched
    // for, which tells the code after the block which view is missing; if every lookup succeeds,
    // the method returns inside the block and never reaches the throw.
    missingId: {
      // Only the first missing id is reported. If rel_skin and tv_weight are both absent, the
      // lookups from ig_back through rel_sex succeed, rel_skin fails, the message names rel_skin,
      // and tv_weight is never searched.
      id = R.id.ig_back;
      // findChildViewById returns null when no view carries the id, and that null is what triggers
      // the break.
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.ig_header;
      ImageView igHeader = ViewBindings.findChildViewById(rootView, id);
      if (igHeader == null) {
        break missingId;
      }

      id = R.id.ig_skin;
      ImageView igSkin = ViewBindings.findChildViewById(rootView, id);
      if (igSkin == null) {
        break missingId;
      }

      id = R.id.rel_birthday;
      RelativeLayout relBirthday = ViewBindings.findChildViewById(rootView, id);
      if (relBirthday == null) {
        break missingId;
      }

      id = R.id.rel_blood_sugar_status;
      RelativeLayout relBloodSugarStatus = ViewBindings.findChildViewById(rootView, id);
      if (relBloodSugarStatus == null) {
        break missingId;
      }

      id = R.id.rel_header;
      RelativeLayout relHeader = ViewBindings.findChildViewById(rootView, id);
      if (relHeader == null) {
        break missingId;
      }

      id = R.id.rel_height;
      RelativeLayout relHeight = ViewBindings.findChildViewById(rootView, id);
      if (relHeight == null) {
        break missingId;
      }

      id = R.id.rel_nickname;
      RelativeLayout relNickname = ViewBindings.findChildViewById(rootView, id);
      if (relNickname == null) {
        break missingId;
      }

      id = R.id.rel_run_times;
      RelativeLayout relRunTimes = ViewBindings.findChildViewById(rootView, id);
      if (relRunTimes == null) {
        break missingId;
      }

      id = R.id.rel_sex;
      RelativeLayout relSex = ViewBindings.findChildViewById(rootView, id);
      if (relSex == null) {
        break missingId;
      }

      id = R.id.rel_skin;
      RelativeLayout relSkin = ViewBindings.findChildViewById(rootView, id);
      if (relSkin == null) {
        break missingId;
      }

      id = R.id.rel_sleep_time;
      RelativeLayout relSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (relSleepTime == null) {
        break missingId;
      }

      id = R.id.rel_slppe_schedule;
      RelativeLayout relSlppeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (relSlppeSchedule == null) {
        break missingId;
      }

      id = R.id.rel_weight;
      RelativeLayout relWeight = ViewBindings.findChildViewById(rootView, id);
      if (relWeight == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_blood_sugar_status;
      TextView tvBloodSugarStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodSugarStatus == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_run_times;
      TextView tvRunTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTimes == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_skin;
      TextView tvSkin = ViewBindings.findChildViewById(rootView, id);
      if (tvSkin == null) {
        break missingId;
      }

      id = R.id.tv_sleep_schedule;
      TextView tvSleepSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepSchedule == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time;
      TextView tvSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      // Arguments follow the constructor's parameter order, so a new view has to be placed at the
      // same position in both.
      return new ActivityCompleteProfileBinding((LinearLayout) rootView, igBack, igHeader, igSkin,
          relBirthday, relBloodSugarStatus, relHeader, relHeight, relNickname, relRunTimes, relSex,
          relSkin, relSleepTime, relSlppeSchedule, relWeight, tvBirthday, tvBloodSugarStatus,
          tvHeight, tvNext, tvNickname, tvRunTimes, tvSex, tvSkin, tvSleepSchedule, tvSleepTime,
          tvTitle, tvWeight);
    }
    // getResourceName turns the integer id into its full name of the form package:id/entry, so the
    // message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here exposes a mismatch between layout and binding when bind is called, not later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
