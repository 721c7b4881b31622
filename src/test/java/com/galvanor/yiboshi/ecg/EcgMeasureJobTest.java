package com.galvanor.yiboshi.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanor.yiboshi.AppTestBase;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.HeartElectActivity;
import com.galvanor.yiboshi.activity.HeartElectAiReportActivity;
import com.galvanor.yiboshi.activity.HeartElectCheckActivity;
import com.galvanor.yiboshi.activity.InfoContentH5Activity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.room.AppDatabase;
import com.galvanor.yiboshi.room.heartElect.HeartElectMetaPointUtils;
import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;
import com.yucheng.ycbtsdk.SimWatch;
import com.yucheng.ycbtsdk.YCBTClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** An ECG measured live from the watch, from the Health tab to the AI report. */
public class EcgMeasureJobTest extends AppTestBase {

    @Test
    public void measuresEcgFromHealthTabAndShowsAiReport() throws Exception {
        MainActivity main = bindWatch("13900002301");
        String userId = UserData.getInstance(main).getUserId();
        String deviceId = UserData.getInstance(main).getDeviceId();

        // the watch drops: the measurement is refused until it is connected again from the Device tab
        YCBTClient.disconnectBle();
        idle(100);
        HeartElectActivity ecg = openEcg(main);
        click(ecg, R.id.btn_check);
        assertEquals("请先连接设备", toast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        click(main, R.id.tv_connect);
        idle(100);
        assertTrue(SimWatch.isConnected());

        // a measurement stopped after 1.5 s: too few beats for a diagnosis, saved and uploaded all the same
        HeartElectCheckActivity check = startCheck(ecg, false);
        idle(1_500);
        click(check, R.id.ig_stop);
        HeartElectAiReportActivity early = follow(check, HeartElectAiReportActivity.class);
        idle(200);
        assertEquals("--", text(early, R.id.tv_value1));
        assertEquals("--", text(early, R.id.tv_result));
        waitFor("the first upload", () -> server.records(userId, "ecg").size() == 1);
        assertEquals(0, SimWatch.sent("settingHandWear")[0]);

        // a full 60 s measurement worn on the right hand; records are keyed by the wall-clock second
        // they are saved in (Room's SN, the upload's detection time), which a user never hits twice
        Thread.sleep(1_100);
        ecg = openEcg(main);
        check = startCheck(ecg, true);
        idle(30_000);
        assertEquals("75", text(check, R.id.tv_heart_rate));
        assertEquals("122/77", text(check, R.id.tv_blood_pressure));
        png(check, "ecg-live");
        idle(31_000);
        HeartElectAiReportActivity report = follow(check, HeartElectAiReportActivity.class);
        // the watch's diagnosis first, then the server's AI report over it
        assertTrue(text(report, R.id.tv_result), text(report, R.id.tv_result).startsWith("未见明显异常"));
        waitFor("the server's AI report", () -> text(report, R.id.tv_result).contains("检出心搏"));
        assertFalse(text(report, R.id.tv_value6).equals("--"));
        png(report, "ecg-ai-report");
        RecyclerView rows = report.findViewById(R.id.recyclerview);
        assertEquals(10, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent row = shadowOf(report).getNextStartedActivity();
        assertEquals(InfoContentH5Activity.class.getName(), row.getComponent().getClassName());
        assertTrue(row.getStringExtra("url").endsWith("infoContent.html?code=11"));
        waitFor("the second upload", () -> server.records(userId, "ecg").size() == 2);
        assertEquals("74", server.records(userId, "ecg").get(1).values.get("heartRate"));
        List<HeartElectEntity> stored = offMain(() -> AppDatabase.getInstance(main).heartElectDao().getByUserAndDevice(userId, deviceId));
        assertEquals(2, stored.size());
        assertEquals("", stored.get(1).getAiReport());
        assertTrue(stored.get(0).getAiReport().startsWith("无,"));
        assertEquals(6, stored.get(0).getAiReportIndex().split(",").length);
        assertEquals(1, SimWatch.sent("settingHandWear")[0]);

        // back on the ECG screen: the latest record and the server's analysis of the month
        HeartElectActivity again = openEcg(main);
        waitFor("the analysis", () -> !text(again, R.id.tv_data_analysis).equals(again.getString(R.string.no_data)));
        assertEquals("74", text(again, R.id.tv_heart_rate));
        assertEquals("122/77", text(again, R.id.tv_blood_pressure));
        png(again, "ecg-latest");
    }

    /** The report text names the first finding in the order AF, ventricular, atrial premature beat, slow, fast, HRV. */
    @Test
    public void reportTextTakesTheFirstFinding() {
        Context context = RuntimeEnvironment.getApplication();
        String[] rows = {"无", "无", "无", "有", "有", "无", "无", "无", "无", "无"};
        HeartElectMetaPointUtils utils = new HeartElectMetaPointUtils(null);
        assertTrue(utils.getAiReport(context, rows, 40, 130).startsWith("疑似室性早搏\n"));
        rows[0] = "有";
        assertTrue(utils.getAiReport(context, rows, 70, 0).startsWith("疑似房颤\n"));
        rows = new String[]{"无", "无", "无", "无", "无", "无", "无", "无", "无", "无"};
        assertTrue(utils.getAiReport(context, rows, 50, 130).startsWith("心动过缓\n"));
        assertTrue(utils.getAiReport(context, rows, 120, 0).startsWith("心动过速\n"));
        assertTrue(utils.getAiReport(context, rows, 0, 125).startsWith("心率变异性偏高\n"));
        assertEquals("未见明显异常\n建议:本次心电各项指标在正常范围内，请保持良好的作息和运动习惯。",
                utils.getAiReport(context, rows, 0, 124));
    }

    private HeartElectActivity openEcg(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.rb_health)).setChecked(true);
        click(main, R.id.linear_heart_electricity);
        HeartElectActivity ecg = follow(main, HeartElectActivity.class);
        idle(100);
        return ecg;
    }

    /** Chooses the hand in the popup, then starts the measurement on the screen that opens. */
    private HeartElectCheckActivity startCheck(HeartElectActivity ecg, boolean right) {
        click(ecg, R.id.btn_check);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) popup.findViewById(right ? R.id.rb_right : R.id.rb_left)).setChecked(true);
        assertTrue(popup.findViewById(R.id.tv_confirm).performClick());
        idle(100);
        HeartElectCheckActivity check = follow(ecg, HeartElectCheckActivity.class);
        click(check, R.id.tv_check);
        return check;
    }

}
