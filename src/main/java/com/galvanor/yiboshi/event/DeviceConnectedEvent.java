package com.galvanor.yiboshi.event;

/**
 * 设备已连接事件 - 用于广播设备连接成功
 */
public class DeviceConnectedEvent {
    // 该事件不携带数据，仅作为设备已连接的信号
}
