package com.galvanor.yiboshi.room.heartrate.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.galvanor.yiboshi.room.heartrate.entity.HeartRateEntity;

import java.util.List;

/**
 * 心率数据访问对象
 * 定义心率数据的增删改查操作
 */
@Dao
public interface HeartRateDao {
    /**
     * 插入心率数据
     *
     * @param heartRate 心率对象
     */
    @Insert
    void insert(HeartRateEntity heartRate);

    /**
     * 批量插入心率数据
     *
     * @param heartRates 心率列表
     */
    @Insert
    void insertAll(List<HeartRateEntity> heartRates);

    /**
     * 更新心率数据
     *
     * @param heartRate 心率对象
     */
    @Update
    void update(HeartRateEntity heartRate);

    /**
     * 删除心率数据
     *
     * @param heartRate 心率对象
     */
    @Delete
    void delete(HeartRateEntity heartRate);

    /**
     * 获取指定用户和设备的最新心率数据
     *
     * @param userId 用户 ID
     * @param deviceId 设备 ID
     * @return 最新的心率记录
     */
    @Query("SELECT * FROM heart_rate WHERE userId = :userId AND deviceId = :deviceId ORDER BY timestamp DESC LIMIT 1")
    HeartRateEntity getLatest(String userId, String deviceId);

    /**
     * 获取指定用户和设备在时间范围内的心率数据
     *
     * @param userId 用户 ID
     * @param deviceId 设备 ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 心率数据列表
     */
    @Query("SELECT * FROM heart_rate WHERE userId = :userId AND deviceId = :deviceId AND timestamp BETWEEN :startTime AND :endTime ORDER BY timestamp DESC")
    List<HeartRateEntity> getByTimeRange(
            String userId,
            String deviceId,
            long startTime,
            long endTime);

    /**
     * 获取指定用户和设备的全部心率数据
     *
     * @param userId 用户 ID
     * @param deviceId 设备 ID
     * @return 心率数据列表
     */
    @Query("SELECT * FROM heart_rate WHERE userId = :userId AND deviceId = :deviceId ORDER BY timestamp DESC")
    List<HeartRateEntity> getByUserAndDevice(String userId, String deviceId);

    /**
     * 获取指定用户和设备的未上传数据
     *
     * @param userId 用户 ID
     * @param deviceId 设备 ID
     * @return 未上传的心率数据列表
     */
    @Query("SELECT * FROM heart_rate WHERE userId = :userId AND deviceId = :deviceId AND isUploaded = 0 ORDER BY timestamp DESC")
    List<HeartRateEntity> getUnuploadedData(String userId, String deviceId);

    /**
     * 标记指定用户和设备的数据为已上传
     *
     * @param userId 用户 ID
     * @param deviceId 设备 ID
     */
    @Query("UPDATE heart_rate SET isUploaded = 1 WHERE userId = :userId AND deviceId = :deviceId AND isUploaded = 0")
    void markAllAsUploaded(String userId, String deviceId);

    /**
     * 删除指定用户和设备的全部心率数据
     *
     * @param userId 用户 ID
     * @param deviceId 设备 ID
     */
    @Query("DELETE FROM heart_rate WHERE userId = :userId AND deviceId = :deviceId")
    void deleteByUserAndDevice(String userId, String deviceId);

    /**
     * 删除指定时间之前的心率数据
     *
     * @param timestamp 时间戳
     * @return 删除的记录数
     */
    @Query("DELETE FROM heart_rate WHERE timestamp < :timestamp")
    int deleteOlderThanTwoYears(long timestamp);

    /**
     * 获取指定用户和设备的心率数据总数
     *
     * @param userId 用户 ID
     * @param deviceId 设备 ID
     * @return 数据总数
     */
    @Query("SELECT COUNT(*) FROM heart_rate WHERE userId = :userId AND deviceId = :deviceId")
    int getCount(String userId, String deviceId);

    /**
     * 获取分页的心率数据
     *
     * @param userId 用户 ID
     * @param deviceId 设备 ID
     * @param limit 每页数量
     * @param offset 偏移量
     * @return 分页的心率数据列表
     */
    @Query("SELECT * FROM heart_rate WHERE userId = :userId AND deviceId = :deviceId ORDER BY timestamp DESC LIMIT :limit OFFSET :offset")
    List<HeartRateEntity> getByPage(String userId, String deviceId, int limit, int offset);

    /**
     * 标记指定数据为已上传
     *
     * @param userId 用户 ID
     * @param deviceId 设备 ID
     * @param timestamp 时间戳
     */
    @Query("UPDATE heart_rate SET isUploaded = 1 WHERE userId = :userId AND deviceId = :deviceId AND timestamp = :timestamp")
    void markAsUploaded(String userId, String deviceId, long timestamp);

    /**
     * 检查数据是否存在
     *
     * @param userId 用户 ID
     * @param deviceId 设备 ID
     * @param timestamp 时间戳
     * @return 存在返回 1，否则返回 0
     */
    @Query("SELECT EXISTS(SELECT 1 FROM heart_rate WHERE userId = :userId AND deviceId = :deviceId AND timestamp = :timestamp LIMIT 1)")
    int checkExists(String userId, String deviceId, long timestamp);
}
