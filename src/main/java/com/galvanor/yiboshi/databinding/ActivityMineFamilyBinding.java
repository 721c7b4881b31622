/*
 * Binds the activity_mine_family layout: a LinearLayout root with igBack, two LinearLayouts, a
 * RecyclerView and two TextViews. inflate creates the tree from the layout resource and bind
 * collects the six children by id in a fixed order, throwing at the first one it cannot find. A
 * binding exists only once all six were found, and its final fields keep those same views for its
 * lifetime.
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

/**
 * View binding for the {@code activity_mine_family} layout.
 */
@SuppressWarnings("unchecked")
public final class ActivityMineFamilyBinding implements ViewBinding {
  /**
   * The same object passed to bind, kept private behind getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final LinearLayout linearAddFamily;

  @NonNull
  public final LinearLayout linearMessage;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvNoFamily;

  @NonNull
  public final TextView tvNumberMsg;

  /**
   * Only bind calls this, after every view has been found.
   */
  private ActivityMineFamilyBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull LinearLayout linearAddFamily, @NonNull LinearLayout linearMessage,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvNoFamily,
      @NonNull TextView tvNumberMsg) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.linearAddFamily = linearAddFamily;
    this.linearMessage = linearMessage;
    this.recyclerview = recyclerview;
    this.tvNoFamily = tvNoFamily;
    this.tvNumberMsg = tvNumberMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent for layout params and nothing attached.
   */
  @NonNull
  public static ActivityMineFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build the root's layout params without adding it; the
    // explicit addView below does the attaching, and would throw on a null parent.
    View root = inflater.inflate(R.layout.activity_mine_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineFamilyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // Lookups run ig_back, linear_add_family, linear_message, recyclerview, tv_no_family,
    // tv_number_msg; the first absent one stops the search and is the one reported.
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.linear_add_family;
      LinearLayout linearAddFamily = ViewBindings.findChildViewById(rootView, id);
      if (linearAddFamily == null) {
        break missingId;
      }

      id = R.id.linear_message;
      LinearLayout linearMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearMessage == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_no_family;
      TextView tvNoFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFamily == null) {
        break missingId;
      }

      id = R.id.tv_number_msg;
      TextView tvNumberMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberMsg == null) {
        break missingId;
      }

      return new ActivityMineFamilyBinding((LinearLayout) rootView, igBack, linearAddFamily,
          linearMessage, recyclerview, tvNoFamily, tvNumberMsg);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing tv_no_family
    // is reported as com.galvanor.yiboshi:id/tv_no_family.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
