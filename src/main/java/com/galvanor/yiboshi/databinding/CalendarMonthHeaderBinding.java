/*
 * Wraps the calendar_month_header layout, whose root is a single TextView bound as tvMonthTitle.
 * bind does no lookup beyond the root itself, so it only needs a non-null TextView.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanor.yiboshi.R;

public final class CalendarMonthHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMonthTitle;

  private CalendarMonthHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvMonthTitle) {
    this.rootView = rootView;
    this.tvMonthTitle = tvMonthTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true it must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.calendar_month_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMonthHeaderBinding bind(@NonNull View rootView) {
    // The only failure bind checks for, since there are no child views to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound view, so tvMonthTitle and getRoot refer to the same TextView. Any
    // other root type fails here with ClassCastException.
    TextView tvMonthTitle = (TextView) rootView;

    return new CalendarMonthHeaderBinding((TextView) rootView, tvMonthTitle);
  }
}
