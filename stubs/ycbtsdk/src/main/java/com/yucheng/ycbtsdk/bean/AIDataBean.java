// Stand-in for the watch's BLE SDK (not served): AITools' rhythm result for one ECG.
package com.yucheng.ycbtsdk.bean;

public class AIDataBean {
    /** Heart rate in beats per minute. */
    public short heart;
    /** 1 normal rhythm, 2 ventricular escape, 5 ventricular premature, 9 atrial premature, 10 atrial escape. */
    public int qrstype;
    public boolean is_atrial_fibrillation;
}
