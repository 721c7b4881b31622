/*
 * Binds the activity_heart_elect_data_sync layout, exposing its LinearLayout root plus two child
 * views: igBack and recyclerview. inflate inflates the layout and calls bind, which looks up both
 * ids in order. bind returns a binding only if both are found, and otherwise throws
 * NullPointerException naming the first missing id.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityHeartElectDataSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final RecyclerView recyclerview;

  private ActivityHeartElectDataSyncBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView igBack, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root's layout parameters from the layout are not
   * applied.
   */
  @NonNull
  public static ActivityHeartElectDataSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent combined with attachToParent true makes addView throw NullPointerException.
   */
  @NonNull
  public static ActivityHeartElectDataSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; addView then
    // attaches it when requested.
    View root = inflater.inflate(R.layout.activity_heart_elect_data_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ig_back first, then recyclerview. If ig_back is missing, the exception names it even
   * when recyclerview is also absent.
   */
  @NonNull
  public static ActivityHeartElectDataSyncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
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

      // The cast requires rootView to be a LinearLayout.
      return new ActivityHeartElectDataSyncBinding((LinearLayout) rootView, igBack, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
