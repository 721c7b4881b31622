/*
 * Carries one reading as two Gson-mapped strings, detectionData and detectionTime. The accessors
 * only read or assign the fields, so values keep whatever text format the JSON had, and a key
 * missing from the JSON leaves null.
 */
package com.galvanor.yiboshi.bean;

import com.google.gson.annotations.SerializedName;

public class AUHeartRateBean {

    @SerializedName("detectionData")
    private String detectionData;   //监测数据
    @SerializedName("detectionTime")
    private String detectionTime;   //监测时间

    public String getDetectionData() {
        return detectionData;
    }

    public void setDetectionData(String detectionData) {
        this.detectionData = detectionData;
    }

    public String getDetectionTime() {
        return detectionTime;
    }

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
    }
}
