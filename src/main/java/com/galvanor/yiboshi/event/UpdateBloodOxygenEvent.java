package com.galvanor.yiboshi.event;

/**
 * 更新血氧事件，携带最新的血氧值。
 */
public class UpdateBloodOxygenEvent {
    /**
     * Kept as the given string. Nothing checks that it is numeric or within 0 to 100.
     */
    public String value;  // 血氧饱和度值，单位%

    /**
     * 构造函数
     * @param mvalue 血氧值（百分比）
     */
    public UpdateBloodOxygenEvent(String mvalue) {
        this.value = mvalue;
    }
}
