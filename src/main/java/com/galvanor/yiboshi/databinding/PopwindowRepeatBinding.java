/*
 * Binds the popwindow_repeat layout, a LinearLayout root holding two CheckBoxes and three
 * TextViews. inflate builds the tree and passes its root to bind. bind looks up the five ids in
 * sequence and either returns a binding with every field set or throws naming the first id it did
 * not find. The fields are final, so one binding stays tied to one inflated tree.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class PopwindowRepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbWeekend;

  @NonNull
  public final CheckBox cbWorkDay;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Private; only bind calls it, after each view has passed its null check.
   */
  private PopwindowRepeatBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbWeekend,
      @NonNull CheckBox cbWorkDay, @NonNull TextView tvContent, @NonNull TextView tvLeft,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.cbWeekend = cbWeekend;
    this.cbWorkDay = cbWorkDay;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root that bind expects.
    // Attaching, if requested, is done once below.
    View root = inflater.inflate(R.layout.popwindow_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowRepeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if cb_work_day and tv_right are missing, the exit happens on the second lookup
      // and the message names cb_work_day.
      id = R.id.cb_weekend;
      CheckBox cbWeekend = ViewBindings.findChildViewById(rootView, id);
      if (cbWeekend == null) {
        break missingId;
      }

      id = R.id.cb_work_day;
      CheckBox cbWorkDay = ViewBindings.findChildViewById(rootView, id);
      if (cbWorkDay == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException on this cast.
      return new PopwindowRepeatBinding((LinearLayout) rootView, cbWeekend, cbWorkDay, tvContent,
          tvLeft, tvRight);
    }
    // Builds the message from the resolved resource name of whichever id was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
