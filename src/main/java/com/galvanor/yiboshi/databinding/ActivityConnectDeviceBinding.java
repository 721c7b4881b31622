/*
 * Gives typed access to the views of the activity_connect_device layout, whose root is a
 * RelativeLayout: one ImageView, one LinearLayout, one RecyclerView, one RelativeLayout and three
 * TextViews. inflate builds the tree and hands its root to bind. bind looks up each id in field
 * order and throws on the first one it cannot find, so any instance that gets built holds only
 * non-null views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityConnectDeviceBinding implements ViewBinding {
  /**
   * This root is a RelativeLayout, unlike several sibling bindings, so bind casts to
   * RelativeLayout and getRoot() returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final LinearLayout linearAddDevice;

  @NonNull
  public final RecyclerView recyclerviewDevice;

  @NonNull
  public final RelativeLayout relSearch;

  @NonNull
  public final TextView tvScanfMatch;

  @NonNull
  public final TextView tvSearchAgain;

  @NonNull
  public final TextView tvSearchTip;

  /**
   * Only bind calls this, after all seven lookups have succeeded; it just stores the references.
   */
  private ActivityConnectDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView igBack, @NonNull LinearLayout linearAddDevice,
      @NonNull RecyclerView recyclerviewDevice, @NonNull RelativeLayout relSearch,
      @NonNull TextView tvScanfMatch, @NonNull TextView tvSearchAgain,
      @NonNull TextView tvSearchTip) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.linearAddDevice = linearAddDevice;
    this.recyclerviewDevice = recyclerviewDevice;
    this.relSearch = relSearch;
    this.tvScanfMatch = tvScanfMatch;
    this.tvSearchAgain = tvSearchAgain;
    this.tvSearchTip = tvSearchTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects; parent
    // is used only to create layout params.
    View root = inflater.inflate(R.layout.activity_connect_device, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id still set to the id being searched. If only
    // rel_search is missing, ig_back, linear_add_device and recyclerview_device are found, the
    // lookup of rel_search fails, and the exception names rel_search.
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.linear_add_device;
      LinearLayout linearAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (linearAddDevice == null) {
        break missingId;
      }

      id = R.id.recyclerview_device;
      RecyclerView recyclerviewDevice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewDevice == null) {
        break missingId;
      }

      id = R.id.rel_search;
      RelativeLayout relSearch = ViewBindings.findChildViewById(rootView, id);
      if (relSearch == null) {
        break missingId;
      }

      id = R.id.tv_scanf_match;
      TextView tvScanfMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvScanfMatch == null) {
        break missingId;
      }

      id = R.id.tv_search_again;
      TextView tvSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchAgain == null) {
        break missingId;
      }

      id = R.id.tv_search_tip;
      TextView tvSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTip == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ActivityConnectDeviceBinding((RelativeLayout) rootView, igBack, linearAddDevice,
          recyclerviewDevice, relSearch, tvScanfMatch, tvSearchAgain, tvSearchTip);
    }
    // Reached only through a break; the resource name makes the exception show which id is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
