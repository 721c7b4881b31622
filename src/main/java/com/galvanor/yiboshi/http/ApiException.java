/*
 * A checked exception whose message is the only data it carries.
 */
package com.galvanor.yiboshi.http;

/**
 * 请求失败：message 是给用户看的说明。
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
