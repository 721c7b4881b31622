package com.galvanor.yiboshi.event;

/**
 * 设备连接中状态事件 - 标识设备正在连接的过程
 * 该事件不携带额外数据，仅作为一个状态变化的通知信号
 */
public class DeviceConnectingEvent {
}
