/*
 * Binds the popwindow_main_more layout: a LinearLayout root with two ImageViews and two TextViews.
 * Construction is private, so instances come from bind, reached directly or through inflate. bind
 * either sets all four fields or throws naming the id it could not find.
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

public final class PopwindowMainMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * igIcon1 and igIcon2 are typed ImageView, so a layout that gives those ids a different view
   * type makes the generic lookup's assignment fail with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ImageView igIcon1;

  @NonNull
  public final ImageView igIcon2;

  @NonNull
  public final TextView tvConnectDevice;

  @NonNull
  public final TextView tvScanf;

  private PopwindowMainMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView igIcon1,
      @NonNull ImageView igIcon2, @NonNull TextView tvConnectDevice, @NonNull TextView tvScanf) {
    this.rootView = rootView;
    this.igIcon1 = igIcon1;
    this.igIcon2 = igIcon2;
    this.tvConnectDevice = tvConnectDevice;
    this.tvScanf = tvScanf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowMainMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is given, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowMainMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root. With true it would return parent,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.popwindow_main_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowMainMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ig_icon1;
      ImageView igIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (igIcon1 == null) {
        break missingId;
      }

      // Example: a layout lacking ig_icon2 passes ig_icon1, exits here on the second lookup, and
      // reports ig_icon2.
      id = R.id.ig_icon2;
      ImageView igIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (igIcon2 == null) {
        break missingId;
      }

      id = R.id.tv_connect_device;
      TextView tvConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectDevice == null) {
        break missingId;
      }

      id = R.id.tv_scanf;
      TextView tvScanf = ViewBindings.findChildViewById(rootView, id);
      if (tvScanf == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; anything else throws ClassCastException.
      return new PopwindowMainMoreBinding((LinearLayout) rootView, igIcon1, igIcon2,
          tvConnectDevice, tvScanf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
