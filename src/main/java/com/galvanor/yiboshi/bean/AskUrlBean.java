/*
 * Bundles the user's token, nickname, avatar URL and id. All four are fixed by the constructor and
 * exposed only through getters, so the JSON written from it has exactly these keys and cannot
 * change after construction.
 */
package com.galvanor.yiboshi.bean;

/**
 * 问答页的参数，fastjson 写成 JSON 后拼在页面地址上
 */
public class AskUrlBean {
    private String userToken;
    private String nickName;
    private String userAvatar;
    private String userId;

    public AskUrlBean(String userToken, String nickName, String userAvatar, String userId) {
        this.userToken = userToken;
        this.nickName = nickName;
        this.userAvatar = userAvatar;
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }
}
