package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanor.yiboshi.activity.BloodOxygenActivity;
import com.galvanor.yiboshi.activity.DataAnalysisH5Activity;
import com.galvanor.yiboshi.activity.HistoryBloodOxygenDataActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.service.PeriodicService;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.kizitonwose.calendar.view.CalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.function.ToLongFunction;

/**
 * Issue 20: the blood-oxygen screen from the Health tab's card, on the history the watch synced:
 * today empty, yesterday picked in the calendar (chart, max/min/average, the server's analysis),
 * week and month, the data-analysis page and the history list.
 */
public class BloodOxygenJobTest extends AppTestBase {

    @Test
    public void bloodOxygenScreens() throws Exception {
        MainActivity main = bindWatch("13800000201");
        Application app = RuntimeEnvironment.getApplication();
        String user = UserData.getInstance(app).getUserId();
        sync(app);
        waitFor("the blood-oxygen history synced", () -> server.records(user, "bloodOxygen").size() == 12);
        idle(60_000); // the next tick: nothing new; the latest date is known

        click(main, R.id.linear_blood_oxygen);
        BloodOxygenActivity screen = follow(main, BloodOxygenActivity.class);
        LineChart chart = screen.findViewById(R.id.lineChart);
        // Today the watch recorded nothing: the empty state.
        waitFor("today's empty chart", () -> chart.getData() != null && entries(chart) == 0);
        assertEquals("--", text(screen, R.id.tv_max));
        assertEquals("--", text(screen, R.id.tv_average));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        click(screen, R.id.tv_date);
        pickDate(screen, yesterday);
        waitFor("yesterday's readings", () -> "98%".equals(text(screen, R.id.tv_max)));
        assertEquals("96%", text(screen, R.id.tv_min));
        assertEquals("97%", text(screen, R.id.tv_average));
        assertEquals(4, entries(chart));
        // The newest reading of the day (98 at 20:38) is the one analysed, beside the month before.
        waitFor("the server's analysis", () -> text(screen, R.id.tv_data_analysis).startsWith("本次血氧98%，正常"));
        assertFalse(text(screen, R.id.tv_comprehensive_advice).isEmpty());
        png(screen, "blood-oxygen-day");

        screen.findViewById(R.id.rb_week).performClick(); // a radio button: it checks, no click listener
        waitFor("the week", () -> TimeUtils.getWeekTitle(yesterday.toString()).equals(text(screen, R.id.tv_date))
                && entries(chart) == daysWithData(TimeUtils::getStartOfWeekTimestamp));
        screen.findViewById(R.id.rb_month).performClick();
        waitFor("the month", () -> TimeUtils.getMonthTitle(yesterday.toString()).equals(text(screen, R.id.tv_date))
                && entries(chart) == daysWithData(TimeUtils::getStartOfMonthTimestamp));

        click(screen, R.id.rel_blood_oxygen_analysis);
        DataAnalysisH5Activity page = follow(screen, DataAnalysisH5Activity.class);
        assertEquals(Constant.data_analysis_url + "2&userId=" + user + "&imeiNumber=" + UserData.getInstance(app).getDeviceId()
                        + "&token=" + UserData.getInstance(app).getUserToken() + "&sourceType=2&date=" + yesterday + " 20:38:00",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        assertTrue(labelled(screen, "历史记录").performClick());
        HistoryBloodOxygenDataActivity history = follow(screen, HistoryBloodOxygenDataActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerview);
        waitFor("the history list", () -> rows.getAdapter().getItemCount() == 12);
        png(history, "blood-oxygen-history");
    }

    /** Starts the PeriodicService the Health tab asked for, as Android would. */
    private static void sync(Application app) {
        Intent started = null;
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (PeriodicService.class.getName().equals(i.getComponent().getClassName())) {
                started = i;
            }
        }
        assertNotNull("the Health tab started no PeriodicService", started);
        Robolectric.buildService(PeriodicService.class, started).create().startCommand(0, 1);
    }

    /** Taps the date's cell in the CalendarPickerDialog that the screen opened. */
    private static void pickDate(FragmentActivity screen, LocalDate date) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CalendarPicker");
        assertNotNull("no calendar", dialog);
        CalendarView calendar = dialog.requireView().findViewById(R.id.calendarView);
        calendar.scrollToMonth(YearMonth.from(date));
        View root = dialog.getDialog().getWindow().getDecorView();
        idle(10);
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1110, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 540, root.getMeasuredHeight());
        ArrayList<View> cells = new ArrayList<>();
        calendar.findViewsWithText(cells, String.valueOf(date.getDayOfMonth()), View.FIND_VIEWS_WITH_TEXT);
        cells.removeIf(v -> v.getId() != R.id.tv_day || v.getVisibility() != View.VISIBLE
                || !((TextView) v).getText().toString().equals(String.valueOf(date.getDayOfMonth())));
        assertEquals("cells for " + date, 1, cells.size());
        assertTrue(cells.get(0).performClick());
        idle(400);
    }

    /** How many of the watch's days (1 to 3 days ago) lie in the period of yesterday. */
    private static int daysWithData(ToLongFunction<String> periodStart) {
        long period = periodStart.applyAsLong(LocalDate.now().minusDays(1).toString());
        int days = 0;
        for (int ago = 1; ago <= 3; ago++) {
            days += periodStart.applyAsLong(LocalDate.now().minusDays(ago).toString()) == period ? 1 : 0;
        }
        return days;
    }

    private static int entries(LineChart chart) {
        return ((LineData) chart.getData()).getDataSets().get(0).getEntries().size();
    }

    private static View labelled(Activity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

}
