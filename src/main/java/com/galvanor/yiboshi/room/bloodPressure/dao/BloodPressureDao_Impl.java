/*
 * Stores and reads blood pressure readings for a user and device pair through Room. The
 * constructor builds the entity adapters and shared statements once, and the public methods reuse
 * them. Each write is wrapped in begin, mark-successful and end, so a thrown error rolls the write
 * back. Reads go through __queryList, which binds the arguments, walks the cursor and maps each
 * row to a new entity. Queries filtered by is_from_watch first build their IN list with
 * __placeholders and their argument array with __args, and the two must agree in count and order.
 * The is_upload flag tracks uploads: getUnuploadedData lists pending rows, and the mark methods
 * set the flag to 1.
 */
package com.galvanor.yiboshi.room.bloodPressure.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvanor.yiboshi.room.DaoQueries;
import com.galvanor.yiboshi.room.bloodPressure.entity.BloodPressureEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the BLOOD_PRESSURE table created by AppDatabase_Impl (the @Query strings name it
 * blood_pressure; SQLite table names ignore case). Rows are addressed by user_id, device_id and
 * blood_start_time. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BloodPressureDao_Impl implements BloodPressureDao {
  // Database every method runs on; the adapters and shared statements below are bound to it as
  // well.
  private final RoomDatabase __db;

  // Shared by insert and insertAll.
  private final EntityInsertionAdapter<BloodPressureEntity> __insertionAdapterOfBloodPressureEntity;

  // Matches a row by its three key columns only; the entity's other fields play no part in which
  // row goes.
  private final EntityDeletionOrUpdateAdapter<BloodPressureEntity> __deletionAdapterOfBloodPressureEntity;

  private final EntityDeletionOrUpdateAdapter<BloodPressureEntity> __updateAdapterOfBloodPressureEntity;

  // Shared statements compile their SQL once and reuse it on later calls, so each createQuery
  // below must return fixed SQL with a ? for every value.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsUploaded;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllAsUploaded;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThanTwoYears;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndDevice;

  public BloodPressureDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBloodPressureEntity = new EntityInsertionAdapter<BloodPressureEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE: a reading whose key is stored already overwrites that row, upload flag and
        // created_at included.
        return "INSERT OR REPLACE INTO `BLOOD_PRESSURE` (`user_id`,`device_id`,`blood_start_time`,`blood_sbp`,`blood_dbp`,`is_inflated`,`is_from_watch`,`is_upload`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BloodPressureEntity entity) {
        // Nine values in the order of the column list above, one per ?; adding a column means
        // changing both the SQL and this call.
        DaoQueries.bindArgs(statement, entity.getUserId(), entity.getDeviceId(), entity.getBloodStartTime(),
            entity.getBloodSBP(), entity.getBloodDBP(), entity.getIsInflated(),
            entity.getIsFromWatch(), entity.isUpload(), entity.getCreatedAt());
      }
    };
    this.__deletionAdapterOfBloodPressureEntity = new EntityDeletionOrUpdateAdapter<BloodPressureEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `BLOOD_PRESSURE` WHERE `user_id` = ? AND `device_id` = ? AND `blood_start_time` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BloodPressureEntity entity) {
        // Only the key is bound, so a stale copy of an entity still deletes the current row with
        // that key.
        DaoQueries.bindArgs(statement, entity.getUserId(), entity.getDeviceId(), entity.getBloodStartTime());
      }
    };
    this.__updateAdapterOfBloodPressureEntity = new EntityDeletionOrUpdateAdapter<BloodPressureEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameters 10 to 12 pick the row by the entity's own key.
        return "UPDATE OR ABORT `BLOOD_PRESSURE` SET `user_id` = ?,`device_id` = ?,`blood_start_time` = ?,`blood_sbp` = ?,`blood_dbp` = ?,`is_inflated` = ?,`is_from_watch` = ?,`is_upload` = ?,`created_at` = ? WHERE `user_id` = ? AND `device_id` = ? AND `blood_start_time` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BloodPressureEntity entity) {
        // The first nine values fill SET and the last three repeat the key for WHERE. Because both
        // come from the same entity, update can't change a row's key, and an entity whose key is
        // not stored updates nothing without error.
        DaoQueries.bindArgs(statement, entity.getUserId(), entity.getDeviceId(), entity.getBloodStartTime(),
            entity.getBloodSBP(), entity.getBloodDBP(), entity.getIsInflated(),
            entity.getIsFromWatch(), entity.isUpload(), entity.getCreatedAt(),
            entity.getUserId(), entity.getDeviceId(), entity.getBloodStartTime());
      }
    };
    this.__preparedStmtOfMarkAsUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE BLOOD_PRESSURE SET is_upload = 1 WHERE user_id = ? AND device_id = ? AND blood_start_time = ?";
      }
    };
    this.__preparedStmtOfMarkAllAsUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no is_upload = 0 filter, so rows already uploaded are written again with the
        // same value.
        return "UPDATE BLOOD_PRESSURE SET is_upload = 1 WHERE user_id = ? AND device_id = ?";
      }
    };
    this.__preparedStmtOfDeleteOlderThanTwoYears = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Spans every user and device. The cutoff comes from the caller, and a reading exactly at
        // it is kept because the test is strict.
        return "DELETE FROM BLOOD_PRESSURE WHERE blood_start_time < ?";
      }
    };
    this.__preparedStmtOfDeleteByUserAndDevice = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every reading for the pair, uploaded or not.
        return "DELETE FROM BLOOD_PRESSURE WHERE user_id = ? AND device_id = ?";
      }
    };
  }

  @Override
  public void insert(final BloodPressureEntity entity) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBloodPressureEntity.insert(entity);
      // Reached only if the insert didn't throw; otherwise endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<BloodPressureEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction: if any row throws, none of the batch is kept. An empty
      // list commits nothing.
      __insertionAdapterOfBloodPressureEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BloodPressureEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of deleted rows is dropped here, so an entity with no stored row is a
      // silent no-op.
      __deletionAdapterOfBloodPressureEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BloodPressureEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBloodPressureEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Counts stored readings in the same 5-second slot as bloodStartTime (integer division).
  @Override
  public int checkExists(final String userId, final String deviceId, final long bloodStartTime) {
    // Example: 12,347,000 / 5000 and 12,349,999 / 5000 both give 2469, so they share a slot, while
    // 12,350,000 gives 2470 and does not. Slots are fixed, so readings 1 apart can still fall into
    // different slots.
    return DaoQueries.queryNumber(__db, "SELECT COUNT(*) FROM BLOOD_PRESSURE WHERE user_id = ? AND device_id = ? AND (blood_start_time / 5000) = (? / 5000)", userId, deviceId, bloodStartTime).intValue();
  }

  @Override
  public List<BloodPressureEntity> getByUserAndDevice(final String userId, final String deviceId,
      final List<Integer> isFromWatchs) {
    // Example: isFromWatchs [0, 1] gives IN(?,?) and the arguments userId, deviceId, 0, 1.
    // Readings come newest first.
    return __queryList("SELECT * FROM BLOOD_PRESSURE WHERE user_id = ? AND device_id = ? AND is_from_watch IN(" + __placeholders(isFromWatchs) + ") ORDER BY blood_start_time DESC",
        __args(userId, deviceId, isFromWatchs));
  }

  // BETWEEN includes both bounds.
  @Override
  public List<BloodPressureEntity> getByTimeRange(final String userId, final String deviceId,
      final long startTime, final long endTime, final List<Integer> isFromWatchs) {
    // The time bounds come after the IN list's elements, matching where their ? sit in the SQL.
    return __queryList("SELECT * FROM BLOOD_PRESSURE WHERE user_id = ? AND device_id = ? AND is_from_watch IN(" + __placeholders(isFromWatchs) + ") AND blood_start_time BETWEEN ? AND ? ORDER BY blood_start_time DESC",
        __args(userId, deviceId, isFromWatchs, startTime, endTime));
  }

  @Override
  public BloodPressureEntity getLatest(final String userId, final String deviceId,
      final List<Integer> isFromWatchs) {
    // LIMIT 1 on the newest-first order; null when the pair has no reading with a matching source.
    final List<BloodPressureEntity> _list = __queryList("SELECT * FROM BLOOD_PRESSURE WHERE user_id = ? AND device_id = ? AND is_from_watch IN(" + __placeholders(isFromWatchs) + ") ORDER BY blood_start_time DESC LIMIT 1",
        __args(userId, deviceId, isFromWatchs));
    return _list.isEmpty() ? null : _list.get(0);
  }

  // Oldest reading first, whatever its source.
  @Override
  public List<BloodPressureEntity> getUnuploadedData(final String userId, final String deviceId) {
    return __queryList("SELECT * FROM BLOOD_PRESSURE WHERE user_id = ? AND device_id = ? AND is_upload = 0 ORDER BY blood_start_time ASC", userId, deviceId);
  }

  @Override
  public void markAsUploaded(final String userId, final String deviceId, final long bloodStartTime) {
    // The helper's result is dropped; a key with no stored row changes nothing.
    DaoQueries.executeUpdateDelete(__db, __preparedStmtOfMarkAsUploaded, userId, deviceId, bloodStartTime);
  }

  @Override
  public void markAllAsUploaded(final String userId, final String deviceId) {
    DaoQueries.executeUpdateDelete(__db, __preparedStmtOfMarkAllAsUploaded, userId, deviceId);
  }

  @Override
  public int deleteOlderThanTwoYears(final long twoYearsAgo) {
    return DaoQueries.executeUpdateDelete(__db, __preparedStmtOfDeleteOlderThanTwoYears, twoYearsAgo);
  }

  @Override
  public void deleteByUserAndDevice(final String userId, final String deviceId) {
    DaoQueries.executeUpdateDelete(__db, __preparedStmtOfDeleteByUserAndDevice, userId, deviceId);
  }

  @Override
  public int getCount(final String userId, final String deviceId) {
    // Counts readings of every source, unlike the list queries, which filter by is_from_watch.
    return DaoQueries.queryNumber(__db, "SELECT COUNT(*) FROM BLOOD_PRESSURE WHERE user_id = ? AND device_id = ?", userId, deviceId).intValue();
  }

  @Override
  public List<BloodPressureEntity> getByPage(final String userId, final String deviceId,
      final List<Integer> isFromWatchs, final int pageSize, final int offset) {
    // Example: pageSize 20 and offset 40 return the 41st to 60th newest readings, with 20 and 40
    // bound after the IN list's elements.
    return __queryList("SELECT * FROM BLOOD_PRESSURE WHERE user_id = ? AND device_id = ? AND is_from_watch IN(" + __placeholders(isFromWatchs) + ") ORDER BY blood_start_time DESC LIMIT ? OFFSET ?",
        __args(userId, deviceId, isFromWatchs, pageSize, offset));
  }

  // One ? per element of the IN list (none for an empty list, which then matches nothing).
  private static String __placeholders(final List<Integer> _list) {
    final StringBuilder _builder = StringUtil.newStringBuilder();
    // A null list gives no placeholders, like an empty one.
    StringUtil.appendPlaceholders(_builder, _list == null ? 0 : _list.size());
    return _builder.toString();
  }

  // The arguments in the order the SQL names them: userId, deviceId, the IN list's elements, then
  // the rest.
  private static Object[] __args(final String userId, final String deviceId,
      final List<Integer> _list, final Object... _rest) {
    final List<Object> _args = new ArrayList<Object>();
    _args.add(userId);
    _args.add(deviceId);
    // Null adds no elements, which keeps the count equal to the ? that __placeholders produced.
    if (_list != null) {
      _args.addAll(_list);
    }
    // The rest go last, such as startTime and endTime, or pageSize and offset.
    Collections.addAll(_args, _rest);
    return _args.toArray();
  }

  // Every row of a SELECT * over BLOOD_PRESSURE, in the query's order.
  private List<BloodPressureEntity> __queryList(final String _sql, final Object... _args) {
    // Taken from Room's query pool and sized to the argument count, so the SQL's ? count must
    // equal _args.length; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _args.length);
    DaoQueries.bindArgs(_statement, _args);
    __db.assertNotSuspendingTransaction();
    // No copy of the cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // rather than reading the wrong data.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfBloodStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_start_time");
      final int _cursorIndexOfBloodSBP = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_sbp");
      final int _cursorIndexOfBloodDBP = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_dbp");
      final int _cursorIndexOfIsInflated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_inflated");
      final int _cursorIndexOfIsFromWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_watch");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      // Initial capacity comes from the row count.
      final List<BloodPressureEntity> _result = new ArrayList<BloodPressureEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BloodPressureEntity _item = new BloodPressureEntity();
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _item.setBloodStartTime(_cursor.getLong(_cursorIndexOfBloodStartTime));
        _item.setBloodSBP(_cursor.getInt(_cursorIndexOfBloodSBP));
        _item.setBloodDBP(_cursor.getInt(_cursorIndexOfBloodDBP));
        // is_inflated stays an int, while the two flags below become booleans: any nonzero value
        // reads as true.
        _item.setIsInflated(_cursor.getInt(_cursorIndexOfIsInflated));
        _item.setIsFromWatch(_cursor.getInt(_cursorIndexOfIsFromWatch) != 0);
        _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on a throw, so the cursor closes and the query returns to the pool
      // either way.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converter is needed for this table.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
