/*
 * Holds typed references to the six looked-up views of the activity_health_report_main layout,
 * whose root is a RelativeLayout rather than the LinearLayout the other bindings here use. inflate
 * inflates the layout and passes the root to bind. bind looks up each child in a fixed order and
 * throws naming the first id not found. Otherwise it constructs the binding with the root cast to
 * RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

/**
 * Builds a typed binding from an inflated activity_health_report_main layout.
 */
public final class ActivityHealthReportMainBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, so callers need no cast of their own.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final LinearLayout linearNo;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so every instance comes from bind with all six views checked non-null.
   */
  private ActivityHealthReportMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView igBack, @NonNull LinearLayout linearNo,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvAll, @NonNull TextView tvCreate,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.linearNo = linearNo;
    this.recyclerview = recyclerview;
    this.tvAll = tvAll;
    this.tvCreate = tvCreate;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthReportMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthReportMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams. Attaching is done by addView below, so
    // bind always gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_health_report_main, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthReportMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run from ig_back to tv_tip. For example, if linear_no and tv_tip are both missing,
    // the exception names linear_no.
    missingId: {
      id = R.id.ig_back;
      // An id found on a view of another class throws ClassCastException at this assignment
      // instead of reaching the missing-view message.
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.linear_no;
      LinearLayout linearNo = ViewBindings.findChildViewById(rootView, id);
      if (linearNo == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all six children exist. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityHealthReportMainBinding((RelativeLayout) rootView, igBack, linearNo,
          recyclerview, tvAll, tvCreate, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses getResourceName, so it shows the full resource name of the missing id
    // rather than its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
