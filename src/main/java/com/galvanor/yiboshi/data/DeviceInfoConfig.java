/*
 * Any caller reads and writes these static fields directly, with no synchronization and no
 * persistence; object references start null and the flags start false until assigned.
 */
package com.galvanor.yiboshi.data;

import com.galvanor.yiboshi.bean.DeviceInfo;
import com.galvanor.yiboshi.bean.DeviceUserConfig;
import com.yucheng.ycbtsdk.bean.ScanDeviceBean;

/**
 * 当前手表的运行时状态，所有界面共用；进程结束即丢失。
 */
public class DeviceInfoConfig {
    /**
     * 选中/连接的手表，绑定前必须设置
     */
    public static ScanDeviceBean scanDeviceBean;
    public static DeviceInfo deviceInfo;
    public static DeviceUserConfig deviceUserConfig;
    public static String device_type;
    public static boolean is_connected = false;
    /**
     * 是否把来电/微信消息推送到手表
     */
    public static boolean PhoneMsgToDevice;
    public static boolean WxMsgToDevice;
}
