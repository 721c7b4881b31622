/*
 * Mutable record of one sleep period: start and end hours, on the same scale as the renderer's
 * totalHours, plus its stage type.
 */
package com.galvanor.yiboshi.utils;

public class SleepStage {
    public float startHour;
    public float endHour;
    public StageType type;

    public SleepStage(float startHour, float endHour, StageType type) {
        this.startHour = startHour;
        this.endHour = endHour;
        this.type = type;
    }
}
