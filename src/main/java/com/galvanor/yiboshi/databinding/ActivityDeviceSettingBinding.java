/*
 * Gives typed access to the single back image in the activity_device_setting layout. inflate
 * builds the tree and passes it to bind, which checks that image before the private constructor
 * stores it with the LinearLayout root.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  /**
   * Private, so bind is the only caller and igBack is already known to be non-null.
   */
  private ActivityDeviceSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack) {
    this.rootView = rootView;
    this.igBack = igBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root. Attaching to parent is then done by hand,
    // and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    // With only one child to find, a plain if replaces the labeled block used for layouts with
    // several views.
    int id = R.id.ig_back;
    ImageView igBack = ViewBindings.findChildViewById(rootView, id);
    if (igBack == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActivityDeviceSettingBinding((LinearLayout) rootView, igBack);
  }
}
