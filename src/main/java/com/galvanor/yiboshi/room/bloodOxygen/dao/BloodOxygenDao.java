package com.galvanor.yiboshi.room.bloodOxygen.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galvanor.yiboshi.room.bloodOxygen.entity.BloodOxygenEntity;

import java.util.List;

/**
 * 血氧 DAO 接口
 */
@Dao
public interface BloodOxygenDao {

    /**
     * 插入单条数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BloodOxygenEntity entity);

    /**
     * 批量插入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BloodOxygenEntity> entities);

    /**
     * 查询指定设备的全部数据（按时间倒序）
     */
    @Query("SELECT * FROM blood_oxygen_table WHERE user_id = :userId AND device_id = :deviceId ORDER BY start_time DESC")
    List<BloodOxygenEntity> getByUserAndDevice(String userId, String deviceId);

    /**
     * 查询分页数据
     */
    @Query("SELECT * FROM blood_oxygen_table WHERE user_id = :userId AND device_id = :deviceId ORDER BY start_time DESC LIMIT :pageSize OFFSET :offset")
    List<BloodOxygenEntity> getByPage(String userId, String deviceId, int pageSize, int offset);

    /**
     * 查询某段时间内的数据
     */
    @Query("SELECT * FROM blood_oxygen_table WHERE user_id = :userId AND device_id = :deviceId AND start_time BETWEEN :startTime AND :endTime ORDER BY start_time DESC")
    List<BloodOxygenEntity> getByTimeRange(String userId, String deviceId, long startTime, long endTime);

    /**
     * 查询最新一条数据
     */
    @Query("SELECT * FROM blood_oxygen_table WHERE user_id = :userId AND device_id = :deviceId ORDER BY start_time DESC LIMIT 1")
    BloodOxygenEntity getLatest(String userId, String deviceId);

    /**
     * 查询未上传的数据
     */
    @Query("SELECT * FROM blood_oxygen_table WHERE user_id = :userId AND device_id = :deviceId AND is_upload = 0 ORDER BY created_at")
    List<BloodOxygenEntity> getUnuploadedData(String userId, String deviceId);

    /**
     * 标记为已上传
     */
    @Query("UPDATE blood_oxygen_table SET is_upload = 1 WHERE user_id = :userId AND device_id = :deviceId AND start_time = :startTime")
    void markAsUploaded(String userId, String deviceId, long startTime);

    /**
     * 全部标记为已上传
     */
    @Query("UPDATE blood_oxygen_table SET is_upload = 1 WHERE user_id = :userId AND device_id = :deviceId")
    void markAllAsUploaded(String userId, String deviceId);

    /**
     * 获取数据总数
     */
    @Query("SELECT COUNT(*) FROM blood_oxygen_table WHERE user_id = :userId AND device_id = :deviceId")
    int getCount(String userId, String deviceId);

    /**
     * 删除2年前的旧数据
     */
    @Query("DELETE FROM blood_oxygen_table WHERE start_time < :twoYearsAgo")
    int deleteOlderThanTwoYears(long twoYearsAgo);

    /**
     * 按用户ID和设备ID删除
     */
    @Query("DELETE FROM blood_oxygen_table WHERE user_id = :userId AND device_id = :deviceId")
    void deleteByUserAndDevice(String userId, String deviceId);

    /**
     * 更新数据
     */
    @Update
    void update(BloodOxygenEntity entity);

    /**
     * 按数据来源查询（手环/APP）
     */
    @Query("SELECT * FROM blood_oxygen_table WHERE user_id = :userId AND device_id = :deviceId AND is_from_watch = :isFromWatch ORDER BY start_time DESC")
    List<BloodOxygenEntity> getBySource(String userId, String deviceId, boolean isFromWatch);

    /**
     * 获取平均值
     */
    @Query("SELECT AVG(OOValue) FROM blood_oxygen_table WHERE user_id = :userId AND device_id = :deviceId AND start_time BETWEEN :startTime AND :endTime")
    Float getAverageInRange(String userId, String deviceId, long startTime, long endTime);

    /**
     * 检查数据是否已存在
     */
    @Query("SELECT COUNT(*) FROM blood_oxygen_table WHERE user_id = :userId AND device_id = :deviceId AND start_time = :startTime")
    int checkExists(String userId, String deviceId, long startTime);

    /**
     * 删除数据
     */
    @Delete
    void delete(BloodOxygenEntity entity);
}
