package com.galvanor.yiboshi.event;

/**
 * desc   : 接收设备信息事件
 * 注意：该事件本身不携带数据，仅作为信号
 */
public class ReceiveDeviceInfoEvent {
}
