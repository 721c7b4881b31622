/*
 * Request body for a 30-day health report, built through setters and written out through getters.
 * It holds basic info, a vital-signs block, one sleep entry per night and lifestyle entries. Each
 * nested static class gives its part its own JSON shape. The top-level fields start out null,
 * while VitalSignsBean's lists start empty. So an unset section and a vital sign with no readings
 * serialize differently.
 */
package com.galvanor.yiboshi.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 30 天健康报告的请求数据（fastjson 按 getter 写出，放在 healthDataThirtyInput 下）
 */
public class CreateReportForMonthParams {
    private BasicInfoBean basicInfo;
    private VitalSignsBean vitalSigns;
    /**
     * Not created here, so unless setSleep is called, the sleep section stays null.
     */
    private List<SleepBean> sleep;
    /**
     * LifestyleBean has no properties, so each entry is written as an empty JSON object.
     */
    private List<LifestyleBean> lifestyle;

    public BasicInfoBean getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoBean basicInfo) {
        this.basicInfo = basicInfo;
    }

    public VitalSignsBean getVitalSigns() {
        return vitalSigns;
    }

    public void setVitalSigns(VitalSignsBean vitalSigns) {
        this.vitalSigns = vitalSigns;
    }

    public List<SleepBean> getSleep() {
        return sleep;
    }

    public void setSleep(List<SleepBean> sleep) {
        this.sleep = sleep;
    }

    public List<LifestyleBean> getLifestyle() {
        return lifestyle;
    }

    public void setLifestyle(List<LifestyleBean> lifestyle) {
        this.lifestyle = lifestyle;
    }

    /**
     * 年龄、性别和报告日期（yyyy-MM-dd）
     */
    public static class BasicInfoBean {
        /**
         * Kept as a string, so the age is written as JSON text rather than a number.
         */
        private String age;
        private String gender;
        private String date;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * 一个月的体征数据；没有数据的项为空列表
     */
    public static class VitalSignsBean {
        /**
         * Lists start empty rather than null, so callers can add to them directly and a sign with
         * no readings is written as [].
         */
        private List<BloodPressureBean> bloodPressure = new ArrayList<>();
        /**
         * Oxygen, heart rate and ECG keep one string per reading; only blood pressure uses a
         * structured element with int fields.
         */
        private List<String> bloodOxygen = new ArrayList<>();
        private List<String> heartRate = new ArrayList<>();
        private List<String> ecg = new ArrayList<>();

        public List<BloodPressureBean> getBloodPressure() {
            return bloodPressure;
        }

        public void setBloodPressure(List<BloodPressureBean> bloodPressure) {
            this.bloodPressure = bloodPressure;
        }

        public List<String> getBloodOxygen() {
            return bloodOxygen;
        }

        public void setBloodOxygen(List<String> bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public List<String> getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(List<String> heartRate) {
            this.heartRate = heartRate;
        }

        public List<String> getEcg() {
            return ecg;
        }

        public void setEcg(List<String> ecg) {
            this.ecg = ecg;
        }

        /**
         * 收缩压/舒张压
         */
        public static class BloodPressureBean {
            /**
             * Both values default to 0, so an element whose setters were never called is written
             * as 0 over 0.
             */
            private int systolic;
            private int diastolic;

            public int getSystolic() {
                return systolic;
            }

            public void setSystolic(int systolic) {
                this.systolic = systolic;
            }

            public int getDiastolic() {
                return diastolic;
            }

            public void setDiastolic(int diastolic) {
                this.diastolic = diastolic;
            }
        }
    }

    /**
     * 一晚的睡眠
     */
    public static class SleepBean {
        private String totalDuration;
        private String deepSleep;
        private String lightSleep;
        /**
         * The only numeric sleep field; the durations are strings in whatever unit the caller
         * chose.
         */
        private int wakeCount;
        private String rapidEyeMovement;

        public String getTotalDuration() {
            return totalDuration;
        }

        public void setTotalDuration(String totalDuration) {
            this.totalDuration = totalDuration;
        }

        public String getDeepSleep() {
            return deepSleep;
        }

        public void setDeepSleep(String deepSleep) {
            this.deepSleep = deepSleep;
        }

        public String getLightSleep() {
            return lightSleep;
        }

        public void setLightSleep(String lightSleep) {
            this.lightSleep = lightSleep;
        }

        public int getWakeCount() {
            return wakeCount;
        }

        public void setWakeCount(int wakeCount) {
            this.wakeCount = wakeCount;
        }

        public String getRapidEyeMovement() {
            return rapidEyeMovement;
        }

        public void setRapidEyeMovement(String rapidEyeMovement) {
            this.rapidEyeMovement = rapidEyeMovement;
        }
    }

    /**
     * 生活方式（暂无数据）
     */
    public static class LifestyleBean {
    }
}
