package com.galvanor.yiboshi.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

/** The statement steps the four hand-written DAO implementations share. */
public final class DaoQueries {
  private DaoQueries() {
  }

  // Binds each argument at its 1-based position: null as NULL, a String as text, a Boolean as 1
  // or 0 and any other number as an integer.
  public static void bindArgs(final SupportSQLiteProgram _program, final Object... _args) {
    for (int _i = 0; _i < _args.length; _i++) {
      final Object _arg = _args[_i];
      if (_arg == null) {
        _program.bindNull(_i + 1);
      } else if (_arg instanceof String) {
        _program.bindString(_i + 1, (String) _arg);
      } else if (_arg instanceof Boolean) {
        _program.bindLong(_i + 1, (Boolean) _arg ? 1L : 0L);
      } else {
        _program.bindLong(_i + 1, ((Number) _arg).longValue());
      }
    }
  }

  // Runs a shared UPDATE or DELETE in a transaction and returns the number of rows it changed.
  public static int executeUpdateDelete(final RoomDatabase __db, final SharedSQLiteStatement _shared, final Object... _args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = _shared.acquire();
    bindArgs(_stmt, _args);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      _shared.release(_stmt);
    }
  }

  // First column of the first row, or null when there is no row or the value is NULL.
  public static Double queryNumber(final RoomDatabase __db, final String _sql, final Object... _args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _args.length);
    bindArgs(_statement, _args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getDouble(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
