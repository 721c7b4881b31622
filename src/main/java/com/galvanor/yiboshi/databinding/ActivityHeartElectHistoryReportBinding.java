/*
 * Binds the activity_heart_elect_history_report layout to a LinearLayout root and two child views,
 * igBack and recyclerview. The inflate overloads inflate the layout and hand the root to bind.
 * bind checks both ids in order and builds the binding only when both are present. Otherwise it
 * throws NullPointerException with the missing resource name.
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

public final class ActivityHeartElectHistoryReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final RecyclerView recyclerview;

  private ActivityHeartElectHistoryReportBinding(@NonNull LinearLayout rootView,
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
   * With no parent, layout parameters declared on the layout's root are ignored. The caller must
   * attach the returned root.
   */
  @NonNull
  public static ActivityHeartElectHistoryReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityHeartElectHistoryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the inflated root rather than parent. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_heart_elect_history_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ig_back, then recyclerview. The first one not found stops the search, and its name
   * goes into the exception.
   */
  @NonNull
  public static ActivityHeartElectHistoryReportBinding bind(@NonNull View rootView) {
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

      // Both views exist here. The cast to LinearLayout throws ClassCastException if the root is
      // another type.
      return new ActivityHeartElectHistoryReportBinding((LinearLayout) rootView, igBack,
          recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
