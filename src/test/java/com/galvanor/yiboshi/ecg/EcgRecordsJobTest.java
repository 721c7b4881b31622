/*
 * Syncs the watch's two ECG records one row at a time on the data sync screen, checking the watch,
 * Room and the fake server after each, then re-syncs a record whose delete was lost and expects it
 * to be replaced, not duplicated. The stored record with collect SN 2 is then played back and
 * opened as a report and as an AI report. Helpers open the ECG and sync screens, tap a row's sync
 * button and wait for success, lay out a list to reach its rows, and click a view found by its
 * text.
 */
package com.galvanor.yiboshi.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanor.yiboshi.AppTestBase;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.HeartElectActivity;
import com.galvanor.yiboshi.activity.HeartElectDataSyncActivity;
import com.galvanor.yiboshi.activity.HeartElectHisAiReportActivity;
import com.galvanor.yiboshi.activity.HeartElectPlayBackActivity;
import com.galvanor.yiboshi.activity.HeartElectReportActivity;
import com.galvanor.yiboshi.activity.HistoryHeartElectActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.adapter.HeartElectHistoryAdapter;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.room.AppDatabase;
import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;
import com.yucheng.ycbtsdk.SimWatch;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cloudstub.CloudServer;

/** The watch's ECG records synced into Room and the cloud, then listed, played back and reported. */
public class EcgRecordsJobTest extends AppTestBase {

