/*
 * Carries one integer connection status code, set when the event is constructed.
 */
package com.galvanor.yiboshi.event;

/**
 * 设备连接状态事件，携带状态码。
 */
public class DeviceConnectStatusEvent {
    public int code;
    public DeviceConnectStatusEvent(int mcode) {
        this.code=mcode;
    }
}
