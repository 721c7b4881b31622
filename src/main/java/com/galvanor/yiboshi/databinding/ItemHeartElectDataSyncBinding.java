/*
 * Binds the item_heart_elect_data_sync layout, rooted at a RelativeLayout, to two ImageViews, a
 * LinearLayout and three TextViews. inflate creates the tree, optionally attaches it and passes it
 * to bind. bind resolves all six children by id in a fixed order and returns an immutable holder.
 * The first id that cannot be found stops the search, and bind throws a NullPointerException
 * naming that id.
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

public final class ItemHeartElectDataSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igIcon;

  @NonNull
  public final ImageView igSync;

  @NonNull
  public final LinearLayout linearSync;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Reached only from bind, after all six views were found.
   */
  private ItemHeartElectDataSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView igIcon, @NonNull ImageView igSync, @NonNull LinearLayout linearSync,
      @NonNull TextView tvSync, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.igIcon = igIcon;
    this.igSync = igSync;
    this.linearSync = linearSync;
    this.tvSync = tvSync;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartElectDataSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartElectDataSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_heart_elect_data_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartElectDataSyncBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break always leaves id on the child that was
    // missing, for example ig_sync when ig_icon was found but ig_sync was not.
    missingId: {
      id = R.id.ig_icon;
      ImageView igIcon = ViewBindings.findChildViewById(rootView, id);
      if (igIcon == null) {
        break missingId;
      }

      id = R.id.ig_sync;
      ImageView igSync = ViewBindings.findChildViewById(rootView, id);
      if (igSync == null) {
        break missingId;
      }

      // linear_sync is a child found by id, not the root, so it must appear under the root or bind
      // throws.
      id = R.id.linear_sync;
      LinearLayout linearSync = ViewBindings.findChildViewById(rootView, id);
      if (linearSync == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      TextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemHeartElectDataSyncBinding((RelativeLayout) rootView, igIcon, igSync,
          linearSync, tvSync, tvTime, tvType);
    }
    // getResourceName turns the int id into its "package:id/name" form, so the message shows the
    // missing view's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
