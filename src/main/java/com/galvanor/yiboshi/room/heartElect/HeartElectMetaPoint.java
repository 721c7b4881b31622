/*
 * Plain serializable record of one ECG reading: a time offset, ECG status, heart rate, HRV and
 * blood pressure as nullable Integers, plus a sample index and a timestamp.
 */
package com.galvanor.yiboshi.room.heartElect;

import java.io.Serializable;

public class HeartElectMetaPoint implements Serializable {
    // 时间偏移（毫秒）
    public long offsetMs;

    // ECG 状态
    public Integer ecgstatus;

    // 心率
    public Integer heart;

    // HRV
    public Integer hrv;

    // SBP / DBP
    public Integer sbp;
    public Integer dbp;


    public int sampleIndex;
    public long timestampMs;

}
