/*
 * Maps one blood pressure reading to a row of the blood_pressure table, keyed by user, device and
 * reading start time. Room reads and writes the row through the getters and setters. The full
 * constructor is how the repository builds a new reading before inserting it.
 */
package com.galvanor.yiboshi.room.bloodPressure.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * Because of the composite key, a user and device can hold only one reading per blood_start_time.
 * An insert with REPLACE for the same triple overwrites the stored row.
 */
@Entity(tableName = "blood_pressure", primaryKeys = {"user_id", "device_id", "blood_start_time"})
public class BloodPressureEntity {

    // Part of the primary key, so Room needs it to be non-null; deviceId has the same rule.
    @NonNull
    @ColumnInfo(name = "user_id")
    private String userId;

    @NonNull
    @ColumnInfo(name = "device_id")
    private String deviceId;

    // Compared with a millisecond cutoff when old rows are pruned, and matched exactly when
    // readings are marked as uploaded.
    @ColumnInfo(name = "blood_start_time")
    private long bloodStartTime;

    @ColumnInfo(name = "blood_sbp")
    private int bloodSBP;

    @ColumnInfo(name = "blood_dbp")
    private int bloodDBP;

    @ColumnInfo(name = "is_inflated")
    private int isInflated;

    @ColumnInfo(name = "is_upload")
    private boolean isUpload;

    @ColumnInfo(name = "created_at")
    private long createdAt;

    // Room stores this boolean as an integer 0 or 1 in is_from_watch.
    @ColumnInfo(name = "is_from_watch")
    private boolean isFromWatch;

    // Leaves every field at its Java default, such as createdAt 0 and isUpload false, until the
    // setters fill it.
    public BloodPressureEntity() {
    }

    public BloodPressureEntity(@NonNull String userId, @NonNull String deviceId,
                               long bloodStartTime, int bloodSBP, int bloodDBP,int isInflated,boolean isUpload,boolean isFromWatch) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.bloodStartTime = bloodStartTime;
        this.bloodSBP = bloodSBP;
        this.bloodDBP = bloodDBP;
        this.isInflated = isInflated;
        this.isUpload = isUpload;
        // Taken from the clock when the object is built, not from bloodStartTime, so rebuilding
        // and re-inserting a reading gives it a new created_at.
        this.createdAt = System.currentTimeMillis();
        this.isFromWatch = isFromWatch;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @NonNull
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    public long getBloodStartTime() {
        return bloodStartTime;
    }

    public void setBloodStartTime(long bloodStartTime) {
        this.bloodStartTime = bloodStartTime;
    }

    public int getBloodSBP() {
        return bloodSBP;
    }

    public void setBloodSBP(int bloodSBP) {
        this.bloodSBP = bloodSBP;
    }

    public int getBloodDBP() {
        return bloodDBP;
    }

    public void setBloodDBP(int bloodDBP) {
        this.bloodDBP = bloodDBP;
    }

    public int getIsInflated(){return isInflated;}

    public void setIsInflated(int isInflated){this.isInflated = isInflated;}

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

    public boolean getIsFromWatch(){return isFromWatch;}

    public void setIsFromWatch(boolean isFromWatch){this.isFromWatch = isFromWatch;}
}
