/*
 * Holds one ECG collection record as a Room row in the heart_elect table, keyed by user, device
 * and collection sequence number together. Collection metadata, the raw sample bytes, upload and
 * source flags, heart rate, HRV, meta points and AI report text all travel on one object. The full
 * constructor stamps createdAt with the current time, while the empty constructor leaves it at 0
 * until setCreatedAt is called. The heart_elect DAO's cleanup and several of its orderings read
 * that column.
 */
package com.galvanor.yiboshi.room.heartElect.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.galvanor.yiboshi.room.heartElect.HeartElectMetaPoint;

import java.util.List;

/**
 * The key is user plus device plus collect_sn, so a sequence number is unique only within one
 * user-device pair. Inserting with REPLACE for a triple that already exists overwrites the earlier
 * row instead of adding a second one.
 */
@Entity(tableName = "heart_elect", primaryKeys = {"userId", "deviceId", "collect_sn"})
public class HeartElectEntity {
    @NonNull
    private String userId;

    @NonNull
    private String deviceId;

    public int collectDigits;
    @ColumnInfo(name = "collect_type")
    public int collectType;
    
    // The heart_elect DAO sorts by this value to return the latest record first. It also finds,
    // marks and deletes single records by it.
    @ColumnInfo(name = "collect_sn")
    public int collectSN;
    
    // Boxed Long, so this can be null when no total length is set, unlike the primitive fields,
    // which default to 0.
    public Long collectTotalLen;
    
    public long collectSendTime;
    
    // The DAO's start-time range query filters on this column, with the start inclusive and the
    // end exclusive.
    @ColumnInfo(name = "collect_start_time")
    public long collectStartTime;
    
    public int collectBlockNum;
    
    public int samplingRate;
    
    // Stored as collect_data. The DAO's total-size query sums LENGTH of this column, so the
    // array's byte length is what counts toward that total.
    @ColumnInfo(name = "collect_data")
    private byte[] data;
    
    // With no ColumnInfo, the column takes the field name isUpload. The DAO reads 0 as not
    // uploaded and writes 1 when marking a record.
    private boolean isUpload;
    
    // Stays 0 with the no-argument constructor unless it is set. The DAO deletes rows whose
    // created_at is below a cutoff, so a 0 value falls below any positive cutoff.
    @ColumnInfo(name = "created_at")
    private long createdAt;
    
    // 是否来自手表
    private boolean isFromWatch;
    
    // 心率值
    private int heartRate;
    
    // HRV值
    private int hrv;

    private List<HeartElectMetaPoint> metaPoints;

    // Nullable, so a record can exist and be stored before any AI report text is attached.
    @Nullable
    public String aiReport;

    @Nullable
    public String aiReportIndex;
    
    // 构造方法
    public HeartElectEntity() {
    }

    @Nullable
    public String getAiReport() {
        return aiReport;
    }

    public void setAiReport(@Nullable String aiReport) {
        this.aiReport = aiReport;
    }

    // Getters and Setters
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

    public int getSamplingRate() {
        return samplingRate;
    }

    public void setSamplingRate(int samplingRate) {
        this.samplingRate = samplingRate;
    }

    public int getCollectDigits() {
        return collectDigits;
    }

    public void setCollectDigits(int collectDigits) {
        this.collectDigits = collectDigits;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public int getCollectSN() {
        return collectSN;
    }

    public void setCollectSN(int collectSN) {
        this.collectSN = collectSN;
    }

    public Long getCollectTotalLen() {
        return collectTotalLen;
    }

    public void setCollectTotalLen(Long collectTotalLen) {
        this.collectTotalLen = collectTotalLen;
    }

    public long getCollectSendTime() {
        return collectSendTime;
    }

    public void setCollectSendTime(long collectSendTime) {
        this.collectSendTime = collectSendTime;
    }

    public long getCollectStartTime() {
        return collectStartTime;
    }

    public void setCollectStartTime(long collectStartTime) {
        this.collectStartTime = collectStartTime;
    }

    public int getCollectBlockNum() {
        return collectBlockNum;
    }

    public void setCollectBlockNum(int collectBlockNum) {
        this.collectBlockNum = collectBlockNum;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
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

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHrv() {
        return hrv;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public List<HeartElectMetaPoint> getMetaPoints() {
        return metaPoints;
    }

    public void setMetaPoints(List<HeartElectMetaPoint> metaPoints) {
        this.metaPoints = metaPoints;
    }
    
    public HeartElectEntity(@NonNull String userId, @NonNull String deviceId, int collectDigits, int collectType, int collectSN, Long collectTotalLen,
                            long collectSendTime, long collectStartTime, int collectBlockNum, int samplingRate, String aiReport, String aiReportIndex,
                            int heartRate, int hrv, byte[] data, boolean isUpload, boolean isFromWatch, List<HeartElectMetaPoint> metaPoints) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.collectDigits = collectDigits;
        this.collectType = collectType;
        this.collectSN = collectSN;
        this.collectTotalLen = collectTotalLen;
        this.collectSendTime = collectSendTime;
        this.collectStartTime = collectStartTime;
        this.collectBlockNum = collectBlockNum;
        this.samplingRate = samplingRate;
        this.aiReport = aiReport;
        this.aiReportIndex = aiReportIndex;
        this.data = data;
        this.isUpload = isUpload;
        // The creation time is taken here rather than passed in. Every record built this way
        // therefore carries the moment it was constructed, not the collection time.
        this.createdAt = System.currentTimeMillis();
        this.isFromWatch = isFromWatch;
        this.metaPoints = metaPoints;
        this.heartRate = heartRate;
        this.hrv = hrv;
    }

    public String getAiReportIndex() {
        return aiReportIndex;
    }

    public void setAiReportIndex(String aiReportIndex) {
        this.aiReportIndex = aiReportIndex;
    }
}
