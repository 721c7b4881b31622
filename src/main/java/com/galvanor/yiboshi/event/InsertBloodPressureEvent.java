package com.galvanor.yiboshi.event;

import com.galvanor.yiboshi.bean.UplaodBloodPressure;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 插入血压数据事件
 */
public class InsertBloodPressureEvent {
    public String userId;  // 用户 ID
    public String imeiNumber;  // 设备 IMEI 号
    public String userName;  // 用户名
    public List<UplaodBloodPressure> dataList;  // 血压数据列表
    public List<Long> bloodStartTimes;  // 开始时间列表

    /**
     * 构造函数：接收并初始化血压数据
     * @param userId 用户 ID
     * @param imeiNumber 设备号
     * @param userName 用户名称
     * @param dataList 血压数据列表
     * @param bloodStartTimes 血压测量开始时间列表
     */
    public InsertBloodPressureEvent(String userId, String imeiNumber, String userName, List<UplaodBloodPressure> dataList, List<Long> bloodStartTimes) {
        this.userId = userId;
        this.imeiNumber = imeiNumber;
        this.userName = userName;
        // Stored as passed and may be null. Only bloodStartTimes gets an empty list in place of
        // null, and both lists are shared with the caller.
        this.dataList = dataList;
        // 防止 null 情况，如果为 null 则创建空列表
        this.bloodStartTimes = bloodStartTimes == null ? new ArrayList<Long>() : bloodStartTimes;
    }
}
