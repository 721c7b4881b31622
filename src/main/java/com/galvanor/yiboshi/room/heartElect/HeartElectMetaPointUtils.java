/*
 * Summarises a list of HeartElectMetaPoint given at construction. Heart rate, systolic pressure,
 * diastolic pressure and HRV are averaged, skipping null and zero values. The last nonzero heart
 * rate or HRV is found by scanning backward. An AI report text is chosen by a fixed priority of
 * QRS flags, then average heart rate, then HRV. A null or empty list gives 0 everywhere. The
 * constructor keeps the caller's list reference, so later changes to that list show up in the
 * results.
 */
package com.galvanor.yiboshi.room.heartElect;

import android.content.Context;

import com.galvanor.yiboshi.R;

import java.util.ArrayList;

public class HeartElectMetaPointUtils {

    private ArrayList<HeartElectMetaPoint> metaPoints;

    public HeartElectMetaPointUtils(ArrayList<HeartElectMetaPoint> metaPoints){
        this.metaPoints = metaPoints;
    }


    /**
     * 获取最后一个不为0的HRV值
     */
    public Integer getLastValidHRV() {
        if (metaPoints == null || metaPoints.isEmpty()) {
            return 0;
        }

        // Scan from the end so the newest nonzero value wins; hrv values [40, 55, 0, null] return
        // 55.
        for (int i = metaPoints.size() - 1; i >= 0; i--) {
            HeartElectMetaPoint point = metaPoints.get(i);
            if (point.hrv != null && point.hrv != 0) {
                return point.hrv;
            }
        }
        return 0; // 如果没有找到有效值
    }
    /**
     * 计算脉率（心率）平均值（忽略0值）
     */
    public int getAverageHeartRate() {
        if (metaPoints == null || metaPoints.isEmpty()) {
            return 0;
        }

        int sum = 0;
        int count = 0;

        for (HeartElectMetaPoint point : metaPoints) {
            if (point.heart != null && point.heart != 0) {
                sum += point.heart;
                count++;
            }
        }

        // Integer division truncates: heart values [70, 0, 75] give sum 145 and count 2, so the
        // result is 72.
        return count > 0 ? sum / count : 0;
    }

    /**
     * 计算收缩压平均值（忽略0值）
     */
    public int getAverageSBP() {
        if (metaPoints == null || metaPoints.isEmpty()) {
            return 0;
        }

        int sum = 0;
        int count = 0;

        for (HeartElectMetaPoint point : metaPoints) {
            if (point.sbp != null && point.sbp != 0) {
                sum += point.sbp;
                count++;
            }
        }

        return count > 0 ? sum / count : 0;
    }

    /**
     * 计算舒张压平均值（忽略0值）
     */
    public int getAverageDBP() {
        if (metaPoints == null || metaPoints.isEmpty()) {
            return 0;
        }

        int sum = 0;
        int count = 0;

        for (HeartElectMetaPoint point : metaPoints) {
            if (point.dbp != null && point.dbp != 0) {
                sum += point.dbp;
                count++;
            }
        }

        return count > 0 ? sum / count : 0;
    }

    /**
     * 获取最后一个不为0的心率值
     */
    public Integer getLastValidHeart() {
        if (metaPoints == null || metaPoints.isEmpty()) {
            return 0;
        }

        for (int i = metaPoints.size() - 1; i >= 0; i--) {
            HeartElectMetaPoint point = metaPoints.get(i);
            if (point.heart != null && point.heart != 0) {
                return point.heart;
            }
        }
        return 0; // 如果没有找到有效值
    }

    /**
     * 计算HRV平均值（忽略0值）
     */
    public Double getAverageHRV() {
        if (metaPoints == null || metaPoints.isEmpty()) {
            return 0.0;
        }

        int sum = 0;
        int count = 0;

        for (HeartElectMetaPoint point : metaPoints) {
            if (point.hrv != null && point.hrv != 0) {
                sum += point.hrv;
                count++;
            }
        }

        // Unlike the other averages this keeps the fraction: hrv [40, 45] gives 42.5; all-zero or
        // null values give 0.0.
        return count > 0 ? (double) sum / count : 0.0;
    }


    /**
     * 根据 QRS 类型、平均心率和 HRV 生成 AI 报告文本
     */
    public String getAiReport(Context context, String[] qrstype, int heart_rate_avage, int hrv) {
        String aireport_ill = "";
        String aireport_result = "";
        // Branch order sets the priority: index 0 is checked first, then index 4, then index 3, so
        // qrstype needs at least five entries unless index 0 matches; null entries simply fail the
        // equals test.
        if (context.getResources().getString(R.string.has).equals(qrstype[0])) {
            aireport_ill= context.getResources().getString(R.string.aireport_ill1);
            aireport_result= context.getResources().getString(R.string.aireport_result1);
        } else if (context.getResources().getString(R.string.has).equals(qrstype[4])) {
            aireport_ill= context.getResources().getString(R.string.aireport_ill2);
            aireport_result= context.getResources().getString(R.string.aireport_result2);
        } else if (context.getResources().getString(R.string.has).equals(qrstype[3])) {
            aireport_ill= context.getResources().getString(R.string.aireport_ill3);
            aireport_result= context.getResources().getString(R.string.aireport_result3);
        } else if (heart_rate_avage!=0&&heart_rate_avage <= 50) {
            aireport_ill= context.getResources().getString(R.string.aireport_ill4);
            aireport_result= context.getResources().getString(R.string.aireport_result4);
        } else if (heart_rate_avage!=0&&heart_rate_avage >= 120) {
            aireport_ill= context.getResources().getString(R.string.aireport_ill5);
            aireport_result= context.getResources().getString(R.string.aireport_result5);
        } else if (hrv!=0&&hrv >= 125) {
            aireport_ill= context.getResources().getString(R.string.aireport_ill6);
            aireport_result= context.getResources().getString(R.string.aireport_result6);
        } else {
            aireport_ill= context.getResources().getString(R.string.aireport_ill7);
            aireport_result= context.getResources().getString(R.string.aireport_result7);
        }

        // The result is the condition text, a newline, the localized detail label, a colon, and
        // then the result text.
        return aireport_ill+"\n"+ context.getResources().getString(R.string.detail)+":"+aireport_result;
    }
}
