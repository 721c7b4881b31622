/*
 * Binds the activity_light_screen layout to its switch checkbox and back image. inflate creates
 * the tree, and bind looks up cb_switch and then ig_back, returning an instance if both exist or
 * throwing with the first missing id.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityLightScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only referenced here; this class neither reads nor changes the checked state.
   */
  @NonNull
  public final CheckBox cbSwitch;

  @NonNull
  public final ImageView igBack;

  private ActivityLightScreenBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSwitch,
      @NonNull ImageView igBack) {
    this.rootView = rootView;
    this.cbSwitch = cbSwitch;
    this.igBack = igBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. addView below attaches it when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_light_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Because cb_switch is looked up first, a layout missing both views reports cb_switch.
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

      // Reached only with both views non-null; the root has to be a LinearLayout for the cast.
      return new ActivityLightScreenBinding((LinearLayout) rootView, cbSwitch, igBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
