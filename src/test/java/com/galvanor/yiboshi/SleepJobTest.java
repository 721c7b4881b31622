/*
 * Drives the Sleep tab of MainActivity using a bound watch whose synced nights land in Room. It
 * covers the day view of last night, the empty day after it, the calendar and the night before,
 * then the week and month bar charts, the sleep goal sent to the watch and the history list. Each
 * step acts on views and then hands a condition to waitFor, because the screens fill after the
 * action. The nights helper reads Room off the main thread, select settles a wheel picker with a
 * synthetic tap, and bars counts the chart's entries.
 */
package com.galvanor.yiboshi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.galvanor.yiboshi.activity.DataAnalysisH5Activity;
import com.galvanor.yiboshi.activity.HistorySleepDataActivity;
import com.galvanor.yiboshi.activity.InfoContentH5Activity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.activity.SleepGoalSettingActivity;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.room.AppDatabase;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.yucheng.ycbtsdk.SimWatch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.concurrent.Executors;

/** The Sleep tab on the nights the watch synced into Room. */
public class SleepJobTest extends AppTestBase {

    @Test
    public void sleepTab() throws Exception {
        MainActivity main = bindWatch("13900002201");
        Application app = RuntimeEnvironment.getApplication();
        String user = UserData.getInstance(app).getUserId();
        String device = UserData.getInstance(app).getDeviceId();
        // The user and device ids read before the sync are the keys nights counts by, so rows
        // stored under any other pair would not satisfy the wait below.
        runSync();
        waitFor("the watch's 3 nights in Room", () -> nights(user, device) == 3);

        // Today: last night, 23:30 to 05:13, 5 h 35 min asleep (deep 75, light 185, REM 75 min, woken once).
        ((RadioButton) main.findViewById(R.id.rb_sleep)).setChecked(true);
        // Time asleep is the sum of the stages: 75 + 185 + 75 = 335 min, shown as 5H 35MIN; the
        // wait covers the tab loading its day after the radio button is checked.
        waitFor("last night", () -> text(main, R.id.tv_sleep_time).equals("5H 35MIN"));
        assertEquals("23:30", text(main, R.id.tv_start_time));
        assertEquals("05:13", text(main, R.id.tv_end_time));
        // Deep sleep of 75 min splits into 1 h and 15 min.
        assertEquals("1", text(main, R.id.tv_sleep_deep_h));
        assertEquals("15", text(main, R.id.tv_sleep_deep_m));
        // Shares are of the 335 asleep minutes: 75/335 is about 22.4% and 185/335 about 55.2%,
        // shown as whole percents.
        assertEquals("22%", text(main, R.id.tv_deep_sleep_percent));
        assertEquals("55%", text(main, R.id.tv_light_sleep_percent));
        assertEquals("22%", text(main, R.id.tv_rapid_eye_movement_percent));
        assertEquals("偏高", text(main, R.id.tv_light_sleep_status));
        RecyclerView advice = main.findViewById(R.id.recyclerview_analysis);
        // The analysis list fills after the summary, so the breath and HRV texts are checked only
        // once it has items.
        waitFor("the analysis", () -> advice.getAdapter().getItemCount() > 0);
        assertEquals("一般", text(main, R.id.tv_breath_quality));
        assertTrue(text(main, R.id.tv_breath_quality_tip).startsWith("总睡眠5小时35分钟"));
        assertEquals("良好", text(main, R.id.tv_heart_rate_variability));
        png(main, "sleep-day");
        // The ScrollView sits three parents above the analysis list; ScrollView clamps 10000 to
        // its bottom, so the second screenshot shows the analysis whatever the content height, and
        // scrolling back to 0 restores the top for the clicks below.
        ScrollView scroll = (ScrollView) main.findViewById(R.id.recyclerview_analysis).getParent().getParent().getParent();
        scroll.scrollTo(0, 10000);
        png(main, "sleep-day-analysis");
        scroll.scrollTo(0, 0);

        click(main, R.id.rel_deep_sleep);
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoContentH5Activity.class.getName(), info.getComponent().getClassName());
        // The info page URL carries the deep-sleep share shown above, 22, as num.
        assertEquals(server.baseUrl() + "h5/infoContent.html?code=32&num=22", info.getStringExtra("url"));
        click(main, R.id.rel_sleep_optimization_advice);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(DataAnalysisH5Activity.class.getName(), page.getComponent().getClassName());
        // Only the prefix is compared, since the URL goes on after the user id.
        assertTrue(page.getStringExtra("url").startsWith(server.baseUrl() + "h5/dataAnalysis.html?type=4&userId=" + user));

