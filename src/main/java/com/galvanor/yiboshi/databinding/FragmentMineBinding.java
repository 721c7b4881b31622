/*
 * Gives typed access to the views of the fragment_mine layout, whose root is a RelativeLayout. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout, optionally
 * attaches it, and passes the root to bind. bind resolves fifteen views by ID in a fixed order and
 * returns an instance only if none is missing. Otherwise it throws a NullPointerException that
 * names the first missing ID. The private constructor just stores the checked views into final
 * fields.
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

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; a root of another type
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igCode;

  @NonNull
  public final ImageView igFamilyCareNext;

  @NonNull
  public final ImageView igScanf;

  @NonNull
  public final ImageView igUserHead;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final RelativeLayout relFamilyCare;

  @NonNull
  public final RelativeLayout relHealthReport;

  @NonNull
  public final RelativeLayout relManualAddRecord;

  @NonNull
  public final RelativeLayout relMedicationReminder;

  @NonNull
  public final RelativeLayout relOnlineCustomerService;

  @NonNull
  public final RelativeLayout relPersonalInformation;

  @NonNull
  public final RelativeLayout relSettingsAndAbout;

  @NonNull
  public final RelativeLayout relUserGuide;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNumberMsg;

  /**
   * Callers cannot pass nulls here, as the constructor is reachable only from bind's success path.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView igCode,
      @NonNull ImageView igFamilyCareNext, @NonNull ImageView igScanf,
      @NonNull ImageView igUserHead, @NonNull LinearLayout linearHeader,
      @NonNull RelativeLayout relFamilyCare, @NonNull RelativeLayout relHealthReport,
      @NonNull RelativeLayout relManualAddRecord, @NonNull RelativeLayout relMedicationReminder,
      @NonNull RelativeLayout relOnlineCustomerService,
      @NonNull RelativeLayout relPersonalInformation,
      @NonNull RelativeLayout relSettingsAndAbout, @NonNull RelativeLayout relUserGuide,
      @NonNull TextView tvNickname, @NonNull TextView tvNumberMsg) {
    this.rootView = rootView;
    this.igCode = igCode;
    this.igFamilyCareNext = igFamilyCareNext;
    this.igScanf = igScanf;
    this.igUserHead = igUserHead;
    this.linearHeader = linearHeader;
    this.relFamilyCare = relFamilyCare;
    this.relHealthReport = relHealthReport;
    this.relManualAddRecord = relManualAddRecord;
    this.relMedicationReminder = relMedicationReminder;
    this.relOnlineCustomerService = relOnlineCustomerService;
    this.relPersonalInformation = relPersonalInformation;
    this.relSettingsAndAbout = relSettingsAndAbout;
    this.relUserGuide = relUserGuide;
    this.tvNickname = tvNickname;
    this.tvNumberMsg = tvNumberMsg;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the result is detached and its root has no
   * layout parameters from a parent.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false. The parent only supplies layout parameters here,
    // and attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A null parent with attachToParent true fails at addView before any binding is tried.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains all fifteen IDs and whose root is a RelativeLayout.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is overwritten before each lookup, so once a break leaves the block it holds the ID whose
    // lookup returned null; later IDs are never checked.
    missingId: {
      id = R.id.ig_code;
      ImageView igCode = ViewBindings.findChildViewById(rootView, id);
      if (igCode == null) {
        break missingId;
      }

      id = R.id.ig_family_care_next;
      ImageView igFamilyCareNext = ViewBindings.findChildViewById(rootView, id);
      if (igFamilyCareNext == null) {
        break missingId;
      }

      id = R.id.ig_scanf;
      ImageView igScanf = ViewBindings.findChildViewById(rootView, id);
      if (igScanf == null) {
        break missingId;
      }

      id = R.id.ig_user_head;
      ImageView igUserHead = ViewBindings.findChildViewById(rootView, id);
      if (igUserHead == null) {
        break missingId;
      }

      id = R.id.linear_header;
      LinearLayout linearHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearHeader == null) {
        break missingId;
      }

      id = R.id.rel_family_care;
      RelativeLayout relFamilyCare = ViewBindings.findChildViewById(rootView, id);
      if (relFamilyCare == null) {
        break missingId;
      }

      // Example: if rel_health_report is the first absent view, id becomes R.id.rel_health_report
      // and the remaining eight lookups are skipped.
      id = R.id.rel_health_report;
      RelativeLayout relHealthReport = ViewBindings.findChildViewById(rootView, id);
      if (relHealthReport == null) {
        break missingId;
      }

      id = R.id.rel_manual_add_record;
      RelativeLayout relManualAddRecord = ViewBindings.findChildViewById(rootView, id);
      if (relManualAddRecord == null) {
        break missingId;
      }

      id = R.id.rel_medication_reminder;
      RelativeLayout relMedicationReminder = ViewBindings.findChildViewById(rootView, id);
      if (relMedicationReminder == null) {
        break missingId;
      }

      id = R.id.rel_online_customer_service;
      RelativeLayout relOnlineCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (relOnlineCustomerService == null) {
        break missingId;
      }

      id = R.id.rel_personal_information;
      RelativeLayout relPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (relPersonalInformation == null) {
        break missingId;
      }

      id = R.id.rel_settings_and_about;
      RelativeLayout relSettingsAndAbout = ViewBindings.findChildViewById(rootView, id);
      if (relSettingsAndAbout == null) {
        break missingId;
      }

      id = R.id.rel_user_guide;
      RelativeLayout relUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (relUserGuide == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_number_msg;
      TextView tvNumberMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberMsg == null) {
        break missingId;
      }

      // Only reachable after all fifteen lookups succeed, so every public field of the result is
      // non-null.
      return new FragmentMineBinding((RelativeLayout) rootView, igCode, igFamilyCareNext, igScanf,
          igUserHead, linearHeader, relFamilyCare, relHealthReport, relManualAddRecord,
          relMedicationReminder, relOnlineCustomerService, relPersonalInformation,
          relSettingsAndAbout, relUserGuide, tvNickname, tvNumberMsg);
    }
    // Converts the failing numeric ID into its resource name for the message; this line runs only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
