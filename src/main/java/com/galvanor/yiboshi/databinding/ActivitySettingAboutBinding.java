/*
 * Binds the activity_setting_about layout: a LinearLayout root with igBack, four RelativeLayouts
 * and the tvCache TextView. inflate creates the views from the resource and bind fetches each
 * child by id, building the binding only after all six are found. A missing view ends bind with a
 * NullPointerException naming the first absent id, so code holding a binding can use every field
 * without null checks.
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
 * View binding for the {@code activity_setting_about} layout.
 */
@SuppressWarnings("unchecked")
public final class ActivitySettingAboutBinding implements ViewBinding {
  /**
   * Returned from getRoot typed as LinearLayout; the cast to that type happens once, in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final RelativeLayout relAboutUs;

  @NonNull
  public final RelativeLayout relClearCache;

  @NonNull
  public final RelativeLayout relMoreLanguage;

  @NonNull
  public final RelativeLayout relSafeSetting;

  @NonNull
  public final TextView tvCache;

  /**
   * Private and called only from bind after the checks, so each field is non-null.
   */
  private ActivitySettingAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull RelativeLayout relAboutUs, @NonNull RelativeLayout relClearCache,
      @NonNull RelativeLayout relMoreLanguage, @NonNull RelativeLayout relSafeSetting,
      @NonNull TextView tvCache) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.relAboutUs = relAboutUs;
    this.relClearCache = relClearCache;
    this.relMoreLanguage = relMoreLanguage;
    this.relSafeSetting = relSafeSetting;
    this.tvCache = tvCache;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added with
    // addView afterwards, which needs a non-null parent, while the parent also supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_setting_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAboutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // Checks run ig_back, rel_about_us, rel_clear_cache, rel_more_language, rel_safe_setting,
    // tv_cache; with rel_clear_cache and tv_cache both missing, id is left at rel_clear_cache and
    // that is what the exception reports.
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.rel_about_us;
      RelativeLayout relAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (relAboutUs == null) {
        break missingId;
      }

      id = R.id.rel_clear_cache;
      RelativeLayout relClearCache = ViewBindings.findChildViewById(rootView, id);
      if (relClearCache == null) {
        break missingId;
      }

      id = R.id.rel_more_language;
      RelativeLayout relMoreLanguage = ViewBindings.findChildViewById(rootView, id);
      if (relMoreLanguage == null) {
        break missingId;
      }

      id = R.id.rel_safe_setting;
      RelativeLayout relSafeSetting = ViewBindings.findChildViewById(rootView, id);
      if (relSafeSetting == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six lookups
      // have succeeded.
      return new ActivitySettingAboutBinding((LinearLayout) rootView, igBack, relAboutUs,
          relClearCache, relMoreLanguage, relSafeSetting, tvCache);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
