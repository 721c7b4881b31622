/*
 * Binds the item_family_list layout, rooted at a RelativeLayout, to two ImageViews and a name
 * TextView. Every path ends in bind, which resolves the three children by id in order and either
 * returns an immutable holder or throws a NullPointerException naming the first id missing from
 * the tree.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ItemFamilyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igHeader;

  @NonNull
  public final ImageView igMore;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind, so every field is set to a view found in the tree.
   */
  private ItemFamilyListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView igHeader,
      @NonNull ImageView igMore, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.igHeader = igHeader;
    this.igMore = igMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens below, and only when asked, so a
    // null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is ig_header, ig_more, tv_name. For example, a layout lacking ig_more breaks with
    // id still set to ig_more, and tv_name is never looked up.
    missingId: {
      id = R.id.ig_header;
      ImageView igHeader = ViewBindings.findChildViewById(rootView, id);
      if (igHeader == null) {
        break missingId;
      }

      id = R.id.ig_more;
      ImageView igMore = ViewBindings.findChildViewById(rootView, id);
      if (igMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemFamilyListBinding((RelativeLayout) rootView, igHeader, igMore, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
