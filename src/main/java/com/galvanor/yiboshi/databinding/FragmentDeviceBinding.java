/*
 * Binds the fragment_device layout, a RelativeLayout root holding 27 required child views: six
 * ImageViews, nine LinearLayouts, a ProgressBar, a RecyclerView, two RelativeLayouts and eight
 * TextViews. Both inflate overloads end in bind, and bind can also be called directly on a view
 * inflated elsewhere. bind looks the children up one by one in a fixed order and calls the private
 * constructor only when all are found. Otherwise it throws a NullPointerException naming the first
 * absent ID, so every public field of a built binding is non-null.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * Set from the view handed to bind and returned by getRoot; the cast in bind requires the layout
   * root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each of the six ImageView fields comes from a lookup under the root by its snake_case ID, here
   * R.id.ig_add_device.
   */
  @NonNull
  public final ImageView igAddDevice;

  @NonNull
  public final ImageView igBottomArrow;

  @NonNull
  public final ImageView igCloseLocationTip;

  @NonNull
  public final ImageView igListRefreshing;

  @NonNull
  public final ImageView igRefresh;

  @NonNull
  public final ImageView igRefreshConnecting;

  /**
   * The nine LinearLayout fields follow the same rule. findChildViewById is generic, so a view of
   * another class under one of these IDs fails with ClassCastException at the assignment in bind,
   * not at the null check.
   */
  @NonNull
  public final LinearLayout linearAddDevice;

  @NonNull
  public final LinearLayout linearBattery;

  @NonNull
  public final LinearLayout linearConnectedDevice;

  @NonNull
  public final LinearLayout linearDeviceDisconnected;

  @NonNull
  public final LinearLayout linearDeviceName;

  @NonNull
  public final LinearLayout linearDeviceSetting;

  @NonNull
  public final LinearLayout linearDialMarket;

  @NonNull
  public final LinearLayout linearHealthSetting;

  @NonNull
  public final LinearLayout linearMsgNotice;

  /**
   * Found by R.id.progress_battery; the sixteenth lookup in bind, after all ImageViews and
   * LinearLayouts.
   */
  @NonNull
  public final ProgressBar progressBattery;

  /**
   * Found by R.id.recyclerview_device, the seventeenth of the 27 lookups.
   */
  @NonNull
  public final RecyclerView recyclerviewDevice;

  /**
   * The two RelativeLayout fields are children found by ID, distinct from rootView even though
   * they share its type.
   */
  @NonNull
  public final RelativeLayout relLocationPermission;

  @NonNull
  public final RelativeLayout relSearch;

  /**
   * The eight TextView fields are looked up last in bind, so they are reported missing only when
   * every view before them was found.
   */
  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvScanfMatch;

  @NonNull
  public final TextView tvSearchAgain;

  @NonNull
  public final TextView tvSearchTip;

  @NonNull
  public final TextView tvSwitchDevice;

  @NonNull
  public final TextView tvToopen;

  /**
   * Called only from bind after all 27 lookups succeed. Many parameters share a type, so swapping
   * two same-typed arguments at the call site would still compile yet attach fields to the wrong
   * views.
   */
  private FragmentDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView igAddDevice,
      @NonNull ImageView igBottomArrow, @NonNull ImageView igCloseLocationTip,
      @NonNull ImageView igListRefreshing, @NonNull ImageView igRefresh,
      @NonNull ImageView igRefreshConnecting, @NonNull LinearLayout linearAddDevice,
      @NonNull LinearLayout linearBattery, @NonNull LinearLayout linearConnectedDevice,
      @NonNull LinearLayout linearDeviceDisconnected, @NonNull LinearLayout linearDeviceName,
      @NonNull LinearLayout linearDeviceSetting, @NonNull LinearLayout linearDialMarket,
      @NonNull LinearLayout linearHealthSetting, @NonNull LinearLayout linearMsgNotice,
      @NonNull ProgressBar progressBattery, @NonNull RecyclerView recyclerviewDevice,
      @NonNull RelativeLayout relLocationPermission, @NonNull RelativeLayout relSearch,
      @NonNull TextView tvBattery, @NonNull TextView tvConnect, @NonNull TextView tvDeviceName,
      @NonNull TextView tvScanfMatch, @NonNull TextView tvSearchAgain,
      @NonNull TextView tvSearchTip, @NonNull TextView tvSwitchDevice, @NonNull TextView tvToopen) {
    this.rootView = rootView;
    this.igAddDevice = igAddDevice;
    this.igBottomArrow = igBottomArrow;
    this.igCloseLocationTip = igCloseLocationTip;
    this.igListRefreshing = igListRefreshing;
    this.igRefresh = igRefresh;
    this.igRefreshConnecting = igRefreshConnecting;
    this.linearAddDevice = linearAddDevice;
    this.linearBattery = linearBattery;
    this.linearConnectedDevice = linearConnectedDevice;
    this.linearDeviceDisconnected = linearDeviceDisconnected;
    this.linearDeviceName = linearDeviceName;
    this.linearDeviceSetting = linearDeviceSetting;
    this.linearDialMarket = linearDialMarket;
    this.linearHealthSetting = linearHealthSetting;
    this.linearMsgNotice = linearMsgNotice;
    this.progressBattery = progressBattery;
    this.recyclerviewDevice = recyclerviewDevice;
    this.relLocationPermission = relLocationPermission;
    this.relSearch = relSearch;
    this.tvBattery = tvBattery;
    this.tvConnect = tvConnect;
    this.tvDeviceName = tvDeviceName;
    this.tvScanfMatch = tvScanfMatch;
    this.tvSearchAgain = tvSearchAgain;
    this.tvSearchTip = tvSearchTip;
    this.tvSwitchDevice = tvSwitchDevice;
    this.tvToopen = tvToopen;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout attributes that need a parent are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent guides layout params only; attaching is done by addView, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed check stores its ID and breaks out, skipping the remaining lookups and the
    // constructor. Only falling through all 27 checks reaches the return, and on the break path id
    // is always assigned.
    missingId: {
      // Checked first: if ig_add_device is absent, the other 26 views are never looked up, so a
      // layout lacking several views reports only the earliest one in this order.
      ImageView igAddDevice = ViewBindings.findChildViewById(rootView, R.id.ig_add_device);
      if (igAddDevice == null) {
        id = R.id.ig_add_device;
        break missingId;
      }

      ImageView igBottomArrow = ViewBindings.findChildViewById(rootView, R.id.ig_bottom_arrow);
      if (igBottomArrow == null) {
        id = R.id.ig_bottom_arrow;
        break missingId;
      }

      ImageView igCloseLocationTip = ViewBindings.findChildViewById(rootView, R.id.ig_close_location_tip);
      if (igCloseLocationTip == null) {
        id = R.id.ig_close_location_tip;
        break missingId;
      }

      ImageView igListRefreshing = ViewBindings.findChildViewById(rootView, R.id.ig_list_refreshing);
      if (igListRefreshing == null) {
        id = R.id.ig_list_refreshing;
        break missingId;
      }

      ImageView igRefresh = ViewBindings.findChildViewById(rootView, R.id.ig_refresh);
      if (igRefresh == null) {
        id = R.id.ig_refresh;
        break missingId;
      }

      ImageView igRefreshConnecting = ViewBindings.findChildViewById(rootView, R.id.ig_refresh_connecting);
      if (igRefreshConnecting == null) {
        id = R.id.ig_refresh_connecting;
        break missingId;
      }

      LinearLayout linearAddDevice = ViewBindings.findChildViewById(rootView, R.id.linear_add_device);
      if (linearAddDevice == null) {
        id = R.id.linear_add_device;
        break missingId;
      }

      LinearLayout linearBattery = ViewBindings.findChildViewById(rootView, R.id.linear_battery);
      if (linearBattery == null) {
        id = R.id.linear_battery;
        break missingId;
      }

      LinearLayout linearConnectedDevice = ViewBindings.findChildViewById(rootView, R.id.linear_connected_device);
      if (linearConnectedDevice == null) {
        id = R.id.linear_connected_device;
        break missingId;
      }

      LinearLayout linearDeviceDisconnected = ViewBindings.findChildViewById(rootView, R.id.linear_device_disconnected);
      if (linearDeviceDisconnected == null) {
        id = R.id.linear_device_disconnected;
        break missingId;
      }

      LinearLayout linearDeviceName = ViewBindings.findChildViewById(rootView, R.id.linear_device_name);
      if (linearDeviceName == null) {
        id = R.id.linear_device_name;
        break missingId;
      }

      LinearLayout linearDeviceSetting = ViewBindings.findChildViewById(rootView, R.id.linear_device_setting);
      if (linearDeviceSetting == null) {
        id = R.id.linear_device_setting;
        break missingId;
      }

      LinearLayout linearDialMarket = ViewBindings.findChildViewById(rootView, R.id.linear_dial_market);
      if (linearDialMarket == null) {
        id = R.id.linear_dial_market;
        break missingId;
      }

      LinearLayout linearHealthSetting = ViewBindings.findChildViewById(rootView, R.id.linear_health_setting);
      if (linearHealthSetting == null) {
        id = R.id.linear_health_setting;
        break missingId;
      }

      LinearLayout linearMsgNotice = ViewBindings.findChildViewById(rootView, R.id.linear_msg_notice);
      if (linearMsgNotice == null) {
        id = R.id.linear_msg_notice;
        break missingId;
      }

      ProgressBar progressBattery = ViewBindings.findChildViewById(rootView, R.id.progress_battery);
      if (progressBattery == null) {
        id = R.id.progress_battery;
        break missingId;
      }

      // Example: with the first 16 views found and recyclerview_device absent, id becomes
      // R.id.recyclerview_device, and the ten lookups after it are skipped.
      RecyclerView recyclerviewDevice = ViewBindings.findChildViewById(rootView, R.id.recyclerview_device);
      if (recyclerviewDevice == null) {
        id = R.id.recyclerview_device;
        break missingId;
      }

      RelativeLayout relLocationPermission = ViewBindings.findChildViewById(rootView, R.id.rel_location_permission);
      if (relLocationPermission == null) {
        id = R.id.rel_location_permission;
        break missingId;
      }

      RelativeLayout relSearch = ViewBindings.findChildViewById(rootView, R.id.rel_search);
      if (relSearch == null) {
        id = R.id.rel_search;
        break missingId;
      }

      TextView tvBattery = ViewBindings.findChildViewById(rootView, R.id.tv_battery);
      if (tvBattery == null) {
        id = R.id.tv_battery;
        break missingId;
      }

      TextView tvConnect = ViewBindings.findChildViewById(rootView, R.id.tv_connect);
      if (tvConnect == null) {
        id = R.id.tv_connect;
        break missingId;
      }

      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, R.id.tv_device_name);
      if (tvDeviceName == null) {
        id = R.id.tv_device_name;
        break missingId;
      }

      TextView tvScanfMatch = ViewBindings.findChildViewById(rootView, R.id.tv_scanf_match);
      if (tvScanfMatch == null) {
        id = R.id.tv_scanf_match;
        break missingId;
      }

      TextView tvSearchAgain = ViewBindings.findChildViewById(rootView, R.id.tv_search_again);
      if (tvSearchAgain == null) {
        id = R.id.tv_search_again;
        break missingId;
      }

      TextView tvSearchTip = ViewBindings.findChildViewById(rootView, R.id.tv_search_tip);
      if (tvSearchTip == null) {
        id = R.id.tv_search_tip;
        break missingId;
      }

      TextView tvSwitchDevice = ViewBindings.findChildViewById(rootView, R.id.tv_switch_device);
      if (tvSwitchDevice == null) {
        id = R.id.tv_switch_device;
        break missingId;
      }

      // Last of the 27 checks; passing it is the only way to reach the constructor.
      TextView tvToopen = ViewBindings.findChildViewById(rootView, R.id.tv_toopen);
      if (tvToopen == null) {
        id = R.id.tv_toopen;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after every
      // child was found.
      return new FragmentDeviceBinding((RelativeLayout) rootView, igAddDevice, igBottomArrow,
          igCloseLocationTip, igListRefreshing, igRefresh, igRefreshConnecting, linearAddDevice,
          linearBattery, linearConnectedDevice, linearDeviceDisconnected, linearDeviceName,
          linearDeviceSetting, linearDialMarket, linearHealthSetting, linearMsgNotice,
          progressBattery, recyclerviewDevice, relLocationPermission, relSearch, tvBattery,
          tvConnect, tvDeviceName, tvScanfMatch, tvSearchAgain, tvSearchTip, tvSwitchDevice,
          tvToopen);
    }
    // Reached only through a break. getResourceName turns id into package:id/entry form, so a
    // layout lacking only tv_toopen yields a message ending in id/tv_toopen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
