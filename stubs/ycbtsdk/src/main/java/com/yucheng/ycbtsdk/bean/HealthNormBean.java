// Stand-in for the watch's BLE SDK (not served): AITools' health norms for one ECG.
package com.yucheng.ycbtsdk.bean;

public class HealthNormBean {
    /** Load capacity 0..10. */
    public float heavyLoad;
    /** HRV score 0..10. */
    public float hrvNorm;
    /** Stress 0..10. */
    public float pressure;
    /** Body condition 0..10. */
    public float body;
    /** Sympathetic (+) / parasympathetic (-) balance -10..10. */
    public float sympatheticParasympathetic;
    /** Breaths per minute 8..50. */
    public int respiratoryRate;
}
