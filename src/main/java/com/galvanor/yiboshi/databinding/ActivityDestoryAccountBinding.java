/*
 * Gives typed access to the activity_destory_account layout: an ImageView and a TextView named
 * tvDestory under a LinearLayout root. inflate creates the tree and passes its root to bind. bind
 * checks ig_back and then tv_destory, and throws on the first one it cannot find, so a built
 * binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityDestoryAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final TextView tvDestory;

  /**
   * Called only from bind once both views are found; it just stores them.
   */
  private ActivityDestoryAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull TextView tvDestory) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.tvDestory = tvDestory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDestoryAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDestoryAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind gets the LinearLayout root; parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.activity_destory_account, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDestoryAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If ig_back is missing, the break leaves id at ig_back and tv_destory is never looked up, so
    // the message names ig_back even if both are absent.
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.tv_destory;
      TextView tvDestory = ViewBindings.findChildViewById(rootView, id);
      if (tvDestory == null) {
        break missingId;
      }

      // Any root other than a LinearLayout fails this cast with ClassCastException.
      return new ActivityDestoryAccountBinding((LinearLayout) rootView, igBack, tvDestory);
    }
    // The resource name of the failed id makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