        // Tomorrow has no sleep yet: the tab's empty state.
        click(main, R.id.rel_right);
        // The empty state shows the no-data view, hides the chart data row and puts dashes in
        // place of durations and times.
        waitFor("the empty day", () -> main.findViewById(R.id.tv_chat_data_no).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.linear_chat_data).getVisibility());
        assertEquals("--", text(main, R.id.tv_sleep_time_h));
        assertEquals("--:--", text(main, R.id.tv_start_time));
        png(main, "sleep-empty");

        // Today again through the calendar, then the night before: 22:48 to 05:38, 6 h 40 min.
        click(main, R.id.tv_date);
        // Picking today on the calendar opened by tv_date returns to last night, so rel_left next
        // steps back one more night.
        pickDate(main, LocalDate.now());
        waitFor("last night again", () -> text(main, R.id.tv_sleep_time).equals("5H 35MIN"));
        click(main, R.id.rel_left);
        // 22:48 to 05:38 spans 6 h 50 min, of which 6 h 40 min is asleep.
        waitFor("the night before", () -> text(main, R.id.tv_sleep_time).equals("6H 40MIN"));
        assertEquals("22:48", text(main, R.id.tv_start_time));
        assertEquals("05:38", text(main, R.id.tv_end_time));
        assertEquals("59%", text(main, R.id.tv_light_sleep_percent));

        // Week and month: bars of each night's stages, statistics averaged over the nights.
        main.findViewById(R.id.rb_week).performClick();
        // The day shown when switching is the night before, reached through rel_left, so the week
        // and month titles are built from yesterday's date rather than today's.
        String yesterday = TimeUtils.getYesterday(TimeUtils.getNowTimeString("yyyy-MM-dd"), "yyyy-MM-dd");
        waitFor("the week", () -> text(main, R.id.tv_date).equals(TimeUtils.getWeekTitle(yesterday)));
        assertEquals("平均睡眠时长", text(main, R.id.tv_title_sleep_time_1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.barChart_week_month).getVisibility());
        // At least one night must fall in the shown period, so the first data set needs one or
        // more entries.
        assertTrue(bars(main) >= 1);
        idle(500);
        png(main, "sleep-week");
        main.findViewById(R.id.rb_month).performClick();
        waitFor("the month", () -> text(main, R.id.tv_date).equals(TimeUtils.getMonthTitle(yesterday)));
        assertTrue(bars(main) >= 1);
        // Back to the day view before leaving for the goal screen.
        main.findViewById(R.id.rb_day).performClick();

        // The sleep goal goes to the watch.
        click(main, R.id.rel_sleep_goal);
        SleepGoalSettingActivity goal = follow(main, SleepGoalSettingActivity.class);
        ((View) goal.findViewById(R.id.tv_expect_sleep_time).getParent()).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Hours and minutes are picked by wheel index; the confirmed text 23:15 shows that index
        // and value match on these wheels.
        select(picker.findViewById(R.id.hour), 23);
        select(picker.findViewById(R.id.min), 15);
        assertTrue(picker.findViewById(R.id.btn_confirm).performClick());
        assertEquals("23:15", text(goal, R.id.tv_expect_sleep_time));
        CheckBox remind = goal.findViewById(R.id.cb_can_reminder);
        // The reminder's prior state decides the third value sent to the watch: a checked box is
        // turned off by the click and sends 0, an unchecked one is turned on and sends 255.
        boolean was = remind.isChecked();
        // The click is made while the box reports pressed, as a finger tap would be.
        remind.setPressed(true);
        remind.performClick();
        remind.setPressed(false);
        // The third child of the back button's parent is the save action; performClick returns
        // true only when a click listener ran.
        assertTrue(((ViewGroup) goal.findViewById(R.id.ig_back).getParent()).getChildAt(2).performClick());
        idle(100);
        assertEquals("保存成功", toast());
        assertArrayEquals(new int[]{23, 15, was ? 0 : 255}, SimWatch.sent("settingSleepRemind"));

        click(main, R.id.rel_history);
        HistorySleepDataActivity history = follow(main, HistorySleepDataActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        // History lists one row per stored night, 3 here.
        waitFor("the history list", () -> list.getAdapter().getItemCount() == 3);
        png(history, "sleep-history");
        assertEquals("5小时35分钟", text(list.getLayoutManager().findViewByPosition(0), R.id.tv_value));
        // Position 0 holds last night, which began at 23:30 yesterday.
        assertEquals(yesterday + " 23:30", text(list.getLayoutManager().findViewByPosition(0), R.id.tv_time));
    }

    /** Nights stored in Room, read off the main thread as Room demands. */
    private static int nights(String user, String device) {
        // Room rejects queries on the main thread, so the count runs on a fresh single-thread
        // executor and get blocks for its result; any failure, such as an execution or
        // interruption error, becomes an AssertionError carrying the cause.
        try {
            return Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(
                    RuntimeEnvironment.getApplication()).sleepDao().getCount(user, device)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Turns the wheel to the item, then a touch on its centre row settles it there, as the wheel reports a choice. */
    private static void select(WheelView wheel, int index) {
        wheel.setCurrentItem(index);
        // Down and up share one down time and land 50 ms apart at x 10 and the wheel's vertical
        // centre, a tap on the selected row.
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // 600 ms of idle time lets the wheel finish settling before its current item is checked.
        idle(600);
        assertEquals(index, wheel.getCurrentItem());
    }

    private static int bars(MainActivity main) {
        // Counts the entries of the chart's first data set; a chart with no data or no sets throws
        // here instead of returning 0.
        BarData data = (BarData) ((BarChart) main.findViewById(R.id.barChart_week_month)).getData();
        return ((DataSet<?>) data.getDataSets().get(0)).getEntries().size();
    }

}
