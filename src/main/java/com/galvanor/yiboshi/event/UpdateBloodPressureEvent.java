package com.galvanor.yiboshi.event;

/**
 * desc   : 更新血压 UI 事件 - 当接收到最新的血压数据时，通知 UI 更新显示
 */
public class UpdateBloodPressureEvent {
    // 血压数据值
    public String value;

    /**
     * 构造函数
     * @param mvalue 血压值字符串
     */
    public UpdateBloodPressureEvent(String mvalue) {
        // Stored unchanged. The string's format is not parsed or checked here.
        this.value = mvalue;
    }
}
