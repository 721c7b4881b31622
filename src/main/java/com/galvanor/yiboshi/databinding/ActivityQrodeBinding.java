/*
 * Binds the activity_qrode layout, whose RelativeLayout root contains four ImageViews and the
 * tvName TextView. inflate turns the layout resource into views and passes the root to bind, which
 * resolves each child by id and throws rather than return a binding with a missing view.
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

/**
 * View binding for the {@code activity_qrode} layout.
 */
@SuppressWarnings("unchecked")
public final class ActivityQrodeBinding implements ViewBinding {
  /**
   * getRoot hands this back typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final ImageView igHeader;

  @NonNull
  public final ImageView igQrcode;

  @NonNull
  public final ImageView igShare;

  @NonNull
  public final TextView tvName;

  /**
   * Private: the static bind is the only way to build one, so every argument has passed its null
   * check.
   */
  private ActivityQrodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView igBack,
      @NonNull ImageView igHeader, @NonNull ImageView igQrcode, @NonNull ImageView igShare,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.igHeader = igHeader;
    this.igQrcode = igQrcode;
    this.igShare = igShare;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by an explicit addView after inflation rather than by the
    // inflater, so passing true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_qrode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // The lookup order ig_back, ig_header, ig_qrcode, ig_share, tv_name decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.ig_header;
      ImageView igHeader = ViewBindings.findChildViewById(rootView, id);
      if (igHeader == null) {
        break missingId;
      }

      id = R.id.ig_qrcode;
      ImageView igQrcode = ViewBindings.findChildViewById(rootView, id);
      if (igQrcode == null) {
        break missingId;
      }

      id = R.id.ig_share;
      ImageView igShare = ViewBindings.findChildViewById(rootView, id);
      if (igShare == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed; a root of another type throws
      // ClassCastException.
      return new ActivityQrodeBinding((RelativeLayout) rootView, igBack, igHeader, igQrcode, igShare,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
