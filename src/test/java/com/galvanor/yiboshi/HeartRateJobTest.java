package com.galvanor.yiboshi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.galvanor.yiboshi.activity.DataAnalysisH5Activity;
import com.galvanor.yiboshi.activity.HeartRateActivity;
import com.galvanor.yiboshi.activity.HeartRateErrorSettingActivity;
import com.galvanor.yiboshi.activity.HistoryHeartRateDataActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.yucheng.ycbtsdk.SimWatch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * The heart-rate screen from the Health tab's card, on the history the watch synced:
 * today empty, yesterday picked in the calendar (chart, max/min/average, the server's analysis),
 * week and month, the data-analysis page, the alarm settings sent to the watch, the history list.
 */
public class HeartRateJobTest extends AppTestBase {

    @Test
    public void heartRateScreens() throws Exception {
        MainActivity main = bindWatch("13800000191");
        Application app = RuntimeEnvironment.getApplication();
        String user = UserData.getInstance(app).getUserId();
        runSync();
        waitFor("the heart-rate history synced", () -> server.records(user, "heartRate").size() == 24);
        idle(60_000); // the next tick: nothing new; the latest date is known

        click(main, R.id.linear_heart_rate);
        HeartRateActivity screen = follow(main, HeartRateActivity.class);
        LineChart chart = screen.findViewById(R.id.lineChart);
        // Today the watch recorded nothing: the empty state.
        waitFor("today's empty chart", () -> chart.getData() != null && entries(chart) == 0);
        assertEquals("--", text(screen, R.id.tv_max));
        assertEquals("--", text(screen, R.id.tv_average));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        click(screen, R.id.tv_date);
        pickDate(screen, yesterday);
        waitFor("yesterday's readings", () -> "83".equals(text(screen, R.id.tv_max)));
        assertEquals("55", text(screen, R.id.tv_min));
        assertEquals("69", text(screen, R.id.tv_average));
        assertEquals(8, entries(chart));
        // The newest reading of the day (68 at 21:24) is the one analysed, beside the month before.
        waitFor("the server's analysis", () -> text(screen, R.id.tv_data_analysis).startsWith("本次心率68次/分，正常"));
        assertEquals("保持规律作息、均衡饮食和适量运动，定期复测", text(screen, R.id.tv_comprehensive_advice));
        png(screen, "heart-rate-day");

        screen.findViewById(R.id.rb_week).performClick(); // a radio button: it checks, no click listener
        waitFor("the week", () -> TimeUtils.getWeekTitle(yesterday.toString()).equals(text(screen, R.id.tv_date))
                && entries(chart) == daysWithData(TimeUtils::getStartOfWeekTimestamp));
        screen.findViewById(R.id.rb_month).performClick();
        waitFor("the month", () -> TimeUtils.getMonthTitle(yesterday.toString()).equals(text(screen, R.id.tv_date))
                && entries(chart) == daysWithData(TimeUtils::getStartOfMonthTimestamp));
        png(screen, "heart-rate-month");

        click(screen, R.id.rel_heart_rate_analysis);
        DataAnalysisH5Activity page = follow(screen, DataAnalysisH5Activity.class);
        assertEquals(Constant.data_analysis_url + "3&userId=" + user + "&imeiNumber=" + UserData.getInstance(app).getDeviceId()
                        + "&token=" + UserData.getInstance(app).getUserToken() + "&sourceType=2&date=" + yesterday + " 21:24:00",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // The alarm: switched on, upper limit 130 picked on the wheel, sent to the watch.
        assertTrue(labelled(screen, "提醒设置").performClick());
        HeartRateErrorSettingActivity alarm = follow(screen, HeartRateErrorSettingActivity.class);
        CheckBox on = alarm.findViewById(R.id.cb_switch);
        on.setPressed(true);
        on.performClick();
        click(alarm, R.id.rel_heart_rate_alarm_upper_limit);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.options1)).setCurrentItem(3);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick());
        idle(10);
        assertEquals("130" + alarm.getString(R.string.bpm), text(alarm, R.id.tv_heart_rate_alarm_upper_limit));
        assertArrayEquals(new int[]{1, 130, 40, 10, 10}, SimWatch.sent("settingHeartAlarmDuration"));

        assertTrue(labelled(screen, "历史记录").performClick());
        HistoryHeartRateDataActivity history = follow(screen, HistoryHeartRateDataActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerview);
        waitFor("the history list", () -> rows.getAdapter().getItemCount() == 24);
        png(history, "heart-rate-history");
    }
}
