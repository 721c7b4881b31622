/*
 * Binds the activity_scanf_qrcode layout, a FrameLayout root holding a CameraX PreviewView, a
 * CustomViewfinderView, igBack and two TextViews. inflate builds the tree and bind looks up all
 * five children by id in a fixed order, throwing on the first that is absent. The returned binding
 * exposes each view through a public final field and the root through getRoot.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.view.CustomViewfinderView;

/**
 * View binding for the {@code activity_scanf_qrcode} layout.
 */
@SuppressWarnings("unchecked")
public final class ActivityScanfQrcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvScanHint;

  /**
   * findChildViewById is generic, so the assignment in bind casts to this type; a view under
   * viewfinderView of another class throws ClassCastException there.
   */
  @NonNull
  public final CustomViewfinderView viewfinderView;

  private ActivityScanfQrcodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView igBack,
      @NonNull PreviewView previewView, @NonNull TextView tvAlbum, @NonNull TextView tvScanHint,
      @NonNull CustomViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.previewView = previewView;
    this.tvAlbum = tvAlbum;
    this.tvScanHint = tvScanHint;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanfQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanfQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attachment happens separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scanf_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanfQrcodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // Lookups run ig_back, previewView, tv_album, tvScanHint, viewfinderView; when several are
    // missing only the earliest is reported.
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvScanHint;
      TextView tvScanHint = ViewBindings.findChildViewById(rootView, id);
      if (tvScanHint == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      CustomViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityScanfQrcodeBinding((FrameLayout) rootView, igBack, previewView, tvAlbum,
          tvScanHint, viewfinderView);
    }
    // Builds a message such as Missing required view with ID: com.galvanor.yiboshi:id/tvScanHint
    // from the id left by the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
