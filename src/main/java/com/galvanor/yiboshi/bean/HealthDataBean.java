/*
 * Describes one health card with a fixed name, icon and unit and a replaceable value; the
 * five-argument constructor chains to the four-argument one and then adds the extra hint line.
 */
package com.galvanor.yiboshi.bean;

/**
 * 全部健康数据页的一张卡片：名称、图标、数值和单位；女性健康卡片另有一行提示
 */
public class HealthDataBean {
    private String name;
    private int icon;
    private String value;
    private String unit;
    /**
     * Stays null for cards built with the four-argument constructor, so readers must handle a
     * missing hint.
     */
    private String women_value0;

    public HealthDataBean(String name, int icon, String value, String unit) {
        this.name = name;
        this.icon = icon;
        this.value = value;
        this.unit = unit;
    }

    public HealthDataBean(String name, int icon, String value, String unit, String women_value0) {
        this(name, icon, value, unit);
        this.women_value0 = women_value0;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public String getWomen_value0() {
        return women_value0;
    }
}
