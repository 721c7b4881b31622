/*
 * Carries one user's profile and four habit answers as read from the server, exposing getters
 * only. Text fields such as height and weight stay null when absent, while the int fields fall
 * back to 0.
 */
package com.galvanor.yiboshi.bean;

/**
 * 用户信息（Gson 按字段名读取）。accountStatus 为 0 表示资料未完善；四项习惯为从 1 开始的选项编号
 */
public class UserInfoBean {
    private String id;
    private String userName;
    private String nickName;
    private String avatar;
    private String base64Image;
    private String birthDate;
    private String sex;
    private String height;
    private String weight;
    private String skinColor;
    /**
     * A missing accountStatus also reads as 0, so an absent value is treated the same as an
     * unfinished profile.
     */
    private int accountStatus;
    /**
     * A value of 0 means no option was given; for a 1-based option n the list index is n - 1, so 3
     * selects index 2.
     */
    private int dailyRoutineHabits;
    private int sleepDuration;
    private int exerciseFrequency;
    private int bloodGlucoseStatus;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getSex() {
        return sex;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getSkinColor() {
        return skinColor;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public int getDailyRoutineHabits() {
        return dailyRoutineHabits;
    }

    public int getSleepDuration() {
        return sleepDuration;
    }

    public int getExerciseFrequency() {
        return exerciseFrequency;
    }

    public int getBloodGlucoseStatus() {
        return bloodGlucoseStatus;
    }
}
