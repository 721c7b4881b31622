/*
 * Gives typed access to the activity_conturyarea layout's views, an ImageView, a RecyclerView
 * named rvCountryList and a TextView under a LinearLayout root. inflate creates the tree and
 * passes it to bind. bind checks the three ids in order and throws at the first absent one, so
 * every built instance holds non-null views.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityConturyareaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final RecyclerView rvCountryList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind reaches this, after each lookup has returned a view; it only stores them.
   */
  private ActivityConturyareaBinding(@NonNull LinearLayout rootView, @NonNull ImageView igBack,
      @NonNull RecyclerView rvCountryList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.igBack = igBack;
    this.rvCountryList = rvCountryList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConturyareaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConturyareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root and not parent; parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.activity_conturyarea, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConturyareaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is ig_back, rv_country_list, then tv_title. With rv_country_list missing, id
    // holds that id at the break, so the message names rv_country_list and tv_title is never
    // checked.
    missingId: {
      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.rv_country_list;
      RecyclerView rvCountryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityConturyareaBinding((LinearLayout) rootView, igBack, rvCountryList,
          tvTitle);
    }
    // Turns the failed integer id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
