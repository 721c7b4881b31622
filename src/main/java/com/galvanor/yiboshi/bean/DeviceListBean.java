/*
 * Read-only strings for one bound device: id, MAC and name. It has no setters, so values come only
 * from reflection-based parsing.
 */
package com.galvanor.yiboshi.bean;

/**
 * 已绑定设备列表的一项；imeiNumber 是手表 MAC
 */
public class DeviceListBean {
    private String deviceId;
    private String imeiNumber;
    private String deviceName;

    public String getDeviceId() {
        return deviceId;
    }

    public String getImeiNumber() {
        return imeiNumber;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
