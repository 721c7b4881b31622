/*
 * Holds the user id and nickname of one applicant, read-only after parsing.
 */
package com.galvanor.yiboshi.bean;

/**
 * 家人申请的一项：申请人
 */
public class MessageBean {
    private String userId;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
