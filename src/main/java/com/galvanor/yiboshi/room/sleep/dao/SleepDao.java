/*
 * Room data-access interface for the sleep_data table; Room generates the implementation that runs
 * each annotated statement. Nearly every query filters on a userId and deviceId pair, and the list
 * queries return the newest startTime first. Upload tracking works in two steps: getUnuploadedData
 * reads rows whose isUpload flag is 0, then markAsUploaded (matched by createdAt) or
 * markAllAsUploaded sets the flag to 1. getByTimeRange matches a session whose start or end falls
 * inside the window, so a session that begins before the window and ends after it is not returned.
 * The AVG queries return null when no row falls in the range.
 */
package com.galvanor.yiboshi.room.sleep.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.galvanor.yiboshi.room.sleep.entity.SleepEntity;

import java.util.List;

@Dao
public interface SleepDao {
    // 插入单条数据
    @Insert
    void insert(SleepEntity entity);

    // 批量插入数据
    @Insert
    void insertAll(List<SleepEntity> entities);

    // 查询指定设备和用户的所有睡眠数据
    @Query("SELECT * FROM sleep_data WHERE userId = :userId AND deviceId = :deviceId ORDER BY startTime DESC")
    List<SleepEntity> getByUserAndDevice(String userId, String deviceId);

    // 查询指定时间区间的睡眠数据
    @Query("SELECT * FROM sleep_data WHERE userId = :userId AND deviceId = :deviceId " +
            "AND ((startTime BETWEEN :startTime AND :endTime) OR (endTime BETWEEN :startTime AND :endTime)) " +
            "ORDER BY startTime DESC")
    List<SleepEntity> getByTimeRange(String userId, String deviceId, long startTime, long endTime);

    // 查询最新一条睡眠数据
    @Query("SELECT * FROM sleep_data WHERE userId = :userId AND deviceId = :deviceId ORDER BY startTime DESC LIMIT 1")
    SleepEntity getLatest(String userId, String deviceId);

    // 删除指定用户和设备的所有睡眠数据
    @Query("DELETE FROM sleep_data WHERE userId = :userId AND deviceId = :deviceId")
    void deleteByUserAndDevice(String userId, String deviceId);

    // 删除旧数据（保留一定时间的数据）
    @Query("DELETE FROM sleep_data WHERE createdAt < :timestamp")
    int deleteOlderThanTwoYears(long timestamp);

    // 统计睡眠数据总数
    @Query("SELECT COUNT(*) FROM sleep_data WHERE userId = :userId AND deviceId = :deviceId")
    int getCount(String userId, String deviceId);

    // 分页查询数据（用于大数据集）
    @Query("SELECT * FROM sleep_data WHERE userId = :userId AND deviceId = :deviceId ORDER BY startTime DESC LIMIT :limit OFFSET :offset")
    List<SleepEntity> getByPage(String userId, String deviceId, int limit, int offset);

    // 检查是否存在相同startTime的记录
    @Query("SELECT COUNT(*) FROM sleep_data WHERE userId = :userId AND deviceId = :deviceId AND startTime = :startTime")
    int checkExists(String userId, String deviceId, long startTime);

    // 获取未上传的数据
    @Query("SELECT * FROM sleep_data WHERE userId = :userId AND deviceId = :deviceId AND isUpload = 0")
    List<SleepEntity> getUnuploadedData(String userId, String deviceId);

    // 标记数据为已上传
    @Query("UPDATE sleep_data SET isUpload = 1 WHERE userId = :userId AND deviceId = :deviceId AND createdAt = :createdAt")
    void markAsUploaded(String userId, String deviceId, long createdAt);

    // 标记所有未上传数据为已上传
    @Query("UPDATE sleep_data SET isUpload = 1 WHERE userId = :userId AND deviceId = :deviceId AND isUpload = 0")
    void markAllAsUploaded(String userId, String deviceId);

    // 根据来源查询数据
    @Query("SELECT * FROM sleep_data WHERE userId = :userId AND deviceId = :deviceId AND isFromWatch = :isFromWatch ORDER BY startTime DESC")
    List<SleepEntity> getBySource(String userId, String deviceId, boolean isFromWatch);

    /**
     * Room picks the row to delete by the entity's primary key, which SleepEntity declares on
     * userId alone, not by the other fields.
     */
    @Delete
    void delete(SleepEntity entity);

    /**
     * The row is likewise matched by the userId primary key, and every column of that row is
     * overwritten with the entity's values.
     */
    @Update
    void update(SleepEntity entity);

    // 计算平均睡眠时长
    @Query("SELECT AVG(deepSleepTotal + lightSleepTotal + rapidEyeMovementTotal) FROM sleep_data WHERE userId = :userId AND deviceId = :deviceId AND startTime BETWEEN :startTime AND :endTime")
    Float getAverageTotalSleepInRange(String userId, String deviceId, long startTime, long endTime);

    // 计算平均深睡时长
    @Query("SELECT AVG(deepSleepTotal) FROM sleep_data WHERE userId = :userId AND deviceId = :deviceId AND startTime BETWEEN :startTime AND :endTime")
    Float getAverageDeepSleepInRange(String userId, String deviceId, long startTime, long endTime);
}
