/*
 * Wraps the activity_about_device layout in one holder that exposes its back image and four text
 * views as final fields. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required view by id and throws if any is absent, so a returned binding always has
 * every field set. The root must be a LinearLayout, because bind casts it to one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityAboutDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvSoftwareVersion;

  private ActivityAboutDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceType,
      @NonNull TextView tvMacAddress, @NonNull TextView tvSoftwareVersion) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
    this.tvMacAddress = tvMacAddress;
    this.tvSoftwareVersion = tvSoftwareVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root gets no parent-supplied layout params and
    // is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params for the root, while
    // attaching stays under this method's control; when attachToParent is true, parent.addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutDeviceBinding bind(@NonNull View rootView) {
    // id always holds the id last looked up, so a break leaves it naming the missing view; e.g.
    // with tv_device_type absent, the first two lookups pass and the message reports
    // tv_device_type.
    int id;
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_software_version;
      TextView tvSoftwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftwareVersion == null) {
        break missingId;
      }

      return new ActivityAboutDeviceBinding((LinearLayout) rootView, igBack, tvDeviceName,
          tvDeviceType, tvMacAddress, tvSoftwareVersion);
    }
    // Turns the numeric id into its resource name so the exception names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
