/*
 * Defines the SQLite schema for five health-record tables (blood pressure, heart rate, blood
 * oxygen, sleep and heart-elect recordings) and hands it to Room's open helper, which creates,
 * validates or migrates the file when it is opened. createOpenHelper wires a RoomOpenHelper
 * delegate that creates the tables and indexes, drops them on destructive migration, checks the
 * on-disk layout against the expected one, and forwards lifecycle events to registered callbacks.
 * createInvalidationTracker tells observers which tables to watch, and clearAllTables wipes all
 * five tables in one transaction. Each DAO accessor lazily builds one DAO instance per database
 * object and reuses it, guarded by the database's own monitor.
 */
package com.galvanor.yiboshi.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galvanor.yiboshi.room.bloodOxygen.dao.BloodOxygenDao;
import com.galvanor.yiboshi.room.bloodOxygen.dao.BloodOxygenDao_Impl;
import com.galvanor.yiboshi.room.bloodPressure.dao.BloodPressureDao;
import com.galvanor.yiboshi.room.bloodPressure.dao.BloodPressureDao_Impl;
import com.galvanor.yiboshi.room.heartElect.dao.HeartElectDao;
import com.galvanor.yiboshi.room.heartElect.dao.HeartElectDao_Impl;
import com.galvanor.yiboshi.room.heartrate.dao.HeartRateDao;
import com.galvanor.yiboshi.room.heartrate.dao.HeartRateDao_Impl;
import com.galvanor.yiboshi.room.sleep.dao.SleepDao;
import com.galvanor.yiboshi.room.sleep.dao.SleepDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: the schema text in createAllTables, the expected TableInfo in
 * onValidateSchema and the table list in createInvalidationTracker describe the same five tables,
 * so a change to one table must be made in all three places or validation fails on open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Lazily created DAO, shared by all callers of bloodPressureDao(); volatile so a thread that
  // reads it without the lock sees a fully constructed instance.
  private volatile BloodPressureDao _bloodPressureDao;

  // Cached heart-rate DAO, filled on first call to heartRateDao() under the same volatile
  // double-checked scheme.
  private volatile HeartRateDao _heartRateDao;

  // Cached blood-oxygen DAO, created once by bloodOxygenDao().
  private volatile BloodOxygenDao _bloodOxygenDao;

  // Cached sleep DAO, created once by sleepDao().
  private volatile SleepDao _sleepDao;

  // Cached heart-elect DAO, created once by heartElectDao().
  private volatile HeartElectDao _heartElectDao;

  // Builds the platform open helper whose callback is a RoomOpenHelper; the helper is what
  // actually opens the file, and the delegate below decides what happens on create, open and
  // version change.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built for schema version 6; the two strings after the delegate are identity
    // hashes that RoomOpenHelper compares with the value stored in room_master_table to detect a
    // schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      // Runs only when the database file is new (or after dropAllTables on a destructive
      // migration); every statement uses IF NOT EXISTS so a repeated call does not fail on objects
      // that already exist.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Rows are keyed by user, device and start time, so a second reading with the same three
        // values for the same user and device collides on the primary key instead of adding a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BLOOD_PRESSURE` (`user_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `blood_start_time` INTEGER NOT NULL, `blood_sbp` INTEGER NOT NULL, `blood_dbp` INTEGER NOT NULL, `is_inflated` INTEGER NOT NULL, `is_from_watch` INTEGER NOT NULL, `is_upload` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `device_id`, `blood_start_time`))");
        // Secondary indexes on user/device, watch origin, start time and upload flag;
        // onValidateSchema expects exactly these names and columns, so renaming one here without
        // changing it there fails validation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BLOOD_PRESSURE_user_id_device_id` ON `BLOOD_PRESSURE` (`user_id`, `device_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BLOOD_PRESSURE_is_from_watch` ON `BLOOD_PRESSURE` (`is_from_watch`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BLOOD_PRESSURE_blood_start_time` ON `BLOOD_PRESSURE` (`blood_start_time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BLOOD_PRESSURE_is_upload` ON `BLOOD_PRESSURE` (`is_upload`)");
        // Heart-rate rows use the same user/device/start-time key as blood pressure, with a single
        // integer value column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HEART_RATE` (`user_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `heart_start_time` INTEGER NOT NULL, `heart_value` INTEGER NOT NULL, `is_from_watch` INTEGER NOT NULL, `is_upload` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `device_id`, `heart_start_time`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HEART_RATE_user_id_device_id` ON `HEART_RATE` (`user_id`, `device_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HEART_RATE_is_from_watch` ON `HEART_RATE` (`is_from_watch`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HEART_RATE_heart_start_time` ON `HEART_RATE` (`heart_start_time`)");
        // Unlike the other tables, HEART_RATE also indexes its measured value column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HEART_RATE_heart_value` ON `HEART_RATE` (`heart_value`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HEART_RATE_is_upload` ON `HEART_RATE` (`is_upload`)");
        // Blood-oxygen rows are keyed by user, device and start_time, with one integer reading in
        // oovalue.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BLOOD_OXYGEN` (`user_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `oovalue` INTEGER NOT NULL, `is_from_watch` INTEGER NOT NULL, `is_upload` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `device_id`, `start_time`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BLOOD_OXYGEN_user_id_device_id` ON `BLOOD_OXYGEN` (`user_id`, `device_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BLOOD_OXYGEN_is_from_watch` ON `BLOOD_OXYGEN` (`is_from_watch`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BLOOD_OXYGEN_start_time` ON `BLOOD_OXYGEN` (`start_time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BLOOD_OXYGEN_is_upload` ON `BLOOD_OXYGEN` (`is_upload`)");
        // SLEEP is the only table whose key has four columns, so two records that share a start
        // time but differ in end_time are stored separately; sleepData is the one nullable column
        // here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SLEEP` (`user_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `deep_sleep_count` INTEGER NOT NULL, `light_sleep_count` INTEGER NOT NULL, `deep_sleep_total` INTEGER NOT NULL, `light_sleep_total` INTEGER NOT NULL, `rapid_eye_movement_total` INTEGER NOT NULL, `wake_count` INTEGER NOT NULL, `sleepData` TEXT, `wake_duration` INTEGER NOT NULL, `is_from_watch` INTEGER NOT NULL, `is_upload` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `device_id`, `start_time`, `end_time`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SLEEP_user_id_device_id` ON `SLEEP` (`user_id`, `device_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SLEEP_is_from_watch` ON `SLEEP` (`is_from_watch`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SLEEP_start_time` ON `SLEEP` (`start_time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SLEEP_end_time` ON `SLEEP` (`end_time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SLEEP_is_upload` ON `SLEEP` (`is_upload`)");
        // HEART_ELECT is keyed by user, device and collectSN rather than a time; data is a
        // nullable BLOB and meta_points nullable TEXT, while aiReport and aiReportIndex must never
        // be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HEART_ELECT` (`user_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `collectDigits` INTEGER NOT NULL, `collectType` INTEGER NOT NULL, `collectSN` INTEGER NOT NULL, `collectTotalLen` INTEGER NOT NULL, `collectSendTime` INTEGER NOT NULL, `collectStartTime` INTEGER NOT NULL, `samplingRate` INTEGER NOT NULL, `collectBlockNum` INTEGER NOT NULL, `aiReport` TEXT NOT NULL, `aiReportIndex` TEXT NOT NULL, `data` BLOB, `is_from_watch` INTEGER NOT NULL, `is_upload` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `heart_rate` INTEGER NOT NULL, `hrv` INTEGER NOT NULL, `meta_points` TEXT, PRIMARY KEY(`user_id`, `device_id`, `collectSN`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HEART_ELECT_user_id_device_id` ON `HEART_ELECT` (`user_id`, `device_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HEART_ELECT_is_from_watch` ON `HEART_ELECT` (`is_from_watch`)");
        // collectSN gets its own single-column index even though it is the third key column, so
        // lookups by collectSN alone can use an index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HEART_ELECT_collectSN` ON `HEART_ELECT` (`collectSN`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HEART_ELECT_collectSendTime` ON `HEART_ELECT` (`collectSendTime`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HEART_ELECT_collectStartTime` ON `HEART_ELECT` (`collectStartTime`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HEART_ELECT_is_upload` ON `HEART_ELECT` (`is_upload`)");
        // room_master_table holds the identity hash of the schema that created this file.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 and INSERT OR REPLACE keep the table at one row; the stored string must
        // equal the first hash passed after the delegate, or the next open reports a schema
        // mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fcaf14c9d732da803f21ce801df15f8b')");
      }

      // Called on a destructive migration: drops the five data tables (room_master_table is left
      // in place) and then notifies callbacks so they can react to the loss of data.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `BLOOD_PRESSURE`");
        db.execSQL("DROP TABLE IF EXISTS `HEART_RATE`");
        db.execSQL("DROP TABLE IF EXISTS `BLOOD_OXYGEN`");
        db.execSQL("DROP TABLE IF EXISTS `SLEEP`");
        db.execSQL("DROP TABLE IF EXISTS `HEART_ELECT`");
        // mCallbacks is read once into a local so the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Fires after createAllTables on a freshly created file; only forwards the event to
      // registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Called every time the file is opened, after any create or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker initialised before user callbacks run, so
        // a callback that queries or writes already goes through a live database with change
        // tracking in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before migration steps; DBUtil removes FTS sync triggers so migrations can alter
      // tables without old triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Builds the expected column, foreign-key and index description for each table, reads the
      // actual one from the file with TableInfo.read, and returns a failure for the first table
      // that differs, checking in the order BLOOD_PRESSURE, HEART_RATE, BLOOD_OXYGEN, SLEEP,
      // HEART_ELECT.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key
        // (1-based, 0 means not in the key) and default value; user_id is 1, device_id 2,
        // blood_start_time 3, matching PRIMARY KEY(user_id, device_id, blood_start_time).
        final HashMap<String, TableInfo.Column> _columnsBLOODPRESSURE = new HashMap<String, TableInfo.Column>(9);
        _columnsBLOODPRESSURE.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBLOODPRESSURE.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBLOODPRESSURE.put("blood_start_time", new TableInfo.Column("blood_start_time", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBLOODPRESSURE.put("blood_sbp", new TableInfo.Column("blood_sbp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBLOODPRESSURE.put("blood_dbp", new TableInfo.Column("blood_dbp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBLOODPRESSURE.put("is_inflated", new TableInfo.Column("is_inflated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBLOODPRESSURE.put("is_from_watch", new TableInfo.Column("is_from_watch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBLOODPRESSURE.put("is_upload", new TableInfo.Column("is_upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBLOODPRESSURE.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are declared, so the set is empty and the on-disk table must have none
        // either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBLOODPRESSURE = new HashSet<TableInfo.ForeignKey>(0);
        // Each index is non-unique with ascending order on every column; the names must match
        // those created in createAllTables.
        final HashSet<TableInfo.Index> _indicesBLOODPRESSURE = new HashSet<TableInfo.Index>(4);
        _indicesBLOODPRESSURE.add(new TableInfo.Index("index_BLOOD_PRESSURE_user_id_device_id", false, Arrays.asList("user_id", "device_id"), Arrays.asList("ASC", "ASC")));
        _indicesBLOODPRESSURE.add(new TableInfo.Index("index_BLOOD_PRESSURE_is_from_watch", false, Arrays.asList("is_from_watch"), Arrays.asList("ASC")));
        _indicesBLOODPRESSURE.add(new TableInfo.Index("index_BLOOD_PRESSURE_blood_start_time", false, Arrays.asList("blood_start_time"), Arrays.asList("ASC")));
        _indicesBLOODPRESSURE.add(new TableInfo.Index("index_BLOOD_PRESSURE_is_upload", false, Arrays.asList("is_upload"), Arrays.asList("ASC")));
        final TableInfo _infoBLOODPRESSURE = new TableInfo("BLOOD_PRESSURE", _columnsBLOODPRESSURE, _foreignKeysBLOODPRESSURE, _indicesBLOODPRESSURE);
        // TableInfo.read inspects the live table; if the table is missing, the result differs from
        // the expected info and validation fails.
        final TableInfo _existingBLOODPRESSURE = TableInfo.read(db, "BLOOD_PRESSURE");
        // Equality compares columns, foreign keys and indices together, so a changed type,
        // nullability, key position or index name anywhere makes the table fail.
        if (! _infoBLOODPRESSURE.equals(_existingBLOODPRESSURE)) {
          // The message names the table, the entity class it stands for, and prints both the
          // expected and found descriptions for diagnosis.
          return new RoomOpenHelper.ValidationResult(false, "BLOOD_PRESSURE(com.galvanor.yiboshi.room.bloodPressure.entity.BloodPressureEntity).\n"
                  + " Expected:\n" + _infoBLOODPRESSURE + "\n"
                  + " Found:\n" + _existingBLOODPRESSURE);
        }
        // HEART_RATE expects seven columns, with heart_start_time as key position 3.
        final HashMap<String, TableInfo.Column> _columnsHEARTRATE = new HashMap<String, TableInfo.Column>(7);
        _columnsHEARTRATE.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTRATE.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTRATE.put("heart_start_time", new TableInfo.Column("heart_start_time", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTRATE.put("heart_value", new TableInfo.Column("heart_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTRATE.put("is_from_watch", new TableInfo.Column("is_from_watch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTRATE.put("is_upload", new TableInfo.Column("is_upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTRATE.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHEARTRATE = new HashSet<TableInfo.ForeignKey>(0);
        // Five indices are expected here, including the one on heart_value.
        final HashSet<TableInfo.Index> _indicesHEARTRATE = new HashSet<TableInfo.Index>(5);
        _indicesHEARTRATE.add(new TableInfo.Index("index_HEART_RATE_user_id_device_id", false, Arrays.asList("user_id", "device_id"), Arrays.asList("ASC", "ASC")));
        _indicesHEARTRATE.add(new TableInfo.Index("index_HEART_RATE_is_from_watch", false, Arrays.asList("is_from_watch"), Arrays.asList("ASC")));
        _indicesHEARTRATE.add(new TableInfo.Index("index_HEART_RATE_heart_start_time", false, Arrays.asList("heart_start_time"), Arrays.asList("ASC")));
        _indicesHEARTRATE.add(new TableInfo.Index("index_HEART_RATE_heart_value", false, Arrays.asList("heart_value"), Arrays.asList("ASC")));
        _indicesHEARTRATE.add(new TableInfo.Index("index_HEART_RATE_is_upload", false, Arrays.asList("is_upload"), Arrays.asList("ASC")));
        final TableInfo _infoHEARTRATE = new TableInfo("HEART_RATE", _columnsHEARTRATE, _foreignKeysHEARTRATE, _indicesHEARTRATE);
        final TableInfo _existingHEARTRATE = TableInfo.read(db, "HEART_RATE");
        if (! _infoHEARTRATE.equals(_existingHEARTRATE)) {
          return new RoomOpenHelper.ValidationResult(false, "HEART_RATE(com.galvanor.yiboshi.room.heartrate.entity.HeartRateEntity).\n"
                  + " Expected:\n" + _infoHEARTRATE + "\n"
                  + " Found:\n" + _existingHEARTRATE);
        }
        // BLOOD_OXYGEN expects seven columns with start_time at key position 3.
        final HashMap<String, TableInfo.Column> _columnsBLOODOXYGEN = new HashMap<String, TableInfo.Column>(7);
        _columnsBLOODOXYGEN.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBLOODOXYGEN.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBLOODOXYGEN.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBLOODOXYGEN.put("oovalue", new TableInfo.Column("oovalue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBLOODOXYGEN.put("is_from_watch", new TableInfo.Column("is_from_watch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBLOODOXYGEN.put("is_upload", new TableInfo.Column("is_upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBLOODOXYGEN.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBLOODOXYGEN = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBLOODOXYGEN = new HashSet<TableInfo.Index>(4);
        _indicesBLOODOXYGEN.add(new TableInfo.Index("index_BLOOD_OXYGEN_user_id_device_id", false, Arrays.asList("user_id", "device_id"), Arrays.asList("ASC", "ASC")));
        _indicesBLOODOXYGEN.add(new TableInfo.Index("index_BLOOD_OXYGEN_is_from_watch", false, Arrays.asList("is_from_watch"), Arrays.asList("ASC")));
        _indicesBLOODOXYGEN.add(new TableInfo.Index("index_BLOOD_OXYGEN_start_time", false, Arrays.asList("start_time"), Arrays.asList("ASC")));
        _indicesBLOODOXYGEN.add(new TableInfo.Index("index_BLOOD_OXYGEN_is_upload", false, Arrays.asList("is_upload"), Arrays.asList("ASC")));
        final TableInfo _infoBLOODOXYGEN = new TableInfo("BLOOD_OXYGEN", _columnsBLOODOXYGEN, _foreignKeysBLOODOXYGEN, _indicesBLOODOXYGEN);
        final TableInfo _existingBLOODOXYGEN = TableInfo.read(db, "BLOOD_OXYGEN");
        if (! _infoBLOODOXYGEN.equals(_existingBLOODOXYGEN)) {
          return new RoomOpenHelper.ValidationResult(false, "BLOOD_OXYGEN(com.galvanor.yiboshi.room.bloodOxygen.entity.BloodOxygenEntity).\n"
                  + " Expected:\n" + _infoBLOODOXYGEN + "\n"
                  + " Found:\n" + _existingBLOODOXYGEN);
        }
        // SLEEP expects fifteen columns; end_time is key position 4, giving the four-column
        // primary key.
        final HashMap<String, TableInfo.Column> _columnsSLEEP = new HashMap<String, TableInfo.Column>(15);
        _columnsSLEEP.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLEEP.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLEEP.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLEEP.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLEEP.put("deep_sleep_count", new TableInfo.Column("deep_sleep_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLEEP.put("light_sleep_count", new TableInfo.Column("light_sleep_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLEEP.put("deep_sleep_total", new TableInfo.Column("deep_sleep_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLEEP.put("light_sleep_total", new TableInfo.Column("light_sleep_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLEEP.put("rapid_eye_movement_total", new TableInfo.Column("rapid_eye_movement_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLEEP.put("wake_count", new TableInfo.Column("wake_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sleepData is the only SLEEP column with notNull false, matching the column declared
        // without NOT NULL.
        _columnsSLEEP.put("sleepData", new TableInfo.Column("sleepData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLEEP.put("wake_duration", new TableInfo.Column("wake_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLEEP.put("is_from_watch", new TableInfo.Column("is_from_watch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLEEP.put("is_upload", new TableInfo.Column("is_upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLEEP.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSLEEP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSLEEP = new HashSet<TableInfo.Index>(5);
        _indicesSLEEP.add(new TableInfo.Index("index_SLEEP_user_id_device_id", false, Arrays.asList("user_id", "device_id"), Arrays.asList("ASC", "ASC")));
        _indicesSLEEP.add(new TableInfo.Index("index_SLEEP_is_from_watch", false, Arrays.asList("is_from_watch"), Arrays.asList("ASC")));
        _indicesSLEEP.add(new TableInfo.Index("index_SLEEP_start_time", false, Arrays.asList("start_time"), Arrays.asList("ASC")));
        _indicesSLEEP.add(new TableInfo.Index("index_SLEEP_end_time", false, Arrays.asList("end_time"), Arrays.asList("ASC")));
        _indicesSLEEP.add(new TableInfo.Index("index_SLEEP_is_upload", false, Arrays.asList("is_upload"), Arrays.asList("ASC")));
        final TableInfo _infoSLEEP = new TableInfo("SLEEP", _columnsSLEEP, _foreignKeysSLEEP, _indicesSLEEP);
        final TableInfo _existingSLEEP = TableInfo.read(db, "SLEEP");
        if (! _infoSLEEP.equals(_existingSLEEP)) {
          return new RoomOpenHelper.ValidationResult(false, "SLEEP(com.galvanor.yiboshi.room.sleep.entity.SleepEntity).\n"
                  + " Expected:\n" + _infoSLEEP + "\n"
                  + " Found:\n" + _existingSLEEP);
        }
        // HEART_ELECT expects nineteen columns; map order does not matter, only each column's own
        // attributes.
        final HashMap<String, TableInfo.Column> _columnsHEARTELECT = new HashMap<String, TableInfo.Column>(19);
        _columnsHEARTELECT.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("collectDigits", new TableInfo.Column("collectDigits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("collectType", new TableInfo.Column("collectType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // collectSN carries key position 3 although it is listed after two non-key columns,
        // because the position comes from PRIMARY KEY(user_id, device_id, collectSN), not from
        // column order.
        _columnsHEARTELECT.put("collectSN", new TableInfo.Column("collectSN", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("collectTotalLen", new TableInfo.Column("collectTotalLen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("collectSendTime", new TableInfo.Column("collectSendTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("collectStartTime", new TableInfo.Column("collectStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("samplingRate", new TableInfo.Column("samplingRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("collectBlockNum", new TableInfo.Column("collectBlockNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("aiReport", new TableInfo.Column("aiReport", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("aiReportIndex", new TableInfo.Column("aiReportIndex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // data and meta_points are the two nullable columns; switching either to NOT NULL in the
        // schema without changing the flag here breaks validation.
        _columnsHEARTELECT.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("is_from_watch", new TableInfo.Column("is_from_watch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("is_upload", new TableInfo.Column("is_upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("heart_rate", new TableInfo.Column("heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("hrv", new TableInfo.Column("hrv", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHEARTELECT.put("meta_points", new TableInfo.Column("meta_points", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHEARTELECT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHEARTELECT = new HashSet<TableInfo.Index>(6);
        _indicesHEARTELECT.add(new TableInfo.Index("index_HEART_ELECT_user_id_device_id", false, Arrays.asList("user_id", "device_id"), Arrays.asList("ASC", "ASC")));
        _indicesHEARTELECT.add(new TableInfo.Index("index_HEART_ELECT_is_from_watch", false, Arrays.asList("is_from_watch"), Arrays.asList("ASC")));
        _indicesHEARTELECT.add(new TableInfo.Index("index_HEART_ELECT_collectSN", false, Arrays.asList("collectSN"), Arrays.asList("ASC")));
        _indicesHEARTELECT.add(new TableInfo.Index("index_HEART_ELECT_collectSendTime", false, Arrays.asList("collectSendTime"), Arrays.asList("ASC")));
        _indicesHEARTELECT.add(new TableInfo.Index("index_HEART_ELECT_collectStartTime", false, Arrays.asList("collectStartTime"), Arrays.asList("ASC")));
        _indicesHEARTELECT.add(new TableInfo.Index("index_HEART_ELECT_is_upload", false, Arrays.asList("is_upload"), Arrays.asList("ASC")));
        final TableInfo _infoHEARTELECT = new TableInfo("HEART_ELECT", _columnsHEARTELECT, _foreignKeysHEARTELECT, _indicesHEARTELECT);
        final TableInfo _existingHEARTELECT = TableInfo.read(db, "HEART_ELECT");
        if (! _infoHEARTELECT.equals(_existingHEARTELECT)) {
          return new RoomOpenHelper.ValidationResult(false, "HEART_ELECT(com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity).\n"
                  + " Expected:\n" + _infoHEARTELECT + "\n"
                  + " Found:\n" + _existingHEARTELECT);
        }
        // Reached only after all five tables compared equal.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fcaf14c9d732da803f21ce801df15f8b", "fd65dc2c1deeed4dd7789f5187101108");
    // The configuration takes its file name from the Room configuration; a null name gives an
    // in-memory database in the SupportSQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides the concrete helper implementation; the returned
    // helper is not opened until the database is first used.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the five tables whose writes notify observers; there are no FTS shadow tables or views,
  // so both maps are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BLOOD_PRESSURE","HEART_RATE","BLOOD_OXYGEN","SLEEP","HEART_ELECT");
  }

  // Deletes every row from all five tables, then checkpoints the write-ahead log and compacts the
  // file.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes run in one transaction, so either all five tables are emptied or none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BLOOD_PRESSURE`");
      _db.execSQL("DELETE FROM `HEART_RATE`");
      _db.execSQL("DELETE FROM `BLOOD_OXYGEN`");
      _db.execSQL("DELETE FROM `SLEEP`");
      _db.execSQL("DELETE FROM `HEART_ELECT`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction in finally commits when setTransactionSuccessful was reached and rolls back
      // otherwise, including when a delete throws.
      super.endTransaction();
      // A full checkpoint moves pending log pages into the main file; the returned cursor is
      // closed right away because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call happens inside a
      // caller's open transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, so Room can check
  // that every required converter was supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BloodPressureDao.class, BloodPressureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeartRateDao.class, HeartRateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BloodOxygenDao.class, BloodOxygenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepDao.class, SleepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeartElectDao.class, HeartElectDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so the set stays empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are defined; version changes rely on manually added migrations or a
  // destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Double-checked locking: the unlocked read returns fast once the DAO exists, and the locked
  // re-check ensures two racing threads still construct only one instance.
  @Override
  public BloodPressureDao bloodPressureDao() {
    if (_bloodPressureDao != null) {
      return _bloodPressureDao;
    } else {
      // Locks on the database object itself, so all five DAO accessors share one monitor.
      synchronized(this) {
        if(_bloodPressureDao == null) {
          _bloodPressureDao = new BloodPressureDao_Impl(this);
        }
        return _bloodPressureDao;
      }
    }
  }

  // Same lazy single-instance pattern as bloodPressureDao, for heart-rate records.
  @Override
  public HeartRateDao heartRateDao() {
    if (_heartRateDao != null) {
      return _heartRateDao;
    } else {
      synchronized(this) {
        if(_heartRateDao == null) {
          _heartRateDao = new HeartRateDao_Impl(this);
        }
        return _heartRateDao;
      }
    }
  }

  // Same lazy single-instance pattern, for blood-oxygen records.
  @Override
  public BloodOxygenDao bloodOxygenDao() {
    if (_bloodOxygenDao != null) {
      return _bloodOxygenDao;
    } else {
      synchronized(this) {
        if(_bloodOxygenDao == null) {
          _bloodOxygenDao = new BloodOxygenDao_Impl(this);
        }
        return _bloodOxygenDao;
      }
    }
  }

  // Same lazy single-instance pattern, for sleep records.
  @Override
  public SleepDao sleepDao() {
    if (_sleepDao != null) {
      return _sleepDao;
    } else {
      synchronized(this) {
        if(_sleepDao == null) {
          _sleepDao = new SleepDao_Impl(this);
        }
        return _sleepDao;
      }
    }
  }

  // Same lazy single-instance pattern, for heart-elect records.
  @Override
  public HeartElectDao heartElectDao() {
    if (_heartElectDao != null) {
      return _heartElectDao;
    } else {
      synchronized(this) {
        if(_heartElectDao == null) {
          _heartElectDao = new HeartElectDao_Impl(this);
        }
        return _heartElectDao;
      }
    }
  }
}
