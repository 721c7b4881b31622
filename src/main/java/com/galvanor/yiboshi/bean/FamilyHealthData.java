/*
 * Nests one small holder per measurement: blood pressure, oxygen, heart rate, ECG and sleep. Each
 * holder keeps its latest values as strings. A caller checks the holder before reading a value and
 * parses the string it gets.
 */
package com.galvanor.yiboshi.bean;

/**
 * 家人最新的各项数据汇总（Gson 按字段名读取）；没有数据的项为 null
 */
public class FamilyHealthData {
    private BloodPressureData bloodPressureData;
    private BloodOxygenData bloodOxygenData;
    private HeartRateData heartRateData;
    private EcgData ecgData;
    private SleepData sleepData;

    public BloodPressureData getBloodPressureData() {
        return bloodPressureData;
    }

    public BloodOxygenData getBloodOxygenData() {
        return bloodOxygenData;
    }

    public HeartRateData getHeartRateData() {
        return heartRateData;
    }

    public EcgData getEcgData() {
        return ecgData;
    }

    public SleepData getSleepData() {
        return sleepData;
    }

    public static class BloodPressureData {
        /**
         * Values come as strings, so comparing or averaging them needs parsing first.
         */
        private String systolicPressure;
        private String diastolicPressure;

        public String getSystolicPressure() {
            return systolicPressure;
        }

        public String getDiastolicPressure() {
            return diastolicPressure;
        }
    }

    public static class BloodOxygenData {
        private String bloodOxygen;

        public String getBloodOxygen() {
            return bloodOxygen;
        }
    }

    public static class HeartRateData {
        private String heartRate;

        public String getHeartRate() {
            return heartRate;
        }
    }

    public static class EcgData {
        private String hrvHpv;

        public String getHrvHpv() {
            return hrvHpv;
        }
    }

    /**
     * 深睡、浅睡为秒，总时长为分钟
     */
    public static class SleepData {
        /**
         * Units differ inside SleepData. A deepSleepDuration of 3600 is one hour, and so is a
         * totalSleepDuration of 60. Deep plus light must be divided by 60 before it can be
         * compared with the total.
         */
        private String deepSleepDuration;
        private String lightSleepDuration;
        private String totalSleepDuration;

        public String getDeepSleepDuration() {
            return deepSleepDuration;
        }

        public String getLightSleepDuration() {
            return lightSleepDuration;
        }

        public String getTotalSleepDuration() {
            return totalSleepDuration;
        }
    }
}
