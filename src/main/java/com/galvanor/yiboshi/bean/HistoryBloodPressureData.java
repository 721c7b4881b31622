/*
 * Carries one blood-pressure record: a long start time, two int readings named bloodSBP and
 * bloodDBP, and an int isInflated flag. The fields are public and mirrored by accessors, and
 * nothing checks the two readings against each other.
 */
package com.galvanor.yiboshi.bean;

public class HistoryBloodPressureData {
    public long bloodStartTime;
    public int bloodSBP;
    public int bloodDBP;
    /**
     * An int rather than a boolean, so any integer is accepted; the no-argument constructor leaves
     * it at 0, like every other field.
     */
    public int isInflated;

    public HistoryBloodPressureData() {
    }

    public HistoryBloodPressureData(long bloodStartTime, int bloodSBP, int bloodDBP, int isInflated) {
        this.bloodStartTime = bloodStartTime;
        this.bloodSBP = bloodSBP;
        this.bloodDBP = bloodDBP;
        this.isInflated = isInflated;
    }

    public long getBloodStartTime() {
        return bloodStartTime;
    }

    public void setBloodStartTime(long bloodStartTime) {
        this.bloodStartTime = bloodStartTime;
    }

    public int getBloodSBP() {
        return bloodSBP;
    }

    public void setBloodSBP(int bloodSBP) {
        this.bloodSBP = bloodSBP;
    }

    public int getBloodDBP() {
        return bloodDBP;
    }

    public void setBloodDBP(int bloodDBP) {
        this.bloodDBP = bloodDBP;
    }

    public int getIsInflated() {
        return isInflated;
    }

    public void setIsInflated(int isInflated) {
        this.isInflated = isInflated;
    }
}
