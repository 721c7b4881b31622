package com.galvanor.yiboshi.event;

/**
 * desc   : 设备读写准备就绪事件 - 标识可以开始数据通信
 */
public class DeviceReadWriteOkEvent {
    // 该事件不携带额外数据，仅作为一个信号
}
