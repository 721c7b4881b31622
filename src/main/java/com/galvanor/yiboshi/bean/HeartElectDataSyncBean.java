package com.galvanor.yiboshi.bean;

/**
 * @description 说明： 心电追溯同步数据
 */
public class HeartElectDataSyncBean {
}
