/*
 * Holds a wearable's user and device settings as plain int fields: activity goals, body data,
 * display units, sedentary-reminder windows, anti-loss alerts, message and heart-rate alarms, and
 * display, do-not-disturb and reminder switches. An instance is built in one of two ways: empty,
 * through the no-argument constructor, or from a string-keyed map whose values are unboxed one key
 * at a time. After that, each field is read and written only through its getter and setter, which
 * store and return the value unchanged. toString renders most of the fields as one line for
 * logging. Nothing here is synchronized, so an instance shared across threads needs outside
 * coordination.
 */
package com.galvanor.yiboshi.bean;

import java.util.HashMap;

/**
 * Every setting is a primitive int, so an unset field reads as 0 rather than null, and the only
 * field with a non-zero default is heartAlarmLowValue, which starts at 40. The switch fields use
 * the 0-off/1-on convention noted on them, and the two messageSwitch fields pack one reminder per
 * bit. antiLostType is an enumerated code rather than a bitmask: vibration is 1 and sound is 2,
 * yet vibration plus sound is 4, not 1|2 = 3, which means light.
 */
public class DeviceUserConfig {

    /**
     * 步数目标
     */
    private int stepTarget;
    /**
     * 卡路里目标
     */
    private int calorTarget;
    /**
     * 距離目標
     */
    private int distanceTarget;
    /**
     * 睡眠目标
     */
    private int sleepTarget;
    /**
     * 用户身高
     */
    private int userHeight;
    /**
     * 用户体重
     */
    private int userWeight;
    /**
     * 用户性别
     */
    private int userSex;
    /**
     * 用户年龄
     */
    private int userAge;

    /**
     * 距離單位 0-公制 1-英制
     */
    private int distanceUnit;
    /**
     * 重量單位 0-公制 1-英制
     */
    private int weightUnit;
    /**
     * 溫度單位 0-攝氏度 1-華氏度
     */
    private int tempUnit;
    /**
     * 時間單位 0-24小時制 1-AM/PM
     */
    private int timeUnit;

    /**
     * 第一个久坐提醒的开始时间(时)
     */
    private int longSitStartHour1;
    /**
     * 第一个久坐提醒的开始时间(分)
     */
    private int longSitStartMin1;
    /**
     * 第一个久坐提醒的结束时间(时)
     */
    private int longSitEndHour1;
    /**
     * 第一个久坐提醒的结束时间(分)
     */
    private int longSitEndMin1;
    /**
     * 第二个久坐提醒的开始时间(时)
     */
    private int longSitStartHour2;
    /**
     * 第二个久坐提醒的开始时间(分)
     */
    private int longSitStartMin2;
    /**
     * 第二个久坐提醒的结束时间(时)
     */
    private int longSitEndHour2;
    /**
     * 第二个久坐提醒的结束时间(分)
     */
    private int longSitEndMin2;
    /**
     * 久坐的间隔时间
     */
    private int longSitInterval;
    /**
     * 久坐重複提醒次數
     */
    private int longSitRepeat;


    /**
     * 防丟功能類型：
     * 1：震動
     * 2：聲音
     * 3：燈光
     * 4：震動+聲音
     * 5：震動+燈光
     * 6：聲音+燈光
     * 7：震動+聲音+燈光
     */
    private int antiLostType;

    /**
     * 設置防丟的信號強度
     */
    private int antiLostRssi;

    /**
     * 設置防丟報警的延遲
     */
    private int antiLostDelay;
    /**
     * 設置防丟的距離延遲
     */
    private int antiLostDisDelay;
    /**
     * 設置防丟重復提醒的次數
     */
    private int antiLostRepeat;

    /**
     * 消息提醒总开关 0-关闭 1-打开
     */
    private int messageTotalSwitch;
    /**
     * 消息提醒开关 bit0:有电话来电提醒、bit1:有信息提醒、bit2:有QQ信息提醒、bit3:有Wechat信息提醒、bit4:有facebook信息提醒 、bit5:有短信来电提醒、bit6:有skype信息提醒、bit7:有twitter信息提醒
     * 0-关闭 1-打开
     */
    private int messageSwitch0;
    /**
     * 消息提醒开关 bit0:有Line信息提醒、bit1:有whatsapp信息提醒、bit2:有linkedin信息提醒、bit3:有instagram信息提醒、bit4:有gmail信息提醒  ;
     * 0-关闭 1-打开
     */
    private int messageSwitch1;

