/*
 * Collects one ECG upload record through setters: its owner (user id, watch IMEI, user name), the
 * readings that accompany it (heart rate, systolic and diastolic pressure, hrvHpv), the encoded
 * waveform with its segment order, and the detection time. All readings are Strings and every
 * field stays null until set, so the bean checks neither presence nor range.
 */
package com.galvanor.yiboshi.bean;

/**
 * 上传的一条心电数据（fastjson 按 getter 写出）；waveBand 为波形的 Base64，detectionTime 为秒
 */
public class UplaodHeartElect {
    private Integer ts;
    private String userId;
    private String imeiNumber;
    private String userName;
    private String heartRate;
    private String systolicPressure;
    private String diastolicPressure;
    private String hrvHpv;
    /**
     * An Integer index carried with the waveform text; the bean does not check that indexes are
     * unique or consecutive.
     */
    private Integer segmentOrder;
    /**
     * Holds text, so samples are encoded before being set here, and a long recording gives a
     * correspondingly long string in the upload body.
     */
    private String waveBand;
    /**
     * Seconds; divide a millisecond time by 1000 before setting it, because milliseconds overflow
     * Integer.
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

    public String getHrvHpv() {
        return hrvHpv;
    }

    public void setHrvHpv(String hrvHpv) {
        this.hrvHpv = hrvHpv;
    }

    public Integer getSegmentOrder() {
        return segmentOrder;
    }

    public void setSegmentOrder(Integer segmentOrder) {
        this.segmentOrder = segmentOrder;
    }

    public String getWaveBand() {
        return waveBand;
    }

    public void setWaveBand(String waveBand) {
        this.waveBand = waveBand;
    }

    public Integer getDetectionTime() {
        return detectionTime;
    }

    public void setDetectionTime(Integer detectionTime) {
        this.detectionTime = detectionTime;
    }
}
