/*
 * Receives the raw bytes and extras of a watch read, or its failure.
 */
package com.galvanor.yiboshi.callback;

import java.util.HashMap;

/**
 * 手表数据读取的结果回调
 */
public interface DataCallback {
    void onSuccess(byte[] data, HashMap<String, Object> extraInfo);

    void onError(Exception e);
}
