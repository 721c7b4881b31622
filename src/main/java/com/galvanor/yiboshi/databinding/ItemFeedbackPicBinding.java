/*
 * Binds the item_feedback_pic layout to a delete icon, a RoundedCornerImageView for the picture
 * and two RelativeLayout areas, with a RelativeLayout root. inflate builds the tree, optionally
 * attaches it to a parent and then calls bind. bind finds all four children by id and returns an
 * immutable holder, or throws a NullPointerException naming the first missing id. Both relAddPic
 * and relPic are required, so the layout must contain both areas at once.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.view.RoundedCornerImageView;

public final class ItemFeedbackPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igDelete;

  @NonNull
  public final RoundedCornerImageView igPic;

  @NonNull
  public final RelativeLayout relAddPic;

  @NonNull
  public final RelativeLayout relPic;

  /**
   * Private: bind is the only caller and it passes only views it has found.
   */
  private ItemFeedbackPicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView igDelete,
      @NonNull RoundedCornerImageView igPic, @NonNull RelativeLayout relAddPic,
      @NonNull RelativeLayout relPic) {
    this.rootView = rootView;
    this.igDelete = igDelete;
    this.igPic = igPic;
    this.relAddPic = relAddPic;
    this.relPic = relPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the explicit addView below is the only attach; it
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_feedback_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on a break it identifies the child that was not found.
    missingId: {
      id = R.id.ig_delete;
      ImageView igDelete = ViewBindings.findChildViewById(rootView, id);
      if (igDelete == null) {
        break missingId;
      }

      id = R.id.ig_pic;
      // The generic lookup's result is cast to RoundedCornerImageView on assignment. If ig_pic
      // exists but is another view type, this throws ClassCastException rather than the missing-id
      // exception.
      RoundedCornerImageView igPic = ViewBindings.findChildViewById(rootView, id);
      if (igPic == null) {
        break missingId;
      }

      id = R.id.rel_add_pic;
      RelativeLayout relAddPic = ViewBindings.findChildViewById(rootView, id);
      if (relAddPic == null) {
        break missingId;
      }

      id = R.id.rel_pic;
      RelativeLayout relPic = ViewBindings.findChildViewById(rootView, id);
      if (relPic == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails.
      return new ItemFeedbackPicBinding((RelativeLayout) rootView, igDelete, igPic, relAddPic,
          relPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
