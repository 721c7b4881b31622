/*
 * Wraps the activity_all_health_data layout in a holder for its back image and one RecyclerView.
 * inflate builds the tree and passes it to bind, which resolves both ids and throws naming the
 * first one absent. The root is cast to LinearLayout.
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

public final class ActivityAllHealthDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final RecyclerView recyclerview;

  private ActivityAllHealthDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView step so it happens only on request; that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_all_health_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllHealthDataBinding bind(@NonNull View rootView) {
    // Records the id under lookup so a failed break can name it; e.g. ig_back found and
    // recyclerview missing leaves recyclerview here.
    int id;
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      // The RecyclerView comes back unconfigured; any adapter or layout manager has to be set by
      // the caller after binding.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new ActivityAllHealthDataBinding((LinearLayout) rootView, igBack, recyclerview);
    }
    // Resolves the numeric id to a name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
