package com.galvanor.yiboshi.event;

/**
 * desc   : 设备断开连接事件
 */
public class DeviceDisconnectEvent {
}
