/*
 * Gives typed access to the views of the activity_unit_setting layout. inflate builds the view
 * tree from that resource and hands its root to bind. bind looks up nine views by resource id (one
 * ImageView and eight RadioButtons) and stores each in a final field. The root must be a
 * LinearLayout and every one of the nine views must be found, or bind throws before any binding
 * object exists. After that the binding only holds the references and never reads or changes the
 * views.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityUnitSettingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout instead
   * of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final RadioButton rbDegreeCelsius;

  @NonNull
  public final RadioButton rbFahrenheit;

  @NonNull
  public final RadioButton rbImperial;

  @NonNull
  public final RadioButton rbMetric;

  @NonNull
  public final RadioButton rbMgdl1;

  @NonNull
  public final RadioButton rbMgdl2;

  @NonNull
  public final RadioButton rbMmol;

  @NonNull
  public final RadioButton rbUmol;

  /**
   * Private so that instances come only from bind, which has already checked each of these views
   * for null.
   */
  private ActivityUnitSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull RadioButton rbDegreeCelsius, @NonNull RadioButton rbFahrenheit,
      @NonNull RadioButton rbImperial, @NonNull RadioButton rbMetric,
      @NonNull RadioButton rbMgdl1, @NonNull RadioButton rbMgdl2, @NonNull RadioButton rbMmol,
      @NonNull RadioButton rbUmol) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.rbDegreeCelsius = rbDegreeCelsius;
    this.rbFahrenheit = rbFahrenheit;
    this.rbImperial = rbImperial;
    this.rbMetric = rbMetric;
    this.rbMgdl1 = rbMgdl1;
    this.rbMgdl2 = rbMgdl2;
    this.rbMmol = rbMmol;
    this.rbUmol = rbUmol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created with no container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // for that parent type without adding it. The add is done below by hand. When attachToParent
    // is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_unit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the view that
    // was not found. Views are checked in field order, so if both ig_back and rb_umol are absent,
    // only ig_back is reported.
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.rb_degree_celsius;
      RadioButton rbDegreeCelsius = ViewBindings.findChildViewById(rootView, id);
      if (rbDegreeCelsius == null) {
        break missingId;
      }

      id = R.id.rb_fahrenheit;
      RadioButton rbFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (rbFahrenheit == null) {
        break missingId;
      }

      id = R.id.rb_imperial;
      RadioButton rbImperial = ViewBindings.findChildViewById(rootView, id);
      if (rbImperial == null) {
        break missingId;
      }

      id = R.id.rb_metric;
      RadioButton rbMetric = ViewBindings.findChildViewById(rootView, id);
      if (rbMetric == null) {
        break missingId;
      }

      id = R.id.rb_mgdl1;
      RadioButton rbMgdl1 = ViewBindings.findChildViewById(rootView, id);
      if (rbMgdl1 == null) {
        break missingId;
      }

      id = R.id.rb_mgdl2;
      RadioButton rbMgdl2 = ViewBindings.findChildViewById(rootView, id);
      if (rbMgdl2 == null) {
        break missingId;
      }

      id = R.id.rb_mmol;
      RadioButton rbMmol = ViewBindings.findChildViewById(rootView, id);
      if (rbMmol == null) {
        break missingId;
      }

      id = R.id.rb_umol;
      RadioButton rbUmol = ViewBindings.findChildViewById(rootView, id);
      if (rbUmol == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with ClassCastException, not with the missing-view message.
      return new ActivityUnitSettingBinding((LinearLayout) rootView, igBack, rbDegreeCelsius,
          rbFahrenheit, rbImperial, rbMetric, rbMgdl1, rbMgdl2, rbMmol, rbUmol);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
