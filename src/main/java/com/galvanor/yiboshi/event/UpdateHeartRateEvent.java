package com.galvanor.yiboshi.event;

/**
 * desc   : 更新心率 UI 事件 - 当接收到最新的心率数据时，通知 UI 更新显示
 */
public class UpdateHeartRateEvent {
    // 心率测量值（单位：次/分钟）
    public String value;

    /**
     * 构造函数
     * @param mvalue 心率值（次/分钟）
     */
    public UpdateHeartRateEvent(String mvalue) {
        // Stored as the given string. No numeric or range check happens here.
        this.value = mvalue;
    }
}
