/*
 * Pairs a start time with one OOValue reading. The public fields and the accessors reach the same
 * state; the two-argument constructor sets both values at once, and the empty constructor leaves
 * both at 0.
 */
package com.galvanor.yiboshi.bean;

public class HistoryBloodOxygenData {
    public long startTime;
    public int OOValue;

    public HistoryBloodOxygenData(){

    }

    public HistoryBloodOxygenData(long startTime, int OOValue) {
        this.startTime = startTime;
        this.OOValue = OOValue;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getOOValue() {
        return OOValue;
    }

    public void setOOValue(int OOValue) {
        this.OOValue = OOValue;
    }
}
