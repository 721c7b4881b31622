/*
 * Binds the item_message_app layout, a LinearLayout row holding a CheckBox, an ImageView and a
 * TextView, to typed final fields. The inflate overloads build the view tree and defer to bind,
 * which resolves the three children by id in a fixed order and fails on the first absent one.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ItemMessageAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSwitch;

  @NonNull
  public final ImageView igApp;

  @NonNull
  public final TextView tvAppName;

  private ItemMessageAppBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSwitch,
      @NonNull ImageView igApp, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.cbSwitch = cbSwitch;
    this.igApp = igApp;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_app, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it; with false
    // the caller must attach the row itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageAppBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cb_switch;
      // The CheckBox type comes from the assignment target; a view with this id of another type
      // raises ClassCastException rather than giving null.
      CheckBox cbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbSwitch == null) {
        break missingId;
      }

      id = R.id.ig_app;
      ImageView igApp = ViewBindings.findChildViewById(rootView, id);
      if (igApp == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ItemMessageAppBinding((LinearLayout) rootView, cbSwitch, igApp, tvAppName);
    }
    // Reached only by a break, so id holds the first child that was not found. For example, if
    // ig_app is missing, tv_app_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
