/*
 * Holds one family-member entry; without setters or a constructor its fields are only filled
 * reflectively, otherwise each getter returns null.
 */
package com.galvanor.yiboshi.bean;

/**
 * 家人列表的一项；remark 为备注，可能为空
 */
public class FamilyListBean {
    private String id;
    private String nickName;
    private String remark;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public String getAvatar() {
        return avatar;
    }
}
