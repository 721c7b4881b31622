/*
 * Holds one blood-oxygen reading as Gson maps it. The JSON keys detectionData and detectionTime
 * fill two string fields, which plain accessors pass through without parsing or checks, so a
 * missing key leaves its field null.
 */
package com.galvanor.yiboshi.bean;

import com.google.gson.annotations.SerializedName;

public class AUBloodOxygenBean {

    @SerializedName("detectionData")
    private String detectionData;       //检测数据
    @SerializedName("detectionTime")
    private String detectionTime;       //检测时间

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
