/*
 * Request body for building a health report, which Gson serializes into four nested JSON objects:
 * basicInfo, vitalSigns, sleep and lifestyle. Each section is a static nested class of plain
 * fields whose @SerializedName keys fix the JSON field names. Renaming a Java field is therefore
 * harmless, but editing an annotation changes the wire format. Nothing here validates or converts
 * values: most readings travel as strings exactly as the caller formatted them, while the
 * lifestyle figures and the wake count are boxed Integers. Sections left null are omitted under
 * Gson's default settings.
 */
package com.galvanor.yiboshi.bean;

import com.google.gson.annotations.SerializedName;

public class CreateReportParams {

    /**
     * Holds date, age and gender, all three as strings, so age is sent as text such as "42" and
     * not as a JSON number.
     */
    @SerializedName("basicInfo")
    private BasicInfoDTO basicInfo;
    /**
     * Vital-signs section. Blood pressure is its only nested object; every other reading is a
     * single string.
     */
    @SerializedName("vitalSigns")
    private VitalSignsDTO vitalSigns;
    @SerializedName("sleep")
    private SleepDTO sleep;
    /**
     * Activity figures held as boxed Integers, so an unset value stays null rather than 0.
     */
    @SerializedName("lifestyle")
    private LifestyleDTO lifestyle;

    public BasicInfoDTO getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoDTO basicInfo) {
        this.basicInfo = basicInfo;
    }

    public VitalSignsDTO getVitalSigns() {
        return vitalSigns;
    }

    public void setVitalSigns(VitalSignsDTO vitalSigns) {
        this.vitalSigns = vitalSigns;
    }

    public SleepDTO getSleep() {
        return sleep;
    }

    public void setSleep(SleepDTO sleep) {
        this.sleep = sleep;
    }

    public LifestyleDTO getLifestyle() {
        return lifestyle;
    }

    public void setLifestyle(LifestyleDTO lifestyle) {
        this.lifestyle = lifestyle;
    }


    public static class BasicInfoDTO {

        /**
         * Free-form string. No date format is enforced here, so the caller decides how the date is
         * written.
         */
        @SerializedName("date")
        private String date;
        @SerializedName("age")
        private String age;
        @SerializedName("gender")
        private String gender;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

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
    }

    /**
     * Every reading except blood pressure is one string, so units and precision are whatever the
     * caller put in the text.
     */
    public static class VitalSignsDTO {

        /**
         * Serialized as a nested object that holds the systolic value, the diastolic value and the
         * detection time, all as strings.
         */
        @SerializedName("bloodPressure")
        private BloodPressureDTO bloodPressure;
        @SerializedName("heartRate")
        private String heartRate;
        @SerializedName("bloodOxygen")
        private String bloodOxygen;
        @SerializedName("bloodSugar")
        private String bloodSugar;
        @SerializedName("temperature")
        private String temperature;
        @SerializedName("bloodLipids")
        private String bloodLipids;
        @SerializedName("uricAcid")
        private String uricAcid;
        /**
         * A single string like the other readings, so any waveform or summary must be packed into
         * text by the caller.
         */
        @SerializedName("ecg")
        private String ecg;

        public BloodPressureDTO getBloodPressure() {
            return bloodPressure;
        }

        public void setBloodPressure(BloodPressureDTO bloodPressure) {
            this.bloodPressure = bloodPressure;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        public String getBloodOxygen() {
            return bloodOxygen;
        }

        public void setBloodOxygen(String bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public String getBloodSugar() {
            return bloodSugar;
        }

        public void setBloodSugar(String bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getBloodLipids() {
            return bloodLipids;
        }

        public void setBloodLipids(String bloodLipids) {
            this.bloodLipids = bloodLipids;
        }

        public String getUricAcid() {
            return uricAcid;
        }

        public void setUricAcid(String uricAcid) {
            this.uricAcid = uricAcid;
        }

        public String getEcg() {
            return ecg;
        }

        public void setEcg(String ecg) {
            this.ecg = ecg;
        }
        /**
         * Nested inside VitalSignsDTO, so outside code must name it
         * CreateReportParams.VitalSignsDTO.BloodPressureDTO. Because the class is static, it can
         * be built without a VitalSignsDTO instance.
         */
        public static class BloodPressureDTO {

            @SerializedName("systolicBloodPressure")
            private String systolicBloodPressure;
            @SerializedName("diastolicBloodPressure")
            private String diastolicBloodPressure;
            /**
             * Only blood pressure carries its own detection time in this request; the other vital
             * signs have none.
             */
            @SerializedName("detectionTime")
            private String detectionTime;

            public String getSystolicBloodPressure() {
                return systolicBloodPressure;
            }

            public void setSystolicBloodPressure(String systolicBloodPressure) {
                this.systolicBloodPressure = systolicBloodPressure;
            }

            public String getDiastolicBloodPressure() {
                return diastolicBloodPressure;
            }

            public void setDiastolicBloodPressure(String diastolicBloodPressure) {
                this.diastolicBloodPressure = diastolicBloodPressure;
            }

            public String getDetectionTime() {
                return detectionTime;
            }

            public void setDetectionTime(String detectionTime) {
                this.detectionTime = detectionTime;
            }
        }
    }

    /**
     * Uses the same keys as AUSleepBean minus detectionTime, so copying from that bean drops the
     * time. It also has only the default constructor, so fields must be set one by one.
     */
    public static class SleepDTO {

        @SerializedName("totalDuration")
        private String totalDuration;       //睡眠总时长
        @SerializedName("deepSleep")
        private String deepSleep;           //深睡眠时长
        @SerializedName("lightSleep")
        private String lightSleep;          //浅睡眠时长
        /**
         * Boxed so an unknown wake count can stay null; unboxing it to int without a check throws
         * NullPointerException.
         */
        @SerializedName("wakeCount")
        private Integer wakeCount;          //醒来次数
        @SerializedName("rapidEyeMovement")
        private String rapidEyeMovement;    //快速眼动时长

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

        public Integer getWakeCount() {
            return wakeCount;
        }

        public void setWakeCount(Integer wakeCount) {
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
     * All three values are Integer, so callers must supply whole numbers; a fractional figure such
     * as 12.5 calories has to be rounded before it is set.
     */
    public static class LifestyleDTO {
        @SerializedName("steps")
        private Integer steps;
        @SerializedName("calories")
        private Integer calories;
        /**
         * No unit is stated here; the caller and whatever consumes the report must agree on it.
         */
        @SerializedName("exerciseDuration")
        private Integer exerciseDuration;

        public Integer getSteps() {
            return steps;
        }

        public void setSteps(Integer steps) {
            this.steps = steps;
        }

        public Integer getCalories() {
            return calories;
        }

        public void setCalories(Integer calories) {
            this.calories = calories;
        }

        public Integer getExerciseDuration() {
            return exerciseDuration;
        }

        public void setExerciseDuration(Integer exerciseDuration) {
            this.exerciseDuration = exerciseDuration;
        }
    }
}
