/*
 * Room entity for one recorded sleep session per user and device, stored in sleep_data with a
 * unique index on userId, deviceId and startTime. startTime and endTime are millisecond
 * timestamps, while the stage totals are divided by 60 to give minutes, so they are read as
 * seconds. Duration, efficiency and stage percentages are worked out from the stored fields on
 * each call and are not kept as columns. The nested sleepData list holds per-segment records and
 * is persisted through SleepDataConverter.
 */
package com.galvanor.yiboshi.room.sleep.entity;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.galvanor.yiboshi.room.sleep.SleepDataConverter;

import java.util.List;

@Entity(tableName = "sleep_data",
        indices = {@Index(value = {"userId", "deviceId", "startTime"}, unique = true)})
public class SleepEntity {
    // As the sole primary key column, userId must differ between rows, on top of the three-column
    // unique index.
    @PrimaryKey(autoGenerate = false)
    @NonNull
    private String userId;
    private String deviceId;

    // These are milliseconds, since getSleepEfficiency divides their difference by 60000.
    private long startTime;
    private long endTime;
    private int deepSleepCount;
    private int lightSleepCount;
    // The stage totals are summed and divided by 60 in the duration methods, and summed again in
    // the DAO's averaging query.
    private int deepSleepTotal;
    private int lightSleepTotal;
    private int rapidEyeMovementTotal;
    private int wakeCount;
    private int wakeDuration;
    // Stored through the SleepDataConverter type converter named on setSleepData.
    private List<sleepData> sleepData;
    // Stored as 0 or 1; the DAO's upload queries select rows with isUpload = 0 and set the flag to
    // 1.
    private boolean isUpload;
    private boolean isFromWatch; // 标识是否来自手表数据
    // Also serves as the value markAsUploaded matches on, and as the cutoff that
    // deleteOlderThanTwoYears compares against.
    private long createdAt; // 记录数据创建时间

    // Leaves createdAt at 0 unless setCreatedAt is called, unlike the full constructor, which
    // stamps it.
    public SleepEntity() {
    }

