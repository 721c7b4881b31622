/*
 * Stores and reads rows of the SQLite table HEART_ELECT through Room, and nearly every method is
 * scoped by a user id and device id pair. Writes use three entity adapters and five shared
 * single-statement updates or deletes, and each write runs in its own transaction on the one
 * RoomDatabase held in __db. The entity adapters insert-or-replace, delete, or update a row
 * matched on user_id, device_id and collectSN. Reads borrow a pooled query, bind its arguments,
 * walk the cursor and copy each of the 19 columns into a new HeartElectEntity. Along the way they
 * turn 0/1 back into booleans and meta points back into a list through
 * HeartElectMetaPointConverter. Every method that touches the database first asserts it is not
 * inside a suspending transaction, and every cursor, pooled query and shared statement is released
 * in a finally block.
 */
package com.galvanor.yiboshi.room.heartElect.dao;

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

import com.galvanor.yiboshi.room.heartElect.HeartElectMetaPointConverter;
import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no per-call state in fields: each method works only with local variables, pooled query
 * objects and the statements built in the constructor, so one call affects another only through
 * the table contents.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HeartElectDao_Impl implements HeartElectDao {
  // Every adapter and shared statement below is bound to this same instance in the constructor,
  // and every transaction in this class is opened and ended on it.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE. A row that clashes with an existing one on a
  // unique constraint therefore replaces the old row instead of failing. Both insert and insertAll
  // go through this adapter.
  private final EntityInsertionAdapter<HeartElectEntity> __insertionAdapterOfHeartElectEntity;

  // Deletes the row whose user_id, device_id and collectSN equal the entity's; the other 16 column
  // values of the entity play no part in the match.
  private final EntityDeletionOrUpdateAdapter<HeartElectEntity> __deletionAdapterOfHeartElectEntity;

  // Rewrites all 19 columns of the row matched by the entity's user_id, device_id and collectSN,
  // using OR ABORT on constraint conflicts.
  private final EntityDeletionOrUpdateAdapter<HeartElectEntity> __updateAdapterOfHeartElectEntity;

  // Shared UPDATE that sets is_upload to 1 for one recording picked by the triple (user_id,
  // device_id, collectSN); markAsUploaded acquires and releases it.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsUploaded;

  // Sets the same flag as above, but for every row of a user and device pair; markAllAsUploaded
  // uses it.
  private final SharedSQLiteStatement __preparedStmtOfMarkAllAsUploaded;

  // Deletes by a collectStartTime cutoff across all users and devices alike;
  // deleteOlderThanTwoYears binds the cutoff.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThanTwoYears;

  // Removes every row of one user and device pair; deleteByUserAndDevice uses it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndDevice;

  // Removes a recording by the triple, bound from loose method arguments instead of from an
  // entity.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySN;

  // Only creates the adapter and statement objects. Their SQL is compiled when each is first used,
  // so constructing this class does not yet run anything against the database.
  public HeartElectDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The column list in createQuery fixes the placeholder order: bind below must put the nth
    // listed column at index n. Adding or reordering a column therefore means changing both
    // methods together.
    this.__insertionAdapterOfHeartElectEntity = new EntityInsertionAdapter<HeartElectEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `HEART_ELECT` (`user_id`,`device_id`,`collectDigits`,`collectType`,`collectSN`,`collectTotalLen`,`collectSendTime`,`collectStartTime`,`samplingRate`,`collectBlockNum`,`aiReport`,`aiReportIndex`,`data`,`is_from_watch`,`is_upload`,`created_at`,`heart_rate`,`hrv`,`meta_points`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 19 placeholders from the entity. Nullable references get an explicit bindNull,
      // because bindString and bindBlob do not accept null values.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HeartElectEntity entity) {
        // userId and deviceId may be null, and NULL is then stored. Such a row can never be found
        // again by the "= ?" lookups in this class, because NULL equals nothing in SQL.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceId());
        }
        // collectDigits, collectType and collectSN are ints widened to long; SQLite keeps them as
        // INTEGER either way.
        statement.bindLong(3, entity.collectDigits);
        statement.bindLong(4, entity.collectType);
        statement.bindLong(5, entity.collectSN);
        // collectTotalLen is a boxed Long that may be null. It is unboxed only after the null
        // check, which avoids a NullPointerException during unboxing.
        if (entity.collectTotalLen == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.collectTotalLen);
        }
        statement.bindLong(7, entity.collectSendTime);
        statement.bindLong(8, entity.collectStartTime);
        statement.bindLong(9, entity.samplingRate);
        statement.bindLong(10, entity.collectBlockNum);
        // aiReport and aiReportIndex are nullable strings stored as TEXT, with NULL when unset.
        if (entity.aiReport == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.aiReport);
        }
        if (entity.aiReportIndex == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.aiReportIndex);
        }
        // data is a byte array stored as a BLOB; getTotalDataSize later sums LENGTH over this
        // column.
        if (entity.getData() == null) {
          statement.bindNull(13);
        } else {
          statement.bindBlob(13, entity.getData());
        }
        // Booleans are written as 1 or 0. The read path treats any non-zero value as true, and
        // getBySource binds its flag the same way so its comparison lines up with what is stored
        // here.
        statement.bindLong(14, entity.isFromWatch() ? 1L : 0L);
        statement.bindLong(15, entity.isUpload() ? 1L : 0L);
        statement.bindLong(16, entity.getCreatedAt());
        statement.bindLong(17, entity.getHeartRate());
        statement.bindLong(18, entity.getHrv());
        // The meta points list is flattened to one string by
        // HeartElectMetaPointConverter.fromList. When that returns null the column is stored as
        // NULL, and toList later receives that null on read.
        final String _tmp = HeartElectMetaPointConverter.fromList(entity.getMetaPoints());
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp);
        }
      }
    };
    // Targets exactly the row with the entity's triple. If userId or deviceId is null, the NULL
    // bound into "= ?" matches nothing, so such an entity deletes no row.
    this.__deletionAdapterOfHeartElectEntity = new EntityDeletionOrUpdateAdapter<HeartElectEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `HEART_ELECT` WHERE `user_id` = ? AND `device_id` = ? AND `collectSN` = ?";
      }

      // Binds only the three WHERE values, in the order user_id, device_id, collectSN.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HeartElectEntity entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceId());
        }
        // collectSN is a primitive int, so it is always bound; an entity whose collectSN was never
        // assigned targets collectSN 0.
        statement.bindLong(3, entity.collectSN);
      }
    };
    // Both SET and WHERE take the entity's own triple, so update cannot move a row to a new
    // collectSN, user or device. Changing those fields on the entity before calling update makes
    // it target a different row, which may not exist.
    this.__updateAdapterOfHeartElectEntity = new EntityDeletionOrUpdateAdapter<HeartElectEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT undoes just this statement on a constraint violation and raises an error. That
        // error propagates out of update and leaves the surrounding transaction unsuccessful.
        return "UPDATE OR ABORT `HEART_ELECT` SET `user_id` = ?,`device_id` = ?,`collectDigits` = ?,`collectType` = ?,`collectSN` = ?,`collectTotalLen` = ?,`collectSendTime` = ?,`collectStartTime` = ?,`samplingRate` = ?,`collectBlockNum` = ?,`aiReport` = ?,`aiReportIndex` = ?,`data` = ?,`is_from_watch` = ?,`is_upload` = ?,`created_at` = ?,`heart_rate` = ?,`hrv` = ?,`meta_points` = ? WHERE `user_id` = ? AND `device_id` = ? AND `collectSN` = ?";
      }

      // Placeholders 1 to 19 repeat the insertion binding in the same order; 20 to 22 bind the
      // WHERE triple again from the same getters.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HeartElectEntity entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceId());
        }
        statement.bindLong(3, entity.collectDigits);
        statement.bindLong(4, entity.collectType);
        statement.bindLong(5, entity.collectSN);
        if (entity.collectTotalLen == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.collectTotalLen);
        }
        statement.bindLong(7, entity.collectSendTime);
        statement.bindLong(8, entity.collectStartTime);
        statement.bindLong(9, entity.samplingRate);
        statement.bindLong(10, entity.collectBlockNum);
        if (entity.aiReport == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.aiReport);
        }
        if (entity.aiReportIndex == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.aiReportIndex);
        }
        if (entity.getData() == null) {
          statement.bindNull(13);
        } else {
          statement.bindBlob(13, entity.getData());
        }
        statement.bindLong(14, entity.isFromWatch() ? 1L : 0L);
        statement.bindLong(15, entity.isUpload() ? 1L : 0L);
        statement.bindLong(16, entity.getCreatedAt());
        statement.bindLong(17, entity.getHeartRate());
        statement.bindLong(18, entity.getHrv());
        final String _tmp = HeartElectMetaPointConverter.fromList(entity.getMetaPoints());
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp);
        }
        // Second binding of the identity values for the WHERE clause. Example: an entity with
        // userId u1, deviceId d1 and collectSN 7 rewrites only the row (u1, d1, 7). If that row
        // does not exist, nothing changes and no error is raised.
        if (entity.getUserId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUserId());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getDeviceId());
        }
        statement.bindLong(22, entity.collectSN);
      }
    };
    // The literal 1 in the SQL means only the three identity values need binding at call time.
    this.__preparedStmtOfMarkAsUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE HEART_ELECT SET is_upload = 1 WHERE user_id = ? AND device_id = ? AND collectSN = ?";
        return _query;
      }
    };
    // No collectSN filter here, so one execution reaches every row of the pair.
    this.__preparedStmtOfMarkAllAsUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE HEART_ELECT SET is_upload = 1 WHERE user_id = ? AND device_id = ?";
        return _query;
      }
    };
    // The comparison is strictly less than, so a row whose collectStartTime equals the cutoff
    // survives.
    this.__preparedStmtOfDeleteOlderThanTwoYears = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM HEART_ELECT WHERE collectStartTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserAndDevice = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM HEART_ELECT WHERE user_id = ? AND device_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySN = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same condition as the deletion adapter's DELETE, so deleteBySN and delete(entity) remove
        // the same row for the same triple.
        final String _query = "DELETE FROM HEART_ELECT WHERE user_id = ? AND device_id = ? AND collectSN = ?";
        return _query;
      }
    };
  }

  // Runs the single insert in its own transaction. If the adapter throws, setTransactionSuccessful
  // is skipped and endTransaction rolls back. When an outer transaction is already open on __db
  // this one nests inside it, and the final commit depends on the outer one.
  @Override
  public void insert(final HeartElectEntity entity) {
    // Throws if called from inside a suspending (coroutine) transaction, where this blocking path
    // must not be used.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter compiles its statement on first use and reuses it on later calls.
      __insertionAdapterOfHeartElectEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All entities share one transaction, so the batch is all-or-nothing: if the fifth insert
  // throws, the first four are rolled back too. An empty list opens and commits an empty
  // transaction. Each element still uses OR REPLACE, so when two entries in one list clash on a
  // unique constraint, only the later one remains.
  @Override
  public void insertAll(final List<HeartElectEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Given the list, the adapter binds and executes its one statement once per element, in list
      // order.
      __insertionAdapterOfHeartElectEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the entity's row. The row count returned by handle is discarded, so the caller cannot
  // tell a missing row from a deleted one.
  @Override
  public void delete(final HeartElectEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHeartElectEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Does nothing when no row matches the entity's triple; the affected-row count from handle is
  // dropped here as well.
  @Override
  public void update(final HeartElectEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHeartElectEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets is_upload to 1 for one recording, which drops it from getUnuploadedData results.
  // Arguments are bound before the try, and the statement goes back in the outer finally whether
  // the update succeeds or throws.
  @Override
  public void markAsUploaded(final String userId, final String deviceId, final int collectSN) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the one shared compiled statement if it is free, otherwise a freshly
    // compiled one. The release in the finally below is what frees the shared statement for the
    // next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsUploaded.acquire();
    // _argIndex walks 1, 2, 3 in the order of the question marks in the SQL.
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, collectSN);
    // The transaction sits inside and the release outside, so endTransaction always runs before
    // the statement is handed back.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of changed rows, which is ignored; a triple that
        // matches nothing changes nothing and raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAsUploaded.release(_stmt);
    }
  }

  // Marks every recording of the pair as uploaded in one statement. The flag is set on whatever
  // rows match when this runs, not on a list the caller read earlier, so rows written in between
  // are marked too.
  @Override
  public void markAllAsUploaded(final String userId, final String deviceId) {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire and release rules as markAsUploaded: the statement is held only
    // while this method runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllAsUploaded.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    // A null userId or deviceId binds NULL, and user_id = NULL is never true, so in that case
    // nothing is marked.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAllAsUploaded.release(_stmt);
    }
  }

  // The two-year span is not computed here: the argument is used as a raw cutoff in whatever units
  // collectStartTime holds. Example: cutoff 1000 with rows at 999, 1000 and 1500 deletes only the
  // first and returns 1.
  @Override
  public int deleteOlderThanTwoYears(final long twoYearsAgo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThanTwoYears.acquire();
    int _argIndex = 1;
    // The cutoff is bound unchanged; no time zone or unit conversion happens in this method.
    _stmt.bindLong(_argIndex, twoYearsAgo);
    try {
      __db.beginTransaction();
      try {
        // The count is captured before setTransactionSuccessful and returned from inside the try.
        // Both finally blocks still run, ending the transaction and releasing the statement before
        // the caller receives the value.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOlderThanTwoYears.release(_stmt);
    }
  }

  // Clears every recording for the pair in one transaction. Rows of the same user on other
  // devices, or of other users on this device, are untouched.
  @Override
  public void deleteByUserAndDevice(final String userId, final String deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAndDevice.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    try {
      __db.beginTransaction();
      try {
        // The delete count is discarded; a caller that needs to know how many rows went can call
        // getCount first.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByUserAndDevice.release(_stmt);
    }
  }

  // Deletes by the triple without needing an entity instance. A null userId or deviceId matches no
  // row, so nothing is removed.
  @Override
  public void deleteBySN(final String userId, final String deviceId, final int collectSN) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySN.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, collectSN);
    try {
      __db.beginTransaction();
      try {
        // Does nothing when the triple is absent.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBySN.release(_stmt);
    }
  }

  // Returns every recording of the pair, newest collectSendTime first, or an empty list, never
  // null, when nothing matches. Rows with equal collectSendTime come back in no guaranteed order.
  @Override
  public List<HeartElectEntity> getByUserAndDevice(final String userId, final String deviceId) {
    final String _sql = "SELECT * FROM HEART_ELECT WHERE user_id = ? AND device_id = ? ORDER BY collectSendTime DESC";
    // Borrows a query object sized for 2 arguments from Room's pool; the release in the finally
    // returns it for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The check runs after binding but before the query, so no cursor is opened on a disallowed
    // path.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal. The cursor must stay open until all rows are mapped, which is why it is closed only
    // in the finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query rather than once per row.
      // getColumnIndexOrThrow fails at once if the result lacks a column that the mapping below
      // reads.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfCollectDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "collectDigits");
      final int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectType");
      final int _cursorIndexOfCollectSN = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSN");
      final int _cursorIndexOfCollectTotalLen = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTotalLen");
      final int _cursorIndexOfCollectSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSendTime");
      final int _cursorIndexOfCollectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectStartTime");
      final int _cursorIndexOfSamplingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingRate");
      final int _cursorIndexOfCollectBlockNum = CursorUtil.getColumnIndexOrThrow(_cursor, "collectBlockNum");
      final int _cursorIndexOfAiReport = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReport");
      final int _cursorIndexOfAiReportIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReportIndex");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIsFromWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_watch");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfMetaPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_points");
      // The list is presized from the cursor's row count, so it does not grow while being filled.
      final List<HeartElectEntity> _result = new ArrayList<HeartElectEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeartElectEntity _item;
        _item = new HeartElectEntity();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        // Public fields are written directly here, while userId, deviceId and the later columns go
        // through setters. The mapping therefore depends on both the field names and the setter
        // names of HeartElectEntity.
        _item.collectDigits = _cursor.getInt(_cursorIndexOfCollectDigits);
        _item.collectType = _cursor.getInt(_cursorIndexOfCollectType);
        _item.collectSN = _cursor.getInt(_cursorIndexOfCollectSN);
        // The isNull check keeps a stored NULL as null; getLong alone would return 0 and make a
        // missing total length look like a length of zero.
        if (_cursor.isNull(_cursorIndexOfCollectTotalLen)) {
          _item.collectTotalLen = null;
        } else {
          _item.collectTotalLen = _cursor.getLong(_cursorIndexOfCollectTotalLen);
        }
        _item.collectSendTime = _cursor.getLong(_cursorIndexOfCollectSendTime);
        _item.collectStartTime = _cursor.getLong(_cursorIndexOfCollectStartTime);
        _item.samplingRate = _cursor.getInt(_cursorIndexOfSamplingRate);
        _item.collectBlockNum = _cursor.getInt(_cursorIndexOfCollectBlockNum);
        if (_cursor.isNull(_cursorIndexOfAiReport)) {
          _item.aiReport = null;
        } else {
          _item.aiReport = _cursor.getString(_cursorIndexOfAiReport);
        }
        if (_cursor.isNull(_cursorIndexOfAiReportIndex)) {
          _item.aiReportIndex = null;
        } else {
          _item.aiReportIndex = _cursor.getString(_cursorIndexOfAiReportIndex);
        }
        final byte[] _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final boolean _tmpIsFromWatch;
        // Any non-zero integer reads as true, matching the 1 or 0 written by the insert binding.
        _tmpIsFromWatch = _cursor.getInt(_cursorIndexOfIsFromWatch) != 0;
        _item.setFromWatch(_tmpIsFromWatch);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setHeartRate(_cursor.getInt(_cursorIndexOfHeartRate));
        _item.setHrv(_cursor.getInt(_cursorIndexOfHrv));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetaPoints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetaPoints);
        }
        // toList receives null when the column is NULL; what it returns in that case is up to the
        // converter.
        _item.setMetaPoints(HeartElectMetaPointConverter.toList(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on success and also when mapping
      // throws.
      _cursor.close();
      // After release the query object belongs to the pool again and must not be used.
      _statement.release();
    }
  }

  // Same ordering as getByUserAndDevice, cut to one row. Returns null rather than throwing when
  // the pair has no rows.
  @Override
  public HeartElectEntity getLatest(final String userId, final String deviceId) {
    // LIMIT 1 after DESC ordering keeps the row with the greatest collectSendTime; on a tie, which
    // of the equal rows comes back is not fixed.
    final String _sql = "SELECT * FROM HEART_ELECT WHERE user_id = ? AND device_id = ? ORDER BY collectSendTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfCollectDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "collectDigits");
      final int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectType");
      final int _cursorIndexOfCollectSN = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSN");
      final int _cursorIndexOfCollectTotalLen = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTotalLen");
      final int _cursorIndexOfCollectSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSendTime");
      final int _cursorIndexOfCollectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectStartTime");
      final int _cursorIndexOfSamplingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingRate");
      final int _cursorIndexOfCollectBlockNum = CursorUtil.getColumnIndexOrThrow(_cursor, "collectBlockNum");
      final int _cursorIndexOfAiReport = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReport");
      final int _cursorIndexOfAiReportIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReportIndex");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIsFromWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_watch");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfMetaPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_points");
      final HeartElectEntity _result;
      // moveToFirst is false on an empty result, which leads to the null branch below.
      if (_cursor.moveToFirst()) {
        _result = new HeartElectEntity();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _result.setDeviceId(_tmpDeviceId);
        _result.collectDigits = _cursor.getInt(_cursorIndexOfCollectDigits);
        _result.collectType = _cursor.getInt(_cursorIndexOfCollectType);
        _result.collectSN = _cursor.getInt(_cursorIndexOfCollectSN);
        if (_cursor.isNull(_cursorIndexOfCollectTotalLen)) {
          _result.collectTotalLen = null;
        } else {
          _result.collectTotalLen = _cursor.getLong(_cursorIndexOfCollectTotalLen);
        }
        _result.collectSendTime = _cursor.getLong(_cursorIndexOfCollectSendTime);
        _result.collectStartTime = _cursor.getLong(_cursorIndexOfCollectStartTime);
        _result.samplingRate = _cursor.getInt(_cursorIndexOfSamplingRate);
        _result.collectBlockNum = _cursor.getInt(_cursorIndexOfCollectBlockNum);
        if (_cursor.isNull(_cursorIndexOfAiReport)) {
          _result.aiReport = null;
        } else {
          _result.aiReport = _cursor.getString(_cursorIndexOfAiReport);
        }
        if (_cursor.isNull(_cursorIndexOfAiReportIndex)) {
          _result.aiReportIndex = null;
        } else {
          _result.aiReportIndex = _cursor.getString(_cursorIndexOfAiReportIndex);
        }
        final byte[] _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        // setData receives null when the stored blob is NULL.
        _result.setData(_tmpData);
        final boolean _tmpIsFromWatch;
        _tmpIsFromWatch = _cursor.getInt(_cursorIndexOfIsFromWatch) != 0;
        _result.setFromWatch(_tmpIsFromWatch);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _result.setUpload(_tmpIsUpload);
        _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _result.setHeartRate(_cursor.getInt(_cursorIndexOfHeartRate));
        _result.setHrv(_cursor.getInt(_cursorIndexOfHrv));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetaPoints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetaPoints);
        }
        _result.setMetaPoints(HeartElectMetaPointConverter.toList(_tmp));
      } else {
        // Null here means the pair has no recording; it is not an error signal.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one recording by the triple. LIMIT 1 caps the result even if several rows match, and
  // the method returns null when none do.
  @Override
  public HeartElectEntity getBySN(final String userId, final String deviceId, final int collectSN) {
    final String _sql = "SELECT * FROM HEART_ELECT WHERE user_id = ? AND device_id = ? AND collectSN = ? LIMIT 1";
    // The 3 matches the three placeholders in the SQL; changing the query's parameters means
    // changing this count too.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, collectSN);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfCollectDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "collectDigits");
      final int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectType");
      final int _cursorIndexOfCollectSN = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSN");
      final int _cursorIndexOfCollectTotalLen = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTotalLen");
      final int _cursorIndexOfCollectSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSendTime");
      final int _cursorIndexOfCollectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectStartTime");
      final int _cursorIndexOfSamplingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingRate");
      final int _cursorIndexOfCollectBlockNum = CursorUtil.getColumnIndexOrThrow(_cursor, "collectBlockNum");
      final int _cursorIndexOfAiReport = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReport");
      final int _cursorIndexOfAiReportIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReportIndex");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIsFromWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_watch");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfMetaPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_points");
      final HeartElectEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new HeartElectEntity();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _result.setDeviceId(_tmpDeviceId);
        _result.collectDigits = _cursor.getInt(_cursorIndexOfCollectDigits);
        _result.collectType = _cursor.getInt(_cursorIndexOfCollectType);
        // The collectSN read back here always equals the bound argument, since the WHERE clause
        // fixes it.
        _result.collectSN = _cursor.getInt(_cursorIndexOfCollectSN);
        if (_cursor.isNull(_cursorIndexOfCollectTotalLen)) {
          _result.collectTotalLen = null;
        } else {
          _result.collectTotalLen = _cursor.getLong(_cursorIndexOfCollectTotalLen);
        }
        _result.collectSendTime = _cursor.getLong(_cursorIndexOfCollectSendTime);
        _result.collectStartTime = _cursor.getLong(_cursorIndexOfCollectStartTime);
        _result.samplingRate = _cursor.getInt(_cursorIndexOfSamplingRate);
        _result.collectBlockNum = _cursor.getInt(_cursorIndexOfCollectBlockNum);
        if (_cursor.isNull(_cursorIndexOfAiReport)) {
          _result.aiReport = null;
        } else {
          _result.aiReport = _cursor.getString(_cursorIndexOfAiReport);
        }
        if (_cursor.isNull(_cursorIndexOfAiReportIndex)) {
          _result.aiReportIndex = null;
        } else {
          _result.aiReportIndex = _cursor.getString(_cursorIndexOfAiReportIndex);
        }
        final byte[] _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        _result.setData(_tmpData);
        final boolean _tmpIsFromWatch;
        _tmpIsFromWatch = _cursor.getInt(_cursorIndexOfIsFromWatch) != 0;
        _result.setFromWatch(_tmpIsFromWatch);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _result.setUpload(_tmpIsUpload);
        _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _result.setHeartRate(_cursor.getInt(_cursorIndexOfHeartRate));
        _result.setHrv(_cursor.getInt(_cursorIndexOfHrv));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetaPoints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetaPoints);
        }
        _result.setMetaPoints(HeartElectMetaPointConverter.toList(_tmp));
      } else {
        // A missing triple gives null. checkExists answers the same question as a count without
        // building an entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages through the pair's recordings newest first. Example: limit 20 with offset 40 skips the
  // 40 newest by collectSendTime and returns the next 20, fewer on the last page and none past the
  // end. Rows inserted between calls shift the contents of later pages.
  @Override
  public List<HeartElectEntity> getByPage(final String userId, final String deviceId, final int limit,
      final int offset) {
    // OFFSET is applied after ORDER BY, so pages follow the newest-first order.
    final String _sql = "SELECT * FROM HEART_ELECT WHERE user_id = ? AND device_id = ? ORDER BY collectSendTime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    // limit and offset are bound as integers; in SQLite a negative LIMIT means no upper bound.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfCollectDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "collectDigits");
      final int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectType");
      final int _cursorIndexOfCollectSN = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSN");
      final int _cursorIndexOfCollectTotalLen = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTotalLen");
      final int _cursorIndexOfCollectSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSendTime");
      final int _cursorIndexOfCollectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectStartTime");
      final int _cursorIndexOfSamplingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingRate");
      final int _cursorIndexOfCollectBlockNum = CursorUtil.getColumnIndexOrThrow(_cursor, "collectBlockNum");
      final int _cursorIndexOfAiReport = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReport");
      final int _cursorIndexOfAiReportIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReportIndex");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIsFromWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_watch");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfMetaPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_points");
      // Capacity is at most limit, since the cursor holds only this page.
      final List<HeartElectEntity> _result = new ArrayList<HeartElectEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeartElectEntity _item;
        _item = new HeartElectEntity();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        _item.collectDigits = _cursor.getInt(_cursorIndexOfCollectDigits);
        _item.collectType = _cursor.getInt(_cursorIndexOfCollectType);
        _item.collectSN = _cursor.getInt(_cursorIndexOfCollectSN);
        if (_cursor.isNull(_cursorIndexOfCollectTotalLen)) {
          _item.collectTotalLen = null;
        } else {
          _item.collectTotalLen = _cursor.getLong(_cursorIndexOfCollectTotalLen);
        }
        _item.collectSendTime = _cursor.getLong(_cursorIndexOfCollectSendTime);
        _item.collectStartTime = _cursor.getLong(_cursorIndexOfCollectStartTime);
        _item.samplingRate = _cursor.getInt(_cursorIndexOfSamplingRate);
        _item.collectBlockNum = _cursor.getInt(_cursorIndexOfCollectBlockNum);
        if (_cursor.isNull(_cursorIndexOfAiReport)) {
          _item.aiReport = null;
        } else {
          _item.aiReport = _cursor.getString(_cursorIndexOfAiReport);
        }
        if (_cursor.isNull(_cursorIndexOfAiReportIndex)) {
          _item.aiReportIndex = null;
        } else {
          _item.aiReportIndex = _cursor.getString(_cursorIndexOfAiReportIndex);
        }
        final byte[] _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final boolean _tmpIsFromWatch;
        _tmpIsFromWatch = _cursor.getInt(_cursorIndexOfIsFromWatch) != 0;
        _item.setFromWatch(_tmpIsFromWatch);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setHeartRate(_cursor.getInt(_cursorIndexOfHeartRate));
        _item.setHrv(_cursor.getInt(_cursorIndexOfHrv));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetaPoints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetaPoints);
        }
        _item.setMetaPoints(HeartElectMetaPointConverter.toList(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters and sorts on collectStartTime, unlike most reads here, which sort on collectSendTime.
  // BETWEEN includes both ends: start 100 and end 200 return rows at 100, 150 and 200. A start
  // greater than the end yields an empty list.
  @Override
  public List<HeartElectEntity> getByTimeRange(final String userId, final String deviceId,
      final long startTime, final long endTime) {
    final String _sql = "SELECT * FROM HEART_ELECT WHERE user_id = ? AND device_id = ? AND collectStartTime BETWEEN ? AND ? ORDER BY collectStartTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    // startTime and endTime are compared as raw integers with collectStartTime, so they must use
    // the same units as the stored values.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfCollectDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "collectDigits");
      final int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectType");
      final int _cursorIndexOfCollectSN = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSN");
      final int _cursorIndexOfCollectTotalLen = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTotalLen");
      final int _cursorIndexOfCollectSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSendTime");
      final int _cursorIndexOfCollectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectStartTime");
      final int _cursorIndexOfSamplingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingRate");
      final int _cursorIndexOfCollectBlockNum = CursorUtil.getColumnIndexOrThrow(_cursor, "collectBlockNum");
      final int _cursorIndexOfAiReport = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReport");
      final int _cursorIndexOfAiReportIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReportIndex");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIsFromWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_watch");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfMetaPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_points");
      final List<HeartElectEntity> _result = new ArrayList<HeartElectEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeartElectEntity _item;
        _item = new HeartElectEntity();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        _item.collectDigits = _cursor.getInt(_cursorIndexOfCollectDigits);
        _item.collectType = _cursor.getInt(_cursorIndexOfCollectType);
        _item.collectSN = _cursor.getInt(_cursorIndexOfCollectSN);
        if (_cursor.isNull(_cursorIndexOfCollectTotalLen)) {
          _item.collectTotalLen = null;
        } else {
          _item.collectTotalLen = _cursor.getLong(_cursorIndexOfCollectTotalLen);
        }
        _item.collectSendTime = _cursor.getLong(_cursorIndexOfCollectSendTime);
        _item.collectStartTime = _cursor.getLong(_cursorIndexOfCollectStartTime);
        _item.samplingRate = _cursor.getInt(_cursorIndexOfSamplingRate);
        _item.collectBlockNum = _cursor.getInt(_cursorIndexOfCollectBlockNum);
        if (_cursor.isNull(_cursorIndexOfAiReport)) {
          _item.aiReport = null;
        } else {
          _item.aiReport = _cursor.getString(_cursorIndexOfAiReport);
        }
        if (_cursor.isNull(_cursorIndexOfAiReportIndex)) {
          _item.aiReportIndex = null;
        } else {
          _item.aiReportIndex = _cursor.getString(_cursorIndexOfAiReportIndex);
        }
        final byte[] _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final boolean _tmpIsFromWatch;
        _tmpIsFromWatch = _cursor.getInt(_cursorIndexOfIsFromWatch) != 0;
        _item.setFromWatch(_tmpIsFromWatch);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setHeartRate(_cursor.getInt(_cursorIndexOfHeartRate));
        _item.setHrv(_cursor.getInt(_cursorIndexOfHrv));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetaPoints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetaPoints);
        }
        _item.setMetaPoints(HeartElectMetaPointConverter.toList(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same inclusive range logic as getByTimeRange but on collectSendTime. A recording started
  // before startTime but sent inside the window is included.
  @Override
  public List<HeartElectEntity> getBySendTimeRange(final String userId, final String deviceId,
      final long startTime, final long endTime) {
    final String _sql = "SELECT * FROM HEART_ELECT WHERE user_id = ? AND device_id = ? AND collectSendTime BETWEEN ? AND ? ORDER BY collectSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfCollectDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "collectDigits");
      final int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectType");
      final int _cursorIndexOfCollectSN = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSN");
      final int _cursorIndexOfCollectTotalLen = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTotalLen");
      final int _cursorIndexOfCollectSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSendTime");
      final int _cursorIndexOfCollectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectStartTime");
      final int _cursorIndexOfSamplingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingRate");
      final int _cursorIndexOfCollectBlockNum = CursorUtil.getColumnIndexOrThrow(_cursor, "collectBlockNum");
      final int _cursorIndexOfAiReport = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReport");
      final int _cursorIndexOfAiReportIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReportIndex");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIsFromWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_watch");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfMetaPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_points");
      final List<HeartElectEntity> _result = new ArrayList<HeartElectEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeartElectEntity _item;
        _item = new HeartElectEntity();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        _item.collectDigits = _cursor.getInt(_cursorIndexOfCollectDigits);
        _item.collectType = _cursor.getInt(_cursorIndexOfCollectType);
        _item.collectSN = _cursor.getInt(_cursorIndexOfCollectSN);
        if (_cursor.isNull(_cursorIndexOfCollectTotalLen)) {
          _item.collectTotalLen = null;
        } else {
          _item.collectTotalLen = _cursor.getLong(_cursorIndexOfCollectTotalLen);
        }
        _item.collectSendTime = _cursor.getLong(_cursorIndexOfCollectSendTime);
        _item.collectStartTime = _cursor.getLong(_cursorIndexOfCollectStartTime);
        _item.samplingRate = _cursor.getInt(_cursorIndexOfSamplingRate);
        _item.collectBlockNum = _cursor.getInt(_cursorIndexOfCollectBlockNum);
        if (_cursor.isNull(_cursorIndexOfAiReport)) {
          _item.aiReport = null;
        } else {
          _item.aiReport = _cursor.getString(_cursorIndexOfAiReport);
        }
        if (_cursor.isNull(_cursorIndexOfAiReportIndex)) {
          _item.aiReportIndex = null;
        } else {
          _item.aiReportIndex = _cursor.getString(_cursorIndexOfAiReportIndex);
        }
        final byte[] _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final boolean _tmpIsFromWatch;
        _tmpIsFromWatch = _cursor.getInt(_cursorIndexOfIsFromWatch) != 0;
        _item.setFromWatch(_tmpIsFromWatch);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setHeartRate(_cursor.getInt(_cursorIndexOfHeartRate));
        _item.setHrv(_cursor.getInt(_cursorIndexOfHrv));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetaPoints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetaPoints);
        }
        _item.setMetaPoints(HeartElectMetaPointConverter.toList(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the pair's rows whose is_upload is still 0, newest sent first. markAsUploaded and
  // markAllAsUploaded set the flag to 1, and re-inserting a row with isUpload false through insert
  // puts it back in this list.
  @Override
  public List<HeartElectEntity> getUnuploadedData(final String userId, final String deviceId) {
    final String _sql = "SELECT * FROM HEART_ELECT WHERE user_id = ? AND device_id = ? AND is_upload = 0 ORDER BY collectSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfCollectDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "collectDigits");
      final int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectType");
      final int _cursorIndexOfCollectSN = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSN");
      final int _cursorIndexOfCollectTotalLen = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTotalLen");
      final int _cursorIndexOfCollectSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSendTime");
      final int _cursorIndexOfCollectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectStartTime");
      final int _cursorIndexOfSamplingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingRate");
      final int _cursorIndexOfCollectBlockNum = CursorUtil.getColumnIndexOrThrow(_cursor, "collectBlockNum");
      final int _cursorIndexOfAiReport = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReport");
      final int _cursorIndexOfAiReportIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReportIndex");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIsFromWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_watch");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfMetaPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_points");
      final List<HeartElectEntity> _result = new ArrayList<HeartElectEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeartElectEntity _item;
        _item = new HeartElectEntity();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        _item.collectDigits = _cursor.getInt(_cursorIndexOfCollectDigits);
        _item.collectType = _cursor.getInt(_cursorIndexOfCollectType);
        _item.collectSN = _cursor.getInt(_cursorIndexOfCollectSN);
        if (_cursor.isNull(_cursorIndexOfCollectTotalLen)) {
          _item.collectTotalLen = null;
        } else {
          _item.collectTotalLen = _cursor.getLong(_cursorIndexOfCollectTotalLen);
        }
        _item.collectSendTime = _cursor.getLong(_cursorIndexOfCollectSendTime);
        _item.collectStartTime = _cursor.getLong(_cursorIndexOfCollectStartTime);
        _item.samplingRate = _cursor.getInt(_cursorIndexOfSamplingRate);
        _item.collectBlockNum = _cursor.getInt(_cursorIndexOfCollectBlockNum);
        if (_cursor.isNull(_cursorIndexOfAiReport)) {
          _item.aiReport = null;
        } else {
          _item.aiReport = _cursor.getString(_cursorIndexOfAiReport);
        }
        if (_cursor.isNull(_cursorIndexOfAiReportIndex)) {
          _item.aiReportIndex = null;
        } else {
          _item.aiReportIndex = _cursor.getString(_cursorIndexOfAiReportIndex);
        }
        final byte[] _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final boolean _tmpIsFromWatch;
        _tmpIsFromWatch = _cursor.getInt(_cursorIndexOfIsFromWatch) != 0;
        _item.setFromWatch(_tmpIsFromWatch);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        // Because the query filtered on is_upload = 0, isUpload is false for every row returned
        // here.
        _item.setUpload(_tmpIsUpload);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setHeartRate(_cursor.getInt(_cursorIndexOfHeartRate));
        _item.setHrv(_cursor.getInt(_cursorIndexOfHrv));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetaPoints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetaPoints);
        }
        _item.setMetaPoints(HeartElectMetaPointConverter.toList(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the pair's rows without loading any of them.
  @Override
  public int getCount(final String userId, final String deviceId) {
    final String _sql = "SELECT COUNT(*) FROM HEART_ELECT WHERE user_id = ? AND device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 fallback only covers an unexpected empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the number of rows with the triple rather than a boolean; callers compare it with 0. A
  // null user or device id binds NULL and always yields 0.
  @Override
  public int checkExists(final String userId, final String deviceId, final int collectSN) {
    final String _sql = "SELECT COUNT(*) FROM HEART_ELECT WHERE user_id = ? AND device_id = ? AND collectSN = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, collectSN);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Splits the pair's recordings by is_from_watch, newest sent first.
  @Override
  public List<HeartElectEntity> getBySource(final String userId, final String deviceId,
      final boolean isFromWatch) {
    final String _sql = "SELECT * FROM HEART_ELECT WHERE user_id = ? AND device_id = ? AND is_from_watch = ? ORDER BY collectSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    // The flag is bound as 1 or 0 to match how insert stores it; a stored value other than 0 or 1
    // would read as true in the mapping but match neither query.
    _statement.bindLong(_argIndex, isFromWatch ? 1L : 0L);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfCollectDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "collectDigits");
      final int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectType");
      final int _cursorIndexOfCollectSN = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSN");
      final int _cursorIndexOfCollectTotalLen = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTotalLen");
      final int _cursorIndexOfCollectSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSendTime");
      final int _cursorIndexOfCollectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectStartTime");
      final int _cursorIndexOfSamplingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingRate");
      final int _cursorIndexOfCollectBlockNum = CursorUtil.getColumnIndexOrThrow(_cursor, "collectBlockNum");
      final int _cursorIndexOfAiReport = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReport");
      final int _cursorIndexOfAiReportIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReportIndex");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIsFromWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_watch");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfMetaPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_points");
      final List<HeartElectEntity> _result = new ArrayList<HeartElectEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeartElectEntity _item;
        _item = new HeartElectEntity();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        _item.collectDigits = _cursor.getInt(_cursorIndexOfCollectDigits);
        _item.collectType = _cursor.getInt(_cursorIndexOfCollectType);
        _item.collectSN = _cursor.getInt(_cursorIndexOfCollectSN);
        if (_cursor.isNull(_cursorIndexOfCollectTotalLen)) {
          _item.collectTotalLen = null;
        } else {
          _item.collectTotalLen = _cursor.getLong(_cursorIndexOfCollectTotalLen);
        }
        _item.collectSendTime = _cursor.getLong(_cursorIndexOfCollectSendTime);
        _item.collectStartTime = _cursor.getLong(_cursorIndexOfCollectStartTime);
        _item.samplingRate = _cursor.getInt(_cursorIndexOfSamplingRate);
        _item.collectBlockNum = _cursor.getInt(_cursorIndexOfCollectBlockNum);
        if (_cursor.isNull(_cursorIndexOfAiReport)) {
          _item.aiReport = null;
        } else {
          _item.aiReport = _cursor.getString(_cursorIndexOfAiReport);
        }
        if (_cursor.isNull(_cursorIndexOfAiReportIndex)) {
          _item.aiReportIndex = null;
        } else {
          _item.aiReportIndex = _cursor.getString(_cursorIndexOfAiReportIndex);
        }
        final byte[] _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final boolean _tmpIsFromWatch;
        _tmpIsFromWatch = _cursor.getInt(_cursorIndexOfIsFromWatch) != 0;
        _item.setFromWatch(_tmpIsFromWatch);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setHeartRate(_cursor.getInt(_cursorIndexOfHeartRate));
        _item.setHrv(_cursor.getInt(_cursorIndexOfHrv));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetaPoints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetaPoints);
        }
        _item.setMetaPoints(HeartElectMetaPointConverter.toList(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the pair's recordings whose collectType equals the argument, newest sent first;
  // nothing in this class gives the type numbers a meaning.
  @Override
  public List<HeartElectEntity> getByCollectType(final String userId, final String deviceId,
      final int collectType) {
    final String _sql = "SELECT * FROM HEART_ELECT WHERE user_id = ? AND device_id = ? AND collectType = ? ORDER BY collectSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    // The int collectType is widened to long for binding, the same way it is written on insert.
    _statement.bindLong(_argIndex, collectType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfCollectDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "collectDigits");
      final int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectType");
      final int _cursorIndexOfCollectSN = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSN");
      final int _cursorIndexOfCollectTotalLen = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTotalLen");
      final int _cursorIndexOfCollectSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectSendTime");
      final int _cursorIndexOfCollectStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectStartTime");
      final int _cursorIndexOfSamplingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingRate");
      final int _cursorIndexOfCollectBlockNum = CursorUtil.getColumnIndexOrThrow(_cursor, "collectBlockNum");
      final int _cursorIndexOfAiReport = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReport");
      final int _cursorIndexOfAiReportIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "aiReportIndex");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIsFromWatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_watch");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upload");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfMetaPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_points");
      final List<HeartElectEntity> _result = new ArrayList<HeartElectEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeartElectEntity _item;
        _item = new HeartElectEntity();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        _item.collectDigits = _cursor.getInt(_cursorIndexOfCollectDigits);
        _item.collectType = _cursor.getInt(_cursorIndexOfCollectType);
        _item.collectSN = _cursor.getInt(_cursorIndexOfCollectSN);
        if (_cursor.isNull(_cursorIndexOfCollectTotalLen)) {
          _item.collectTotalLen = null;
        } else {
          _item.collectTotalLen = _cursor.getLong(_cursorIndexOfCollectTotalLen);
        }
        _item.collectSendTime = _cursor.getLong(_cursorIndexOfCollectSendTime);
        _item.collectStartTime = _cursor.getLong(_cursorIndexOfCollectStartTime);
        _item.samplingRate = _cursor.getInt(_cursorIndexOfSamplingRate);
        _item.collectBlockNum = _cursor.getInt(_cursorIndexOfCollectBlockNum);
        if (_cursor.isNull(_cursorIndexOfAiReport)) {
          _item.aiReport = null;
        } else {
          _item.aiReport = _cursor.getString(_cursorIndexOfAiReport);
        }
        if (_cursor.isNull(_cursorIndexOfAiReportIndex)) {
          _item.aiReportIndex = null;
        } else {
          _item.aiReportIndex = _cursor.getString(_cursorIndexOfAiReportIndex);
        }
        final byte[] _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final boolean _tmpIsFromWatch;
        _tmpIsFromWatch = _cursor.getInt(_cursorIndexOfIsFromWatch) != 0;
        _item.setFromWatch(_tmpIsFromWatch);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setHeartRate(_cursor.getInt(_cursorIndexOfHeartRate));
        _item.setHrv(_cursor.getInt(_cursorIndexOfHrv));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetaPoints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetaPoints);
        }
        _item.setMetaPoints(HeartElectMetaPointConverter.toList(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the largest collectSN stored for the pair, or null when it has no rows. Example: rows
  // with collectSN 3, 7 and 5 give 7. The boxed Integer tells "no rows" apart from a maximum of 0,
  // and unboxing it without a null check throws.
  @Override
  public Integer getMaxCollectSN(final String userId, final String deviceId) {
    final String _sql = "SELECT MAX(collectSN) FROM HEART_ELECT WHERE user_id = ? AND device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        // MAX over zero rows still returns one row holding NULL, which is why the null test is on
        // the column and not only on moveToFirst.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Adds up the byte length of every data blob stored for the pair. Example: blobs of 1000 and
  // 2500 bytes plus one NULL data column give 3500, since LENGTH(NULL) is NULL and SUM skips it.
  // No rows, or only NULL data, makes SUM return NULL, and the method then returns null rather
  // than 0.
  @Override
  public Long getTotalDataSize(final String userId, final String deviceId) {
    final String _sql = "SELECT SUM(LENGTH(data)) FROM HEART_ELECT WHERE user_id = ? AND device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // Read as a long because the sum of many blob lengths can exceed the int range.
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no converter instances from the database; the meta points
  // conversion is done above through direct static calls to HeartElectMetaPointConverter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
