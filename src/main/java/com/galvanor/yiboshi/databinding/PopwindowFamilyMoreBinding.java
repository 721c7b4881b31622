/*
 * Binds the popwindow_family_more layout, a LinearLayout root holding two TextViews. inflate
 * produces the tree and bind resolves both views, so a caller gets either a binding with both
 * fields set or an exception naming the id that was not found.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class PopwindowFamilyMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeleteFamily;

  @NonNull
  public final TextView tvEditRemark;

  private PopwindowFamilyMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeleteFamily, @NonNull TextView tvEditRemark) {
    this.rootView = rootView;
    this.tvDeleteFamily = tvDeleteFamily;
    this.tvEditRemark = tvEditRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowFamilyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowFamilyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here. Attaching waits for the check below, so
    // it happens once and only on request.
    View root = inflater.inflate(R.layout.popwindow_family_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowFamilyMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With two lookups, a layout missing both ids reports tv_delete_family, the one checked
      // first.
      id = R.id.tv_delete_family;
      TextView tvDeleteFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteFamily == null) {
        break missingId;
      }

      id = R.id.tv_edit_remark;
      TextView tvEditRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvEditRemark == null) {
        break missingId;
      }

      // The root itself is cast, not searched, so it must be a LinearLayout or this throws
      // ClassCastException.
      return new PopwindowFamilyMoreBinding((LinearLayout) rootView, tvDeleteFamily, tvEditRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name, for example ending in
    // id/tv_edit_remark when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
