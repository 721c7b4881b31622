package com.galvanor.yiboshi.event;

import com.galvanor.yiboshi.bean.UplaodHeartRate;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 插入心率数据事件
 */
public class InsertHeartRateEvent {
    public String userId;  // 用户 ID
    public String imeiNumber;  // 设备 IMEI 号
    public String userName;  // 用户名
    public List<UplaodHeartRate> dataList;  // 心率数据列表
    public List<Long> heartStartTimes;  // 开始时间列表

    /**
     * 构造函数
     * @param userId 用户 ID
     * @param imeiNumber 设备号
     * @param userName 用户名
     * @param dataList 心率数据列表
     * @param heartStartTimes 开始时间列表
     */
    public InsertHeartRateEvent(String userId, String imeiNumber, String userName, List<UplaodHeartRate> dataList, List<Long> heartStartTimes) {
        this.userId = userId;
        this.imeiNumber = imeiNumber;
        this.userName = userName;
        // Kept as the caller's list, not a copy, and not null-guarded. Only heartStartTimes is
        // replaced by an empty list when null.
        this.dataList = dataList;
        // 防止 null 情况，如果为 null 则创建空列表
        this.heartStartTimes = heartStartTimes == null ? new ArrayList<Long>() : heartStartTimes;
    }
}
