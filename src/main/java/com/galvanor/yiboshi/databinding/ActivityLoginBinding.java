/*
 * Binds the activity_login layout, giving typed access to thirteen child views: a button, two edit
 * fields, three images, two linear layouts and five text views. inflate builds the view tree and
 * passes its root to bind. bind checks each id in turn and either constructs the binding or
 * throws, naming the first id not found. Fields are final and set once, so a caller holding an
 * instance can use every view without null checks.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * The two EditText fields are only referenced; this class reads no text from them and adds no
   * listeners.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView igPhoneDelete;

  @NonNull
  public final ImageView igSelect;

  @NonNull
  public final ImageView igSpinnerDown;

  @NonNull
  public final LinearLayout linearGetCode;

  @NonNull
  public final LinearLayout linearPhoneFrontCode;

  @NonNull
  public final TextView tvGetVercode;

  @NonNull
  public final TextView tvPhoneFrontCode;

  @NonNull
  public final TextView tvRegisterTip;

  @NonNull
  public final TextView tvYhxy;

  @NonNull
  public final TextView tvYszc;

  /**
   * Private, so the only path to an instance runs through the null checks in bind; parameters are
   * stored in field order.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView igPhoneDelete,
      @NonNull ImageView igSelect, @NonNull ImageView igSpinnerDown,
      @NonNull LinearLayout linearGetCode, @NonNull LinearLayout linearPhoneFrontCode,
      @NonNull TextView tvGetVercode, @NonNull TextView tvPhoneFrontCode,
      @NonNull TextView tvRegisterTip, @NonNull TextView tvYhxy, @NonNull TextView tvYszc) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.igPhoneDelete = igPhoneDelete;
    this.igSelect = igSelect;
    this.igSpinnerDown = igSpinnerDown;
    this.linearGetCode = linearGetCode;
    this.linearPhoneFrontCode = linearPhoneFrontCode;
    this.tvGetVercode = tvGetVercode;
    this.tvPhoneFrontCode = tvPhoneFrontCode;
    this.tvRegisterTip = tvRegisterTip;
    this.tvYhxy = tvYhxy;
    this.tvYszc = tvYszc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached guarantees that bind gets the layout root rather than parent; parent,
    // if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups follow field order. For example, if et_phone and tv_yszc were both missing,
      // btn_login and et_code would succeed, et_phone would stop the search, and only et_phone
      // would be named.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ig_phone_delete;
      ImageView igPhoneDelete = ViewBindings.findChildViewById(rootView, id);
      if (igPhoneDelete == null) {
        break missingId;
      }

      id = R.id.ig_select;
      ImageView igSelect = ViewBindings.findChildViewById(rootView, id);
      if (igSelect == null) {
        break missingId;
      }

      id = R.id.ig_spinner_down;
      ImageView igSpinnerDown = ViewBindings.findChildViewById(rootView, id);
      if (igSpinnerDown == null) {
        break missingId;
      }

      id = R.id.linear_get_code;
      LinearLayout linearGetCode = ViewBindings.findChildViewById(rootView, id);
      if (linearGetCode == null) {
        break missingId;
      }

      id = R.id.linear_phone_front_code;
      LinearLayout linearPhoneFrontCode = ViewBindings.findChildViewById(rootView, id);
      if (linearPhoneFrontCode == null) {
        break missingId;
      }

      id = R.id.tv_get_vercode;
      TextView tvGetVercode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVercode == null) {
        break missingId;
      }

      id = R.id.tv_phone_front_code;
      TextView tvPhoneFrontCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneFrontCode == null) {
        break missingId;
      }

      id = R.id.tv_register_tip;
      TextView tvRegisterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTip == null) {
        break missingId;
      }

      id = R.id.tv_yhxy;
      TextView tvYhxy = ViewBindings.findChildViewById(rootView, id);
      if (tvYhxy == null) {
        break missingId;
      }

      id = R.id.tv_yszc;
      TextView tvYszc = ViewBindings.findChildViewById(rootView, id);
      if (tvYszc == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the cast requires the layout
      // root itself to be a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, etCode, etPhone,
          igPhoneDelete, igSelect, igSpinnerDown, linearGetCode, linearPhoneFrontCode, tvGetVercode,
          tvPhoneFrontCode, tvRegisterTip, tvYhxy, tvYszc);
    }
    // id still holds the failed lookup's value here, because each break leaves the block right
    // after that assignment.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException instead of returning null, keeping the @NonNull return
    // contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
