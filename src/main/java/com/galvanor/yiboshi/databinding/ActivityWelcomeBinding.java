/*
 * Wraps the activity_welcome layout, whose root RelativeLayout is also the single bound view. No
 * child lookup is done, so bind succeeds for any RelativeLayout it is given.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanor.yiboshi.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relView;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relView) {
    this.rootView = rootView;
    this.relView = relView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, because no child lookups follow that could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The bound view relView is the root itself, so getRoot and relView return the same object. A
    // root that is not a RelativeLayout fails here with ClassCastException.
    RelativeLayout relView = (RelativeLayout) rootView;

    return new ActivityWelcomeBinding((RelativeLayout) rootView, relView);
  }
}
