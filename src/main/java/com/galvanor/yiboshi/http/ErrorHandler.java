package com.galvanor.yiboshi.http;

import com.galvanor.yiboshi.utils.T;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 把请求中的各种失败统一转成 ApiException
 */
public class ErrorHandler {

    public static ApiException handleException(Throwable e, boolean showToast) {
        ApiException ex;
        if (e instanceof ApiException) {
            // 接口返回的错误码（RxUtils），msg 原样给出
            ex = (ApiException) e;
        } else if (e instanceof HttpException) {
            ex = new ApiException(httpMessage((HttpException) e));
        } else if (e instanceof IOException || e instanceof NetworkDisconnectException
                || (e.getMessage() != null && e.getMessage().startsWith("重试次数已超过设置次数"))) {
            // RetryWhenNetworkException gives up on an IOException with a plain Throwable
            ex = new ApiException("网络连接失败，请检查网络");
        } else if (e instanceof JsonParseException) {
            ex = new ApiException("数据解析错误");
        } else {
            ex = new ApiException("未知错误");
        }
        if (showToast) {
            T.showToast(ex.getMessage());
        }
        return ex;
    }

    /**
     * The msg of an error envelope in the body when there is one, else the HTTP status.
     */
    private static String httpMessage(HttpException e) {
        try {
            JsonObject body = JsonParser.parseString(e.response().errorBody().string()).getAsJsonObject();
            if (body.has("msg") && !body.get("msg").isJsonNull()) {
                return body.get("msg").getAsString();
            }
        } catch (Exception ignored) {
            // 不是 JSON：按状态码提示
        }
        return "服务器异常（" + e.code() + "）";
    }
}
