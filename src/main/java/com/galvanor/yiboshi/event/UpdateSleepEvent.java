package com.galvanor.yiboshi.event;

/**
 * desc   : 更新睡眠 UI 事件 - 携带深睡、浅睡及睡眠时长（时、分）。
 */
public class UpdateSleepEvent {
    // 深睡数据
    public String sleep_deep;

    // 浅睡数据
    public String sleep_light;
    // 睡眠时长：小时、分钟
    public String sleep_h, sleep_min;

    /**
     * 构造函数
     * @param sleep_deep 深睡数据
     * @param sleep_light 浅睡数据
     * @param sleep_h 睡眠时长（小时）
     * @param sleep_min 睡眠时长（分钟）
     */
    public UpdateSleepEvent(String sleep_deep, String sleep_light, String sleep_h, String sleep_min) {
        // All four are kept as given strings. Hours and minutes stay separate, and nothing checks
        // that minutes are under 60.
        this.sleep_deep = sleep_deep;
        this.sleep_light = sleep_light;
        this.sleep_h = sleep_h;
        this.sleep_min = sleep_min;
    }
}
