/*
 * Holds the parsed form of a JSON ECG report made of two nested objects: one of measured indices
 * and one of arrhythmia screening results. Gson fills the fields by reflection, using the names
 * given in each @SerializedName. The Java field names can change freely, but the annotation
 * strings must match the JSON keys exactly. Every leaf value is a String, so the bean keeps text
 * as received and leaves any numeric parsing or comparison to its reader. Nothing here validates,
 * defaults or combines values, and a key absent from the JSON leaves its field null.
 */
package com.galvanor.yiboshi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The two sections are independent, and either may be null when the JSON omits it, so check each
 * one before reading into a nested DTO.
 */
public class HeartElectAiReportBean {

    /**
     * Filled from the "diagnosisResult" object; Gson creates the DiagnosisResultDTO through its
     * implicit no-argument constructor.
     */
    @SerializedName("diagnosisResult")
    private DiagnosisResultDTO diagnosisResult;
    /**
     * Filled from the "diseaseScreeningResult" object by the same reflective process.
     */
    @SerializedName("diseaseScreeningResult")
    private DiseaseScreeningResultDTO diseaseScreeningResult;

    public DiagnosisResultDTO getDiagnosisResult() {
        return diagnosisResult;
    }

    public void setDiagnosisResult(DiagnosisResultDTO diagnosisResult) {
        this.diagnosisResult = diagnosisResult;
    }

    public DiseaseScreeningResultDTO getDiseaseScreeningResult() {
        return diseaseScreeningResult;
    }

    public void setDiseaseScreeningResult(DiseaseScreeningResultDTO diseaseScreeningResult) {
        this.diseaseScreeningResult = diseaseScreeningResult;
    }

    /**
     * Declared static so it can be created without an enclosing HeartElectAiReportBean, which
     * reflective deserialization needs.
     */
    public static class DiagnosisResultDTO {
        /**
         * bodyIndex : 体质健康指标
         * diagnosisDetails : 心电测量诊断内容
         * hpvIndex : 脉率变异指标
         * isNormal : 是否正常
         * loadIndex : 心血管系统负荷指标
         * parasympatheticNerveIndex : 副交感神经活性指标
         * pressureIndex : 心血管系统压力指标
         * respiratoryRate : 呼吸频率
         * sympatheticNerveIndex : 交感神经活性指标
         */

        @SerializedName("bodyIndex")
        private String bodyIndex;
        /**
         * Free text kept verbatim; no length or format rule is applied.
         */
        @SerializedName("diagnosisDetails")
        private String diagnosisDetails;
        /**
         * Like every index field here, this is stored as text. If the JSON sends a number for this
         * key, Gson's String handling reads it as that number's text, so converting it back is the
         * reader's job.
         */
        @SerializedName("hpvIndex")
        private String hpvIndex;
        /**
         * A String rather than a boolean, so a reader must compare its text. An absent key leaves
         * null, which counts as neither normal nor abnormal.
         */
        @SerializedName("isNormal")
        private String isNormal;
        @SerializedName("loadIndex")
        private String loadIndex;
        @SerializedName("parasympatheticNerveIndex")
        private String parasympatheticNerveIndex;
        @SerializedName("pressureIndex")
        private String pressureIndex;
        /**
         * No unit or range is enforced on this value.
         */
        @SerializedName("respiratoryRate")
        private String respiratoryRate;
        @SerializedName("sympatheticNerveIndex")
        private String sympatheticNerveIndex;

        /**
         * The accessors follow a different order from the fields; each one passes the reference
         * straight through, with no copying, trimming or validation.
         */
        public String getIsNormal() {
            return isNormal;
        }

        public void setIsNormal(String isNormal) {
            this.isNormal = isNormal;
        }

        public String getDiagnosisDetails() {
            return diagnosisDetails;
        }

        public void setDiagnosisDetails(String diagnosisDetails) {
            this.diagnosisDetails = diagnosisDetails;
        }

        public String getLoadIndex() {
            return loadIndex;
        }

        public void setLoadIndex(String loadIndex) {
            this.loadIndex = loadIndex;
        }

        public String getHpvIndex() {
            return hpvIndex;
        }

        public void setHpvIndex(String hpvIndex) {
            this.hpvIndex = hpvIndex;
        }

        public String getPressureIndex() {
            return pressureIndex;
        }

        public void setPressureIndex(String pressureIndex) {
            this.pressureIndex = pressureIndex;
        }

        public String getBodyIndex() {
            return bodyIndex;
        }

