package com.galvanor.yiboshi.bean;

/**
 * 心电历史数据的一段
 */
public class HistoryHeartElectDataResponse {
}
