/*
 * Binds the small loading dialog layout, exposing its LinearLayout root, a ProgressBar and a
 * TextView as final fields. Callers inflate through either inflate overload, both of which call
 * bind, or they call bind on an existing view. The constructor runs only after both children are
 * found; otherwise a NullPointerException names the missing one.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class DialogLoadingSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a child view: bind casts the root into it, so it and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout dialogLoadingView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView tipTextView;

  private DialogLoadingSmallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogLoadingView, @NonNull ProgressBar progressBar1,
      @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.dialogLoadingView = dialogLoadingView;
    this.progressBar1 = progressBar1;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the dialog_loading_small layout; the parent only guides layout params, and a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_loading_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingSmallBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this line throws ClassCastException before any lookup.
    LinearLayout dialogLoadingView = (LinearLayout) rootView;

    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Checked before tipTextView, so if both are absent, only progressBar1 is reported.
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, R.id.progressBar1);
      if (progressBar1 == null) {
        id = R.id.progressBar1;
        break missingId;
      }

      TextView tipTextView = ViewBindings.findChildViewById(rootView, R.id.tipTextView);
      if (tipTextView == null) {
        id = R.id.tipTextView;
        break missingId;
      }

      return new DialogLoadingSmallBinding((LinearLayout) rootView, dialogLoadingView, progressBar1,
          tipTextView);
    }
    // Reached only through a break, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
