/*
 * Collects one blood-pressure reading, with its user, watch IMEI, detection time and source code,
 * through setters before upload. Systolic and diastolic values are Strings, so no numeric range is
 * checked here, and every field stays null until set.
 */
package com.galvanor.yiboshi.bean;

/**
 * 上传的一条血压数据（fastjson 按 getter 写出）；detectionTime 为秒，sourceType 1 手表 2 手表充气 3 手动
 */
public class UplaodBloodPressure {
    private Integer ts;
    private String userId;
    private String imeiNumber;
    private String userName;
    private String systolicPressure;
    private String diastolicPressure;
    /**
     * Seconds; a millisecond timestamp does not fit in an Integer and must be divided by 1000
     * before it is set.
     */
    private Integer detectionTime;
    /**
     * The source code is held as a String, so callers set it as text such as "1" rather than as a
     * number.
     */
    private String sourceType;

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

    public String getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(String systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public String getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(String diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public Integer getDetectionTime() {
        return detectionTime;
    }

    public void setDetectionTime(Integer detectionTime) {
        this.detectionTime = detectionTime;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
