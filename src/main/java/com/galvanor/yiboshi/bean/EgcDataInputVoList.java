/*
 * Mirrors EgcDataInputVo key for key, with the same four JSON names and its own nested
 * blood-pressure class. The two nested types are distinct classes, so a BloodPressureDataDTO from
 * one cannot be passed to the other's setter, and copying between them means copying each string.
 * Gson reads a JSON number such as 77.84 into a String field as the text "77.84", which is why the
 * sample's unquoted heartRate and hrvHPV still fit these fields.
 */
package com.galvanor.yiboshi.bean;

import com.google.gson.annotations.SerializedName;

public class EgcDataInputVoList {
    /**
     * bloodPressureData : {"diastolicBloodPressure":"75","systolicBloodPressure":"125"}
     * heartRate : 75
     * hrvHPV : 77.84
     */

    @SerializedName("bloodPressureData")
    private BloodPressureDataDTO bloodPressureData;
    /**
     * A key absent from the JSON leaves its field null, so callers reading heartRate or hrvHPV
     * must allow for null.
     */
    @SerializedName("heartRate")
    private String heartRate;
    @SerializedName("hrvHPV")
    private String hrvHPV;
    @SerializedName("detectionTime")
    private String detectionTime;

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
     * Like the outer class, stores both pressures as strings, so a value such as "125" from the
     * sample is neither checked nor converted.
     */
    public static class BloodPressureDataDTO {
        /**
         * diastolicBloodPressure : 75
         * systolicBloodPressure : 125
         */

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
