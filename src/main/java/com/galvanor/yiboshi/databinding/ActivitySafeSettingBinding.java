/*
 * Binds the activity_safe_setting layout: inflate builds the LinearLayout-rooted tree and bind
 * collects igBack, the relDestoryAccount RelativeLayout and the tvLoginOut TextView from it by id.
 * All three are required; bind throws on the first missing one, so a returned binding holds no
 * null views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

/**
 * View binding for the {@code activity_safe_setting} layout.
 */
@SuppressWarnings("unchecked")
public final class ActivitySafeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final RelativeLayout relDestoryAccount;

  @NonNull
  public final TextView tvLoginOut;

  /**
   * Only reached from bind once all three lookups have succeeded.
   */
  private ActivitySafeSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull RelativeLayout relDestoryAccount, @NonNull TextView tvLoginOut) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.relDestoryAccount = relDestoryAccount;
    this.tvLoginOut = tvLoginOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivitySafeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested; the parent still shapes
    // the root's layout params, and addView below attaches it, which requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_safe_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // Each failed check breaks out to the throw carrying the id of that check; with ig_back
    // present but rel_destory_account absent, the message names rel_destory_account.
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.rel_destory_account;
      RelativeLayout relDestoryAccount = ViewBindings.findChildViewById(rootView, id);
      if (relDestoryAccount == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      return new ActivitySafeSettingBinding((LinearLayout) rootView, igBack, relDestoryAccount,
          tvLoginOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
