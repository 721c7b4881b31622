/*
 * Binds the item_device_manage layout, whose root is a SwipeLayout, to typed fields for a content
 * area, a delete area and three TextViews. inflate builds the view tree without attaching it,
 * optionally adds it to a parent, and hands it to bind. bind resolves each required child by id
 * and builds an immutable holder. The root is exposed twice, through getRoot and through
 * swipeLayout, and both refer to the same object.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.galvanor.yiboshi.R;

public final class ItemDeviceManageBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSwitch;

  private ItemDeviceManageBinding(@NonNull SwipeLayout rootView,
      @NonNull RelativeLayout contentRoot, @NonNull LinearLayout llDelete,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvCurrent,
      @NonNull TextView tvDeviceName, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.llDelete = llDelete;
    this.swipeLayout = swipeLayout;
    this.tvCurrent = tvCurrent;
    this.tvDeviceName = tvDeviceName;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent here. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and id always holds the current one. If content_root and
    // ll_delete resolve but tv_current does not, the break leaves id on tv_current and the
    // exception names it.
    missingId: {
      id = R.id.content_root;
      RelativeLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      // The swipe layout is not looked up by id because it is the root itself, so a root of
      // another type throws ClassCastException here rather than the missing-id exception.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      return new ItemDeviceManageBinding((SwipeLayout) rootView, contentRoot, llDelete, swipeLayout,
          tvCurrent, tvDeviceName, tvSwitch);
    }
    // getResourceName turns the numeric id into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
