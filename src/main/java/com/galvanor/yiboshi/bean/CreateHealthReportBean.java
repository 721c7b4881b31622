package com.galvanor.yiboshi.bean;

/**
 * 生成健康报告的结果（内容不读取）
 */
public class CreateHealthReportBean {
}
