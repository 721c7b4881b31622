/*
 * Holds the parsed envelope: the body's own status code, a success flag, a message and the typed
 * payload, with setters so the adapter can fill each part.
 */
package com.galvanor.yiboshi.http;

/**
 * 接口返回的外层：{"code":200,"msg":"成功","result":true,"data":...}。
 * Read and written by rxjava/HttpResultTypeAdapterFactory (msg is the message, data the response).
 */
public class HttpResult<T> {
    private int code;
    private String message;
    private boolean result;
    /**
     * Null when the envelope carries no payload, so callers of getResponse check it before use.
     */
    private T response;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }
}
