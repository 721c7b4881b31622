/*
 * Defines the Room database that holds five health-measurement tables and gives out one shared
 * instance for the whole process. Callers get that instance through getInstance and then reach
 * each table through its DAO accessor, as the blood oxygen repository does.
 */
package com.galvanor.yiboshi.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galvanor.yiboshi.room.bloodOxygen.dao.BloodOxygenDao;
import com.galvanor.yiboshi.room.bloodOxygen.entity.BloodOxygenEntity;
import com.galvanor.yiboshi.room.bloodPressure.dao.BloodPressureDao;
import com.galvanor.yiboshi.room.bloodPressure.entity.BloodPressureEntity;
import com.galvanor.yiboshi.room.heartElect.dao.HeartElectDao;
import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;
import com.galvanor.yiboshi.room.heartrate.dao.HeartRateDao;
import com.galvanor.yiboshi.room.heartrate.entity.HeartRateEntity;
import com.galvanor.yiboshi.room.sleep.dao.SleepDao;
import com.galvanor.yiboshi.room.sleep.entity.SleepEntity;

/**
 * Room 数据库主类
 * 数据库版本从 1 起始
 */
@Database(
        entities = {
                HeartRateEntity.class,               // 心率
                BloodOxygenEntity.class,            // 血氧
                BloodPressureEntity.class,              // 血压
                SleepEntity.class,                  // 睡眠
                HeartElectEntity.class              // 心电
        },
        version = 1,
        exportSchema = false
)
public abstract class AppDatabase extends RoomDatabase {

    // File name of the SQLite database on the device; changing it opens a new, empty database
    // instead of the existing one.
    private static final String DATABASE_NAME = "dryi_health_database";
    // volatile makes a fully built instance visible to other threads once assigned, which the
    // unlocked first check in getInstance relies on.
    private static volatile AppDatabase INSTANCE;

    // 获取数据库实例
    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            // The inner check inside the lock stops a thread that waited here from building a
            // second instance after another thread already built one.
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding an Activity alive.
                    // With destructive fallback, raising the version without a migration drops and
                    // recreates the tables, so stored readings are lost.
                    INSTANCE = Room.databaseBuilder(
                                    context.getApplicationContext(),
                                    AppDatabase.class,
                                    DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    // DAO
    public abstract HeartRateDao heartRateDao();
    public abstract BloodOxygenDao bloodOxygenDao();
    public abstract BloodPressureDao bloodPressureDao();
    public abstract SleepDao sleepDao();
    public abstract HeartElectDao heartElectDao();
}
