/*
 * Receives an analysis result as one "dataAnalysis" string plus two JSON string arrays, each
 * mapped by Gson through its annotation name.
 */
package com.galvanor.yiboshi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeartRateAnalysisBean {

    @SerializedName("dataAnalysis")
    private String dataAnalysis;
    /**
     * A missing key leaves this null. The getter and setter share the list object itself, so
     * changes to it show through the bean.
     */
    @SerializedName("healthRisk")
    private List<String> healthRisk;
    @SerializedName("comprehensiveAdvice")
    private List<String> comprehensiveAdvice;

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
