/*
 * Maps blood-oxygen readings between BloodOxygenEntity objects and SQLite rows along three paths.
 * Entity writes go through adapters wrapped in explicit transactions. Bulk updates and deletes
 * reuse shared statements through DaoQueries.executeUpdateDelete, counts and averages go through
 * DaoQueries.queryNumber, and every list query goes through __queryList. Booleans are stored as 1
 * or 0 and read back as nonzero. The upload flow reads getUnuploadedData, sends those rows, then
 * flags them with markAsUploaded or markAllAsUploaded.
 */
package com.galvanor.yiboshi.room.bloodOxygen.dao;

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
import com.galvanor.yiboshi.room.bloodOxygen.entity.BloodOxygenEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the BLOOD_OXYGEN table created by AppDatabase_Impl. The @Query strings of
 * BloodOxygenDao name the table blood_oxygen_table and the value OOValue; the running table is
 * BLOOD_OXYGEN with the column oovalue, and the SQL below uses those. Rows are addressed by
 * user_id, device_id and start_time. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BloodOxygenDao_Impl implements BloodOxygenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BloodOxygenEntity> __insertionAdapterOfBloodOxygenEntity;

  private final EntityDeletionOrUpdateAdapter<BloodOxygenEntity> __deletionAdapterOfBloodOxygenEntity;

  private final EntityDeletionOrUpdateAdapter<BloodOxygenEntity> __updateAdapterOfBloodOxygenEntity;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsUploaded;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllAsUploaded;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThanTwoYears;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndDevice;

  // Creates every adapter and shared statement once for this database; each one is reused across
  // calls instead of being rebuilt per call.
  public BloodOxygenDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBloodOxygenEntity = new EntityInsertionAdapter<BloodOxygenEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE: a reading whose key is stored already overwrites that row, upload flag and
        // created_at included.
        return "INSERT OR REPLACE INTO `BLOOD_OXYGEN` (`user_id`,`device_id`,`start_time`,`oovalue`,`is_from_watch`,`is_upload`,`created_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BloodOxygenEntity entity) {
        // Argument order must match the column list; bindArgs writes the two flags as 1 or 0 and
        // the long values as integers.
        DaoQueries.bindArgs(statement, entity.getUserId(), entity.getDeviceId(), entity.getStartTime(),
            entity.getOOValue(), entity.isFromWatch(), entity.isUpload(), entity.getCreatedAt());
      }
    };
    this.__deletionAdapterOfBloodOxygenEntity = new EntityDeletionOrUpdateAdapter<BloodOxygenEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `BLOOD_OXYGEN` WHERE `user_id` = ? AND `device_id` = ? AND `start_time` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BloodOxygenEntity entity) {
        // Only the key is bound, so the entity's other fields do not affect which row is removed.
        DaoQueries.bindArgs(statement, entity.getUserId(), entity.getDeviceId(), entity.getStartTime());
      }
    };
    this.__updateAdapterOfBloodOxygenEntity = new EntityDeletionOrUpdateAdapter<BloodOxygenEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameters 8 to 10 pick the row by the entity's own key.
        return "UPDATE OR ABORT `BLOOD_OXYGEN` SET `user_id` = ?,`device_id` = ?,`start_time` = ?,`oovalue` = ?,`is_from_watch` = ?,`is_upload` = ?,`created_at` = ? WHERE `user_id` = ? AND `device_id` = ? AND `start_time` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BloodOxygenEntity entity) {
        // The key is bound twice, in SET and in WHERE, so update rewrites the non-key columns of
        // the row with the same key and cannot move a reading to another key; if no row has that
        // key, nothing changes and no error is raised.
        DaoQueries.bindArgs(statement, entity.getUserId(), entity.getDeviceId(), entity.getStartTime(),
            entity.getOOValue(), entity.isFromWatch(), entity.isUpload(), entity.getCreatedAt(),
            entity.getUserId(), entity.getDeviceId(), entity.getStartTime());
      }
    };
    this.__preparedStmtOfMarkAsUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE BLOOD_OXYGEN SET is_upload = 1 WHERE user_id = ? AND device_id = ? AND start_time = ?";
      }
    };
    this.__preparedStmtOfMarkAllAsUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE BLOOD_OXYGEN SET is_upload = 1 WHERE user_id = ? AND device_id = ?";
      }
    };
    this.__preparedStmtOfDeleteOlderThanTwoYears = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM BLOOD_OXYGEN WHERE start_time < ?";
      }
    };
    this.__preparedStmtOfDeleteByUserAndDevice = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM BLOOD_OXYGEN WHERE user_id = ? AND device_id = ?";
      }
    };
  }

  @Override
  public void insert(final BloodOxygenEntity entity) {
    __db.assertNotSuspendingTransaction();
    // Wrapping the single insert in a transaction means endTransaction rolls it back if the
    // adapter throws before setTransactionSuccessful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBloodOxygenEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<BloodOxygenEntity> entities) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so if any row fails none of the list is kept; entries
    // sharing a key replace one another, and the later one is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBloodOxygenEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BloodOxygenEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which this method discards.
      __updateAdapterOfBloodOxygenEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BloodOxygenEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBloodOxygenEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BloodOxygenEntity> getByUserAndDevice(final String userId, final String deviceId) {
    return __queryList("SELECT * FROM BLOOD_OXYGEN WHERE user_id = ? AND device_id = ? ORDER BY start_time DESC", userId, deviceId);
  }

  @Override
  public List<BloodOxygenEntity> getByPage(final String userId, final String deviceId,
      final int pageSize, final int offset) {
    // With pageSize 20 and offset 40 this returns the 41st to 60th newest readings; the caller
    // computes the offset.
    return __queryList("SELECT * FROM BLOOD_OXYGEN WHERE user_id = ? AND device_id = ? ORDER BY start_time DESC LIMIT ? OFFSET ?", userId, deviceId, pageSize, offset);
  }

  // BETWEEN includes both bounds.
  @Override
  public List<BloodOxygenEntity> getByTimeRange(final String userId, final String deviceId,
      final long startTime, final long endTime) {
    // Bounds are compared in the same units as start_time; if startTime exceeds endTime the result
    // is empty.
    return __queryList("SELECT * FROM BLOOD_OXYGEN WHERE user_id = ? AND device_id = ? AND start_time BETWEEN ? AND ? ORDER BY start_time DESC", userId, deviceId, startTime, endTime);
  }

  @Override
  public BloodOxygenEntity getLatest(final String userId, final String deviceId) {
    // LIMIT 1 keeps only the newest reading, and an empty result for the pair gives null rather
    // than an exception.
    final List<BloodOxygenEntity> _list = __queryList("SELECT * FROM BLOOD_OXYGEN WHERE user_id = ? AND device_id = ? ORDER BY start_time DESC LIMIT 1", userId, deviceId);
    return _list.isEmpty() ? null : _list.get(0);
  }

  // Oldest created first.
  @Override
  public List<BloodOxygenEntity> getUnuploadedData(final String userId, final String deviceId) {
    // Ordered by created_at rather than start_time, so a caller that sends the list in order sends
    // readings in the order they were stored.
    return __queryList("SELECT * FROM BLOOD_OXYGEN WHERE user_id = ? AND device_id = ? AND is_upload = 0 ORDER BY created_at", userId, deviceId);
  }

  @Override
  public void markAsUploaded(final String userId, final String deviceId, final long startTime) {
    // Flags one reading by its full key; a key with no row changes nothing.
    DaoQueries.executeUpdateDelete(__db, __preparedStmtOfMarkAsUploaded, userId, deviceId, startTime);
  }

  @Override
  public void markAllAsUploaded(final String userId, final String deviceId) {
    // Flags every row of the user and device pair in one statement, whatever each row's current
    // flag.
    DaoQueries.executeUpdateDelete(__db, __preparedStmtOfMarkAllAsUploaded, userId, deviceId);
  }

  @Override
  public int getCount(final String userId, final String deviceId) {
    // COUNT(*) always returns one non-null row, so the null case of queryNumber cannot reach
    // intValue here.
    return DaoQueries.queryNumber(__db, "SELECT COUNT(*) FROM BLOOD_OXYGEN WHERE user_id = ? AND device_id = ?", userId, deviceId).intValue();
  }

  @Override
  public int deleteOlderThanTwoYears(final long twoYearsAgo) {
    // Strict less-than keeps a reading exactly at the cutoff; the caller supplies the cutoff in
    // start_time's units and receives the number of rows deleted.
    return DaoQueries.executeUpdateDelete(__db, __preparedStmtOfDeleteOlderThanTwoYears, twoYearsAgo);
  }

  @Override
  public void deleteByUserAndDevice(final String userId, final String deviceId) {
    // Removes all readings of the pair, whether uploaded or not.
    DaoQueries.executeUpdateDelete(__db, __preparedStmtOfDeleteByUserAndDevice, userId, deviceId);
  }

  @Override
  public List<BloodOxygenEntity> getBySource(final String userId, final String deviceId,
      final boolean isFromWatch) {
    // bindArgs turns the boolean into 1 or 0, matching how insert stored is_from_watch.
    return __queryList("SELECT * FROM BLOOD_OXYGEN WHERE user_id = ? AND device_id = ? AND is_from_watch = ? ORDER BY start_time DESC", userId, deviceId, isFromWatch);
  }

  // Null when no reading lies in the range.
  @Override
  public Float getAverageInRange(final String userId, final String deviceId, final long startTime,
      final long endTime) {
    // SQLite computes AVG as a double over oovalue, and the result is narrowed to float here.
    final Double _avg = DaoQueries.queryNumber(__db, "SELECT AVG(oovalue) FROM BLOOD_OXYGEN WHERE user_id = ? AND device_id = ? AND start_time BETWEEN ? AND ?", userId, deviceId, startTime, endTime);
    return _avg == null ? null : _avg.floatValue();
  }

  @Override
  public int checkExists(final String userId, final String deviceId, final long startTime) {
    // A result of 0 means no reading has this full key.
    return DaoQueries.queryNumber(__db, "SELECT COUNT(*) FROM BLOOD_OXYGEN WHERE user_id = ? AND device_id = ? AND start_time = ?", userId, deviceId, startTime).intValue();
  }

  // Every row of a SELECT * over BLOOD_OXYGEN, in the query's order.
  private List<BloodOxygenEntity> __queryList(final String _sql, final Object... _args) {
    // The query object is sized to the argument count so that each ? receives one binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _args.length);
    DaoQueries.bindArgs(_statement, _args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, so the SELECT * column order does not matter;
      // a missing column throws.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfOOValue = CursorUtil.getColumnIndexOrThrow(_cursor, "oovalue");
      final int _cursorIndexOfIsFromWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_watch");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      // Presized to the row count so the list does not need to grow.
      final List<BloodOxygenEntity> _result = new ArrayList<BloodOxygenEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BloodOxygenEntity _item = new BloodOxygenEntity();
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setOOValue(_cursor.getInt(_cursorIndexOfOOValue));
        // Any nonzero integer reads as true, matching the 1 written by bindArgs.
        _item.setFromWatch(_cursor.getInt(_cursorIndexOfIsFromWatch) != 0);
        _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally runs even when mapping throws,
      // which returns the query object to Room's pool.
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
