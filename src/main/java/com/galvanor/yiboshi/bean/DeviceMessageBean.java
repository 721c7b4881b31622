/*
 * One row of the message push settings. Name and icon are fixed by the constructor. The switch
 * flag is a public mutable field, so it can be toggled without rebuilding the row.
 */
package com.galvanor.yiboshi.bean;

/**
 * 消息推送设置的一行：名称、图标和是否推送到手表
 */
public class DeviceMessageBean {
    private String name;
    private int icon;
    public boolean is_switch;

    public DeviceMessageBean(String name, int icon, boolean is_switch) {
        this.name = name;
        this.icon = icon;
        this.is_switch = is_switch;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
