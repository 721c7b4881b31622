/*
 * Gson target for one blood-oxygen analysis result. It pairs a single dataAnalysis text with two
 * string lists for health risks and advice, each read and written through plain accessors.
 */
package com.galvanor.yiboshi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BloodOxygenAnalysisBean {

    @SerializedName("dataAnalysis")
    private String dataAnalysis;
    /**
     * A JSON array of strings deserializes into this list. A missing key leaves null rather than
     * an empty list, so code that loops over it must check for null first.
     */
    @SerializedName("healthRisk")
    private List<String> healthRisk;            //健康风险
    @SerializedName("comprehensiveAdvice")
    private List<String> comprehensiveAdvice;    //综合建议

    public String getDataAnalysis() {
        return dataAnalysis;
    }

    public void setDataAnalysis(String dataAnalysis) {
        this.dataAnalysis = dataAnalysis;
    }

    public List<String> getHealthRisk() {
        return healthRisk;
    }

    public void setHealthRisk(List<String> healthRisk) {
        this.healthRisk = healthRisk;
    }

    public List<String> getComprehensiveAdvice() {
        return comprehensiveAdvice;
    }

    public void setComprehensiveAdvice(List<String> comprehensiveAdvice) {
        this.comprehensiveAdvice = comprehensiveAdvice;
    }
}
