/*
 * Stores and reads heart rate readings for a user and device pair through Room. The constructor
 * builds the entity adapters and shared statements once. Each write runs in its own transaction,
 * which rolls back when it throws. Every list query funnels through __queryList, which binds the
 * arguments and maps each cursor row to a new entity. No query filters by is_from_watch, so reads
 * return readings of every source. The is_upload flag drives uploads: getUnuploadedData lists
 * pending rows, and markAsUploaded and markAllAsUploaded set the flag to 1.
 */
package com.galvanor.yiboshi.room.heartrate.dao;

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
import com.galvanor.yiboshi.room.heartrate.entity.HeartRateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the HEART_RATE table created by AppDatabase_Impl. The @Query strings of
 * HeartRateDao name heart_rate, timestamp and isUploaded; the running table names them
 * HEART_RATE, heart_start_time and is_upload, and the SQL below uses those. Rows are addressed by
 * user_id, device_id and heart_start_time. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HeartRateDao_Impl implements HeartRateDao {
  // Database every method runs on; the adapters and shared statements are bound to it too.
  private final RoomDatabase __db;

  // Shared by insert and insertAll.
  private final EntityInsertionAdapter<HeartRateEntity> __insertionAdapterOfHeartRateEntity;

  private final EntityDeletionOrUpdateAdapter<HeartRateEntity> __deletionAdapterOfHeartRateEntity;

  private final EntityDeletionOrUpdateAdapter<HeartRateEntity> __updateAdapterOfHeartRateEntity;

  // Shared statements compile once and are reused, so their SQL must stay fixed, with a ? for each
  // value.
  private final SharedSQLiteStatement __preparedStmtOfMarkAllAsUploaded;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThanTwoYears;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsUploaded;

  public HeartRateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeartRateEntity = new EntityInsertionAdapter<HeartRateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // @Insert without a strategy aborts: a reading whose key is stored already throws a
        // constraint error and the stored row stays as it was. In insertAll the whole batch rolls
        // back.
        return "INSERT OR ABORT INTO `HEART_RATE` (`user_id`,`device_id`,`heart_start_time`,`heart_value`,`is_from_watch`,`is_upload`,`created_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HeartRateEntity entity) {
        // Seven values in the order of the column list, one per ?.
        DaoQueries.bindArgs(statement, entity.getUserId(), entity.getDeviceId(), entity.getHeartStartTime(),
            entity.getHeartValue(), entity.isFromWatch(), entity.isUpload(), entity.getCreatedAt());
      }
    };
    this.__deletionAdapterOfHeartRateEntity = new EntityDeletionOrUpdateAdapter<HeartRateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `HEART_RATE` WHERE `user_id` = ? AND `device_id` = ? AND `heart_start_time` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HeartRateEntity entity) {
        // Only the key is bound; the entity's other fields don't affect which row goes.
        DaoQueries.bindArgs(statement, entity.getUserId(), entity.getDeviceId(), entity.getHeartStartTime());
      }
    };
    this.__updateAdapterOfHeartRateEntity = new EntityDeletionOrUpdateAdapter<HeartRateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameters 8 to 10 pick the row by the entity's own key.
        return "UPDATE OR ABORT `HEART_RATE` SET `user_id` = ?,`device_id` = ?,`heart_start_time` = ?,`heart_value` = ?,`is_from_watch` = ?,`is_upload` = ?,`created_at` = ? WHERE `user_id` = ? AND `device_id` = ? AND `heart_start_time` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HeartRateEntity entity) {
        // SET takes the first seven values and WHERE the repeated key. An update therefore never
        // moves a row to a new key, and an unknown key changes nothing without error.
        DaoQueries.bindArgs(statement, entity.getUserId(), entity.getDeviceId(), entity.getHeartStartTime(),
            entity.getHeartValue(), entity.isFromWatch(), entity.isUpload(), entity.getCreatedAt(),
            entity.getUserId(), entity.getDeviceId(), entity.getHeartStartTime());
      }
    };
    this.__preparedStmtOfMarkAllAsUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The is_upload = 0 filter means only pending rows are touched.
        return "UPDATE HEART_RATE SET is_upload = 1 WHERE user_id = ? AND device_id = ? AND is_upload = 0";
      }
    };
    this.__preparedStmtOfDeleteByUserAndDevice = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every reading for the pair, uploaded or not.
        return "DELETE FROM HEART_RATE WHERE user_id = ? AND device_id = ?";
      }
    };
    this.__preparedStmtOfDeleteOlderThanTwoYears = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The @Query's timestamp is the reading's start time, across all users and devices.
        return "DELETE FROM HEART_RATE WHERE heart_start_time < ?";
      }
    };
    this.__preparedStmtOfMarkAsUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches a single reading by its full key.
        return "UPDATE HEART_RATE SET is_upload = 1 WHERE user_id = ? AND device_id = ? AND heart_start_time = ?";
      }
    };
  }

  @Override
  public void insert(final HeartRateEntity heartRate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate key throws out of here, and the transaction then ends without being marked
      // successful.
      __insertionAdapterOfHeartRateEntity.insert(heartRate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<HeartRateEntity> heartRates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHeartRateEntity.insert(heartRates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final HeartRateEntity heartRate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of affected rows is dropped, so an entity whose key is not stored updates
      // nothing and gives no sign.
      __updateAdapterOfHeartRateEntity.handle(heartRate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HeartRateEntity heartRate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity with no stored row deletes nothing, silently.
      __deletionAdapterOfHeartRateEntity.handle(heartRate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public HeartRateEntity getLatest(final String userId, final String deviceId) {
    // Newest reading by heart_start_time, of any source; null when the pair has none.
    final List<HeartRateEntity> _list = __queryList("SELECT * FROM HEART_RATE WHERE user_id = ? AND device_id = ? ORDER BY heart_start_time DESC LIMIT 1", userId, deviceId);
    return _list.isEmpty() ? null : _list.get(0);
  }

  // BETWEEN includes both bounds.
  @Override
  public List<HeartRateEntity> getByTimeRange(final String userId, final String deviceId,
      final long startTime, final long endTime) {
    // A startTime above endTime matches nothing.
    return __queryList("SELECT * FROM HEART_RATE WHERE user_id = ? AND device_id = ? AND heart_start_time BETWEEN ? AND ? ORDER BY heart_start_time DESC", userId, deviceId, startTime, endTime);
  }

  @Override
  public List<HeartRateEntity> getByUserAndDevice(final String userId, final String deviceId) {
    return __queryList("SELECT * FROM HEART_RATE WHERE user_id = ? AND device_id = ? ORDER BY heart_start_time DESC", userId, deviceId);
  }

  @Override
  public List<HeartRateEntity> getUnuploadedData(final String userId, final String deviceId) {
    // Readings come newest first.
    return __queryList("SELECT * FROM HEART_RATE WHERE user_id = ? AND device_id = ? AND is_upload = 0 ORDER BY heart_start_time DESC", userId, deviceId);
  }

  @Override
  public void markAllAsUploaded(final String userId, final String deviceId) {
    // The helper's result is dropped.
    DaoQueries.executeUpdateDelete(__db, __preparedStmtOfMarkAllAsUploaded, userId, deviceId);
  }

  @Override
  public void deleteByUserAndDevice(final String userId, final String deviceId) {
    DaoQueries.executeUpdateDelete(__db, __preparedStmtOfDeleteByUserAndDevice, userId, deviceId);
  }

  @Override
  public int deleteOlderThanTwoYears(final long timestamp) {
    // Returns the helper's count to the caller. The test is strict, so a reading exactly at
    // timestamp stays.
    return DaoQueries.executeUpdateDelete(__db, __preparedStmtOfDeleteOlderThanTwoYears, timestamp);
  }

  @Override
  public int getCount(final String userId, final String deviceId) {
    // Counts readings of every source.
    return DaoQueries.queryNumber(__db, "SELECT COUNT(*) FROM HEART_RATE WHERE user_id = ? AND device_id = ?", userId, deviceId).intValue();
  }

  @Override
  public List<HeartRateEntity> getByPage(final String userId, final String deviceId, final int limit,
      final int offset) {
    // Example: limit 20 and offset 0 give the 20 newest readings, and offset 20 gives the next 20.
    return __queryList("SELECT * FROM HEART_RATE WHERE user_id = ? AND device_id = ? ORDER BY heart_start_time DESC LIMIT ? OFFSET ?", userId, deviceId, limit, offset);
  }

  @Override
  public void markAsUploaded(final String userId, final String deviceId, final long timestamp) {
    // timestamp is matched against heart_start_time, which is part of the reading's key.
    DaoQueries.executeUpdateDelete(__db, __preparedStmtOfMarkAsUploaded, userId, deviceId, timestamp);
  }

  // 1 when the reading is stored, else 0.
  @Override
  public int checkExists(final String userId, final String deviceId, final long timestamp) {
    // heart_start_time must match exactly, not by a 5-second slot as in the blood pressure check.
    return DaoQueries.queryNumber(__db, "SELECT EXISTS(SELECT 1 FROM HEART_RATE WHERE user_id = ? AND device_id = ? AND heart_start_time = ? LIMIT 1)", userId, deviceId, timestamp).intValue();
  }

  // Every row of a SELECT * over HEART_RATE, in the query's order.
  private List<HeartRateEntity> __queryList(final String _sql, final Object... _args) {
    // Sized to the argument count, so the SQL must have that many ?; it goes back to Room's pool
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _args.length);
    DaoQueries.bindArgs(_statement, _args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name once, before the loop; a missing column throws.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfHeartStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_start_time");
      final int _cursorIndexOfHeartValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_value");
      final int _cursorIndexOfIsFromWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_watch");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final List<HeartRateEntity> _result = new ArrayList<HeartRateEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeartRateEntity _item = new HeartRateEntity();
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _item.setHeartStartTime(_cursor.getLong(_cursorIndexOfHeartStartTime));
        _item.setHeartValue(_cursor.getInt(_cursorIndexOfHeartValue));
        // For both flags, any nonzero int reads as true.
        _item.setFromWatch(_cursor.getInt(_cursorIndexOfIsFromWatch) != 0);
        _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on a throw, so the cursor and the pooled query are always given back.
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
