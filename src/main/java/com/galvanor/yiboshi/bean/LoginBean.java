/*
 * Carries the token string from the login response; only reflective parsing can set it.
 */
package com.galvanor.yiboshi.bean;

/**
 * 短信登录结果：之后每个请求都带上的 token
 */
public class LoginBean {
    private String tokenId;

    public String getTokenId() {
        return tokenId;
    }
}
