/*
 * Summarises one sleep period: its start and end times, counts and totals for deep and light
 * sleep, a REM total, the wake count and duration, and the list of per-segment
 * SleepEntity.sleepData items. The fields are public and mirrored by accessors. No code here sums
 * the segments or checks the totals against the time span.
 */
package com.galvanor.yiboshi.bean;

import com.galvanor.yiboshi.room.sleep.entity.SleepEntity;

import java.util.List;

public class HistorySleepData {
    public long startTime;
    public long endTime;
    /**
     * Deep and light sleep each have a count and a total kept as separate ints, and nothing
     * relates one to the other.
     */
    public int deepSleepCount;
    public int lightSleepCount;
    public int deepSleepTotal;
    public int lightSleepTotal;
    public int rapidEyeMovementTotal;
    public int wakeCount;
    public int wakeDuration;
    /**
     * Stays null until set. The accessors store and return the caller's list itself, so a later
     * change to that list changes what this object reports.
     */
    public List<SleepEntity.sleepData> sleepData;
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDeepSleepCount() {
        return deepSleepCount;
    }

    public void setDeepSleepCount(int deepSleepCount) {
        this.deepSleepCount = deepSleepCount;
    }

    public int getLightSleepCount() {
        return lightSleepCount;
    }

    public void setLightSleepCount(int lightSleepCount) {
        this.lightSleepCount = lightSleepCount;
    }

    public int getDeepSleepTotal() {
        return deepSleepTotal;
    }

    public void setDeepSleepTotal(int deepSleepTotal) {
        this.deepSleepTotal = deepSleepTotal;
    }

    public int getLightSleepTotal() {
        return lightSleepTotal;
    }

    public void setLightSleepTotal(int lightSleepTotal) {
        this.lightSleepTotal = lightSleepTotal;
    }

    public int getRapidEyeMovementTotal() {
        return rapidEyeMovementTotal;
    }

    public void setRapidEyeMovementTotal(int rapidEyeMovementTotal) {
        this.rapidEyeMovementTotal = rapidEyeMovementTotal;
    }

    public int getWakeCount() {
        return wakeCount;
    }

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }

    public int getWakeDuration() {
        return wakeDuration;
    }

    public void setWakeDuration(int wakeDuration) {
        this.wakeDuration = wakeDuration;
    }

    public List<SleepEntity.sleepData> getSleepData() {
        return sleepData;
    }

    public void setSleepData(List<SleepEntity.sleepData> sleepData) {
        this.sleepData = sleepData;
    }
}
