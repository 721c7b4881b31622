/*
 * Carries one daily measurement for Gson: a detection time, heart rate and HRV value as strings,
 * plus a nested blood-pressure pair. Each @SerializedName fixes the JSON key, so a Java field can
 * be renamed without changing the wire format, while editing the annotation string changes the
 * key. All values stay strings, so "125" and "125.0" are kept exactly as written and any numeric
 * parsing is left to callers.
 */
package com.galvanor.yiboshi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 日常检测数据输入参数VO
 */
public class EgcDataInputVo {
    @SerializedName("bloodPressureData")
    private BloodPressureDataDTO bloodPressureData;
    @SerializedName("detectionTime")
    private String detectionTime;
    @SerializedName("heartRate")
    private String heartRate;
    @SerializedName("hrvHPV")
    private String hrvHPV;

    public BloodPressureDataDTO getBloodPressureData() {
        return bloodPressureData;
    }

    public void setBloodPressureData(BloodPressureDataDTO bloodPressureData) {
        this.bloodPressureData = bloodPressureData;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getHrvHPV() {
        return hrvHPV;
    }

    public void setHrvHPV(String hrvHPV) {
        this.hrvHPV = hrvHPV;
    }

    public String getDetectionTime() {
        return detectionTime;
    }

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
    }

    /**
     * A JSON object that lacks bloodPressureData leaves the outer field null rather than holding
     * an empty instance of this class.
     */
    public static class BloodPressureDataDTO {
        @SerializedName("diastolicBloodPressure")
        private String diastolicBloodPressure;
        @SerializedName("systolicBloodPressure")
        private String systolicBloodPressure;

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
    }
}
