/*
 * Mutable snapshot of a device's state: its identity, battery, bind and sync state, plus paired
 * main and sub version numbers for the firmware, Bluetooth protocol, the bloodAlgo, tp and
 * bloodSugar algorithms, and the UI. Fields are public and also have getters and setters, so both
 * access paths read and write the same storage. Callers either pass all nineteen values to the
 * full constructor, or start from the empty one and assign fields afterwards.
 */
package com.galvanor.yiboshi.bean;

public class DeviceInfo {


    public int deviceId;
    /**
     * The only reference field. The empty constructor sets it to "" so it starts non-null, while
     * every int starts at 0.
     */
    public String deviceVersion; //固件版本
    /**
     * Stored as a raw int code with no constants defined in this class, so its meaning comes from
     * the code that fills it.
     */
    public int deviceBatteryState; //是否处于充电状态
    /**
     * Raw int copied in as given; no range is checked here.
     */
    public int deviceBatteryValue; //电量值
    public int deviceMainVersion; //设备主版本
    public int deviceSubVersion;  //设备子版本
    /**
     * The field names keep the devicet spelling, and so do their accessors, getDevicetBindState
     * and setDevicetSyncState.
     */
    public int devicetBindState; // 设备绑定状态
    public int devicetSyncState; // 设备同步更新状态
    /**
     * Versions from here on are split into two ints each, unlike deviceVersion, which is a single
     * string.
     */
    public int bleAgreementSubVersion; //  蓝牙协议子版本
    public int bleAgreementMainVersion; //  蓝牙协议主版本
    public int bloodAlgoSubVersion; //  血压血氧算法子版本
    public int bloodAlgoMainVersion; //  血压血氧算法主版本
    public int tpSubVersion; //  温度算法子版本
    public int tpMainVersion; //  温度算法主版本
    public int bloodSugarSubVersion; //  血糖算法子版本
    public int bloodSugarMainVersion; //  血糖算法主版本
    public int uiSubVersion; //  ui图子版本
    public int uiMainVersion; //  ui图主版本
    /**
     * Raw int code; this class defines no constants for it and checks no value.
     */
    public int hardwareType; //  硬件类型

    /**
     * Leaves every int at 0, so a default instance cannot be told apart from a device that
     * reported zeros.
     */
    public DeviceInfo() {
        this.deviceVersion = "";
    }

    /**
     * The parameter order is not uniform: the device version pair comes main then sub, but the
     * Bluetooth, bloodAlgo, tp, bloodSugar and UI pairs come sub then main, so positional calls
     * must follow this order exactly. deviceVersion is stored as passed, null included.
     */
    public DeviceInfo(int deviceId, String deviceVersion, int deviceBatteryState,
                      int deviceBatteryValue, int deviceMainVersion, int deviceSubVersion,
                      int devicetBindState, int devicetSyncState, int bleAgreementSubVersion,
                      int bleAgreementMainVersion, int bloodAlgoSubVersion,
                      int bloodAlgoMainVersion, int tpSubVersion, int tpMainVersion,
                      int bloodSugarSubVersion, int bloodSugarMainVersion,
                      int uiSubVersion, int uiMainVersion, int hardwareType) {
        this.deviceId = deviceId;
        this.deviceVersion = deviceVersion;
        this.deviceBatteryState = deviceBatteryState;
        this.deviceBatteryValue = deviceBatteryValue;
        this.deviceMainVersion = deviceMainVersion;
        this.deviceSubVersion = deviceSubVersion;
        this.devicetBindState = devicetBindState;
        this.devicetSyncState = devicetSyncState;
        this.bleAgreementSubVersion = bleAgreementSubVersion;
        this.bleAgreementMainVersion = bleAgreementMainVersion;
        this.bloodAlgoSubVersion = bloodAlgoSubVersion;
        this.bloodAlgoMainVersion = bloodAlgoMainVersion;
        this.tpSubVersion = tpSubVersion;
        this.tpMainVersion = tpMainVersion;
        this.bloodSugarSubVersion = bloodSugarSubVersion;
        this.bloodSugarMainVersion = bloodSugarMainVersion;
        this.uiSubVersion = uiSubVersion;
        this.uiMainVersion = uiMainVersion;
        this.hardwareType = hardwareType;
    }

