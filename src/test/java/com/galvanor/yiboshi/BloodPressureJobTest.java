/*
 * Drives the blood pressure screens end to end: a watch is bound and synced, its readings are read
 * back from Room, and two manual readings are entered through the add screen's date, time and
 * value pickers. The chart screen is then checked for day, week and month, for each data source,
 * and for the analysis page and the history list. The chart activity is started with open rather
 * than follow so its controller can pause and resume it, because the screen reloads its data in
 * onResume. The helpers work the pickers by turning wheels and sending a touch so each wheel
 * reports its choice, and find views by their text. A second test checks the stored source value
 * as the data-source rows are toggled.
 */
package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.galvanor.yiboshi.activity.BloodPressureActivity;
import com.galvanor.yiboshi.activity.BloodPressureAddReportActivity;
import com.galvanor.yiboshi.activity.BloodPressureDataSourceActivity;
import com.galvanor.yiboshi.activity.DataAnalysisH5Activity;
import com.galvanor.yiboshi.activity.HistoryBloodPressureDataActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.room.AppDatabase;
import com.galvanor.yiboshi.room.bloodPressure.entity.BloodPressureEntity;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The blood pressure screens, from the Health tab's card, on the watch's synced readings and manual ones. */
public class BloodPressureJobTest extends AppTestBase {

