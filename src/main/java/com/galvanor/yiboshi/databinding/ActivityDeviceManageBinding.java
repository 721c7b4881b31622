/*
 * Gives typed access to the three children of the activity_device_manage layout: a back image, a
 * RecyclerView and an add-device text view. inflate builds the tree and bind finds each child
 * before the private constructor stores them, so an instance holds no null field. A missing child
 * makes bind throw a NullPointerException that names it.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityDeviceManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvAddDevice;

  /**
   * Private, so only bind creates instances, and only after checking all three views.
   */
  private ActivityDeviceManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvAddDevice) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.recyclerview = recyclerview;
    this.tvAddDevice = tvAddDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, with parent used only for layout params.
    // Attaching is done by hand just after.
    View root = inflater.inflate(R.layout.activity_device_manage, parent, false);
    // Requires a non-null parent when true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break reports the first missing view. If ig_back
    // exists but recyclerview does not, tv_add_device is never looked up.
    missingId: {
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

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDeviceManageBinding((LinearLayout) rootView, igBack, recyclerview,
          tvAddDevice);
    }
    // Maps the id that failed to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
