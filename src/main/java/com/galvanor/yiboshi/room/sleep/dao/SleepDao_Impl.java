/*
 * Stores and reads per-night sleep records for a user and device pair in SQLite through Room. The
 * constructor builds the insert, delete and update adapters and the shared statements once, and
 * each public method binds its arguments and runs one of them against the same database. All reads
 * go through __queryList, which binds the arguments, runs the SELECT and maps each row to a
 * SleepEntity by column name. __columnValues is the one list of column values, so the INSERT and
 * the UPDATE SET clause stay in the same order.
 */
package com.galvanor.yiboshi.room.sleep.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvanor.yiboshi.room.DaoQueries;
import com.galvanor.yiboshi.room.sleep.SleepDataConverter;
import com.galvanor.yiboshi.room.sleep.entity.SleepEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the SLEEP table created by AppDatabase_Impl. The @Query strings of SleepDao name
 * sleep_data and camelCase columns; the running table is SLEEP with snake_case columns, and the
 * SQL below uses those. Rows are addressed by user_id, device_id, start_time and end_time. Every
 * write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepDao_Impl implements SleepDao {
  // The database that every adapter, shared statement and query here runs on; the write methods
  // also use it for their transaction calls.
  private final RoomDatabase __db;

  // Binds the 15 values from __columnValues to the INSERT.
  private final EntityInsertionAdapter<SleepEntity> __insertionAdapterOfSleepEntity;

  // Matches rows by the four key columns only; the entity's other fields are not read.
  private final EntityDeletionOrUpdateAdapter<SleepEntity> __deletionAdapterOfSleepEntity;

  private final EntityDeletionOrUpdateAdapter<SleepEntity> __updateAdapterOfSleepEntity;

  // Each SharedSQLiteStatement keeps one compiled statement and reuses it while it is free, so
  // repeated calls do not recompile the SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThanTwoYears;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsUploaded;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllAsUploaded;

  // The database must already have the SLEEP table with these column names. Room compiles each SQL
  // string only when it is first used, so a mismatch fails then and not here.
  public SleepDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleepEntity = new EntityInsertionAdapter<SleepEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // @Insert without a strategy aborts: a night whose key is stored already throws a
        // constraint error and the stored row stays as it was. In insertAll the whole batch rolls
        // back.
        return "INSERT OR ABORT INTO `SLEEP` (`user_id`,`device_id`,`start_time`,`end_time`,`deep_sleep_count`,`light_sleep_count`,`deep_sleep_total`,`light_sleep_total`,`rapid_eye_movement_total`,`wake_count`,`sleepData`,`wake_duration`,`is_from_watch`,`is_upload`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder n takes element n of __columnValues, so the column list above and that array
      // must change together.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SleepEntity entity) {
        DaoQueries.bindArgs(statement, __columnValues(entity));
      }
    };
    this.__deletionAdapterOfSleepEntity = new EntityDeletionOrUpdateAdapter<SleepEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `SLEEP` WHERE `user_id` = ? AND `device_id` = ? AND `start_time` = ? AND `end_time` = ?";
      }

      // Bound in the order of the WHERE clause: user, device, start, end.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SleepEntity entity) {
        DaoQueries.bindArgs(statement, entity.getUserId(), entity.getDeviceId(), entity.getStartTime(),
            entity.getEndTime());
      }
    };
    this.__updateAdapterOfSleepEntity = new EntityDeletionOrUpdateAdapter<SleepEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameters 16 to 19 pick the row by the entity's own key.
        return "UPDATE OR ABORT `SLEEP` SET `user_id` = ?,`device_id` = ?,`start_time` = ?,`end_time` = ?,`deep_sleep_count` = ?,`light_sleep_count` = ?,`deep_sleep_total` = ?,`light_sleep_total` = ?,`rapid_eye_movement_total` = ?,`wake_count` = ?,`sleepData` = ?,`wake_duration` = ?,`is_from_watch` = ?,`is_upload` = ?,`created_at` = ? WHERE `user_id` = ? AND `device_id` = ? AND `start_time` = ? AND `end_time` = ?";
      }

      // The same getters fill both SET and WHERE, so the key columns are written back with their
      // own values and only non-key columns can change. For example, an entity with start 1000
      // only updates the row whose start_time is already 1000. Moving a night to another start
      // needs a delete and an insert. If no row has that key, nothing changes and no error is
      // raised.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SleepEntity entity) {
        final List<Object> _args = new ArrayList<Object>();
        Collections.addAll(_args, __columnValues(entity));
        Collections.addAll(_args, entity.getUserId(), entity.getDeviceId(), entity.getStartTime(),
            entity.getEndTime());
        DaoQueries.bindArgs(statement, _args.toArray());
      }
    };
    // Removes every night of one user on one device, whatever its times or upload flag.
    this.__preparedStmtOfDeleteByUserAndDevice = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM SLEEP WHERE user_id = ? AND device_id = ?";
      }
    };
    // The comparison is strict, so a row whose created_at equals the cutoff is kept.
    this.__preparedStmtOfDeleteOlderThanTwoYears = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // By creation time, not by the night's start, across all users and devices.
        return "DELETE FROM SLEEP WHERE created_at < ?";
      }
    };
    // end_time is also part of the key, so every stored row that shares that start_time gets the
    // flag, whatever its end.
    this.__preparedStmtOfMarkAsUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The @Query matches created_at, but every caller (SleepRepository.markAsUploadedList,
        // fed by PeriodicService's upload ids) passes a night's start time, so the night is found
        // by start_time.
        return "UPDATE SLEEP SET is_upload = 1 WHERE user_id = ? AND device_id = ? AND start_time = ?";
      }
    };
    // Rows that are already marked are left untouched.
    this.__preparedStmtOfMarkAllAsUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE SLEEP SET is_upload = 1 WHERE user_id = ? AND device_id = ? AND is_upload = 0";
      }
    };
  }

  @Override
  public void insert(final SleepEntity entity) {
    // Room throws here when the calling thread is inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSleepEntity.insert(entity);
      // Reached only when the insert returned. If it threw, endTransaction in the finally block
      // rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SleepEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Items are inserted in list order within one transaction. An empty list commits an empty
      // transaction and changes nothing.
      __insertionAdapterOfSleepEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SleepEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSleepEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SleepEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSleepEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SleepEntity> getByUserAndDevice(final String userId, final String deviceId) {
    // Newest night first, by start_time. Gives an empty list, never null, when the pair has no
    // rows.
    return __queryList("SELECT * FROM SLEEP WHERE user_id = ? AND device_id = ? ORDER BY start_time DESC", userId, deviceId);
  }

  // A night is in the range when its start or its end lies in [startTime, endTime].
  @Override
  public List<SleepEntity> getByTimeRange(final String userId, final String deviceId,
      final long startTime, final long endTime) {
    // The bounds are passed twice, one pair for each BETWEEN, and both ends are inclusive. With a
    // range of 1000 to 2000, a night from 900 to 1500 matches through its end_time and a night
    // from 2000 to 2600 matches through its start_time.
    return __queryList("SELECT * FROM SLEEP WHERE user_id = ? AND device_id = ? AND ((start_time BETWEEN ? AND ?) OR (end_time BETWEEN ? AND ?)) ORDER BY start_time DESC",
        userId, deviceId, startTime, endTime, startTime, endTime);
  }

  @Override
  public SleepEntity getLatest(final String userId, final String deviceId) {
    // Sorting by start_time descending and keeping one row gives the night with the largest start.
    // Returns null, not an exception, when there are no rows.
    final List<SleepEntity> _list = __queryList("SELECT * FROM SLEEP WHERE user_id = ? AND device_id = ? ORDER BY start_time DESC LIMIT 1", userId, deviceId);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public void deleteByUserAndDevice(final String userId, final String deviceId) {
    DaoQueries.executeUpdateDelete(__db, __preparedStmtOfDeleteByUserAndDevice, userId, deviceId);
  }

  @Override
  public int deleteOlderThanTwoYears(final long timestamp) {
    // The cutoff is whatever the caller passes and is compared with created_at. No two-year span
    // is computed here.
    return DaoQueries.executeUpdateDelete(__db, __preparedStmtOfDeleteOlderThanTwoYears, timestamp);
  }

  @Override
  public int getCount(final String userId, final String deviceId) {
    // COUNT(*) always returns one row, so an empty pair gives 0, not null.
    return DaoQueries.queryNumber(__db, "SELECT COUNT(*) FROM SLEEP WHERE user_id = ? AND device_id = ?", userId, deviceId).intValue();
  }

  @Override
  public List<SleepEntity> getByPage(final String userId, final String deviceId, final int limit,
      final int offset) {
    // Uses the same newest-first order as getByUserAndDevice, so pages line up: limit 10 with
    // offset 20 gives the 21st to 30th newest nights. SQLite treats a negative limit as no limit.
    return __queryList("SELECT * FROM SLEEP WHERE user_id = ? AND device_id = ? ORDER BY start_time DESC LIMIT ? OFFSET ?", userId, deviceId, limit, offset);
  }

  @Override
  public int checkExists(final String userId, final String deviceId, final long startTime) {
    // Matches on start_time alone, so the count can exceed 1 when two stored nights share a start
    // but differ in end_time. A result of 0 means no night starts then.
    return DaoQueries.queryNumber(__db, "SELECT COUNT(*) FROM SLEEP WHERE user_id = ? AND device_id = ? AND start_time = ?", userId, deviceId, startTime).intValue();
  }

  @Override
  public List<SleepEntity> getUnuploadedData(final String userId, final String deviceId) {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    return __queryList("SELECT * FROM SLEEP WHERE user_id = ? AND device_id = ? AND is_upload = 0", userId, deviceId);
  }

  @Override
  public void markAsUploaded(final String userId, final String deviceId, final long startTime) {
    // Touches only this user's and device's rows. A start_time with no row changes nothing.
    DaoQueries.executeUpdateDelete(__db, __preparedStmtOfMarkAsUploaded, userId, deviceId, startTime);
  }

  @Override
  public void markAllAsUploaded(final String userId, final String deviceId) {
    DaoQueries.executeUpdateDelete(__db, __preparedStmtOfMarkAllAsUploaded, userId, deviceId);
  }

  @Override
  public List<SleepEntity> getBySource(final String userId, final String deviceId,
      final boolean isFromWatch) {
    // The flag goes through the same DaoQueries.bindArgs call as on insert, so it is bound in the
    // form it was stored in.
    return __queryList("SELECT * FROM SLEEP WHERE user_id = ? AND device_id = ? AND is_from_watch = ? ORDER BY start_time DESC", userId, deviceId, isFromWatch);
  }

  // Null when no night starts in the range.
  @Override
  public Float getAverageTotalSleepInRange(final String userId, final String deviceId,
      final long startTime, final long endTime) {
    // Averages the sum of the three stage totals per night, and only start_time has to fall in the
    // inclusive range. SQLite's AVG gives NULL over zero rows, which is why the next line checks
    // for null. For example, two nights totalling 300 and 420 give 360.0.
    final Double _avg = DaoQueries.queryNumber(__db, "SELECT AVG(deep_sleep_total + light_sleep_total + rapid_eye_movement_total) FROM SLEEP WHERE user_id = ? AND device_id = ? AND start_time BETWEEN ? AND ?", userId, deviceId, startTime, endTime);
    return _avg == null ? null : _avg.floatValue();
  }

  @Override
  public Float getAverageDeepSleepInRange(final String userId, final String deviceId,
      final long startTime, final long endTime) {
    // Uses the same range rule and null case as the total average, over deep_sleep_total alone.
    final Double _avg = DaoQueries.queryNumber(__db, "SELECT AVG(deep_sleep_total) FROM SLEEP WHERE user_id = ? AND device_id = ? AND start_time BETWEEN ? AND ?", userId, deviceId, startTime, endTime);
    return _avg == null ? null : _avg.floatValue();
  }

  // The 15 column values in table order. The segment list is stored as JSON text through
  // SleepDataConverter (null or empty list gives NULL).
  private static Object[] __columnValues(final SleepEntity entity) {
    // The element order must match the INSERT column list and the UPDATE SET clause, because both
    // bind this array by position.
    return new Object[] {entity.getUserId(), entity.getDeviceId(), entity.getStartTime(),
        entity.getEndTime(), entity.getDeepSleepCount(), entity.getLightSleepCount(),
        entity.getDeepSleepTotal(), entity.getLightSleepTotal(), entity.getRapidEyeMovementTotal(),
        entity.getWakeCount(), SleepDataConverter.fromSleepDataList(entity.getSleepData()),
        entity.getWakeDuration(), entity.isFromWatch(), entity.isUpload(), entity.getCreatedAt()};
  }

  // Every row of a SELECT * over SLEEP, in the query's order.
  private List<SleepEntity> __queryList(final String _sql, final Object... _args) {
    // The query object comes from Room's shared pool, sized by the argument count, so the finally
    // block hands it back with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _args.length);
    DaoQueries.bindArgs(_statement, _args);
    __db.assertNotSuspendingTransaction();
    // With maybeCopy false, rows are read straight from the database cursor; the null argument
    // means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop. A query that does not return all 15
      // columns throws here, so every caller selects *.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
      final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
      final int _cursorIndexOfDeepSleepTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_total");
      final int _cursorIndexOfLightSleepTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_total");
      final int _cursorIndexOfRapidEyeMovementTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "rapid_eye_movement_total");
      final int _cursorIndexOfWakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wake_count");
      final int _cursorIndexOfSleepData = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepData");
      final int _cursorIndexOfWakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "wake_duration");
      final int _cursorIndexOfIsFromWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_watch");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final List<SleepEntity> _result = new ArrayList<SleepEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepEntity _item = new SleepEntity();
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setDeepSleepCount(_cursor.getInt(_cursorIndexOfDeepSleepCount));
        _item.setLightSleepCount(_cursor.getInt(_cursorIndexOfLightSleepCount));
        _item.setDeepSleepTotal(_cursor.getInt(_cursorIndexOfDeepSleepTotal));
        _item.setLightSleepTotal(_cursor.getInt(_cursorIndexOfLightSleepTotal));
        _item.setRapidEyeMovementTotal(_cursor.getInt(_cursorIndexOfRapidEyeMovementTotal));
        _item.setWakeCount(_cursor.getInt(_cursorIndexOfWakeCount));
        // A NULL column reaches the converter as null and comes back as an empty list.
        _item.setSleepData(SleepDataConverter.toSleepDataList(
            _cursor.isNull(_cursorIndexOfSleepData) ? null : _cursor.getString(_cursorIndexOfSleepData)));
        _item.setWakeDuration(_cursor.getInt(_cursorIndexOfWakeDuration));
        _item.setFromWatch(_cursor.getInt(_cursorIndexOfIsFromWatch) != 0);
        _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping a row throws, so the cursor is always closed and the query is
      // returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // SleepDataConverter is only called statically, so no converter instance has to be supplied to
  // the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
