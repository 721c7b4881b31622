/*
 * Wraps the activity_ask_content_webview layout in a holder for its back image, title text view
 * and WebView. Both inflate overloads end in bind. bind checks the three ids in order, throws
 * naming the first missing one, and casts the root to LinearLayout.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityAskContentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  /**
   * Only bind calls this, after confirming all three views exist.
   */
  private ActivityAskContentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView igBack, @NonNull TextView tvTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskContentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskContentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when passed, only lends layout params; addView below does the attaching, and
    // needs the parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ask_content_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskContentWebviewBinding bind(@NonNull View rootView) {
    // id keeps the current lookup so that after a break it names the absent view; with tv_title
    // missing, ig_back passes and the message reports tv_title.
    int id;
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      // The WebView is returned as the layout created it; settings and content loading are left to
      // the caller.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityAskContentWebviewBinding((LinearLayout) rootView, igBack, tvTitle,
          webview);
    }
    // Turns the id into a resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
