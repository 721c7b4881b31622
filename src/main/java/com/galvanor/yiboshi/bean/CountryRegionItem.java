/*
 * Gives both row kinds of a multi-type list one class. The constructor used fixes itemType: 1 for
 * a letter header and 2 for a country. A multi-item adapter reads getItemType to choose the row
 * layout.
 */
package com.galvanor.yiboshi.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 国家/地区列表的一行：分组标题（字母）或国家（名称和区号）
 */
public class CountryRegionItem implements MultiItemEntity {
    private final int itemType;
    private final String name;
    /**
     * Not final, because the header constructor leaves it unset, so code is null on header rows.
     */
    private String code;

    /**
     * 分组标题，类型 1
     */
    public CountryRegionItem(String header) {
        this.itemType = 1;
        this.name = header;
    }

    /**
     * 国家条目，类型 2
     */
    public CountryRegionItem(String name, String code) {
        this.itemType = 2;
        this.name = name;
        this.code = code;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
