/*
 * Exercises the heart-rate, blood-oxygen, sleep and heart-electrical repositories in Robolectric,
 * one test per repository, each building its own repository on the test application. Every
 * repository call reports through a callback, so the helpers at the end build a proxy for the
 * requested callback interface and wait on a latch for it. They then either return the delivered
 * value or rethrow or return the reported error. Timestamps are whole hours from t0, ten hours
 * before the test starts, so ranges and latest-row checks work on fixed, distinct keys.
 */
package com.galvanor.yiboshi.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteConstraintException;

import com.galvanor.yiboshi.room.bloodOxygen.BloodOxygenRepository;
import com.galvanor.yiboshi.room.bloodOxygen.entity.BloodOxygenEntity;
import com.galvanor.yiboshi.room.heartElect.HeartElectRepository;
import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;
import com.galvanor.yiboshi.room.heartrate.HeartRateRepository;
import com.galvanor.yiboshi.room.heartrate.entity.HeartRateEntity;
import com.galvanor.yiboshi.room.sleep.SleepRepository;
import com.galvanor.yiboshi.room.sleep.entity.SleepEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Each data kind through its repository, as PeriodicService, HealthFragment and the chart screens
 * call it: save, save a key that is stored already, query a range, take the latest, list the
 * unuploaded rows and mark them uploaded. The repositories call back on their own worker thread,
 * so each call waits for its callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomRepositoriesTest {
    private static final String USER = "u1";
    private static final String DEVICE = "AA:BB:CC:DD:EE:FF";
    /**
     * One hour in milliseconds, matching the epoch-millisecond timestamps passed to the
     * repositories.
     */
    private static final long HOUR = 3600_000L;
    /**
     * An instance field, so each test gets its own t0; being ten hours back keeps every t0 + n *
     * HOUR used here in the past.
     */
    private final long t0 = System.currentTimeMillis() - 10 * HOUR;

    @Test
    public void heartRate() throws Exception {
        HeartRateRepository repo = new HeartRateRepository(RuntimeEnvironment.getApplication());
        // Saves rows at t0, t0 + 1h and t0 + 2h with values 70, 71 and 72, each call waited for
        // before the next.
        for (int i = 0; i < 3; i++) {
            long time = t0 + i * HOUR;
            int value = 70 + i;
            // time and value are fresh locals each pass, so the lambda can capture them.
            call(HeartRateRepository.SaveCallback.class, cb -> repo.saveHeartRate(USER, DEVICE, time, value, false, true, cb));
        }
        // Plain @Insert aborts on a stored key: the save fails and the stored value stays.
        Exception duplicate = fails(HeartRateRepository.SaveCallback.class, cb -> repo.saveHeartRate(USER, DEVICE, t0 + HOUR, 99, false, true, cb));
        assertTrue(duplicate instanceof SQLiteConstraintException);

        // The range t0 to t0 + 1h includes both ends and is expected newest first: index 0 is the
        // t0 + 1h row, and its 71 shows the rejected duplicate's 99 was not stored.
        List<HeartRateEntity> range = call(HeartRateRepository.RangeCallback.class, cb -> repo.getRangeHeartRate(USER, DEVICE, t0, t0 + HOUR, cb));
        assertEquals(2, range.size());
        assertEquals(t0 + HOUR, range.get(0).getHeartStartTime());
        assertEquals(71, range.get(0).getHeartValue());
        // isFromWatch is expected true for a row saved with the flags false, true.
        assertTrue(range.get(0).isFromWatch());

        // Latest is the t0 + 2h row with 72; a device with no rows delivers null.
        HeartRateEntity latest = call(HeartRateRepository.LatestCallback.class, cb -> repo.getLatestHeartRate(USER, DEVICE, cb));
        assertEquals(72, latest.getHeartValue());
        assertNull(call(HeartRateRepository.LatestCallback.class, cb -> repo.getLatestHeartRate(USER, "other", cb)));

        // All three rows start unuploaded; marking t0 and t0 + 1h by start time leaves only the t0
        // + 2h row.
        List<HeartRateEntity> pending = call(HeartRateRepository.QueryCallback.class, cb -> repo.getUnuploadedData(USER, DEVICE, cb));
        assertEquals(3, pending.size());
        call(HeartRateRepository.SaveCallback.class, cb -> repo.markAsUploadedList(USER, DEVICE, Arrays.asList(t0, t0 + HOUR), cb));
        pending = call(HeartRateRepository.QueryCallback.class, cb -> repo.getUnuploadedData(USER, DEVICE, cb));
        assertEquals(1, pending.size());
        assertEquals(t0 + 2 * HOUR, pending.get(0).getHeartStartTime());
    }

    @Test
    public void bloodOxygen() throws Exception {
        BloodOxygenRepository repo = new BloodOxygenRepository(RuntimeEnvironment.getApplication());
        // A batch of two readings: 97 at t0 and 95 at t0 + 1h.
        call(BloodOxygenRepository.SaveCallback.class, cb -> repo.saveBatchBloodOxygen(USER, DEVICE, Arrays.asList(
                new BloodOxygenEntity(USER, DEVICE, t0, 97, false, true),
                new BloodOxygenEntity(USER, DEVICE, t0 + HOUR, 95, false, true)), cb));
        // REPLACE: the same key overwrites the stored reading.
        call(BloodOxygenRepository.SaveCallback.class, cb -> repo.saveBloodOxygen(USER, DEVICE, t0 + HOUR, 98, false, false, cb));
        // A third reading at t0 + 3h, outside the range queried next but the latest row.
        call(BloodOxygenRepository.SaveCallback.class, cb -> repo.saveBloodOxygen(USER, DEVICE, t0 + 3 * HOUR, 96, false, true, cb));

        // The range t0 to t0 + 2h yields two rows newest first: t0 + 1h now holds 98 from the
        // replacement, then t0 with 97.
        List<BloodOxygenEntity> range = call(BloodOxygenRepository.RangeCallback.class, cb -> repo.getRangeBloodOxygen(USER, DEVICE, t0, t0 + 2 * HOUR, cb));
        assertEquals(2, range.size());
        assertEquals(98, range.get(0).getOOValue());
        assertEquals(97, range.get(1).getOOValue());

        BloodOxygenEntity latest = call(BloodOxygenRepository.LatestCallback.class, cb -> repo.getLatestBloodOxygen(USER, DEVICE, cb));
        assertEquals(t0 + 3 * HOUR, latest.getStartTime());
        assertEquals(96, latest.getOOValue());

        // The replacement saved with false, false is among the three pending rows; marking all
        // three empties the unuploaded list while getBloodOxygen still returns every row.
        List<BloodOxygenEntity> pending = call(BloodOxygenRepository.QueryCallback.class, cb -> repo.getUnuploadedData(USER, DEVICE, cb));
        assertEquals(3, pending.size());
        call(BloodOxygenRepository.SaveCallback.class, cb -> repo.markAsUploadedList(USER, DEVICE, Arrays.asList(t0, t0 + HOUR, t0 + 3 * HOUR), cb));
        pending = call(BloodOxygenRepository.QueryCallback.class, cb -> repo.getUnuploadedData(USER, DEVICE, cb));
        assertTrue(pending.isEmpty());
        List<BloodOxygenEntity> all = call(BloodOxygenRepository.QueryCallback.class, cb -> repo.getBloodOxygen(USER, DEVICE, cb));
        assertEquals(3, all.size());
    }

    @Test
    public void sleep() throws Exception {
        SleepRepository repo = new SleepRepository(RuntimeEnvironment.getApplication());
        // Two nights a day apart, both before t0.
        long night1 = t0 - 48 * HOUR;
        long night2 = t0 - 24 * HOUR;
        // Segments for the second night; the second one's start, night2 + HOUR, is read back
        // through getSleepStartTime.
        List<SleepEntity.sleepData> segments = Arrays.asList(
                new SleepEntity.sleepData(1, night2, 3600), new SleepEntity.sleepData(2, night2 + HOUR, 1800));
        // The first night is saved field by field with an empty segment list; its 7200 comes back
        // as getDeepSleepTotal.
        call(SleepRepository.SaveCallback.class, cb -> repo.saveSleep(USER, DEVICE, night1, night1 + 7 * HOUR,
                2, 3, 7200, 14400, 3600, 1, 600, Collections.emptyList(), false, true, cb));
        call(SleepRepository.SaveCallback.class, cb -> repo.saveBatchSleep(USER, DEVICE, Collections.singletonList(
                new SleepEntity(USER, DEVICE, night2, night2 + 8 * HOUR, 3, 4, 9000, 16200, 3600, 2, 900, segments, false, true)), cb));
        // The same user, device and start time as night1 again: the save is expected to fail with
        // a constraint error even though every other field differs, including a null segment list.
        Exception duplicate = fails(SleepRepository.SaveCallback.class, cb -> repo.saveSleep(USER, DEVICE, night1, night1 + 7 * HOUR,
                0, 0, 0, 0, 0, 0, 0, null, false, true, cb));
        assertTrue(duplicate instanceof SQLiteConstraintException);

        // A night counts when its start or its end lies in the range.
        List<SleepEntity> range = call(SleepRepository.QueryCallback.class, cb -> repo.getSleepByTimeRange(USER, DEVICE, night1 + 6 * HOUR, night2 - HOUR, cb));
        assertEquals(1, range.size());
        assertEquals(7200, range.get(0).getDeepSleepTotal());
        // The empty list saved for night1 comes back empty, not null.
        assertTrue(range.get(0).getSleepData().isEmpty());

        SleepEntity latest = call(SleepRepository.LatestCallback.class, cb -> repo.getLatestSleep(USER, DEVICE, cb));
        assertEquals(night2, latest.getStartTime());
        assertEquals(2, latest.getSleepData().size());
        assertEquals(night2 + HOUR, latest.getSleepData().get(1).getSleepStartTime());
        // (9000 + 16200 + 3600) / 60 = 28800 / 60 = 480, the three second counts summed and
        // divided by 60 in integer arithmetic.
        assertEquals((9000 + 16200 + 3600) / 60, latest.getTotalSleepDuration());

        // PeriodicService sends the start times of the rows it uploads.
        List<SleepEntity> pending = call(SleepRepository.QueryCallback.class, cb -> repo.getUnuploadedData(USER, DEVICE, cb));
        assertEquals(2, pending.size());
        // Marking night1's start time leaves night2 as the only unuploaded night.
        call(SleepRepository.SaveCallback.class, cb -> repo.markAsUploadedList(USER, DEVICE, Collections.singletonList(night1), cb));
        pending = call(SleepRepository.QueryCallback.class, cb -> repo.getUnuploadedData(USER, DEVICE, cb));
        assertEquals(1, pending.size());
        assertEquals(night2, pending.get(0).getStartTime());
    }

    @Test
    public void heartElect() throws Exception {
        HeartElectRepository repo = new HeartElectRepository(RuntimeEnvironment.getApplication());
        // Two records with collectSN 1 and 2, an hour apart, each saved as a one-element batch.
        for (int sn = 1; sn <= 2; sn++) {
            HeartElectEntity entity = new HeartElectEntity(USER, DEVICE, 24, 0, sn, 4L, t0 + sn * HOUR, t0 + sn * HOUR,
                    1, 250, "正常", "0", 70 + sn, 40 + sn, new byte[] {1, 2, 3, 4}, false, true, null);
            call(HeartElectRepository.SaveCallback.class, cb -> repo.saveBatchHeartElect(USER, DEVICE, Collections.singletonList(entity), cb));
        }
        // REPLACE: the same collectSN overwrites the stored record.
        HeartElectEntity again = new HeartElectEntity(USER, DEVICE, 24, 0, 2, 2L, t0 + 2 * HOUR, t0 + 2 * HOUR,
                1, 250, "正常", "0", 80, 50, new byte[] {5, 6}, false, true, null);
        // Resaving collectSN 2 with hrv 50 and a two-byte payload; the range still holds two
        // records afterwards.
        call(HeartElectRepository.SaveCallback.class, cb -> repo.saveBatchHeartElect(USER, DEVICE, Collections.singletonList(again), cb));

        List<HeartElectEntity> range = call(HeartElectRepository.RangeCallback.class, cb -> repo.getRangeHeartElect(USER, DEVICE, t0, t0 + 3 * HOUR, cb));
        assertEquals(2, range.size());
        // Latest is the replaced record: collectSN 2, hrv 50 and the two-byte payload rather than
        // the original four bytes.
        HeartElectEntity latest = call(HeartElectRepository.LatestCallback.class, cb -> repo.getLatestHeartElect(USER, DEVICE, cb));
        assertNotNull(latest);
        assertEquals(2, latest.collectSN);
        assertEquals(50, latest.getHrv());
        assertEquals(2, latest.getData().length);

        List<HeartElectEntity> pending = call(HeartElectRepository.QueryCallback.class, cb -> repo.getUnuploadedData(USER, DEVICE, cb));
        assertEquals(2, pending.size());
        // Heart-electrical rows are marked by collectSN values, not by timestamps.
        call(HeartElectRepository.SaveCallback.class, cb -> repo.markAsUploadedList(USER, DEVICE, Arrays.asList(1, 2), cb));
        pending = call(HeartElectRepository.QueryCallback.class, cb -> repo.getUnuploadedData(USER, DEVICE, cb));
        assertTrue(pending.isEmpty());
    }

    // ---- waiting for a repository callback ----

    private interface Action<C> {
        /**
         * Hands the proxy callback to one repository call; C is the callback interface that call
         * takes.
         */
        void run(C callback);
    }

    /**
     * One callback's result. The latch is released once; value holds the argument of any method
     * other than onError, or null if it had none; error holds onError's argument.
     */
    private static final class Outcome {
        final CountDownLatch done = new CountDownLatch(1);
        Object value;
        Exception error;
    }

    /** Runs the action with a callback of the given interface and waits for onSuccess/onError. */
    private static <C> Outcome await(Class<C> type, Action<C> action) throws InterruptedException {
        Outcome outcome = new Outcome();
        // A dynamic proxy implements whichever callback interface is passed, so one helper serves
        // every SaveCallback, RangeCallback, LatestCallback and QueryCallback; any method not
        // named onError counts as success.
        action.run(type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("onError")) {
                outcome.error = (Exception) args[0];
            } else {
                // args is null for a no-argument method, so a success without a payload leaves
                // value null.
                outcome.value = args == null ? null : args[0];
            }
            // Released after value or error is written; countDown before a successful await makes
            // those writes visible to the waiting test thread.
            outcome.done.countDown();
            return null;
        })));
        // Fails the test if no callback arrives within ten seconds instead of hanging.
        assertTrue("callback not called", outcome.done.await(10, TimeUnit.SECONDS));
        return outcome;
    }

    @SuppressWarnings("unchecked")
    private static <T, C> T call(Class<C> type, Action<C> action) throws Exception {
        Outcome outcome = await(type, action);
        if (outcome.error != null) {
            // Rethrows the repository's exception so an unexpected failure fails the test with its
            // own cause.
            throw outcome.error;
        }
        // T is inferred from the assignment at the call site, so a wrong type surfaces there as a
        // ClassCastException.
        return (T) outcome.value;
    }

    private static <C> Exception fails(Class<C> type, Action<C> action) throws InterruptedException {
        // Returns the reported error for type checks; a success fails the assertNotNull.
        Exception error = await(type, action).error;
        assertNotNull("expected onError", error);
        return error;
    }
}
