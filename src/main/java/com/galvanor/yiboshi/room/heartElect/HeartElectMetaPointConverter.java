/*
 * Converts lists of HeartElectMetaPoint to and from JSON with one shared Gson instance, using a
 * TypeToken so Gson knows the element type of the list.
 */
package com.galvanor.yiboshi.room.heartElect;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HeartElectMetaPointConverter {

    private static final Gson GSON = new Gson();

    // List<HeartElectMetaPoint> 的泛型类型
    private static final Type LIST_TYPE =
            new TypeToken<List<HeartElectMetaPoint>>() {}.getType();

    /**
     * 将 List<HeartElectMetaPoint> 转为 JSON 字符串
     */
    public static String fromList(List<HeartElectMetaPoint> list) {
        // A null list becomes an empty JSON array instead of "null", so toList reads it back as an
        // empty list.
        if (list == null) return "[]";
        return GSON.toJson(list, LIST_TYPE);
    }

    /**
     * 将 JSON 字符串还原为 List<HeartElectMetaPoint>
     */
    public static List<HeartElectMetaPoint> toList(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        List<HeartElectMetaPoint> list = GSON.fromJson(json, LIST_TYPE);
        // If Gson yields null, for example for the literal text null, the caller gets an empty
        // list instead.
        return list != null ? list : new ArrayList<>();
    }
}
