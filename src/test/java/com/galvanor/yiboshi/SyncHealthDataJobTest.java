/*
 * Checks the background sync of watch histories end to end: after runSync the fake server must
 * hold each kind's records, Room must hold them with none left unuploaded, and the watch must be
 * emptied. Later syncs are driven by loading new watch contents through watchHolds and idling a
 * minute, covering repeats being skipped, a refused upload kept for the next batch, and a night
 * split across two syncs stored as one row. offMain reads Room off the main thread, and cardValue
 * lays out the grid so its holders exist.
 */
package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanor.yiboshi.activity.AllHealthDataActivity;
import com.galvanor.yiboshi.activity.HeartRateActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.room.AppDatabase;
import com.galvanor.yiboshi.room.sleep.dao.SleepDao;
import com.galvanor.yiboshi.room.sleep.entity.SleepEntity;
import com.galvanor.yiboshi.service.PeriodicService;
import com.yucheng.ycbtsdk.SimWatch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * With the watch bound, PeriodicService (started from the Health tab) pulls the four
 * histories, stores them in Room, deletes them on the watch, uploads them and shows the latest
 * values on the Health tab and in AllHealthDataActivity.
 */
public class SyncHealthDataJobTest extends AppTestBase {

    @Test
    public void syncStoresDeletesUploadsAndShows() throws Exception {
        MainActivity main = bindWatch("13800000181");
        Application app = RuntimeEnvironment.getApplication();
        String user = UserData.getInstance(app).getUserId();
        String watch = UserData.getInstance(app).getDeviceId();
        AppDatabase db = AppDatabase.getInstance(app);
        runSync();
        // Expected counts from the watch's loaded data: 24 heart rates, 12 oxygen readings, 6
        // pressures and 3 nights.
        waitFor("the uploads", () -> server.records(user, "heartRate").size() == 24
                && server.records(user, "bloodOxygen").size() == 12
                && server.records(user, "bloodPressure").size() == 6
                && server.records(user, "sleep").size() == 3);
        // Uploading and marking rows as uploaded are separate, so a second wait requires every
        // kind's unuploaded query to be empty.
        waitFor("the rows marked uploaded", () -> offMain(() -> db.heartRateDao().getUnuploadedData(user, watch).isEmpty()
                && db.bloodOxygenDao().getUnuploadedData(user, watch).isEmpty()
                && db.bloodPressureDao().getUnuploadedData(user, watch).isEmpty()
                && db.sleepDao().getUnuploadedData(user, watch).isEmpty()));
        assertEquals(24, (int) offMain(() -> db.heartRateDao().getCount(user, watch)));
        assertEquals(3, (int) offMain(() -> db.sleepDao().getCount(user, watch)));
        // Each of the four history types must report zero records left on the watch.
        for (int type : new int[]{1284, 1286, 1288, 1289}) {
            assertEquals("left on the watch: " + type, 0, SimWatch.remaining(type));
        }
        // The cards show the newest record of each kind.
        ((RadioButton) main.findViewById(R.id.rb_health)).setChecked(true);
        idle(10);
        assertEquals("68", text(main, R.id.tv_heart_rate));
        assertEquals("122/77", text(main, R.id.tv_blood_pressure));
        assertEquals("98", text(main, R.id.tv_blood_oxygen));
        // The sleep card shows last night's 5 h 35 min split into hours and minutes.
        assertEquals("5:35", text(main, R.id.tv_sleep_h) + ":" + text(main, R.id.tv_sleep_min));
        png(main, "sync-health");

        // The watch sends stored records again beside a new one: only the new one is stored and uploaded.
        synchronized (server) {
            // Clearing this user's records under the server's lock makes later counts show only
            // what the following syncs upload.
            server.records.removeIf(r -> r.userId.equals(user));
        }
        // Two records already stored, day -1 at 21:24 and day -2 at 12:17, come with one new one
        // at 00:30 today.
        watchHolds("heartRate", "{\"day\": -1, \"time\": \"21:24\", \"value\": 68}, {\"day\": -2, \"time\": \"12:17\", \"value\": 85},"
                + "{\"day\": 0, \"time\": \"00:30\", \"value\": 71}");
        idle(60_000);
        waitFor("the new record uploaded", () -> server.records(user, "heartRate").size() == 1);
        waitFor("it is marked", () -> offMain(() -> db.heartRateDao().getUnuploadedData(user, watch).isEmpty()));
        assertEquals("71", server.records(user, "heartRate").get(0).values.get("heartRate"));
        // The 24 stored rows plus the one new record make 25; oxygen stays at 12 and none of it is
        // uploaded, as the watch now holds only heart rates.
        assertEquals(25, (int) offMain(() -> db.heartRateDao().getCount(user, watch)));
        assertEquals(12, (int) offMain(() -> db.bloodOxygenDao().getCount(user, watch)));
        assertTrue(server.records(user, "bloodOxygen").isEmpty());
        assertEquals("71", text(main, R.id.tv_heart_rate));

        // The server refuses the upload (a token it does not know): the row is stored but stays unuploaded...
        String token = UserData.getInstance(app).getUserToken();
        // An unknown token makes the server refuse the upload, which the app reports with the
        // re-login toast.
        UserData.getInstance(app).setUserToken("expired");
        watchHolds("heartRate", "{\"day\": 0, \"time\": \"00:40\", \"value\": 72}");
        idle(60_000);
        waitFor("the refusal", () -> "登录已失效，请重新登录".equals(toast()));
        // The record is still removed from the watch and kept in Room as the one unuploaded row.
        assertEquals(0, SimWatch.remaining(1286));
        assertEquals(1, offMain(() -> db.heartRateDao().getUnuploadedData(user, watch)).size());
        // ...and goes with the next batch.
        UserData.getInstance(app).setUserToken(token);
        watchHolds("heartRate", "{\"day\": 0, \"time\": \"00:50\", \"value\": 73}");
        idle(60_000);
        // The refused 72 and the new 73 go up together, so with the earlier 71 the server holds 3.
        waitFor("both uploaded", () -> server.records(user, "heartRate").size() == 3);
        waitFor("both marked", () -> offMain(() -> db.heartRateDao().getUnuploadedData(user, watch).isEmpty()));

        // The Health tab's "more" lists every kind with its latest value and opens its screen.
        click(main, R.id.linear_more);
        AllHealthDataActivity all = follow(main, AllHealthDataActivity.class);
        RecyclerView cards = all.findViewById(R.id.recyclerview);
        // Position 3 must show heart rate 73 and position 2 blood oxygen 98.
        waitFor("the latest values", () -> "73".equals(cardValue(cards, 3)) && "98".equals(cardValue(cards, 2)));
        png(all, "sync-all-health-data");
        cards.findViewHolderForAdapterPosition(3).itemView.performClick();
        follow(all, HeartRateActivity.class);
    }

