/*
 * Wraps the activity_add_device layout in a holder for its back, list-refreshing and refresh
 * images, the add-device container, the device RecyclerView, three RelativeLayout sections and
 * three text views. Both inflate overloads end in bind. bind resolves all eleven ids in
 * declaration order and throws at the first one absent. Unlike a LinearLayout-rooted screen, this
 * layout's root must be a RelativeLayout, since bind and getRoot use that type.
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

public final class ActivityAddDeviceBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return the concrete root without a cast at call sites.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final ImageView igListRefreshing;

  @NonNull
  public final ImageView igRefresh;

  @NonNull
  public final LinearLayout linearAddDevice;

  @NonNull
  public final RecyclerView recyclerviewDevice;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final RelativeLayout relSearch;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final TextView tvScanfMatch;

  @NonNull
  public final TextView tvSearchAgain;

  @NonNull
  public final TextView tvSearchTip;

  /**
   * Receives only views bind has already found, in the same order as the lookups.
   */
  private ActivityAddDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView igBack,
      @NonNull ImageView igListRefreshing, @NonNull ImageView igRefresh,
      @NonNull LinearLayout linearAddDevice, @NonNull RecyclerView recyclerviewDevice,
      @NonNull RelativeLayout relBottom, @NonNull RelativeLayout relSearch,
      @NonNull RelativeLayout relTitle, @NonNull TextView tvScanfMatch,
      @NonNull TextView tvSearchAgain, @NonNull TextView tvSearchTip) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.igListRefreshing = igListRefreshing;
    this.igRefresh = igRefresh;
    this.linearAddDevice = linearAddDevice;
    this.recyclerviewDevice = recyclerviewDevice;
    this.relBottom = relBottom;
    this.relSearch = relSearch;
    this.relTitle = relTitle;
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
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is attached only by the addView below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception can name it; if rel_search is absent, the
    // first six lookups pass and the break leaves rel_search here.
    int id;
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.ig_list_refreshing;
      ImageView igListRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (igListRefreshing == null) {
        break missingId;
      }

      id = R.id.ig_refresh;
      ImageView igRefresh = ViewBindings.findChildViewById(rootView, id);
      if (igRefresh == null) {
        break missingId;
      }

      id = R.id.linear_add_device;
      LinearLayout linearAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (linearAddDevice == null) {
        break missingId;
      }

      id = R.id.recyclerview_device;
      // findChildViewById returns the type the variable asks for, so a view with this id that is
      // not a RecyclerView would fail on assignment rather than returning null.
      RecyclerView recyclerviewDevice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewDevice == null) {
        break missingId;
      }

      id = R.id.rel_bottom;
      RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.rel_search;
      RelativeLayout relSearch = ViewBindings.findChildViewById(rootView, id);
      if (relSearch == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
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

      // Every lookup succeeded to get here; the root cast requires the layout's top view to be a
      // RelativeLayout.
      return new ActivityAddDeviceBinding((RelativeLayout) rootView, igBack, igListRefreshing,
          igRefresh, linearAddDevice, recyclerviewDevice, relBottom, relSearch, relTitle,
          tvScanfMatch, tvSearchAgain, tvSearchTip);
    }
    // Resolves the stored id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