    /**
     * 戴手 0-左手 1-右手
     */
    private int heartHand;
    /**
     * 心率报警开关 0-关闭 1-打开
     */
    private int heartAlarmSwitch;
    /**
     * 心率报警上限值
     */
    private int heartAlarmValue;
    /**
     * 心率报警下限值
     */
    private int heartAlarmLowValue = 40;
    /**
     * 检测模式 0-自动检测 1-循环检测
     */
    private int heartMonitorTye;
    /**
     * 检测间隔（分钟）
     */
    private int heartMonitorInterval;

    //语言
    private int language;

    //抬手息屏时间
    private int handupswitch;

    //屏显秒秒数
    private int screenval;

    //肤色设置
    private int skincolour;

    //屏幕方向
    private int screendown;

    //蓝牙断开提醒
    private int bluebreakswitch;

    //数据上传提醒
    private int datauploadswitch;

    //勿扰开关
    private int disturbswitch;

    //勿扰开始时间（小时）
    private int disturbbegintimehour;

    //勿扰开始时间（分钟）
    private int disturbbegintimemin;

    //勿扰结束时间（小时）
    private int disturbendtimehour;

    //勿扰结束时间（分钟）
    private int disturbendtimemin;

    //睡眠提醒开关
    private int sleepswitch;

    //睡眠提醒时间（小时）
    private int sleeptimehour;

    //睡眠提醒时间（分钟）
    private int sleeptimemin;

    //日程提醒
    private int scheduleswitch;

    //事件提醒
    private int eventswitch;

    //事故提醒
    private int accidentswitch;

    //体温提醒
    private int tempswitch;

    /**
     * Leaves every field at 0 except heartAlarmLowValue, which stays at 40; the settings are then
     * filled in through the setters.
     */
    public DeviceUserConfig() {

    }

