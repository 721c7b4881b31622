/*
 * Binds the item_heart_elect_history layout, rooted at a RelativeLayout, to two ImageViews and
 * four TextViews. Both inflate overloads produce a view tree and hand it to bind, which also wraps
 * views inflated elsewhere. bind resolves the six children by id in order and returns an immutable
 * holder, or throws a NullPointerException naming the first id it could not find.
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

public final class ItemHeartElectHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igIcon;

  @NonNull
  public final ImageView igPlay;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private; bind is the only caller and passes only views it has located.
   */
  private ItemHeartElectHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView igIcon,
      @NonNull ImageView igPlay, @NonNull TextView tvAiReport, @NonNull TextView tvDetail,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.igIcon = igIcon;
    this.igPlay = igPlay;
    this.tvAiReport = tvAiReport;
    this.tvDetail = tvDetail;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartElectHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartElectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added below only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_heart_elect_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartElectHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is ig_icon, ig_play, tv_ai_report, tv_detail, tv_time, tv_type. If, say,
    // tv_detail is absent, the break leaves id on tv_detail and the two later ids are never
    // checked.
    missingId: {
      id = R.id.ig_icon;
      ImageView igIcon = ViewBindings.findChildViewById(rootView, id);
      if (igIcon == null) {
        break missingId;
      }

      id = R.id.ig_play;
      ImageView igPlay = ViewBindings.findChildViewById(rootView, id);
      if (igPlay == null) {
        break missingId;
      }

      id = R.id.tv_ai_report;
      TextView tvAiReport = ViewBindings.findChildViewById(rootView, id);
      if (tvAiReport == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemHeartElectHistoryBinding((RelativeLayout) rootView, igIcon, igPlay, tvAiReport,
          tvDetail, tvTime, tvType);
    }
    // The numeric id is turned into its resource name so the message reads "Missing required view
    // with ID: " followed by the id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
