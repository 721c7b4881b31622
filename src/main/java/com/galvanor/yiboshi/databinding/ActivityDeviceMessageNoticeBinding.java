/*
 * Gives typed access to four children of the activity_device_message_notice layout: a checkbox, a
 * back image, a RecyclerView and a tip text view. inflate creates the tree and hands it to bind.
 * bind searches for each child in a fixed order and calls the private constructor only when all
 * four are present. The first absent child ends bind with a NullPointerException carrying that
 * child's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityDeviceMessageNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSwitch;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so every instance comes from bind with all four views already checked for null.
   */
  private ActivityDeviceMessageNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSwitch, @NonNull ImageView igBack, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cbSwitch = cbSwitch;
    this.igBack = igBack;
    this.recyclerview = recyclerview;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the layout root the return value. parent, when
    // given, still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_device_message_notice, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMessageNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The block is exited with break on the first null lookup. Because id is assigned before each
    // search, it then holds that view's id. For example, if cb_switch is missing, the message
    // names cb_switch and nothing else is searched.
    missingId: {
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActivityDeviceMessageNoticeBinding((LinearLayout) rootView, cbSwitch, igBack,
          recyclerview, tvTip);
    }
    // Reached only after a break, turning the failed id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
