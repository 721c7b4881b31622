/*
 * Gathers one exercise session: start and end times as longs; step, distance, calorie, time and
 * heart-rate figures as ints; codes for mode, type, start method and task; and a GPS position.
 * Every field is public and paired with a plain getter and setter, so values can be written either
 * way and nothing ties them together. endTime is not checked against startTime, and minHeartRate
 * is not checked against maxHeartRate or sportHeartRate. Only the implicit no-argument constructor
 * exists, so a fresh object holds 0 in every field.
 */
package com.galvanor.yiboshi.bean;

public  class HistoryRunData {
    public long startTime;
    public long endTime;
    public int sportSteps;
    public int sportDistances;
    public int sportCalories;
    /**
     * sportMode, startMethod and sportType are bare ints with no constant or enum here to limit
     * them, so any int is stored as given.
     */
    public int sportMode;
    public int startMethod;
    public int sportHeartRate;
    /**
     * Kept separately from startTime and endTime; no code here derives one from the others.
     */
    public int sportTime;
    public int minHeartRate;
    public int maxHeartRate;
    public int sportType;
    public int taskId;
    /**
     * Each coordinate is split across two ints, an Integer part and a Float part. This class never
     * joins them into one number, so any conversion happens wherever the pair is read.
     */
    public int gpsLongitudeInteger;
    public int gpsLongitudeFloat;
    public int gpsLatitudeInteger;
    public int gpsLatitudeFloat;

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

    public int getSportSteps() {
        return sportSteps;
    }

    public void setSportSteps(int sportSteps) {
        this.sportSteps = sportSteps;
    }

    public int getSportDistances() {
        return sportDistances;
    }

    public void setSportDistances(int sportDistances) {
        this.sportDistances = sportDistances;
    }

    public int getSportCalories() {
        return sportCalories;
    }

    public void setSportCalories(int sportCalories) {
        this.sportCalories = sportCalories;
    }

    public int getSportMode() {
        return sportMode;
    }

    public void setSportMode(int sportMode) {
        this.sportMode = sportMode;
    }

    public int getStartMethod() {
        return startMethod;
    }

    public void setStartMethod(int startMethod) {
        this.startMethod = startMethod;
    }

    public int getSportHeartRate() {
        return sportHeartRate;
    }

    public void setSportHeartRate(int sportHeartRate) {
        this.sportHeartRate = sportHeartRate;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getGpsLongitudeInteger() {
        return gpsLongitudeInteger;
    }

    public void setGpsLongitudeInteger(int gpsLongitudeInteger) {
        this.gpsLongitudeInteger = gpsLongitudeInteger;
    }

    public int getGpsLongitudeFloat() {
        return gpsLongitudeFloat;
    }

    public void setGpsLongitudeFloat(int gpsLongitudeFloat) {
        this.gpsLongitudeFloat = gpsLongitudeFloat;
    }

    public int getGpsLatitudeInteger() {
        return gpsLatitudeInteger;
    }

    public void setGpsLatitudeInteger(int gpsLatitudeInteger) {
        this.gpsLatitudeInteger = gpsLatitudeInteger;
    }

    public int getGpsLatitudeFloat() {
        return gpsLatitudeFloat;
    }

    public void setGpsLatitudeFloat(int gpsLatitudeFloat) {
        this.gpsLatitudeFloat = gpsLatitudeFloat;
    }
}
