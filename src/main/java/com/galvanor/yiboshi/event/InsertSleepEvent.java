package com.galvanor.yiboshi.event;

import com.galvanor.yiboshi.bean.UplaodSleep;

import java.util.ArrayList;
import java.util.List;

/**
 * Event for inserting sleep data. It carries the same user, device and list fields as the other
 * insert events.
 */
public class InsertSleepEvent {
    public String userId;  // 用户 ID
    public String imeiNumber;  // 设备 IMEI 号
    public String userName;  // 用户名
    public List<UplaodSleep> dataList;  // 睡眠数据列表
    public List<Long> startTimes;  // 开始时间列表

    /**
     * 构造函数
     * @param userId 用户 ID
     * @param imeiNumber 设备号
     * @param userName 用户名
     * @param dataList 睡眠数据列表
     * @param startTimes 开始时间列表
     */
    public InsertSleepEvent(String userId, String imeiNumber, String userName, List<UplaodSleep> dataList, List<Long> startTimes) {
        this.userId = userId;
        this.imeiNumber = imeiNumber;
        this.userName = userName;
        // dataList may be null. If startTimes is null it becomes an empty list, so readers can
        // iterate it without a null check.
        this.dataList = dataList;
        this.startTimes = startTimes == null ? new ArrayList<Long>() : startTimes;
    }
}
