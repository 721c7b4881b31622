/*
 * Describes a sleep record handled by Gson. ts and detectionTime are boxed Integers, the user and
 * device fields identify the record, and the sleep durations and wake count are Strings. Every
 * field starts null, and by default Gson leaves null fields out when writing JSON, so an unset
 * value does not appear in the output at all.
 */
package com.galvanor.yiboshi.bean;

import com.google.gson.annotations.SerializedName;

public class UplaodSleep {

    /**
     * Integer tops out at 2147483647, so ts and detectionTime can only carry values within that
     * range, and null stays distinct from 0.
     */
    @SerializedName("ts")
    private Integer ts;
    @SerializedName("userId")
    private String userId;
    @SerializedName("imeiNumber")
    private String imeiNumber;
    @SerializedName("userName")
    private String userName;
    /**
     * The durations and wakeCount are strings, so any number format or unit comes from whoever
     * sets them.
     */
    @SerializedName("deepSleepDuration")
    private String deepSleepDuration;
    @SerializedName("lightSleepDuration")
    private String lightSleepDuration;
    @SerializedName("totalSleepDuration")
    private String totalSleepDuration;
    @SerializedName("wakeCount")
    private String wakeCount;
    @SerializedName("detectionTime")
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

    public String getDeepSleepDuration() {
        return deepSleepDuration;
    }

    public void setDeepSleepDuration(String deepSleepDuration) {
        this.deepSleepDuration = deepSleepDuration;
    }

    public String getLightSleepDuration() {
        return lightSleepDuration;
    }

    public void setLightSleepDuration(String lightSleepDuration) {
        this.lightSleepDuration = lightSleepDuration;
    }

    public String getTotalSleepDuration() {
        return totalSleepDuration;
    }

    public void setTotalSleepDuration(String totalSleepDuration) {
        this.totalSleepDuration = totalSleepDuration;
    }

    public String getWakeCount() {
        return wakeCount;
    }

    public void setWakeCount(String wakeCount) {
        this.wakeCount = wakeCount;
    }

    public Integer getDetectionTime() {
        return detectionTime;
    }

    public void setDetectionTime(Integer detectionTime) {
        this.detectionTime = detectionTime;
    }
}