        public void setBodyIndex(String bodyIndex) {
            this.bodyIndex = bodyIndex;
        }

        public String getSympatheticNerveIndex() {
            return sympatheticNerveIndex;
        }

        public void setSympatheticNerveIndex(String sympatheticNerveIndex) {
            this.sympatheticNerveIndex = sympatheticNerveIndex;
        }

        public String getParasympatheticNerveIndex() {
            return parasympatheticNerveIndex;
        }

        public void setParasympatheticNerveIndex(String parasympatheticNerveIndex) {
            this.parasympatheticNerveIndex = parasympatheticNerveIndex;
        }

        public String getRespiratoryRate() {
            return respiratoryRate;
        }

        public void setRespiratoryRate(String respiratoryRate) {
            this.respiratoryRate = respiratoryRate;
        }
    }

    /**
     * Holds ten String results, one for each beat or rhythm type, each keyed by its JSON name. No
     * encoding of the values is enforced here, so each field keeps whatever text the JSON held.
     */
    public static class DiseaseScreeningResultDTO {

        /**
         * Fields follow the alphabetical order of the JSON keys, while the accessors use another
         * order; Gson matches by name, so neither order matters.
         */
        @SerializedName("atrialEscapeBeat")
        private String atrialEscapeBeat;
        @SerializedName("atrialFibrillation")
        private String atrialFibrillation;
        @SerializedName("atrialPrematureBeat")
        private String atrialPrematureBeat;
        @SerializedName("junctionalEscapeBeat")
        private String junctionalEscapeBeat;
        @SerializedName("junctionalPrematureBeat")
        private String junctionalPrematureBeat;
        @SerializedName("leftBundleBranchBlock")
        private String leftBundleBranchBlock;
        @SerializedName("rightBundleBranchBlock")
        private String rightBundleBranchBlock;
        @SerializedName("ventricularEscapeBeat")
        private String ventricularEscapeBeat;
        @SerializedName("ventricularFlutter")
        private String ventricularFlutter;
        @SerializedName("ventricularPrematureBeat")
        private String ventricularPrematureBeat;

        /**
         * Passing null to any setter clears that result.
         */
        public String getAtrialFibrillation() {
            return atrialFibrillation;
        }

        public void setAtrialFibrillation(String atrialFibrillation) {
            this.atrialFibrillation = atrialFibrillation;
        }

        public String getVentricularFlutter() {
            return ventricularFlutter;
        }

        public void setVentricularFlutter(String ventricularFlutter) {
            this.ventricularFlutter = ventricularFlutter;
        }

        public String getAtrialEscapeBeat() {
            return atrialEscapeBeat;
        }

        public void setAtrialEscapeBeat(String atrialEscapeBeat) {
            this.atrialEscapeBeat = atrialEscapeBeat;
        }

        public String getAtrialPrematureBeat() {
            return atrialPrematureBeat;
        }

        public void setAtrialPrematureBeat(String atrialPrematureBeat) {
            this.atrialPrematureBeat = atrialPrematureBeat;
        }


        public String getVentricularEscapeBeat() {
            return ventricularEscapeBeat;
        }

        public void setVentricularEscapeBeat(String ventricularEscapeBeat) {
            this.ventricularEscapeBeat = ventricularEscapeBeat;
        }

        public String getVentricularPrematureBeat() {
            return ventricularPrematureBeat;
        }

        public void setVentricularPrematureBeat(String ventricularPrematureBeat) {
            this.ventricularPrematureBeat = ventricularPrematureBeat;
        }

        public String getJunctionalEscapeBeat() {
            return junctionalEscapeBeat;
        }

        public void setJunctionalEscapeBeat(String junctionalEscapeBeat) {
            this.junctionalEscapeBeat = junctionalEscapeBeat;
        }

        public String getJunctionalPrematureBeat() {
            return junctionalPrematureBeat;
        }

        public void setJunctionalPrematureBeat(String junctionalPrematureBeat) {
            this.junctionalPrematureBeat = junctionalPrematureBeat;
        }

        public String getLeftBundleBranchBlock() {
            return leftBundleBranchBlock;
        }

        public void setLeftBundleBranchBlock(String leftBundleBranchBlock) {
            this.leftBundleBranchBlock = leftBundleBranchBlock;
        }

        public String getRightBundleBranchBlock() {
            return rightBundleBranchBlock;
        }

        public void setRightBundleBranchBlock(String rightBundleBranchBlock) {
            this.rightBundleBranchBlock = rightBundleBranchBlock;
        }
    }
}