    /**
     * The getters and setters from here on only read or assign the matching public field, with no
     * checks or side effects.
     */
    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public int getDeviceBatteryState() {
        return deviceBatteryState;
    }

    public void setDeviceBatteryState(int deviceBatteryState) {
        this.deviceBatteryState = deviceBatteryState;
    }

    public int getDeviceBatteryValue() {
        return deviceBatteryValue;
    }

    public void setDeviceBatteryValue(int deviceBatteryValue) {
        this.deviceBatteryValue = deviceBatteryValue;
    }

    public int getDeviceMainVersion() {
        return deviceMainVersion;
    }

    public void setDeviceMainVersion(int deviceMainVersion) {
        this.deviceMainVersion = deviceMainVersion;
    }

    public int getDeviceSubVersion() {
        return deviceSubVersion;
    }

    public void setDeviceSubVersion(int deviceSubVersion) {
        this.deviceSubVersion = deviceSubVersion;
    }

    public int getDevicetBindState() {
        return devicetBindState;
    }

    public void setDevicetBindState(int devicetBindState) {
        this.devicetBindState = devicetBindState;
    }

    public int getDevicetSyncState() {
        return devicetSyncState;
    }

    public void setDevicetSyncState(int devicetSyncState) {
        this.devicetSyncState = devicetSyncState;
    }

    public int getBleAgreementSubVersion() {
        return bleAgreementSubVersion;
    }

    public void setBleAgreementSubVersion(int bleAgreementSubVersion) {
        this.bleAgreementSubVersion = bleAgreementSubVersion;
    }

    public int getBleAgreementMainVersion() {
        return bleAgreementMainVersion;
    }

    public void setBleAgreementMainVersion(int bleAgreementMainVersion) {
        this.bleAgreementMainVersion = bleAgreementMainVersion;
    }

    public int getBloodAlgoSubVersion() {
        return bloodAlgoSubVersion;
    }

    public void setBloodAlgoSubVersion(int bloodAlgoSubVersion) {
        this.bloodAlgoSubVersion = bloodAlgoSubVersion;
    }

    public int getBloodAlgoMainVersion() {
        return bloodAlgoMainVersion;
    }

    public void setBloodAlgoMainVersion(int bloodAlgoMainVersion) {
        this.bloodAlgoMainVersion = bloodAlgoMainVersion;
    }

    public int getTpSubVersion() {
        return tpSubVersion;
    }

    public void setTpSubVersion(int tpSubVersion) {
        this.tpSubVersion = tpSubVersion;
    }

    public int getTpMainVersion() {
        return tpMainVersion;
    }

    public void setTpMainVersion(int tpMainVersion) {
        this.tpMainVersion = tpMainVersion;
    }

    public int getBloodSugarSubVersion() {
        return bloodSugarSubVersion;
    }

    public void setBloodSugarSubVersion(int bloodSugarSubVersion) {
        this.bloodSugarSubVersion = bloodSugarSubVersion;
    }

    public int getBloodSugarMainVersion() {
        return bloodSugarMainVersion;
    }

    public void setBloodSugarMainVersion(int bloodSugarMainVersion) {
        this.bloodSugarMainVersion = bloodSugarMainVersion;
    }

    public int getUiSubVersion() {
        return uiSubVersion;
    }

    public void setUiSubVersion(int uiSubVersion) {
        this.uiSubVersion = uiSubVersion;
    }

    public int getUiMainVersion() {
        return uiMainVersion;
    }

    public void setUiMainVersion(int uiMainVersion) {
        this.uiMainVersion = uiMainVersion;
    }

    public int getHardwareType() {
        return hardwareType;
    }

    public void setHardwareType(int hardwareType) {
        this.hardwareType = hardwareType;
    }
}
