/*
 * Models a parsed sleep-analysis JSON document in three parts: a distribution object of four
 * strings, a quality object holding three small result objects, and a list of suggestion strings.
 * Gson maps every level by the names in @SerializedName and builds the nested static DTOs through
 * their implicit constructors, so only the annotation strings must match the JSON. Each leaf is
 * text; nothing here parses, ranks or checks a status. An absent key leaves null at whatever level
 * it is missing, so a reader must check each step down the tree.
 */
package com.galvanor.yiboshi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SleepAnalysisBean {


    /**
     * sleepDistribution : {"deepSleep":"深睡眠的分布情况","moderateSleep":"中度睡眠的分布情况","lightSleep":"浅睡眠的分布情况","rapidEyeMovement":"快速眼动睡眠的分布情况"}
     * sleepQualityAnalysis : {"respiratoryQuality":{"analysisResult":"分析结果","status":"状态"},"heartRateVariability":{"analysisResult":"分析结果","status":"状态"},"bodyMovementFrequency":{"analysisResult":"分析结果","status":"状态"}}
     * sleepOptimizationSuggestions : ["睡眠优化建议1","睡眠优化建议2","睡眠优化建议3"]
     */

    @SerializedName("sleepDistribution")
    private SleepDistributionDTO sleepDistribution;
    /**
     * This section is two levels deep: this object, then three result objects, each with its own
     * analysisResult and status.
     */
    @SerializedName("sleepQualityAnalysis")
    private SleepQualityAnalysisDTO sleepQualityAnalysis;
    /**
     * A JSON array of strings. It is null rather than empty when the key is absent, and the getter
     * returns the stored list, not a copy.
     */
    @SerializedName("sleepOptimizationSuggestions")
    private List<String> sleepOptimizationSuggestions;

    /**
     * The accessors only pass references, so setting a nested DTO replaces it whole.
     */
    public SleepDistributionDTO getSleepDistribution() {
        return sleepDistribution;
    }

    public void setSleepDistribution(SleepDistributionDTO sleepDistribution) {
        this.sleepDistribution = sleepDistribution;
    }

    public SleepQualityAnalysisDTO getSleepQualityAnalysis() {
        return sleepQualityAnalysis;
    }

    public void setSleepQualityAnalysis(SleepQualityAnalysisDTO sleepQualityAnalysis) {
        this.sleepQualityAnalysis = sleepQualityAnalysis;
    }

    public List<String> getSleepOptimizationSuggestions() {
        return sleepOptimizationSuggestions;
    }

    public void setSleepOptimizationSuggestions(List<String> sleepOptimizationSuggestions) {
        this.sleepOptimizationSuggestions = sleepOptimizationSuggestions;
    }

    /**
     * Four independent strings, one for each sleep stage; none is required, and their text is kept
     * as received.
     */
    public static class SleepDistributionDTO {
        /**
         * deepSleep : 深睡眠的分布情况
         * moderateSleep : 中度睡眠的分布情况
         * lightSleep : 浅睡眠的分布情况
         * rapidEyeMovement : 快速眼动睡眠的分布情况
         */

        @SerializedName("deepSleep")
        private String deepSleep;
        @SerializedName("moderateSleep")
        private String moderateSleep;
        @SerializedName("lightSleep")
        private String lightSleep;
        @SerializedName("rapidEyeMovement")
        private String rapidEyeMovement;

        public String getDeepSleep() {
            return deepSleep;
        }

        public void setDeepSleep(String deepSleep) {
            this.deepSleep = deepSleep;
        }

        public String getModerateSleep() {
            return moderateSleep;
        }

        public void setModerateSleep(String moderateSleep) {
            this.moderateSleep = moderateSleep;
        }

        public String getLightSleep() {
            return lightSleep;
        }

        public void setLightSleep(String lightSleep) {
            this.lightSleep = lightSleep;
        }

        public String getRapidEyeMovement() {
            return rapidEyeMovement;
        }

        public void setRapidEyeMovement(String rapidEyeMovement) {
            this.rapidEyeMovement = rapidEyeMovement;
        }
    }

    /**
     * Its three result classes have the same shape but share no supertype besides Object, so a
     * method written for one of them cannot be passed another.
     */
    public static class SleepQualityAnalysisDTO {
        /**
         * respiratoryQuality : {"analysisResult":"分析结果","status":"状态"}
         * heartRateVariability : {"analysisResult":"分析结果","status":"状态"}
         * bodyMovementFrequency : {"analysisResult":"分析结果","status":"状态"}
         */

        @SerializedName("respiratoryQuality")
        private RespiratoryQualityDTO respiratoryQuality;
        @SerializedName("heartRateVariability")
        private HeartRateVariabilityDTO heartRateVariability;
        @SerializedName("bodyMovementFrequency")
        private BodyMovementFrequencyDTO bodyMovementFrequency;

        public RespiratoryQualityDTO getRespiratoryQuality() {
            return respiratoryQuality;
        }

        public void setRespiratoryQuality(RespiratoryQualityDTO respiratoryQuality) {
            this.respiratoryQuality = respiratoryQuality;
        }

        public HeartRateVariabilityDTO getHeartRateVariability() {
            return heartRateVariability;
        }

        public void setHeartRateVariability(HeartRateVariabilityDTO heartRateVariability) {
            this.heartRateVariability = heartRateVariability;
        }

        public BodyMovementFrequencyDTO getBodyMovementFrequency() {
            return bodyMovementFrequency;
        }

        public void setBodyMovementFrequency(BodyMovementFrequencyDTO bodyMovementFrequency) {
            this.bodyMovementFrequency = bodyMovementFrequency;
        }

        /**
         * Static so Gson can create it without an enclosing instance. status and analysisResult
         * are plain strings, and no fixed set of values is enforced here.
         */
        public static class RespiratoryQualityDTO {
            /**
             * analysisResult : 分析结果
             * status : 状态
             */

            @SerializedName("analysisResult")
            private String analysisResult;
            @SerializedName("status")
            private String status;

            /**
             * The accessors list status before analysisResult, the reverse of the field order;
             * Gson matches by name, so this order has no effect.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getAnalysisResult() {
                return analysisResult;
            }

            public void setAnalysisResult(String analysisResult) {
                this.analysisResult = analysisResult;
            }
        }

        /**
         * Uses the same two keys as RespiratoryQualityDTO but is decoded separately, from the
         * "heartRateVariability" object.
         */
        public static class HeartRateVariabilityDTO {
            /**
             * analysisResult : 分析结果
             * status : 状态
             */

            @SerializedName("analysisResult")
            private String analysisResult;
            @SerializedName("status")
            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getAnalysisResult() {
                return analysisResult;
            }

            public void setAnalysisResult(String analysisResult) {
                this.analysisResult = analysisResult;
            }
        }

        /**
         * Same shape again, filled from the "bodyMovementFrequency" object. If that object is
         * missing, the getter on SleepQualityAnalysisDTO returns null.
         */
        public static class BodyMovementFrequencyDTO {
            /**
             * analysisResult : 分析结果
             * status : 状态
             */

            @SerializedName("analysisResult")
            private String analysisResult;
            @SerializedName("status")
            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getAnalysisResult() {
                return analysisResult;
            }

            public void setAnalysisResult(String analysisResult) {
                this.analysisResult = analysisResult;
            }
        }
    }
}
