/*
 * Holds typed references into the item_message_list layout: a RelativeLayout root with a header
 * ImageView, a nested LinearLayout and three TextViews. Callers get a binding in one of two ways.
 * Either inflate overload builds the tree and then calls bind, or bind is called on a row view
 * inflated elsewhere. bind fails fast if any of the five ids is absent.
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

public final class ItemMessageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igHeader;

  /**
   * Bound like any leaf child, so callers can treat this LinearLayout as one unit, for example to
   * change its visibility.
   */
  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRefuse;

  private ItemMessageListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView igHeader,
      @NonNull LinearLayout linearRight, @NonNull TextView tvAgree, @NonNull TextView tvName,
      @NonNull TextView tvRefuse) {
    this.rootView = rootView;
    this.igHeader = igHeader;
    this.linearRight = linearRight;
    this.tvAgree = tvAgree;
    this.tvName = tvName;
    this.tvRefuse = tvRefuse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root from the XML; use the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ig_header;
      ImageView igHeader = ViewBindings.findChildViewById(rootView, id);
      if (igHeader == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so a nested LinearLayout is found the same way
      // as the TextViews.
      id = R.id.linear_right;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      // All five lookups passed. Constructor arguments follow alphabetical field order, not layout
      // order, and the three TextViews share a type, so swapping them would still compile.
      return new ItemMessageListBinding((RelativeLayout) rootView, igHeader, linearRight, tvAgree,
          tvName, tvRefuse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
