package com.galvanor.yiboshi.http;

/**
 * 请求服务器失败的异常
 */
public class NetworkDisconnectException extends RuntimeException {
}
