// Stand-in for the watch's BLE SDK (not served): a device found by a scan.
package com.yucheng.ycbtsdk.bean;

import android.bluetooth.BluetoothDevice;

public class ScanDeviceBean {
    public BluetoothDevice device;
    private String deviceName;
    private String deviceMac;
    private String advMac;

    public ScanDeviceBean() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getAdvMac() {
        return advMac;
    }

    public void setAdvMac(String advMac) {
        this.advMac = advMac;
    }
}
