/*
 * Binds the blood pressure data source layout, made of two check boxes and a back image under a
 * LinearLayout root. The inflate methods build the tree from
 * R.layout.activity_blood_pressure_data_source and pass its root to bind, which resolves the three
 * views by id and throws if one is absent, so a returned instance holds no null field.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityBloodPressureDataSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSource1;

  @NonNull
  public final CheckBox cbSource2;

  @NonNull
  public final ImageView igBack;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private ActivityBloodPressureDataSourceBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSource1, @NonNull CheckBox cbSource2, @NonNull ImageView igBack) {
    this.rootView = rootView;
    this.cbSource1 = cbSource1;
    this.cbSource2 = cbSource2;
    this.igBack = igBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodPressureDataSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodPressureDataSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout's own root rather than the parent;
    // attaching follows in the next step when asked for.
    View root = inflater.inflate(R.layout.activity_blood_pressure_data_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodPressureDataSourceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checked in the order cb_source1, cb_source2, ig_back; for example, if both check boxes are
    // missing, id is left at R.id.cb_source1 and only that name appears in the message.
    missingId: {
      id = R.id.cb_source1;
      CheckBox cbSource1 = ViewBindings.findChildViewById(rootView, id);
      if (cbSource1 == null) {
        break missingId;
      }

      id = R.id.cb_source2;
      CheckBox cbSource2 = ViewBindings.findChildViewById(rootView, id);
      if (cbSource2 == null) {
        break missingId;
      }

      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout, otherwise it throws ClassCastException.
      return new ActivityBloodPressureDataSourceBinding((LinearLayout) rootView, cbSource1,
          cbSource2, igBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
