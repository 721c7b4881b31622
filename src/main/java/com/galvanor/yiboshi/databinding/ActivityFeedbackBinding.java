/*
 * Collects the views of the activity_feedback layout into typed fields. inflate inflates the
 * layout and passes its root to bind. bind finds the nine child views by id in a fixed order and
 * stops at the first one absent; otherwise it builds the binding around the root cast to
 * LinearLayout. The children span several widget types, among them three EditText fields, two
 * RadioButtons and a RecyclerView, each stored under its declared type.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

/**
 * Builds a typed binding from an inflated activity_feedback layout.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only from a non-null lookup in bind, like every public field here, so callers can use each
   * one without null checks.
   */
  @NonNull
  public final EditText etContactWay;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etDeviceModle;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final LinearLayout linearDeviceProblem;

  @NonNull
  public final RadioButton rbAppProblem;

  @NonNull
  public final RadioButton rbDeviceProblem;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so bind is the sole way to obtain an instance, and its checks cover every argument.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContactWay,
      @NonNull EditText etContent, @NonNull EditText etDeviceModle, @NonNull ImageView igBack,
      @NonNull LinearLayout linearDeviceProblem, @NonNull RadioButton rbAppProblem,
      @NonNull RadioButton rbDeviceProblem, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etContactWay = etContactWay;
    this.etContent = etContent;
    this.etDeviceModle = etDeviceModle;
    this.igBack = igBack;
    this.linearDeviceProblem = linearDeviceProblem;
    this.rbAppProblem = rbAppProblem;
    this.rbDeviceProblem = rbDeviceProblem;
    this.recyclerview = recyclerview;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating into a null parent without attaching: the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the view handed to bind is the layout root and
    // not the parent. A non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true attachToParent with a null parent throws from addView, so the two must be given
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If both et_content and tv_submit are absent, only et_content is reported, because it is
    // checked first.
    missingId: {
      id = R.id.et_contact_way;
      EditText etContactWay = ViewBindings.findChildViewById(rootView, id);
      if (etContactWay == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_device_modle;
      EditText etDeviceModle = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceModle == null) {
        break missingId;
      }

      id = R.id.ig_back;
      ImageView igBack = ViewBindings.findChildViewById(rootView, id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.linear_device_problem;
      LinearLayout linearDeviceProblem = ViewBindings.findChildViewById(rootView, id);
      if (linearDeviceProblem == null) {
        break missingId;
      }

      id = R.id.rb_app_problem;
      RadioButton rbAppProblem = ViewBindings.findChildViewById(rootView, id);
      if (rbAppProblem == null) {
        break missingId;
      }

      id = R.id.rb_device_problem;
      RadioButton rbDeviceProblem = ViewBindings.findChildViewById(rootView, id);
      if (rbDeviceProblem == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The RecyclerView is looked up the same way as the plain widgets. A view with this id but
      // another class fails the cast with ClassCastException.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A non-LinearLayout root therefore
      // throws ClassCastException, not the missing-view exception.
      return new ActivityFeedbackBinding((LinearLayout) rootView, etContactWay, etContent,
          etDeviceModle, igBack, linearDeviceProblem, rbAppProblem, rbDeviceProblem, recyclerview,
          tvSubmit);
    }
    // The message reads e.g. "Missing required view with ID: com.galvanor.yiboshi:id/tv_submit", and
    // the thrown type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
