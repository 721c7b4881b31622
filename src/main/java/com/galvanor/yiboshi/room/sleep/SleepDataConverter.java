/*
 * Room type converters that store a list of sleep detail records as one JSON text column and
 * rebuild the list on read, using one shared Gson instance.
 */
package com.galvanor.yiboshi.room.sleep;

import android.util.Log;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galvanor.yiboshi.room.sleep.entity.SleepEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠详细数据转换器
 * 将 List<sleepData> 序列化为 JSON，反序列化回 List<sleepData>
 */
public class SleepDataConverter {
    private static final String TAG = "SleepDataConverter";
    private static final Gson GSON = new Gson();
    /**
     * Captures the full generic list type, which Gson needs in order to rebuild sleepData elements
     * instead of generic maps.
     */
    private static final Type LIST_TYPE = new TypeToken<List<SleepEntity.sleepData>>(){}.getType();
    
    /**
     * 序列化：List<sleepData> → JSON 字符串
     */
    @TypeConverter
    public static String fromSleepDataList(List<SleepEntity.sleepData> dataList) {
        // Null and empty lists are both stored as null, and reading null gives back an empty list,
        // so an empty list comes back as empty and never as null.
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        try {
            return GSON.toJson(dataList, LIST_TYPE);
        } catch (Exception e) {
            Log.e(TAG, "序列化失败", e);
            return null;
        }
    }
    
    /**
     * 反序列化：JSON 字符串 → List<sleepData>
     */
    @TypeConverter
    public static List<SleepEntity.sleepData> toSleepDataList(String dataString) {
        if (dataString == null || dataString.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<SleepEntity.sleepData> result = GSON.fromJson(dataString, LIST_TYPE);
            // Gson returns null for JSON text such as the literal null, and that case becomes an
            // empty list here.
            return result != null ? result : new ArrayList<>();
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "反序列化失败", e);
            return new ArrayList<>();
        }
    }
}