    // createdAt is not a parameter; it is stamped at construction, so two entities built from
    // equal values differ in createdAt unless they are made in the same millisecond.
    public SleepEntity(String userId, String deviceId, long startTime, long endTime,
                       int deepSleepCount, int lightSleepCount, int deepSleepTotal,
                       int lightSleepTotal, int rapidEyeMovementTotal, int wakeCount,
                       int wakeDuration, List<SleepEntity.sleepData> sleepData,
                       boolean isUpload, boolean isFromWatch) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.deepSleepCount = deepSleepCount;
        this.lightSleepCount = lightSleepCount;
        this.deepSleepTotal = deepSleepTotal;
        this.lightSleepTotal = lightSleepTotal;
        this.rapidEyeMovementTotal = rapidEyeMovementTotal;
        this.wakeCount = wakeCount;
        this.wakeDuration = wakeDuration;
        this.sleepData = sleepData;
        this.isUpload = isUpload;
        this.isFromWatch = isFromWatch;
        // Milliseconds since the epoch at construction.
        this.createdAt = System.currentTimeMillis();
    }

    public List<SleepEntity.sleepData> getSleepData() {
        return sleepData;
    }

    // Names SleepDataConverter for turning the segment list into a storable column value and back.
    @TypeConverters(SleepDataConverter.class)
    public void setSleepData(List<SleepEntity.sleepData> sleepData) {
        this.sleepData = sleepData;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDeepSleepCount() {
        return deepSleepCount;
    }

    public void setDeepSleepCount(int deepSleepCount) {
        this.deepSleepCount = deepSleepCount;
    }

    public int getLightSleepCount() {
        return lightSleepCount;
    }

    public void setLightSleepCount(int lightSleepCount) {
        this.lightSleepCount = lightSleepCount;
    }

    public int getDeepSleepTotal() {
        return deepSleepTotal;
    }

    public void setDeepSleepTotal(int deepSleepTotal) {
        this.deepSleepTotal = deepSleepTotal;
    }

    public int getLightSleepTotal() {
        return lightSleepTotal;
    }

    public void setLightSleepTotal(int lightSleepTotal) {
        this.lightSleepTotal = lightSleepTotal;
    }

    public int getRapidEyeMovementTotal() {
        return rapidEyeMovementTotal;
    }

    public void setRapidEyeMovementTotal(int rapidEyeMovementTotal) {
        this.rapidEyeMovementTotal = rapidEyeMovementTotal;
    }

    public int getWakeCount() {
        return wakeCount;
    }

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }

    public int getWakeDuration() {
        return wakeDuration;
    }

    public void setWakeDuration(int wakeDuration) {
        this.wakeDuration = wakeDuration;
    }

    public boolean isFromWatch() {
        return isFromWatch;
    }

    public void setFromWatch(boolean fromWatch) {
        isFromWatch = fromWatch;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    // ----------------- 计算方法 -----------------

    /**
     * 获取总睡眠时长（分钟）
     */
    public int getTotalSleepDuration() {
        // Logs both timestamps on every call, including each call made through the three
        // percentage methods.
        Log.i("getTotalSleepDuration", "endtime==" + endTime);
        Log.i("getTotalSleepDuration", "starttime==" + startTime);
        // An end at or before the start yields 0 minutes, which in turn makes each stage
        // percentage return 0.
        if (endTime <= startTime) return 0;
        // Integer division truncates: deep 3600 + light 7200 + REM 1800 = 12600 seconds gives 210
        // minutes, while a 59-second total gives 0.
        return (deepSleepTotal + lightSleepTotal + rapidEyeMovementTotal) / 60;
    }

    /**
     * 获取实际睡眠时长（分钟）
     */
    public int getActualSleepDuration() {
        // Same sum as getTotalSleepDuration but without the end-before-start check, so it still
        // returns minutes for an inverted time span.
        return (deepSleepTotal + lightSleepTotal + rapidEyeMovementTotal) / 60;
    }

    /**
     * 获取睡眠效率（百分比）
     */
    public float getSleepEfficiency() {
        // 实际睡眠时长 / 在床时长（endTime - startTime，毫秒换成分钟）；在床不足一分钟为 0
        long timeInBed = (endTime - startTime) / 60000;
        // Less than a minute in bed, or an inverted span, truncates to 0 or below and returns 0
        // rather than dividing by it.
        if (timeInBed <= 0) return 0;
        // The float cast keeps the division fractional: 210 minutes asleep over 8 hours in bed
        // (28,800,000 ms, i.e. 480 minutes) gives 43.75.
        return (float) getActualSleepDuration() / timeInBed * 100;
    }

    /**
     * 获取深睡占比（百分比）
     */
    public float getDeepSleepPercentage() {
        int totalDuration = getTotalSleepDuration();
        if (totalDuration == 0) return 0;
        // Converts seconds to fractional minutes before dividing by the truncated whole-minute
        // total: 3600 s of deep sleep out of 210 minutes gives 60.0 * 100 / 210 ≈ 28.57.
        return deepSleepTotal / 60.0F * 100 / totalDuration;
    }

    /**
     * 获取浅睡占比（百分比）
     */
    public float getLightSleepPercentage() {
        int totalDuration = getTotalSleepDuration();
        if (totalDuration == 0) return 0;
        return lightSleepTotal / 60.0F * 100 / totalDuration;
    }

    /**
     * 获取REM占比（百分比）
     */
    public float getRapidEyeMovementPercentage() {
        int totalDuration = getTotalSleepDuration();
        if (totalDuration == 0) return 0;
        return rapidEyeMovementTotal / 60.0F * 100 / totalDuration;
    }

    // --------------------内部类--------------------
    public static class sleepData {
        /**
         * One entry of the persisted segment list, holding a type code, a start time and a length,
         * set only through the constructor or the setters.
         */
        private int sleepType;
        private long sleepStartTime;
        private int sleepLen;

        public sleepData() {
        }

        public sleepData(int sleepType, long sleepStartTime, int sleepLen) {
            this.sleepType = sleepType;
            this.sleepStartTime = sleepStartTime;
            this.sleepLen = sleepLen;
        }

        public int getSleepType() {
            return sleepType;
        }

        public void setSleepType(int sleepType) {
            this.sleepType = sleepType;
        }

        public long getSleepStartTime() {
            return sleepStartTime;
        }

        public void setSleepStartTime(long sleepStartTime) {
            this.sleepStartTime = sleepStartTime;
        }

        public int getSleepLen() {
            return sleepLen;
        }

        public void setSleepLen(int sleepLen) {
            this.sleepLen = sleepLen;
        }
    }
}
