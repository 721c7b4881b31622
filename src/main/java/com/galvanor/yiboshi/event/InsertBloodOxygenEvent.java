package com.galvanor.yiboshi.event;

import com.galvanor.yiboshi.bean.UplaodBloodOxygen;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 插入血氧数据事件
 */
public class InsertBloodOxygenEvent {
    public String userId;  // 用户 ID
    public String imeiNumber;  // 设备 IMEI 号
    public String userName;  // 用户名
    public List<UplaodBloodOxygen> dataList;  // 血氧数据列表
    public List<Long> startTimes;  // 开始时间列表

    /**
     * 构造函数
     * @param userId 用户 ID
     * @param imeiNumber 设备号
     * @param userName 用户名
     * @param dataList 血氧数据列表
     * @param startTimes 开始时间列表
     */
    public InsertBloodOxygenEvent(String userId, String imeiNumber, String userName, List<UplaodBloodOxygen> dataList, List<Long> startTimes) {
        this.userId = userId;
        this.imeiNumber = imeiNumber;
        this.userName = userName;
        // Kept by reference and may be null, unlike startTimes. Later changes the caller makes to
        // the list show up in this event.
        this.dataList = dataList;
        // 防止 null 情况，如果为 null 则创建空列表
        this.startTimes = startTimes == null ? new ArrayList<Long>() : startTimes;
    }
}
