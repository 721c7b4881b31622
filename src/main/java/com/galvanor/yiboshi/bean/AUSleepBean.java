/*
 * Sleep summary record bound to JSON through Gson, with each field under a key of the same name.
 * Callers either fill every field at once through the six-argument constructor, or start from the
 * empty constructor and use setters. No field is checked or parsed, so the durations stay in
 * whatever text format the source sends.
 */
package com.galvanor.yiboshi.bean;

import com.google.gson.annotations.SerializedName;

//睡眠
public class AUSleepBean {

    @SerializedName("totalDuration")
    private String totalDuration;       //睡眠总时长
    @SerializedName("deepSleep")
    private String deepSleep;           //深睡眠时长
    @SerializedName("lightSleep")
    private String lightSleep;          //浅睡眠时长
    /**
     * Boxed Integer, not int, so an absent or null wakeCount key leaves null here instead of 0;
     * unboxing it without a null check throws NullPointerException.
     */
    @SerializedName("wakeCount")
    private Integer wakeCount;          //醒来次数
    @SerializedName("rapidEyeMovement")
    private String rapidEyeMovement;    //快速眼动时长
    @SerializedName("detectionTime")
    private String detectionTime;       //检测时间

    /**
     * Arguments follow field order, with wakeCount fourth and detectionTime last; swapping two of
     * the String arguments still compiles and silently stores the values in the wrong fields.
     */
    public AUSleepBean(String totalDuration, String deepSleep, String lightSleep, Integer wakeCount, String rapidEyeMovement, String detectionTime) {
        this.totalDuration = totalDuration;
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.wakeCount = wakeCount;
        this.rapidEyeMovement = rapidEyeMovement;
        this.detectionTime = detectionTime;
    }

    public AUSleepBean() {
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(String deepSleep) {
        this.deepSleep = deepSleep;
    }

    public String getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(String lightSleep) {
        this.lightSleep = lightSleep;
    }

    public Integer getWakeCount() {
        return wakeCount;
    }

    public void setWakeCount(Integer wakeCount) {
        this.wakeCount = wakeCount;
    }

    public String getRapidEyeMovement() {
        return rapidEyeMovement;
    }

    public void setRapidEyeMovement(String rapidEyeMovement) {
        this.rapidEyeMovement = rapidEyeMovement;
    }

    public String getDetectionTime() {
        return detectionTime;
    }

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
    }
}
