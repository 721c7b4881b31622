/*
 * Carries one blood pressure reading as three strings: systolic, diastolic and detection time.
 * Values are filled through setters and kept as text, so their format is whatever the caller sets.
 */
package com.galvanor.yiboshi.bean;

/**
 * 血压分析的一条数据（fastjson 按 getter 写出）
 */
public class AUBloodPressureBean {
    private String systolicBloodPressure;
    private String diastolicBloodPressure;
    private String detectionTime;

    public String getSystolicBloodPressure() {
        return systolicBloodPressure;
    }

    public void setSystolicBloodPressure(String systolicBloodPressure) {
        this.systolicBloodPressure = systolicBloodPressure;
    }

    public String getDiastolicBloodPressure() {
        return diastolicBloodPressure;
    }

    public void setDiastolicBloodPressure(String diastolicBloodPressure) {
        this.diastolicBloodPressure = diastolicBloodPressure;
    }

    public String getDetectionTime() {
        return detectionTime;
    }

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
    }
}