    /**
     * Copies 54 settings out of the map by exact key name. Each cast unboxes the stored Object as
     * an Integer, so a missing key or null value throws NullPointerException. A value stored as
     * Long, Double or String throws ClassCastException. In either case construction stops partway
     * and no object is returned. Map keys other than the ones read here are ignored.
     */
    public DeviceUserConfig(HashMap<String, Object> userConfigHashMap) {
        // Key strings must match the field names letter for letter, including case; a key spelled
        // any other way reads as null and the unboxing throws.
        stepTarget = (int) userConfigHashMap.get("stepTarget");
        calorTarget = (int) userConfigHashMap.get("calorTarget");
        distanceTarget = (int) userConfigHashMap.get("distanceTarget");
        sleepTarget = (int) userConfigHashMap.get("sleepTarget");
        userHeight = (int) userConfigHashMap.get("userHeight");
        userWeight = (int) userConfigHashMap.get("userWeight");
        userSex = (int) userConfigHashMap.get("userSex");
        userAge = (int) userConfigHashMap.get("userAge");
        // Unit flags are copied as given: nothing checks that they are 0 or 1, so a 2 in the map
        // is kept as 2.
        distanceUnit = (int) userConfigHashMap.get("distanceUnit");
        weightUnit = (int) userConfigHashMap.get("weightUnit");
        tempUnit = (int) userConfigHashMap.get("tempUnit");
        timeUnit = (int) userConfigHashMap.get("timeUnit");
        // Each sedentary window arrives as four separate hour and minute keys, and the values are
        // not checked against 0-23 or 0-59, so an hour of 25 is stored unchanged.
        longSitStartHour1 = (int) userConfigHashMap.get("longSitStartHour1");
        longSitStartMin1 = (int) userConfigHashMap.get("longSitStartMin1");
        longSitEndHour1 = (int) userConfigHashMap.get("longSitEndHour1");
        longSitEndMin1 = (int) userConfigHashMap.get("longSitEndMin1");
        longSitStartHour2 = (int) userConfigHashMap.get("longSitStartHour2");
        longSitStartMin2 = (int) userConfigHashMap.get("longSitStartMin2");
        longSitEndHour2 = (int) userConfigHashMap.get("longSitEndHour2");
        longSitEndMin2 = (int) userConfigHashMap.get("longSitEndMin2");
        longSitInterval = (int) userConfigHashMap.get("longSitInterval");
        longSitRepeat = (int) userConfigHashMap.get("longSitRepeat");
        // antiLostType is kept as the raw code listed on the field; a 0 or 8 from the map is
        // accepted without complaint.
        antiLostType = (int) userConfigHashMap.get("antiLostType");
        antiLostRssi = (int) userConfigHashMap.get("antiLostRssi");
        antiLostDelay = (int) userConfigHashMap.get("antiLostDelay");
        antiLostDisDelay = (int) userConfigHashMap.get("antiLostDisDelay");
        antiLostRepeat = (int) userConfigHashMap.get("antiLostRepeat");
        // messageSwitch0 and messageSwitch1 are whole bit sets, not single flags. For example,
        // messageSwitch0 = 9 (binary 1001) sets bit0 and bit3, which the field's comment lists as
        // incoming-call and Wechat reminders, with every other app off.
        messageTotalSwitch = (int) userConfigHashMap.get("messageTotalSwitch");
        messageSwitch0 = (int) userConfigHashMap.get("messageSwitch0");
        messageSwitch1 = (int) userConfigHashMap.get("messageSwitch1");
        heartHand = (int) userConfigHashMap.get("heartHand");
        heartAlarmSwitch = (int) userConfigHashMap.get("heartAlarmSwitch");
        // Only the upper heart-rate limit is taken from the map. The lower limit is never read, so
        // after this constructor it is 40 even if the map holds a heartAlarmLowValue entry.
        heartAlarmValue = (int) userConfigHashMap.get("heartAlarmValue");
        // The key is the field name exactly as spelled here, heartMonitorTye.
        heartMonitorTye = (int) userConfigHashMap.get("heartMonitorTye");
        heartMonitorInterval = (int) userConfigHashMap.get("heartMonitorInterval");
        language = (int) userConfigHashMap.get("language");
        handupswitch = (int) userConfigHashMap.get("handupswitch");
        screenval = (int) userConfigHashMap.get("screenval");
        skincolour = (int) userConfigHashMap.get("skincolour");
        screendown = (int) userConfigHashMap.get("screendown");
        bluebreakswitch = (int) userConfigHashMap.get("bluebreakswitch");
        datauploadswitch = (int) userConfigHashMap.get("datauploadswitch");
        disturbswitch = (int) userConfigHashMap.get("disturbswitch");
        // Do-not-disturb times, like the sleep-reminder time below, are split into separate hour
        // and minute keys with no range checks.
        disturbbegintimehour = (int) userConfigHashMap.get("disturbbegintimehour");
        disturbbegintimemin = (int) userConfigHashMap.get("disturbbegintimemin");
        disturbendtimehour = (int) userConfigHashMap.get("disturbendtimehour");
        disturbendtimemin = (int) userConfigHashMap.get("disturbendtimemin");
        sleepswitch = (int) userConfigHashMap.get("sleepswitch");
        sleeptimehour = (int) userConfigHashMap.get("sleeptimehour");
        sleeptimemin = (int) userConfigHashMap.get("sleeptimemin");
        scheduleswitch = (int) userConfigHashMap.get("scheduleswitch");
        eventswitch = (int) userConfigHashMap.get("eventswitch");
        accidentswitch = (int) userConfigHashMap.get("accidentswitch");
        tempswitch = (int) userConfigHashMap.get("tempswitch");
    }

    /**
     * The getters and setters below store and return values unchanged, with no range or unit
     * checks; a step goal set to -1 stays -1.
     */
    public int getStepTarget() {
        return stepTarget;
    }

    public void setStepTarget(int stepTarget) {
        this.stepTarget = stepTarget;
    }

    public int getCalorTarget() {
        return calorTarget;
    }

    public void setCalorTarget(int calorTarget) {
        this.calorTarget = calorTarget;
    }

