/*
 * Finds the views of the activity_health_setting layout once and keeps them in final fields, so
 * callers reach each widget without repeated findViewById calls. The path runs from inflate, which
 * builds the layout from resources, into bind, which finds every required child by ID and passes
 * them all to the private constructor; getRoot then returns the top LinearLayout for display. bind
 * can also be called on its own for a view tree inflated elsewhere. The constructor is private and
 * bind fails on the first absent view, so any binding returned has all nineteen child fields set.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvanor.yiboshi.R;

public final class ActivityHealthSettingBinding implements ViewBinding {

    /**
     * Top view of the inflated layout. bind casts the view it is given to LinearLayout, so a tree
     * whose root has any other type fails there with a ClassCastException and never reaches this
     * field.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * First of eight CheckBox fields. Like every field here they are public and final, set once by
     * the constructor and never reassigned, so the views stay reachable for as long as the binding
     * is held.
     */
    @NonNull
    public final CheckBox cbAutoCheck;

    @NonNull
    public final CheckBox cbFemaleHealthReminderSetting;

    @NonNull
    public final CheckBox cbHeartRateAbnormalAlarm;

    @NonNull
    public final CheckBox cbLongSitReminder;

    @NonNull
    public final CheckBox cbWomenHealthSetting1;

    @NonNull
    public final CheckBox cbWomenHealthSetting2;

    @NonNull
    public final CheckBox cbWomenHealthSetting3;

    @NonNull
    public final CheckBox cbWomenHealthSetting4;

    @NonNull
    public final ImageView igBack;

    /**
     * The four LinearLayout fields and the RelativeLayout after them are containers found the same
     * way as the widgets, and bind treats none of them as optional.
     */
    @NonNull
    public final LinearLayout linearAutoCheckMore;

    @NonNull
    public final LinearLayout linearFemaleHealthReminderSettingMore;

    @NonNull
    public final LinearLayout linearHeartRateAbnormalAlarmMore;

    @NonNull
    public final LinearLayout linearLongSitReminderMore;

    @NonNull
    public final RelativeLayout relIndicatorUnitSetting;

    /**
     * The five TextView fields are the last lookups in bind, so a layout lacking one of them still
     * runs every earlier lookup before failing.
     */
    @NonNull
    public final TextView tvCheckSpaceTime;

    @NonNull
    public final TextView tvHeartRateAlarmLowerLimit;

    @NonNull
    public final TextView tvHeartRateAlarmUpperLimit;

    @NonNull
    public final TextView tvInterval;

    @NonNull
    public final TextView tvRepeat;

    /**
     * Private, so bind is the only way to get an instance. It only stores its arguments, and bind
     * must pass them in this order, because many parameters share a type and a swapped argument
     * would still compile.
     */
    private ActivityHealthSettingBinding(@NonNull LinearLayout rootView,
                                         @NonNull CheckBox cbAutoCheck, @NonNull CheckBox cbFemaleHealthReminderSetting,
                                         @NonNull CheckBox cbHeartRateAbnormalAlarm,
                                         @NonNull CheckBox cbLongSitReminder, @NonNull CheckBox cbWomenHealthSetting1, @NonNull CheckBox cbWomenHealthSetting2,
                                         @NonNull CheckBox cbWomenHealthSetting3,
                                         @NonNull CheckBox cbWomenHealthSetting4, @NonNull ImageView igBack,
                                         @NonNull LinearLayout linearAutoCheckMore,
                                         @NonNull LinearLayout linearFemaleHealthReminderSettingMore,
                                         @NonNull LinearLayout linearHeartRateAbnormalAlarmMore, @NonNull LinearLayout linearLongSitReminderMore,
                                         @NonNull RelativeLayout relIndicatorUnitSetting, @NonNull TextView tvCheckSpaceTime,
                                         @NonNull TextView tvHeartRateAlarmLowerLimit,
                                         @NonNull TextView tvHeartRateAlarmUpperLimit, @NonNull TextView tvInterval,
                                         @NonNull TextView tvRepeat) {
        this.rootView = rootView;
        this.cbAutoCheck = cbAutoCheck;
        this.cbFemaleHealthReminderSetting = cbFemaleHealthReminderSetting;
        this.cbHeartRateAbnormalAlarm = cbHeartRateAbnormalAlarm;
        this.cbLongSitReminder = cbLongSitReminder;
        this.cbWomenHealthSetting1 = cbWomenHealthSetting1;
        this.cbWomenHealthSetting2 = cbWomenHealthSetting2;
        this.cbWomenHealthSetting3 = cbWomenHealthSetting3;
        this.cbWomenHealthSetting4 = cbWomenHealthSetting4;
        this.igBack = igBack;
        this.linearAutoCheckMore = linearAutoCheckMore;
        this.linearFemaleHealthReminderSettingMore = linearFemaleHealthReminderSettingMore;
        this.linearHeartRateAbnormalAlarmMore = linearHeartRateAbnormalAlarmMore;
        this.linearLongSitReminderMore = linearLongSitReminderMore;
        this.relIndicatorUnitSetting = relIndicatorUnitSetting;
        this.tvCheckSpaceTime = tvCheckSpaceTime;
        this.tvHeartRateAlarmLowerLimit = tvHeartRateAlarmLowerLimit;
        this.tvHeartRateAlarmUpperLimit = tvHeartRateAlarmUpperLimit;
        this.tvInterval = tvInterval;
        this.tvRepeat = tvRepeat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHealthSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHealthSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so the inflater returns the layout's own root
        // rather than the parent, which is the view bind needs. A non-null parent still supplies
        // layout params for that root.
        View root = inflater.inflate(R.layout.activity_health_setting, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws, the view is already a child
            // of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHealthSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Labeled block: any break jumps past the return to the failure code below, with id still
        // holding the lookup that failed. If cb_auto_check is found but
        // cb_female_health_reminder_setting is not, id stays at the second ID, the message names
        // that one, and the remaining seventeen IDs are never tried.
        missingId:
        {
            id = R.id.cb_auto_check;
            // A null result means no view with this ID exists under rootView. A view that has the
            // ID but a different class is not null; the assignment's implicit cast fails instead,
            // with a ClassCastException.
            CheckBox cbAutoCheck = ViewBindings.findChildViewById(rootView, id);
            if (cbAutoCheck == null) {
                break missingId;
            }

            id = R.id.cb_female_health_reminder_setting;
            CheckBox cbFemaleHealthReminderSetting = ViewBindings.findChildViewById(rootView, id);
            if (cbFemaleHealthReminderSetting == null) {
                break missingId;
            }

            id = R.id.cb_heart_rate_abnormal_alarm;
            CheckBox cbHeartRateAbnormalAlarm = ViewBindings.findChildViewById(rootView, id);
            if (cbHeartRateAbnormalAlarm == null) {
                break missingId;
            }

            id = R.id.cb_long_sit_reminder;
            CheckBox cbLongSitReminder = ViewBindings.findChildViewById(rootView, id);
            if (cbLongSitReminder == null) {
                break missingId;
            }

            id = R.id.cb_women_health_setting1;
            CheckBox cbWomenHealthSetting1 = ViewBindings.findChildViewById(rootView, id);
            if (cbWomenHealthSetting1 == null) {
                break missingId;
            }

            id = R.id.cb_women_health_setting2;
            CheckBox cbWomenHealthSetting2 = ViewBindings.findChildViewById(rootView, id);
            if (cbWomenHealthSetting2 == null) {
                break missingId;
            }

            id = R.id.cb_women_health_setting3;
            CheckBox cbWomenHealthSetting3 = ViewBindings.findChildViewById(rootView, id);
            if (cbWomenHealthSetting3 == null) {
                break missingId;
            }

            id = R.id.cb_women_health_setting4;
            CheckBox cbWomenHealthSetting4 = ViewBindings.findChildViewById(rootView, id);
            if (cbWomenHealthSetting4 == null) {
                break missingId;
            }

            id = R.id.ig_back;
            ImageView igBack = ViewBindings.findChildViewById(rootView, id);
            if (igBack == null) {
                break missingId;
            }

            id = R.id.linear_auto_check_more;
            LinearLayout linearAutoCheckMore = ViewBindings.findChildViewById(rootView, id);
            if (linearAutoCheckMore == null) {
                break missingId;
            }

            id = R.id.linear_female_health_reminder_setting_more;
            LinearLayout linearFemaleHealthReminderSettingMore = ViewBindings.findChildViewById(rootView, id);
            if (linearFemaleHealthReminderSettingMore == null) {
                break missingId;
            }

            id = R.id.linear_heart_rate_abnormal_alarm_more;
            LinearLayout linearHeartRateAbnormalAlarmMore = ViewBindings.findChildViewById(rootView, id);
            if (linearHeartRateAbnormalAlarmMore == null) {
                break missingId;
            }

            id = R.id.linear_long_sit_reminder_more;
            LinearLayout linearLongSitReminderMore = ViewBindings.findChildViewById(rootView, id);
            if (linearLongSitReminderMore == null) {
                break missingId;
            }

            id = R.id.rel_indicator_unit_setting;
            RelativeLayout relIndicatorUnitSetting = ViewBindings.findChildViewById(rootView, id);
            if (relIndicatorUnitSetting == null) {
                break missingId;
            }

            id = R.id.tv_check_space_time;
            TextView tvCheckSpaceTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckSpaceTime == null) {
                break missingId;
            }

            id = R.id.tv_heart_rate_alarm_lower_limit;
            TextView tvHeartRateAlarmLowerLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartRateAlarmLowerLimit == null) {
                break missingId;
            }

            id = R.id.tv_heart_rate_alarm_upper_limit;
            TextView tvHeartRateAlarmUpperLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartRateAlarmUpperLimit == null) {
                break missingId;
            }

            id = R.id.tv_interval;
            TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
            if (tvInterval == null) {
                break missingId;
            }

            id = R.id.tv_repeat;
            TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
            if (tvRepeat == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned views. The cast requires the layout
            // root to be a LinearLayout.
            return new ActivityHealthSettingBinding((LinearLayout) rootView, cbAutoCheck,
                    cbFemaleHealthReminderSetting, cbHeartRateAbnormalAlarm, cbLongSitReminder,
                    cbWomenHealthSetting1, cbWomenHealthSetting2, cbWomenHealthSetting3,
                    cbWomenHealthSetting4, igBack, linearAutoCheckMore,
                    linearFemaleHealthReminderSettingMore, linearHeartRateAbnormalAlarmMore,
                    linearLongSitReminderMore, relIndicatorUnitSetting, tvCheckSpaceTime,
                    tvHeartRateAlarmLowerLimit, tvHeartRateAlarmUpperLimit, tvInterval, tvRepeat);
        }
        // getResourceName turns the numeric ID into its package-qualified name, ending in a form
        // such as id/tv_repeat. It throws Resources.NotFoundException if these resources do not
        // know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException whose message carries the resource
        // name, so the failing ID can be read directly from the stack trace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
