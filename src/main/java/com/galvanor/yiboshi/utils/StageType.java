package com.galvanor.yiboshi.utils;

/**
 * Each constant selects a lane and a paint in SleepLaneRenderer's switch.
 */
public enum StageType {
    DEEP,  // 深睡
    LIGHT, // 浅睡
    REM    // REM
}
