/*
 * Binds the item_analysis_advice layout, whose LinearLayout root doubles as the linearDataAnalysis
 * view and must contain one TextView with ID tv_data_analysis. inflate produces the root and bind
 * wraps it, throwing a NullPointerException with the resource name if the text view is missing.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ItemAnalysisAdviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearDataAnalysis;

  @NonNull
  public final TextView tvDataAnalysis;

  private ItemAnalysisAdviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearDataAnalysis, @NonNull TextView tvDataAnalysis) {
    this.rootView = rootView;
    this.linearDataAnalysis = linearDataAnalysis;
    this.tvDataAnalysis = tvDataAnalysis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalysisAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_analysis_advice, parent, false);
    // With attachToParent true the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisAdviceBinding bind(@NonNull View rootView) {
    // linearDataAnalysis is the root itself, so it and getRoot() are one view. The cast runs
    // before any lookup, so a non-LinearLayout root fails with ClassCastException first.
    LinearLayout linearDataAnalysis = (LinearLayout) rootView;

    int id;
    missingId: {
      TextView tvDataAnalysis = ViewBindings.findChildViewById(rootView, R.id.tv_data_analysis);
      if (tvDataAnalysis == null) {
        // id is set only on this failure path, as tv_data_analysis is the single required child.
        id = R.id.tv_data_analysis;
        break missingId;
      }

      return new ItemAnalysisAdviceBinding((LinearLayout) rootView, linearDataAnalysis,
          tvDataAnalysis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