    /** A night the watch hands over in two syncs is stored once, as one night, and uploaded again whole. */
    @Test
    public void nightSyncedInTwoPartsIsOneNight() throws Exception {
        MainActivity main = bindWatch("13800000182");
        Application app = RuntimeEnvironment.getApplication();
        String user = UserData.getInstance(app).getUserId();
        String watch = UserData.getInstance(app).getDeviceId();
        SleepDao sleep = AppDatabase.getInstance(app).sleepDao();
        // The first part starts at 23:30 yesterday and lasts 20 + 45 = 65 min, so it ends at
        // 00:35.
        watchHolds("sleep", "{\"day\": -1, \"time\": \"23:30\", \"stages\": [[242, 20], [241, 45]]}");
        runSync();
        waitFor("the first part", () -> server.records(user, "sleep").size() == 1);

        // The second part starts at 00:35, where the first ended, and adds 30 + 20 min.
        watchHolds("sleep", "{\"day\": 0, \"time\": \"00:35\", \"stages\": [[242, 30], [243, 20]]}");
        idle(60_000);
        SleepEntity[] night = new SleepEntity[1];
        // The row is captured in the array so the assertions below read the same row the wait saw;
        // it must hold all 4 stages in a single uploaded row.
        waitFor("the whole night uploaded", () -> offMain(() -> (night[0] = sleep.getLatest(user, watch)) != null
                && night[0].getSleepData().size() == 4 && sleep.getCount(user, watch) == 1
                && sleep.getUnuploadedData(user, watch).isEmpty()));
        // Totals are seconds per stage code: 241 has 45 min = 2700, 242 has 20 + 30 = 50 min =
        // 3000, 243 has 20 min = 1200.
        assertEquals(2700, night[0].getDeepSleepTotal());
        assertEquals(3000, night[0].getLightSleepTotal());
        assertEquals(1200, night[0].getRapidEyeMovementTotal());
        // The server keeps one sleep record for the night, and its total matches the merged row.
        assertEquals(1, server.records(user, "sleep").size());
        assertEquals(String.valueOf(night[0].getTotalSleepDuration()), server.records(user, "sleep").get(0).values.get("totalSleepDuration"));
        // 65 + 50 = 115 min of sleep shows as 1:55.
        assertEquals("1:55", text(main, R.id.tv_sleep_h) + ":" + text(main, R.id.tv_sleep_min));
    }

    /** The watch now holds these records of one kind and nothing else. */
    private static void watchHolds(String kind, String records) throws Exception {
        // Each call writes a new temporary file that wraps the records in an object keyed by kind,
        // then loads it into SimWatch; the file is deleted when the JVM exits.
        File file = File.createTempFile("watch", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"" + kind + "\": [" + records + "]}").getBytes(StandardCharsets.UTF_8));
        SimWatch.load(file.getPath());
    }

    /** The value a card of the grid shows. */
    private static String cardValue(RecyclerView cards, int position) {
        // measure and layout give the grid a 540 by 1600 area so holders for the requested
        // position get bound; without them findViewHolderForAdapterPosition can return null.
        cards.measure(0, 0);
        cards.layout(0, 0, 540, 1600);
        return ((TextView) cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_value)).getText().toString();
    }
}
