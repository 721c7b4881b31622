/*
 * Pairs a screening name with its status. Both are fixed at construction, and only the name has a
 * getter.
 */
package com.galvanor.yiboshi.bean;

/**
 * 疾病筛查的一行：名称和筛查结果
 */
public class DiseaseScreeningBean {
    private String name;
    private String status;

    public DiseaseScreeningBean(String name, String status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }
}