    public int getDistanceTarget() {
        return distanceTarget;
    }

    public void setDistanceTarget(int distanceTarget) {
        this.distanceTarget = distanceTarget;
    }

    public int getSleepTarget() {
        return sleepTarget;
    }

    public void setSleepTarget(int sleepTarget) {
        this.sleepTarget = sleepTarget;
    }

    public int getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(int userHeight) {
        this.userHeight = userHeight;
    }

    public int getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(int userWeight) {
        this.userWeight = userWeight;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public int getUserAge() {
        return userAge;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    /**
     * Unit fields are independent flags: setting distanceUnit to 1 does not convert
     * distanceTarget, which keeps whatever number was stored.
     */
    public int getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(int distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }

    public int getLongSitStartHour1() {
        return longSitStartHour1;
    }

    public void setLongSitStartHour1(int longSitStartHour1) {
        this.longSitStartHour1 = longSitStartHour1;
    }

    public int getLongSitStartMin1() {
        return longSitStartMin1;
    }

    public void setLongSitStartMin1(int longSitStartMin1) {
        this.longSitStartMin1 = longSitStartMin1;
    }

    public int getLongSitEndHour1() {
        return longSitEndHour1;
    }

    public void setLongSitEndHour1(int longSitEndHour1) {
        this.longSitEndHour1 = longSitEndHour1;
    }

    public int getLongSitEndMin1() {
        return longSitEndMin1;
    }

    public void setLongSitEndMin1(int longSitEndMin1) {
        this.longSitEndMin1 = longSitEndMin1;
    }

    public int getLongSitStartHour2() {
        return longSitStartHour2;
    }

    public void setLongSitStartHour2(int longSitStartHour2) {
        this.longSitStartHour2 = longSitStartHour2;
    }

    public int getLongSitStartMin2() {
        return longSitStartMin2;
    }

    public void setLongSitStartMin2(int longSitStartMin2) {
        this.longSitStartMin2 = longSitStartMin2;
    }

    public int getLongSitEndHour2() {
        return longSitEndHour2;
    }

    public void setLongSitEndHour2(int longSitEndHour2) {
        this.longSitEndHour2 = longSitEndHour2;
    }

    public int getLongSitEndMin2() {
        return longSitEndMin2;
    }

    public void setLongSitEndMin2(int longSitEndMin2) {
        this.longSitEndMin2 = longSitEndMin2;
    }

    public int getLongSitInterval() {
        return longSitInterval;
    }

    public void setLongSitInterval(int longSitInterval) {
        this.longSitInterval = longSitInterval;
    }

    public int getLongSitRepeat() {
        return longSitRepeat;
    }

    public void setLongSitRepeat(int longSitRepeat) {
        this.longSitRepeat = longSitRepeat;
    }

    public int getAntiLostType() {
        return antiLostType;
    }

    /**
     * Accepts any int; only the codes 1-7 described on the field carry a listed meaning.
     */
    public void setAntiLostType(int antiLostType) {
        this.antiLostType = antiLostType;
    }

    public int getAntiLostRssi() {
        return antiLostRssi;
    }

    public void setAntiLostRssi(int antiLostRssi) {
        this.antiLostRssi = antiLostRssi;
    }

    public int getAntiLostDelay() {
        return antiLostDelay;
    }

    public void setAntiLostDelay(int antiLostDelay) {
        this.antiLostDelay = antiLostDelay;
    }

    public int getAntiLostDisDelay() {
        return antiLostDisDelay;
    }

    public void setAntiLostDisDelay(int antiLostDisDelay) {
        this.antiLostDisDelay = antiLostDisDelay;
    }

    public int getAntiLostRepeat() {
        return antiLostRepeat;
    }

    public void setAntiLostRepeat(int antiLostRepeat) {
        this.antiLostRepeat = antiLostRepeat;
    }

    public int getMessageTotalSwitch() {
        return messageTotalSwitch;
    }

    public void setMessageTotalSwitch(int messageTotalSwitch) {
        this.messageTotalSwitch = messageTotalSwitch;
    }

    public int getMessageSwitch0() {
        return messageSwitch0;
    }

    /**
     * Replaces all eight reminder bits at once. To change one app, read the value, set or clear
     * its bit, and write the result back: turning bit1 on in 9 gives 9 | 2 = 11.
     */
    public void setMessageSwitch0(int messageSwitch0) {
        this.messageSwitch0 = messageSwitch0;
    }

    public int getMessageSwitch1() {
        return messageSwitch1;
    }

    public void setMessageSwitch1(int messageSwitch1) {
        this.messageSwitch1 = messageSwitch1;
    }

    public int getHeartHand() {
        return heartHand;
    }

    public void setHeartHand(int heartHand) {
        this.heartHand = heartHand;
    }

    public int getHeartAlarmSwitch() {
        return heartAlarmSwitch;
    }

    public void setHeartAlarmSwitch(int heartAlarmSwitch) {
        this.heartAlarmSwitch = heartAlarmSwitch;
    }

    public int getHeartAlarmValue() {
        return heartAlarmValue;
    }

    /**
     * Nothing compares this with heartAlarmLowValue, so an upper limit of 30, below the default
     * lower limit of 40, is stored as is.
     */
    public void setHeartAlarmValue(int heartAlarmValue) {
        this.heartAlarmValue = heartAlarmValue;
    }

    public int getHeartAlarmLowValue() {
        return heartAlarmLowValue;
    }

    /**
     * This is the only way to move the lower heart-rate limit off 40, because the map constructor
     * does not read it.
     */
    public void setHeartAlarmLowValue(int heartAlarmLowValue) {
        this.heartAlarmLowValue = heartAlarmLowValue;
    }

    public int getHeartMonitorTye() {
        return heartMonitorTye;
    }

    public void setHeartMonitorTye(int heartMonitorTye) {
        this.heartMonitorTye = heartMonitorTye;
    }

    public int getHeartMonitorInterval() {
        return heartMonitorInterval;
    }

    public void setHeartMonitorInterval(int heartMonitorInterval) {
        this.heartMonitorInterval = heartMonitorInterval;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getHandupswitch() {
        return handupswitch;
    }

    public void setHandupswitch(int handupswitch) {
        this.handupswitch = handupswitch;
    }

    public int getScreenval() {
        return screenval;
    }

    public void setScreenval(int screenval) {
        this.screenval = screenval;
    }

    public int getSkincolour() {
        return skincolour;
    }

    public void setSkincolour(int skincolour) {
        this.skincolour = skincolour;
    }

    public int getScreendown() {
        return screendown;
    }

    public void setScreendown(int screendown) {
        this.screendown = screendown;
    }

    public int getBluebreakswitch() {
        return bluebreakswitch;
    }

    public void setBluebreakswitch(int bluebreakswitch) {
        this.bluebreakswitch = bluebreakswitch;
    }

    public int getDatauploadswitch() {
        return datauploadswitch;
    }

    public void setDatauploadswitch(int datauploadswitch) {
        this.datauploadswitch = datauploadswitch;
    }

    public int getDisturbswitch() {
        return disturbswitch;
    }

    /**
     * Changing the switch leaves the stored begin and end times as they are, so turning it off and
     * on again restores the previous window.
     */
    public void setDisturbswitch(int disturbswitch) {
        this.disturbswitch = disturbswitch;
    }

    /**
     * Begin and end are four independent ints with nothing tying them together; an overnight
     * window such as 22:00 to 07:00 is stored simply as 22, 0, 7, 0.
     */
    public int getDisturbbegintimehour() {
        return disturbbegintimehour;
    }

    public void setDisturbbegintimehour(int disturbbegintimehour) {
        this.disturbbegintimehour = disturbbegintimehour;
    }

    public int getDisturbbegintimemin() {
        return disturbbegintimemin;
    }

    public void setDisturbbegintimemin(int disturbbegintimemin) {
        this.disturbbegintimemin = disturbbegintimemin;
    }

    public int getDisturbendtimehour() {
        return disturbendtimehour;
    }

    public void setDisturbendtimehour(int disturbendtimehour) {
        this.disturbendtimehour = disturbendtimehour;
    }

    public int getDisturbendtimemin() {
        return disturbendtimemin;
    }

    public void setDisturbendtimemin(int disturbendtimemin) {
        this.disturbendtimemin = disturbendtimemin;
    }

    public int getSleepswitch() {
        return sleepswitch;
    }

    public void setSleepswitch(int sleepswitch) {
        this.sleepswitch = sleepswitch;
    }

    public int getSleeptimehour() {
        return sleeptimehour;
    }

    public void setSleeptimehour(int sleeptimehour) {
        this.sleeptimehour = sleeptimehour;
    }

    public int getSleeptimemin() {
        return sleeptimemin;
    }

    public void setSleeptimemin(int sleeptimemin) {
        this.sleeptimemin = sleeptimemin;
    }

    public int getScheduleswitch() {
        return scheduleswitch;
    }

    public void setScheduleswitch(int scheduleswitch) {
        this.scheduleswitch = scheduleswitch;
    }

    public int getEventswitch() {
        return eventswitch;
    }

    public void setEventswitch(int eventswitch) {
        this.eventswitch = eventswitch;
    }

    public int getAccidentswitch() {
        return accidentswitch;
    }

    public void setAccidentswitch(int accidentswitch) {
        this.accidentswitch = accidentswitch;
    }

    public int getTempswitch() {
        return tempswitch;
    }

    public void setTempswitch(int tempswitch) {
        this.tempswitch = tempswitch;
    }

    /**
     * Lists fields from messageSwitch1 onward in a fixed order. The goal, body and unit fields
     * (stepTarget through timeUnit) do not appear, so a log line built from this does not show
     * them.
     */
    @Override
    public String toString() {
        return "DeviceUserConfig{" +
                "messageSwitch1=" + messageSwitch1 +
                ", longSitStartHour1=" + longSitStartHour1 +
                ", longSitStartMin1=" + longSitStartMin1 +
                ", longSitEndHour1=" + longSitEndHour1 +
                ", longSitEndMin1=" + longSitEndMin1 +
                ", longSitStartHour2=" + longSitStartHour2 +
                ", longSitStartMin2=" + longSitStartMin2 +
                ", longSitEndHour2=" + longSitEndHour2 +
                ", longSitEndMin2=" + longSitEndMin2 +
                ", longSitInterval=" + longSitInterval +
                ", longSitRepeat=" + longSitRepeat +
                ", antiLostType=" + antiLostType +
                ", antiLostRssi=" + antiLostRssi +
                ", antiLostDelay=" + antiLostDelay +
                ", antiLostDisDelay=" + antiLostDisDelay +
                ", antiLostRepeat=" + antiLostRepeat +
                ", messageTotalSwitch=" + messageTotalSwitch +
                ", messageSwitch0=" + messageSwitch0 +
                ", heartHand=" + heartHand +
                ", heartAlarmSwitch=" + heartAlarmSwitch +
                ", heartAlarmValue=" + heartAlarmValue +
                ", heartAlarmLowValue=" + heartAlarmLowValue +
                ", heartMonitorTye=" + heartMonitorTye +
                ", heartMonitorInterval=" + heartMonitorInterval +
                ", language=" + language +
                ", handupswitch=" + handupswitch +
                ", screenval=" + screenval +
                ", skincolour=" + skincolour +
                ", screendown=" + screendown +
                ", bluebreakswitch=" + bluebreakswitch +
                ", datauploadswitch=" + datauploadswitch +
                ", disturbswitch=" + disturbswitch +
                ", disturbbegintimehour=" + disturbbegintimehour +
                ", disturbbegintimemin=" + disturbbegintimemin +
                ", disturbendtimehour=" + disturbendtimehour +
                ", disturbendtimemin=" + disturbendtimemin +
                ", sleepswitch=" + sleepswitch +
                ", sleeptimehour=" + sleeptimehour +
                ", sleeptimemin=" + sleeptimemin +
                ", scheduleswitch=" + scheduleswitch +
                ", eventswitch=" + eventswitch +
                ", accidentswitch=" + accidentswitch +
                ", tempswitch=" + tempswitch +
                '}';
    }
}
