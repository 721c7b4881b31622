/*
 * Maps one blood oxygen reading to a row of blood_oxygen_table, keyed by user, device and
 * measurement start time together. Room reads and writes it through the getters and setters, and
 * the repository builds new rows with the six-argument constructor.
 */
package com.galvanor.yiboshi.room.bloodOxygen.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * 血氧实体
 */
@Entity(tableName = "blood_oxygen_table", primaryKeys = {"user_id", "device_id", "start_time"})
public class BloodOxygenEntity {

    // Part of the composite primary key, so it must not be null; together with deviceId and
    // startTime it identifies one row.
    @NonNull
    @ColumnInfo(name = "user_id")
    private String userId;

    @NonNull
    @ColumnInfo(name = "device_id")
    private String deviceId;

    @ColumnInfo(name = "start_time")
    private long startTime;

    @ColumnInfo(name = "OOValue")
    private int OOValue;

    @ColumnInfo(name = "is_from_watch")
    private boolean isFromWatch;  // 是否来自手表

    // SQLite stores this as 0 or 1, which is what the DAO's is_upload = 0 and is_upload = 1
    // conditions match.
    @ColumnInfo(name = "is_upload")
    private boolean isUpload;

    // Only the six-argument constructor sets this to the current time. It stays 0 with the empty
    // constructor unless set, and the query for unuploaded rows sorts by it.
    @ColumnInfo(name = "created_at")
    private long createdAt;

    // 构造方法
    public BloodOxygenEntity() {
    }

    public BloodOxygenEntity(String userId, String deviceId, long startTime,
                             int OOValue, boolean isUpload, boolean isFromWatch) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.OOValue = OOValue;
        this.isUpload = isUpload;
        // A replaced row gets the new insert's timestamp, so re-saving a reading moves it later in
        // created_at order.
        this.createdAt = System.currentTimeMillis();
        this.isFromWatch = isFromWatch;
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

    public int getOOValue() {
        return OOValue;
    }

    public void setOOValue(int OOValue) {
        this.OOValue = OOValue;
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
}
