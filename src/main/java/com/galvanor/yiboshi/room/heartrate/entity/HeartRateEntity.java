/*
 * Defines the Room table heartrate_data, holding one heart-rate reading per row. A row is
 * identified by the triple of user, device and reading start time, so one user's readings from
 * several devices sit side by side, and each device holds only one reading per millisecond
 * timestamp. Upload state, watch-or-phone origin and a local creation time are stored with each
 * value. The indexed columns serve lookups by user and device, by time, and by upload or origin
 * flag.
 */
package com.galvanor.yiboshi.room.heartrate.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;

/**
 * 心率数据实体类
 * <p>
 * 支持：
 * - 本地/手表数据来源标记（isFromWatch）
 * - 多用户区分（userId）
 * - 多设备区分（deviceId）
 * - 创建时间记录（createdAt）
 */
@Entity(
    tableName = "heartrate_data",
    // 一条数据由 userId + deviceId + heartStartTime 共同标识
    primaryKeys = {"userId", "deviceId", "heartStartTime"},
    indices = {
            @Index(value = {"userId", "deviceId"}),
            @Index(value = "heartStartTime"),
            @Index(value = "isUpload"),
            @Index(value = "createdAt"),
            @Index(value = "isFromWatch")
    }
)
public class HeartRateEntity {

    /**
     * 用户 ID（必填）
     */
    @NonNull
    private String userId;

    /**
     * 设备编号（必填）
     */
    @NonNull
    private String deviceId;

    /**
     * 心率开始时间（Unix 时间戳，毫秒）
     */
    @NonNull
    private long heartStartTime;

    /**
     * 心率数值
     */
    @NonNull
    private int heartValue;

    /**
     * 是否已上传
     * false: 未上传
     * true: 已上传
     */
    @NonNull
    private boolean isUpload;

    /**
     * 创建时间（本地时间戳）
     * 由完整构造函数自动填充
     */
    @NonNull
    private long createdAt;

    /**
     * 数据来源标记
     * false: 数据来自本地手机
     * true: 数据来自手表
     */
    @NonNull
    private boolean isFromWatch;

    // Leaves every field at its Java default, so createdAt stays 0 and both flags stay false until
    // the setters are called.
    public HeartRateEntity() {
    }

    /**
     * 完整构造函数（包含来源标记）
     * 
     * @param userId 用户ID
     * @param deviceId 设备ID
     * @param heartStartTime 心率时间戳
     * @param heartValue 心率数值
     * @param isUpload 是否已上传
     * @param isFromWatch 是否来自手表（true=手表，false=本地）
     */
    public HeartRateEntity(@NonNull String userId,
                              @NonNull String deviceId,
                              long heartStartTime,
                              int heartValue,
                              boolean isUpload,
                              boolean isFromWatch) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.heartStartTime = heartStartTime;
        this.heartValue = heartValue;
        this.isUpload = isUpload;
        // Creation time is the device clock at the moment of construction and is independent of
        // heartStartTime, so a reading taken at 08:00 but built at 09:00 gets the 09:00 value.
        this.createdAt = System.currentTimeMillis(); // 自动填充创建时间
        this.isFromWatch = isFromWatch;
    }


    // ========== Getters / Setters ==========

    @NonNull
    public String getUserId() {
        return userId;
    }

    // userId, deviceId and heartStartTime together form the primary key, so changing any of them
    // on a stored entity makes it address a different row.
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

    public long getHeartStartTime() {
        return heartStartTime;
    }

    public void setHeartStartTime(long heartStartTime) {
        this.heartStartTime = heartStartTime;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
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

    // Replaces the value set by the full constructor; with the no-arg constructor this is the only
    // way createdAt becomes non-zero.
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

}
