package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanor.yiboshi.activity.BloodOxygenActivity;
import com.galvanor.yiboshi.activity.DataAnalysisH5Activity;
import com.galvanor.yiboshi.activity.HistoryBloodOxygenDataActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/**
 * The blood-oxygen screen from the Health tab's card, on the history the watch synced:
 * today empty, yesterday picked in the calendar (chart, max/min/average, the server's analysis),
 * week and month, the data-analysis page and the history list.
 */
public class BloodOxygenJobTest extends AppTestBase {

    @Test
    public void bloodOxygenScreens() throws Exception {
        MainActivity main = bindWatch("13800000201");
        Application app = RuntimeEnvironment.getApplication();
        String user = UserData.getInstance(app).getUserId();
        runSync();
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
}
