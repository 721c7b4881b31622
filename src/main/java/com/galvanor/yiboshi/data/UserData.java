/*
 * Each value sits under its own key in one private preferences file, reached through a
 * process-wide instance. Private helpers centralize reads with an empty-string default and writes
 * through apply. Numeric and boolean settings use getInt and getBoolean with per-key defaults, and
 * clearCache removes only the login and device keys, in one edit.
 */
package com.galvanor.yiboshi.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户数据：登录信息、绑定的设备和各项设置，保存在 SharedPreferences 中，进程重启后仍在。
 * String getters return "" when the value was never set.
 */
public class UserData {
    private static final String NAME = "user_data";

    private static UserData instance;
    private final Context context;
    private final SharedPreferences sp;

    private UserData(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Rebuilds the instance only when the application context differs from the stored one; storing
     * the application context keeps any Activity from being held.
     */
    public static synchronized UserData getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UserData(app);
        }
        return instance;
    }

    /**
     * A missing key yields "", never null, so callers test with isEmpty rather than checking for
     * null.
     */
    private String getString(String key) {
        return sp.getString(key, "");
    }

    /**
     * apply updates the in-memory map at once and writes to disk in the background, so a following
     * get sees the new value even before the write finishes.
     */
    private void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    private void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * 退出登录/注销账户：清除登录信息和绑定设备的状态。手机号和单位等设置保留。
     */
    public void clearCache() {
        // After this the removed keys return their defaults: getUserToken and getDeviceId give "",
        // IsCallReminder and IsWeatherSync give false, and getHeartRateAlarmLowerLimit gives "50".
        // Phone, bloodPressureSource, the unit settings and isAgreeUm are untouched.
        sp.edit().remove("userId").remove("userName").remove("userToken").remove("nickName")
                .remove("userAvatar").remove("sex").remove("age").remove("deviceId")
                .remove("callReminder").remove("weatherSync").remove("otaAutoUpdate")
                .remove("heartRateAlarmLowerLimit").apply();
    }

    public String getUserId() {
        return getString("userId");
    }

    public void setUserId(String userId) {
        putString("userId", userId);
    }

    public String getUserName() {
        return getString("userName");
    }

    public void setUserName(String userName) {
        putString("userName", userName);
    }

    public String getUserToken() {
        return getString("userToken");
    }

    public void setUserToken(String userToken) {
        putString("userToken", userToken);
    }

    public String getPhone() {
        return getString("phone");
    }

    public void setPhone(String phone) {
        putString("phone", phone);
    }

    public String getNickName() {
        return getString("nickName");
    }

    public void setNickName(String nickName) {
        putString("nickName", nickName);
    }

    public String getUserAvatar() {
        return getString("userAvatar");
    }

    public void setUserAvatar(String userAvatar) {
        putString("userAvatar", userAvatar);
    }

    public String getSex() {
        return getString("sex");
    }

    public void setSex(String sex) {
        putString("sex", sex);
    }

    public String getAge() {
        return getString("age");
    }

    public void setAge(String age) {
        putString("age", age);
    }

    /**
     * 当前绑定手表的 MAC，"" 表示未绑定
     */
    public String getDeviceId() {
        // Cleared by clearCache, so after logout the watch reads as unbound.
        return getString("deviceId");
    }

    public void setDeviceId(String deviceId) {
        putString("deviceId", deviceId);
    }

    /**
     * 血压数据来源：0 只看来源一（手动录入，is_from_watch 0），1 只看来源二（手表，is_from_watch 1），
     * 其他值两者都看（未选择时）
     */
    public int getBloodPressureSource() {
        // The default 2 falls into the both-sources case, so a fresh install shows manual and
        // watch readings until the user picks 0 or 1.
        return sp.getInt("bloodPressureSource", 2);
    }

    public void setBloodPressureSource(int bloodPressureSource) {
        putInt("bloodPressureSource", bloodPressureSource);
    }

    public int getUnitLength() {
        // Each unit setting defaults to 0 except getUnitTemp, and none of them is cleared on
        // logout.
        return sp.getInt("unitLength", 0);
    }

    public void setUnitLength(int unitLength) {
        putInt("unitLength", unitLength);
    }

    /** UnitSettingActivity: 0 华氏度, 1 摄氏度 (the watch's own default). */
    public int getUnitTemp() {
        return sp.getInt("unitTemp", 1);
    }

    public void setUnitTemp(int unitTemp) {
        putInt("unitTemp", unitTemp);
    }

    public int getUnitBloodSugar() {
        return sp.getInt("unitBloodSugar", 0);
    }

    public void setUnitBloodSugar(int unitBloodSugar) {
        putInt("unitBloodSugar", unitBloodSugar);
    }

    public int getUnitUricAcid() {
        return sp.getInt("unitUricAcid", 0);
    }

    public void setUnitUricAcid(int unitUricAcid) {
        putInt("unitUricAcid", unitUricAcid);
    }

    public boolean IsCallReminder() {
        return sp.getBoolean("callReminder", false);
    }

    public void setCallReminder(boolean callReminder) {
        putBoolean("callReminder", callReminder);
    }

    public boolean IsWeatherSync() {
        return sp.getBoolean("weatherSync", false);
    }

    public void setWeatherSync(boolean weatherSync) {
        putBoolean("weatherSync", weatherSync);
    }

    public void setOtaAutoUpdate(boolean otaAutoUpdate) {
        putBoolean("otaAutoUpdate", otaAutoUpdate);
    }

    public String getHeartRateAlarmLowerLimit() {
        // Kept as a String with the default "50", so callers must parse it; clearCache restores
        // that default.
        return sp.getString("heartRateAlarmLowerLimit", "50");
    }

    public void setHeartRateAlarmLowerLimit(String heartRateAlarmLowerLimit) {
        putString("heartRateAlarmLowerLimit", heartRateAlarmLowerLimit);
    }

    /**
     * 用户已同意隐私政策，启动时可直接初始化友盟
     */
    public boolean getIsAgreeUm() {
        // Not removed by clearCache, so privacy consent persists across logout and account
        // deletion.
        return sp.getBoolean("isAgreeUm", false);
    }

    public void setIsAgreeUm(boolean isAgreeUm) {
        putBoolean("isAgreeUm", isAgreeUm);
    }
}
