/*
 * Collects one heart-rate reading, with its user, watch IMEI and detection time, through setters
 * before upload. The rate is a String, so no range is checked, and every field stays null until
 * set.
 */
package com.galvanor.yiboshi.bean;

/**
 * 上传的一条心率数据（fastjson 按 getter 写出）；detectionTime 为秒
 */
public class UplaodHeartRate {
    private Integer ts;
    private String userId;
    private String imeiNumber;
    private String userName;
    private String heartRate;
    /**
     * Seconds, not milliseconds: a millisecond value such as 1,700,000,000,000 exceeds Integer's
     * maximum, so divide by 1000 before setting it.
     */
    private Integer detectionTime;

    public Integer getTs() {
        return ts;
    }

    public void setTs(Integer ts) {
        this.ts = ts;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImeiNumber() {
        return imeiNumber;
    }

    public void setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public Integer getDetectionTime() {
        return detectionTime;
    }

    public void setDetectionTime(Integer detectionTime) {
        this.detectionTime = detectionTime;
    }
}