    @Test
    public void syncsWatchRecordsThenPlaysAndReportsThem() throws Exception {
        MainActivity main = bindWatch("13900002401");
        String userId = UserData.getInstance(main).getUserId();
        String deviceId = UserData.getInstance(main).getDeviceId();
        HeartElectActivity ecg = openEcg(main);

        HeartElectDataSyncActivity sync = openSync(ecg);
        RecyclerView rows = sync.findViewById(R.id.recyclerview);
        // The watch starts with two records, one row each.
        assertEquals(2, rows.getAdapter().getItemCount());
        png(sync, "ecg-sync");
        syncRow(sync, 0);
        // Syncing one row leaves one record on the watch.
        assertEquals(1, SimWatch.remaining(0));
        waitFor("the list without the synced record", () -> rows.getAdapter().getItemCount() == 1);
        syncRow(sync, 0);
        waitFor("the uploads", () -> server.records(userId, "ecg").size() == 2);
        // both synced: the watch holds none and the list is empty
        assertEquals(0, SimWatch.remaining(0));
        waitFor("the empty list", () -> rows.getAdapter().getItemCount() == 0);
        List<HeartElectEntity> stored = offMain(() -> AppDatabase.getInstance(main).heartElectDao().getByUserAndDevice(userId, deviceId));
        assertEquals(2, stored.size());
        HeartElectEntity first = offMain(() -> AppDatabase.getInstance(main).heartElectDao().getBySN(userId, deviceId, 1));
        // Record SN 1 holds 4000 samples and is marked as coming from the watch.
        assertEquals(4000, first.getData().length);
        assertTrue(first.isFromWatch());
        // The AI report has ten comma-separated findings and its index has six values.
        assertEquals(10, first.getAiReport().split(",").length);
        assertEquals(6, first.getAiReportIndex().split(",").length);
        assertTrue(first.getHeartRate() > 0);

        // a record synced already, still on the watch (its delete lost): synced again, it stays one row
        SimWatch.load(System.getProperty("ycbt.data"));
        // The earlier upload is kept so the wait below can tell when the server has replaced it
        // with a new upload.
        CloudServer.Record uploaded = server.records(userId, "ecg").get(0);
        sync = openSync(ecg);
        syncRow(sync, 0);
        waitFor("the upload again", () -> !server.records(userId, "ecg").contains(uploaded));
        // Server and Room both stay at 2 records, so the re-sync replaced rather than added.
        assertEquals(2, server.records(userId, "ecg").size());
        assertEquals(2, offMain(() -> AppDatabase.getInstance(main).heartElectDao().getCount(userId, deviceId)).intValue());

        // the stored records: list, playback, report and AI report
        clickText(ecg, "历史报告");
        HistoryHeartElectActivity history = follow(ecg, HistoryHeartElectActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        waitFor("the stored records", () -> list.getAdapter().getItemCount() == 2);
        png(history, "ecg-history");
        // the record with the premature beat
        HeartElectHistoryAdapter records = (HeartElectHistoryAdapter) list.getAdapter();
        // List order is not fixed, so the row is picked by its collect SN, 2.
        View row = row(list, records.getItem(0).getCollectSN() == 2 ? 0 : 1);

        row.findViewById(R.id.ig_play).performClick();
        HeartElectPlayBackActivity play = follow(history, HeartElectPlayBackActivity.class);
        idle(5_000);
        png(play, "ecg-playback");
        // one sample per frame: the 8 s record plays back in about 40 s
        for (int s = 0; s < 60 && !text(play, R.id.tv_percent).equals("100%"); s++) {
            idle(1_000);
        }
        assertEquals("100%", text(play, R.id.tv_percent));
        assertEquals("回放结束", text(play, R.id.tv_playbacking));

        row.findViewById(R.id.tv_detail).performClick();
        HeartElectReportActivity detail = follow(history, HeartElectReportActivity.class);
        png(detail, "ecg-report");

        row.findViewById(R.id.tv_ai_report).performClick();
        HeartElectHisAiReportActivity ai = follow(history, HeartElectHisAiReportActivity.class);
        assertTrue(text(ai, R.id.tv_result).startsWith("疑似室性早搏"));
        // The watch's diagnosis shows first; the server's text arrives later with the beat
        // findings.
        waitFor("the server's AI report", () -> text(ai, R.id.tv_result).contains("检出心搏"));
        assertTrue(text(ai, R.id.tv_result).contains("提前出现的心搏"));
        png(ai, "ecg-his-ai-report");
    }

    private HeartElectActivity openEcg(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.rb_health)).setChecked(true);
        click(main, R.id.linear_heart_electricity);
        HeartElectActivity ecg = follow(main, HeartElectActivity.class);
        idle(100);
        return ecg;
    }

    private HeartElectDataSyncActivity openSync(HeartElectActivity ecg) {
        clickText(ecg, "数据同步");
        HeartElectDataSyncActivity sync = follow(ecg, HeartElectDataSyncActivity.class);
        RecyclerView rows = sync.findViewById(R.id.recyclerview);
        // The list fills after the screen opens, so the helper waits for rows before returning.
        waitFor("the watch's records", () -> rows.getAdapter().getItemCount() > 0);
        return sync;
    }

    /** Taps the row's sync button and waits until the row reports success. */
    private void syncRow(HeartElectDataSyncActivity sync, int position) {
        TextView button = row(sync.findViewById(R.id.recyclerview), position).findViewById(R.id.tv_sync);
        assertTrue(button.performClick());
        idle(200);
        // Right after the tap the button shows a percentage, proving the transfer is under way.
        assertTrue(button.getText().toString().endsWith("%"));
        // Success needs both the toast and the button enabled again.
        waitFor("the sync", () -> "同步成功".equals(toast()) && button.isEnabled());
        // Resetting the toast record keeps the next syncRow from matching this success toast.
        ShadowToast.reset();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // Layout in a 540 by 1000 area binds holders for the positions that fit; a position beyond
        // that area yields null and fails the assertNotNull.
        list.layout(0, 0, 540, 1000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** Clicks the clickable view around the text (the bar actions and rows that have no id). */
    private static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs from the text to its first clickable ancestor, since labels inside bars and rows
        // take no clicks themselves.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        idle(10);
    }

    private static View find(View view, String text) {
        // contentEquals compares against the TextView's CharSequence, styled or not; the search is
        // depth first and returns the first match in child order, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
