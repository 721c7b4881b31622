package com.galvanor.yiboshi.bean;

/**
 * @description 说明：心电历史纪录
 */
public class HeartElectHistoryBean {
}
