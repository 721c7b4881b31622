/*
 * Read-only holder for an id, a name and a creation time, all strings. It has no setters or
 * constructor, so values arrive only through reflection.
 */
package com.galvanor.yiboshi.bean;

/**
 * AI 健康报告列表的一项（Gson 按字段名读取）
 */
public class AIHealthReportListBean {
    private String id;
    private String reportName;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getReportName() {
        return reportName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
