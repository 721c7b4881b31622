/*
 * Binds the popwindow_blood_pressure_report_add layout: a LinearLayout root with a content
 * TextView, left and right TextViews and two WheelView columns. Either inflate overload builds the
 * tree and calls bind. bind finds the five children by id and builds the binding only if all
 * exist.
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

import com.contrarywind.view.WheelView;
import com.galvanor.yiboshi.R;

public final class PopwindowBloodPressureReportAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * The two WheelViews share a type and are told apart only by their left/right ids; swapping them
   * in the constructor call would still compile.
   */
  @NonNull
  public final WheelView wheelviewLeft;

  @NonNull
  public final WheelView wheelviewRight;

  private PopwindowBloodPressureReportAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull WheelView wheelviewLeft, @NonNull WheelView wheelviewRight) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.wheelviewLeft = wheelviewLeft;
    this.wheelviewRight = wheelviewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowBloodPressureReportAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater builds no layout params for the root from the
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowBloodPressureReportAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value, which bind requires;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.popwindow_blood_pressure_report_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowBloodPressureReportAddBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // tv_content, tv_left and tv_right are ids the other popup bindings also use. R.id values
      // are shared across layouts, so the layout that was inflated decides which views are found.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.wheelview_left;
      WheelView wheelviewLeft = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewLeft == null) {
        break missingId;
      }

      id = R.id.wheelview_right;
      WheelView wheelviewRight = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewRight == null) {
        break missingId;
      }

      return new PopwindowBloodPressureReportAddBinding((LinearLayout) rootView, tvContent, tvLeft,
          tvRight, wheelviewLeft, wheelviewRight);
    }
    // For example, a layout with wheelview_left but no wheelview_right leaves id at
    // R.id.wheelview_right, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
