/*
 * Gives typed access to the views of the activity_user_info layout: three ImageViews, twelve
 * RelativeLayouts and ten TextViews under a LinearLayout root. inflate builds the tree from that
 * resource and passes the root to bind. bind looks up each view by id in a fixed order and builds
 * the binding only when all twenty-five are present. The first absent id stops the lookup and is
 * reported in a NullPointerException. The binding holds references only, so screens that use it
 * read and write the views directly through its public fields.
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

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout, which matches the cast bind applies to
   * the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ImageView fields come from the ig_back, ig_header and ig_skin ids and are checked
   * first in bind.
   */
  @NonNull
  public final ImageView igBack;

  @NonNull
  public final ImageView igHeader;

  @NonNull
  public final ImageView igSkin;

  /**
   * Each RelativeLayout field is filled from the rel_ id that matches its name, and bind checks
   * all twelve after the ImageViews.
   */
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
  public final RelativeLayout relQrcode;

  @NonNull
  public final RelativeLayout relRunTimes;

  @NonNull
  public final RelativeLayout relSex;

  @NonNull
  public final RelativeLayout relSkin;

  @NonNull
  public final RelativeLayout relSleepTime;

  /**
   * The field name follows the id rel_slppe_schedule exactly. Renaming the field without changing
   * the id in the layout breaks the lookup in bind.
   */
  @NonNull
  public final RelativeLayout relSlppeSchedule;

  @NonNull
  public final RelativeLayout relWeight;

  /**
   * The ten TextView fields are looked up last. tvSave has no rel_ counterpart among the fields,
   * while each other TextView has a RelativeLayout with a matching name.
   */
  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBloodSugarStatus;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRunTimes;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSleepSchedule;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private; bind is the only caller and passes the views in the same order as the fields are
   * declared, so adding a view means changing the fields, this constructor and bind together.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull ImageView igHeader, @NonNull ImageView igSkin, @NonNull RelativeLayout relBirthday,
      @NonNull RelativeLayout relBloodSugarStatus, @NonNull RelativeLayout relHeader,
      @NonNull RelativeLayout relHeight, @NonNull RelativeLayout relNickname,
      @NonNull RelativeLayout relQrcode, @NonNull RelativeLayout relRunTimes,
      @NonNull RelativeLayout relSex, @NonNull RelativeLayout relSkin,
      @NonNull RelativeLayout relSleepTime, @NonNull RelativeLayout relSlppeSchedule,
      @NonNull RelativeLayout relWeight, @NonNull TextView tvBirthday,
      @NonNull TextView tvBloodSugarStatus, @NonNull TextView tvHeight, @NonNull TextView tvNickname,
      @NonNull TextView tvRunTimes, @NonNull TextView tvSave, @NonNull TextView tvSex,
      @NonNull TextView tvSleepSchedule, @NonNull TextView tvSleepTime,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.igHeader = igHeader;
    this.igSkin = igSkin;
    this.relBirthday = relBirthday;
    this.relBloodSugarStatus = relBloodSugarStatus;
    this.relHeader = relHeader;
    this.relHeight = relHeight;
    this.relNickname = relNickname;
    this.relQrcode = relQrcode;
    this.relRunTimes = relRunTimes;
    this.relSex = relSex;
    this.relSkin = relSkin;
    this.relSleepTime = relSleepTime;
    this.relSlppeSchedule = relSlppeSchedule;
    this.relWeight = relWeight;
    this.tvBirthday = tvBirthday;
    this.tvBloodSugarStatus = tvBloodSugarStatus;
    this.tvHeight = tvHeight;
    this.tvNickname = tvNickname;
    this.tvRunTimes = tvRunTimes;
    this.tvSave = tvSave;
    this.tvSex = tvSex;
    this.tvSleepSchedule = tvSleepSchedule;
    this.tvSleepTime = tvSleepTime;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that it can build fitting layout params.
    // Attaching is done below by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so breaking out leaves it holding the first id that was not
    // found. With twenty-five checks in sequence, one absent view, for example rel_qrcode, skips
    // all later lookups and goes straight to the error below.
    missingId: {
      id = R.id.ig_back;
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

      id = R.id.rel_qrcode;
      RelativeLayout relQrcode = ViewBindings.findChildViewById(rootView, id);
      if (relQrcode == null) {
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

      // This id is tvNickname, not snake case like the others. The layout must declare exactly
      // this id for the lookup to succeed.
      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_run_times;
      TextView tvRunTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTimes == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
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

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned a view. The cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityUserInfoBinding((LinearLayout) rootView, igBack, igHeader, igSkin,
          relBirthday, relBloodSugarStatus, relHeader, relHeight, relNickname, relQrcode,
          relRunTimes, relSex, relSkin, relSleepTime, relSlppeSchedule, relWeight, tvBirthday,
          tvBloodSugarStatus, tvHeight, tvNickname, tvRunTimes, tvSave, tvSex, tvSleepSchedule,
          tvSleepTime, tvWeight);
    }
    // Converts the integer id into its package:type/entry name, so the message shows, for example,
    // the name of the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
