/*
 * Walks the health settings screens on a bound simulated watch and checks what each change sends,
 * through SimWatch.sent, and what the screens show when reopened. The first test covers the
 * health-settings screen and units. It then drops the connection and checks that the rows only
 * toast until the connect button has reread the watch's settings, after which every earlier choice
 * shows again. The second opens the heart-rate alarm and sleep-goal screens and checks the same
 * send-and-reshow round trip.
 */
package com.galvanor.yiboshi.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.galvanor.yiboshi.AppTestBase;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.DeviceHealthSettingActivity;
import com.galvanor.yiboshi.activity.HeartRateErrorSettingActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.activity.SleepGoalSettingActivity;
import com.galvanor.yiboshi.activity.UnitSettingActivity;
import com.galvanor.yiboshi.bean.DeviceUserConfig;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.yucheng.ycbtsdk.SimWatch;
import com.yucheng.ycbtsdk.YCBTClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The watch's health settings, from the Device tab (and the heart-rate and sleep screens). */
public class HealthSettingsJobTest extends AppTestBase {

    @Test
    public void healthSettingsReachTheWatchAndShowAgainAfterAReconnect() throws Exception {
        MainActivity main = bindWatch("13916000016");
        click(main, R.id.linear_health_setting);
        DeviceHealthSettingActivity s = follow(main, DeviceHealthSettingActivity.class);
        assertEquals("60分钟", text(s, R.id.tv_check_space_time));
        assertEquals("50次/分", text(s, R.id.tv_heart_rate_alarm_lower_limit));

        // Interval wheel index 1 sends 1, 40 and is later shown as 40 minutes.
        pick(s, R.id.tv_check_space_time, 1);
        assertArrayEquals(new int[]{1, 40}, SimWatch.sent("settingHeartMonitor"));
        tap(s, R.id.cb_heart_rate_abnormal_alarm);
        // Switching the alarm on sends the current limits, 120 upper and 40 lower, before either
        // is changed.
        assertArrayEquals(new int[]{1, 120, 40}, SimWatch.sent("settingHeartAlarm"));
        pick(s, R.id.tv_heart_rate_alarm_upper_limit, 4);
        pick(s, R.id.tv_heart_rate_alarm_lower_limit, 1);
        // Upper wheel index 4 and lower wheel index 1 give the limits 140 and 45.
        assertArrayEquals(new int[]{1, 140, 45}, SimWatch.sent("settingHeartAlarm"));
        tap(s, R.id.cb_long_sit_reminder);
        pick(s, R.id.tv_interval, 1);
        // Element 8 of the long-sit array holds the interval; wheel index 1 gives 45.
        assertEquals(45, SimWatch.sent("settingLongsite")[8]);
        clickRow(s, R.id.tv_repeat);
        View repeat = popup();
        repeat.findViewById(R.id.cb_work_day).performClick();
        assertTrue(repeat.findViewById(R.id.tv_right).performClick());
        // The full long-sit array after choosing work days, ending in 0x80 | 0x1F; confirming the
        // popup again without changes must send the same last element.
        assertArrayEquals(new int[]{8, 0, 12, 0, 14, 30, 21, 0, 45, 0x80 | 0x1F}, SimWatch.sent("settingLongsite"));
        clickRow(s, R.id.tv_repeat); // confirmed unchanged: the days stay
        assertTrue(popup().findViewById(R.id.tv_right).performClick());
        assertEquals(0x80 | 0x1F, SimWatch.sent("settingLongsite")[9]);

        // units: the screen opens on the watch's own units and the choices reach it
        click(s, R.id.rel_indicator_unit_setting);
        // peek leaves the started intent in place and keeps it, so the unit screen can be started
        // a second time below.
        Intent toUnits = shadowOf(s).peekNextStartedActivity();
        UnitSettingActivity units = follow(s, UnitSettingActivity.class);
        assertTrue(checked(units, R.id.rb_metric) && checked(units, R.id.rb_degree_celsius));
        tap(units, R.id.rb_imperial);
        tap(units, R.id.rb_mgdl1);
        // Tapping rb_imperial and rb_mgdl1 is expected to send 1, 1, 0, 0, 1, 0.
        assertArrayEquals(new int[]{1, 1, 0, 0, 1, 0}, SimWatch.sent("settingUnit"));
        // A second instance from the same intent must show the choices made above, plus rb_umol,
        // which was not tapped.
        units = start(UnitSettingActivity.class, toUnits);
        assertTrue(checked(units, R.id.rb_imperial) && checked(units, R.id.rb_mgdl1) && checked(units, R.id.rb_umol));
        s.finish();

        // mistake: the watch drops out, and the row asks for it first; the app's connect button brings it back
        YCBTClient.disconnectBle();
        idle(100);
        // Drains every intent started so far, so the null checks below see only what the rows
        // start after the disconnect.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens started before (login's) are not this row's
        }
        ((RadioButton) main.findViewById(R.id.rb_sleep)).setChecked(true);
        click(main, R.id.rel_sleep_goal);
        assertEquals("请先连接设备", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        ((RadioButton) main.findViewById(R.id.rb_device)).setChecked(true);
        click(main, R.id.linear_health_setting);
        assertEquals("请先连接设备", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Keeps the current config object; the wait below compares references and ends when
        // reconnecting has replaced it with a new instance.
        DeviceUserConfig before = DeviceInfoConfig.deviceUserConfig;
        click(main, R.id.tv_connect);
        waitFor("the watch's settings read again", () -> DeviceInfoConfig.deviceUserConfig != before);

        click(main, R.id.linear_health_setting);
        s = follow(main, DeviceHealthSettingActivity.class);
        // Every value chosen before the disconnect must be read back after the reconnect.
        assertTrue(checked(s, R.id.cb_auto_check) && checked(s, R.id.cb_heart_rate_abnormal_alarm) && checked(s, R.id.cb_long_sit_reminder));
        assertEquals("40分钟", text(s, R.id.tv_check_space_time));
        assertEquals("140次/分", text(s, R.id.tv_heart_rate_alarm_upper_limit));
        assertEquals("45次/分", text(s, R.id.tv_heart_rate_alarm_lower_limit));
        assertEquals("45分钟", text(s, R.id.tv_interval));
        assertEquals("工作日", text(s, R.id.tv_repeat));
        Map<String, Integer> watch = SimWatch.config();
        assertEquals(1, (int) watch.get("distanceUnit"));
        // 0x9F is 0x80 | 0x1F, the repeat value sent earlier.
        assertEquals(0x9F, (int) watch.get("longSitRepeat"));
        png(s, "health-settings");
    }

    @Test
    public void heartRateAlarmAndSleepReminderFromTheirScreens() throws Exception {
        MainActivity main = bindWatch("13916000017");
        // HeartRateActivity opens it with gotoActivity
        Intent toAlarm = new Intent(main, HeartRateErrorSettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting from a kept intent lets the same screen be started again below to check what it
        // restores.
        HeartRateErrorSettingActivity alarm = start(HeartRateErrorSettingActivity.class, toAlarm);
        // While the alarm is off, the upper-limit row is GONE.
        assertEquals(View.GONE, alarm.findViewById(R.id.rel_heart_rate_alarm_upper_limit).getVisibility());
        tap(alarm, R.id.cb_switch);
        // Switching on sends five values: on, 120, 40 and two 10s.
        assertArrayEquals(new int[]{1, 120, 40, 10, 10}, SimWatch.sent("settingHeartAlarmDuration"));
        pick(alarm, R.id.tv_heart_rate_alarm_upper_limit, 3);
        pick(alarm, R.id.tv_heart_rate_alarm_lower_limit, 2);
        // Upper wheel index 3 and lower wheel index 2 send 130 and 50.
        assertArrayEquals(new int[]{1, 130, 50, 10, 10}, SimWatch.sent("settingHeartAlarmDuration"));
        alarm = start(HeartRateErrorSettingActivity.class, toAlarm);
        assertTrue(checked(alarm, R.id.cb_switch));
        assertEquals("130次/分", text(alarm, R.id.tv_heart_rate_alarm_upper_limit));

        ((RadioButton) main.findViewById(R.id.rb_sleep)).setChecked(true);
        click(main, R.id.rel_sleep_goal);
        Intent toSleep = shadowOf(main).peekNextStartedActivity();
        SleepGoalSettingActivity sleep = follow(main, SleepGoalSettingActivity.class);
        assertEquals("22:30", text(sleep, R.id.tv_expect_sleep_time));
        clickRow(sleep, R.id.tv_expect_sleep_time);
        // The time dialog's hour wheel at 23 and minute wheel at 5 give 23:05, which is expected
        // after reopening.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(23);
        ((WheelView) picker.findViewById(R.id.min)).setCurrentItem(5);
        assertTrue(picker.findViewById(R.id.btn_confirm).performClick());
        tap(sleep, R.id.cb_can_reminder);
        // The save button is found by its text in the decor view rather than by id.
        assertTrue(find(sleep.getWindow().getDecorView(), "保存").performClick());
        idle(10);
        assertEquals("保存成功", toast());
        // Sent as hour 23, minute 5 and 0xFF.
        assertArrayEquals(new int[]{23, 5, 0xFF}, SimWatch.sent("settingSleepRemind"));
        sleep = start(SleepGoalSettingActivity.class, toSleep);
        assertEquals("23:05", text(sleep, R.id.tv_expect_sleep_time));
        assertTrue(checked(sleep, R.id.cb_can_reminder));
    }

    private static boolean checked(Activity a, int id) {
        // Throws ClassCastException if the view is not a CompoundButton and NullPointerException
        // if the id is absent.
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    /** A finger on a switch: pressed while it toggles, as the screens' listeners require. */
    private static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        v.setPressed(true);
        v.performClick();
        // The press is cleared afterwards so the next tap starts from an unpressed view.
        v.setPressed(false);
        idle(10);
    }

    /** Clicks the row that holds the view (the row carries the layout's onClick). */
    private static void clickRow(Activity a, int id) {
        // performClick returns true only when a click listener ran, so a row without one fails
        // here.
        assertTrue(((View) a.findViewById(id).getParent()).performClick());
        idle(10);
    }

    /** Opens the row's options picker, turns its wheel to the index and confirms. */
    private static void pick(Activity a, int valueId, int index) {
        clickRow(a, valueId);
        // The most recent dialog is the picker the row click just opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(index);
        // performClick's result proves btn_confirm has a listener.
        assertTrue(picker.findViewById(R.id.btn_confirm).performClick());
        idle(10);
    }

    /**
     * Depth-first search for a TextView whose text equals the string; it returns the first match
     * in child order, or null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