    /**
     * The steps build on each other: the manual readings saved here make today's figures, and the
     * source switched to manual only later empties yesterday and shortens the history list.
     */
    @Test
    public void bloodPressureScreens() throws Exception {
        MainActivity main = bindWatch("13900002101");
        Application app = RuntimeEnvironment.getApplication();
        String user = UserData.getInstance(app).getUserId();
        String device = UserData.getInstance(app).getDeviceId();
        runSync();
        // rows with 1 reads only the watch's readings; the sync stores them in the background, so
        // waitFor polls until all six are in Room.
        waitFor("the watch's 6 readings in Room", () -> rows(user, device, 1).size() == 6);

        ((RadioButton) main.findViewById(R.id.rb_health)).setChecked(true);
        click(main, R.id.linear_blood_pressure);
        // The card is clicked on the Health tab that was just checked; open consumes the started
        // intent and keeps the controller for the later pause and resume.
        ActivityController<BloodPressureActivity> screen = open(main, BloodPressureActivity.class);
        BloodPressureActivity bp = screen.get();
        idle(500);
        // Before any manual entry today has no readings, so the day view shows the placeholder.
        assertEquals("--/--", text(bp, R.id.tv_average));

        // Two readings by hand for today; the first save forgets the value, which the screen checks.
        BloodPressureAddReportActivity add = openAdd(bp);
        // The date picker is confirmed as it opens, on today, and the time wheels are set to
        // 07:30.
        pickDateAndTime(add, 7, 30);
        click(add, R.id.tv_save);
        // Saving with no value chosen is refused with this toast, and the add screen stays open.
        assertEquals("请选择血压值", toast());
        assertFalse(add.isFinishing());
        // The wheels start at 50 and 40, so 135/88 is wheel items 85 and 48.
        pickValue(add, 135, 88);
        assertEquals("135/88mmHg", text(add, R.id.tv_blood_pressure_value));
        click(add, R.id.tv_save);
        // The save finishes the add screen only once it is done; idle then lets the success toast
        // post.
        waitFor("the first save", add::isFinishing);
        idle(10);
        assertEquals("保存成功", toast());
        add = openAdd(bp);
        pickDateAndTime(add, 19, 5);
        pickValue(add, 128, 84);
        click(add, R.id.tv_save);
        waitFor("the second save", add::isFinishing);

        // Rows come newest first, so index 0 is the 19:05 reading (128/84) and index 1 the 07:30
        // one (135/88).
        List<BloodPressureEntity> manual = rows(user, device, 0);
        assertEquals(2, manual.size());
        String today = TimeUtils.getNowTimeString("yyyy-MM-dd");
        assertEquals(today + " 19:05", TimeUtils.millis2String(manual.get(0).getBloodStartTime(), "yyyy-MM-dd HH:mm"));
        assertEquals(128, manual.get(0).getBloodSBP());
        assertEquals(84, manual.get(0).getBloodDBP());
        assertEquals(135, manual.get(1).getBloodSBP());

        // Back on the chart (onResume reloads): today's two manual readings, then yesterday's from the watch.
        screen.pause().resume();
        // The means of 135 and 128 and of 88 and 84 are 131.5 and 86; the screen shows 131/86.
        waitFor("today's readings", () -> text(bp, R.id.tv_average).equals("131/86"));
        assertEquals("135/88", text(bp, R.id.tv_max));
        assertEquals("128/84", text(bp, R.id.tv_min));
        // Today holds only manual readings, so the bar chart has a single data set, labelled as
        // manual data.
        assertEquals(Arrays.asList("手动数据"), labels(bp));
        // The analysis is of the day's newest reading, 128 at 19:05.
        waitFor("today's analysis", () -> text(bp, R.id.tv_data_analysis).startsWith("本次收缩压128mmHg"));
        assertTrue(text(bp, R.id.tv_data_analysis).contains("近期收缩压：7条"));
        png(bp, "bp-day-today");

        ((ViewGroup) bp.findViewById(R.id.tv_date).getParent()).getChildAt(0).performClick();
        // The first child of the date label's parent steps one day back; yesterday's watch
        // readings give 124/78 at most, 122/77 at least and 123/77 on average.
        waitFor("yesterday's readings", () -> text(bp, R.id.tv_average).equals("123/77"));
        assertEquals(TimeUtils.getDay(TimeUtils.getYesterday(today, "yyyy-MM-dd")), text(bp, R.id.tv_date));
        assertEquals("124/78", text(bp, R.id.tv_max));
        assertEquals("122/77", text(bp, R.id.tv_min));
        // Yesterday holds only watch readings, so the single data set carries the watch label.
        assertEquals(Arrays.asList("手表数据"), labels(bp));
        waitFor("yesterday's analysis", () -> text(bp, R.id.tv_data_analysis).startsWith("本次收缩压122mmHg"));

        // The week title is built from yesterday because that is the day currently chosen.
        bp.findViewById(R.id.rb_week).performClick();
        waitFor("the week", () -> text(bp, R.id.tv_date).equals(TimeUtils.getWeekTitle(
                TimeUtils.getYesterday(today, "yyyy-MM-dd"))));
        // Gives the chart time to draw before the screenshot.
        idle(1000);
        png(bp, "bp-week");
        bp.findViewById(R.id.rb_month).performClick();
        waitFor("the month", () -> text(bp, R.id.tv_date).contains("年"));
        assertEquals(Arrays.asList("手表数据"), labels(bp));
        bp.findViewById(R.id.rb_day).performClick();
        // Returning to the day view shows yesterday again: the chosen date is kept across the
        // period buttons.
        waitFor("back to the day", () -> text(bp, R.id.tv_average).equals("123/77"));

        // Data source: manual readings only; yesterday then holds none, the list only today's two.
        click(bp, R.id.rel_blood_pressure_source);
        BloodPressureDataSourceActivity source = follow(bp, BloodPressureDataSourceActivity.class);
        // The watch source starts checked; clicking its row, not the box, toggles it, and 0 is
        // then stored for manual only.
        CheckBox watch = source.findViewById(R.id.cb_source2);
        assertTrue(watch.isChecked());
        assertTrue(((View) watch.getParent()).performClick());
        assertFalse(watch.isChecked());
        assertEquals(0, UserData.getInstance(app).getBloodPressureSource());
        // The resume reloads with the new source, and yesterday, holding only watch readings, goes
        // empty.
        screen.pause().resume();
        waitFor("no manual reading yesterday", () -> text(bp, R.id.tv_average).equals("--/--"));
        png(bp, "bp-day-manual-only");

        click(bp, R.id.rel_blood_pressure_analysis);
        // The analysis page may be started after the click returns, so the test polls for the
        // intent before follow consumes it.
        waitFor("the analysis page", () -> shadowOf(bp).peekNextStartedActivity() != null);
        DataAnalysisH5Activity page = follow(bp, DataAnalysisH5Activity.class);
        String url = shadowOf(page.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "h5/dataAnalysis.html?type=1&userId=" + user));
        // The URL's date is today's 19:05 reading, the newest manual one, although the day on
        // screen is yesterday.
        assertTrue(url, url.endsWith("&sourceType=1&date=" + today + " 19:05:00"));

