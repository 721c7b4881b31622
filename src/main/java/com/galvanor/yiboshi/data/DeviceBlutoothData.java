/*
 * Wraps one SharedPreferences file with a getter and setter for each cached field, shared through
 * a process-wide instance. Setters write with apply, so the next getter sees the change at once
 * while the disk write happens in the background.
 */
package com.galvanor.yiboshi.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 上次连接成功的手表（MAC、名称、广播 MAC），保存在 SharedPreferences 中，进程重启后用来重连。
 * Getters return "" when no watch was cached.
 */
public class DeviceBlutoothData {
    private static DeviceBlutoothData instance;
    private final Context context;
    private final SharedPreferences sp;

    private DeviceBlutoothData(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("device_bluetooth_data", Context.MODE_PRIVATE);
    }

    public static synchronized DeviceBlutoothData getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Keeps the application context rather than the caller's, so no Activity is held; the
        // instance is rebuilt only if that application context differs.
        if (instance == null || instance.context != app) {
            instance = new DeviceBlutoothData(app);
        }
        return instance;
    }

    public String getDeviceMac() {
        return sp.getString("deviceMac", "");
    }

    public void setDeviceMac(String deviceMac) {
        sp.edit().putString("deviceMac", deviceMac).apply();
    }

    public String getDeviceName() {
        return sp.getString("deviceName", "");
    }

    public void setDeviceName(String deviceName) {
        sp.edit().putString("deviceName", deviceName).apply();
    }

    public String getAdvMac() {
        return sp.getString("advMac", "");
    }

    public void setAdvMac(String advMac) {
        sp.edit().putString("advMac", advMac).apply();
    }
}
