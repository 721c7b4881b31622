/*
 * Read-only pair of a region name and its dialing code, both strings with no setters.
 */
package com.galvanor.yiboshi.bean;

/**
 * 国家或地区及其区号
 */
public class CountryRegion {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
