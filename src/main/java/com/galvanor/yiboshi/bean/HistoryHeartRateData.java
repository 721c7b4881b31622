/*
 * Holds one heart-rate sample as a start time and an int value; with no explicit constructor, both
 * start at 0 until set through the public fields or the setters.
 */
package com.galvanor.yiboshi.bean;

public class HistoryHeartRateData {
    public long heartStartTime;
    public int heartValue;

    public long getHeartStartTime() {
        return heartStartTime;
    }

    public void setHeartStartTime(long heartStartTime) {
        this.heartStartTime = heartStartTime;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }
}