        // The history label is found by its text; its parent row carries the click.
        assertTrue(((View) byText(bp.getWindow().getDecorView(), "历史记录").getParent()).performClick());
        HistoryBloodPressureDataActivity history = follow(bp, HistoryBloodPressureDataActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        // With manual data only, the list holds today's two readings.
        waitFor("the history list", () -> list.getAdapter().getItemCount() == 2);
        // The list is measured and laid out at 540 wide so view holders exist to look up; position
        // 0 is the newest reading.
        list.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 540, 600);
        assertEquals("128/84", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_value));
        png(history, "bp-history");
    }

    /** The source rows keep at least one source on; both on is stored as 2, manual alone 0, watch alone 1. */
    @Test
    public void dataSourceKeepsOneOn() {
        // Both sources on, stored as 2, before the screen opens.
        Application app = RuntimeEnvironment.getApplication();
        UserData.getInstance(app).setBloodPressureSource(2);
        BloodPressureDataSourceActivity source = start(BloodPressureDataSourceActivity.class);
        View manualRow = (View) source.findViewById(R.id.cb_source1).getParent();
        View watchRow = (View) source.findViewById(R.id.cb_source2).getParent();
        // Manual off leaves the watch alone, stored as 1.
        manualRow.performClick();
        assertEquals(1, UserData.getInstance(app).getBloodPressureSource());
        // Switching off the only source left is ignored: the value stays 1 and the box stays
        // checked.
        watchRow.performClick();
        assertEquals(1, UserData.getInstance(app).getBloodPressureSource());
        assertTrue(((CheckBox) source.findViewById(R.id.cb_source2)).isChecked());
        // Manual back on gives both again, 2; then watch off gives 0.
        manualRow.performClick();
        assertEquals(2, UserData.getInstance(app).getBloodPressureSource());
        watchRow.performClick();
        assertEquals(0, UserData.getInstance(app).getBloodPressureSource());
        // Manual is now the only source, so this click is ignored as well.
        manualRow.performClick();
        assertEquals(0, UserData.getInstance(app).getBloodPressureSource());
        assertTrue(((CheckBox) source.findViewById(R.id.cb_source1)).isChecked());
    }

    /** Rows of one source (is_from_watch 0 manual, 1 watch), newest first; Room is read off the main thread. */
    private static List<BloodPressureEntity> rows(String user, String device, int fromWatch) {
        // offMain runs the query away from the main thread; the source is passed as a one-element
        // list.
        return offMain(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).bloodPressureDao()
                .getByUserAndDevice(user, device, Arrays.asList(fromWatch)));
    }

    /** Starts the activity that from started last and keeps its controller, to pause and resume it. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent; its target is checked before the activity is
        // built from it and set up through resume.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    private BloodPressureAddReportActivity openAdd(BloodPressureActivity bp) {
        // performClick returns true only when the view has a click listener, so the assertion also
        // proves the entry label is clickable.
        assertTrue(byText(bp.getWindow().getDecorView(), "录入").performClick());
        return follow(bp, BloodPressureAddReportActivity.class);
    }

    /** Today in the date picker as it opens; the time set on its wheels; each confirmed with the picker's button. */
    private static void pickDateAndTime(BloodPressureAddReportActivity add, int hour, int minute) {
        ((View) add.findViewById(R.id.tv_check_date).getParent()).performClick();
        // Confirmed unchanged, the date picker keeps the day it opened on, today.
        confirm(ShadowDialog.getLatestDialog());
        assertEquals(TimeUtils.getNowTimeString("yyyy-MM-dd"), text(add, R.id.tv_check_date));
        ((View) add.findViewById(R.id.tv_check_time).getParent()).performClick();
        // The latest dialog is now the time picker, opened by the click above.
        Dialog picker = ShadowDialog.getLatestDialog();
        select(picker.findViewById(R.id.hour), hour);
        select(picker.findViewById(R.id.min), minute);
        confirm(picker);
        // The time label is two-digit, so 7 and 30 read 07:30.
        assertEquals(String.format("%02d:%02d", hour, minute), text(add, R.id.tv_check_time));
    }

    private static void confirm(Dialog picker) {
        // Idling before the click lets the dialog settle; idling after lets the confirm's callback
        // update the screen.
        idle(100);
        assertTrue(picker.findViewById(R.id.btn_confirm).performClick());
        idle(100);
    }

    /** The popup's wheels (systolic from 50, diastolic from 40), then its confirm. */
    private static void pickValue(BloodPressureAddReportActivity add, int systolic, int diastolic) {
        ((View) add.findViewById(R.id.tv_blood_pressure_value).getParent()).performClick();
        // The value popup is shown after the click, so the test idles before taking the latest
        // popup window.
        idle(300);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each wheel is indexed from its lowest value: systolic minus 50, diastolic minus 40.
        select(popup.findViewById(R.id.wheelview_left), systolic - 50);
        select(popup.findViewById(R.id.wheelview_right), diastolic - 40);
        assertTrue(popup.findViewById(R.id.tv_right).performClick());
        idle(300);
    }

    /** Turns the wheel to the item, then a touch on its centre row settles it there, as the wheel reports a choice. */
    private static void select(WheelView wheel, int index) {
        // setCurrentItem alone moves the wheel; the down and up 50 ms apart on the centre row make
        // it settle and report the item.
        wheel.setCurrentItem(index);
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // The wait covers the wheel's settling; the assertion checks the touch did not move it off
        // the chosen item.
        idle(600);
        assertEquals(index, wheel.getCurrentItem());
    }

    private static List<String> labels(BloodPressureActivity bp) {
        // Collects each bar data set's label, in order, to show which sources the chart drew.
        BarData data = (BarData) ((com.github.mikephil.charting.charts.BarChart) bp.findViewById(R.id.barChart)).getData();
        List<String> out = new java.util.ArrayList<>();
        for (Object set : data.getDataSets()) {
            out.add(((DataSet<?>) set).getLabel());
        }
        return out;
    }

    /**
     * Searches depth first and returns the first TextView whose whole text equals the given one,
     * or null if none matches.
     */
    private static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
