package com.galvanor.yiboshi.room.bloodPressure.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galvanor.yiboshi.room.bloodPressure.entity.BloodPressureEntity;

import java.util.List;

/**
 * 血压数据访问对象
 */
@Dao
public interface BloodPressureDao {

    /**
     * 插入血压数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BloodPressureEntity entity);

    /**
     * 批量插入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BloodPressureEntity> entities);

    /**
     * 检查是否已存在相同数据（bloodStartTime 在同一 5 秒区间内）
     */
    @Query("SELECT COUNT(*) FROM blood_pressure " +
            "WHERE user_id = :userId " +
            "AND device_id = :deviceId " +
            "AND (blood_start_time / 5000) = (:bloodStartTime / 5000)")
    int checkExists(String userId, String deviceId, long bloodStartTime);

    /**
     * 查询用户的血压数据（按时间降序）
     */
    @Query("SELECT * FROM blood_pressure " +
            "WHERE user_id = :userId AND device_id = :deviceId " +
            "AND is_from_watch IN(:isFromWatchs) " +
            "ORDER BY blood_start_time DESC")
    List<BloodPressureEntity> getByUserAndDevice(String userId, String deviceId,List<Integer> isFromWatchs);

    /**
     * 查询时间范围内的数据
     */
    @Query("SELECT * FROM blood_pressure " +
            "WHERE user_id = :userId AND device_id = :deviceId " +
            "AND is_from_watch IN(:isFromWatchs) " +
            "AND blood_start_time BETWEEN :startTime AND :endTime " +
            "ORDER BY blood_start_time DESC")
    List<BloodPressureEntity> getByTimeRange(String userId, String deviceId, long startTime, long endTime,List<Integer> isFromWatchs);

    /**
     * 获取最新的一条数据
     */
    @Query("SELECT * FROM blood_pressure " +
            "WHERE user_id = :userId AND device_id = :deviceId " +
            "AND is_from_watch IN(:isFromWatchs) " +
            "ORDER BY blood_start_time DESC LIMIT 1")
    BloodPressureEntity getLatest(String userId, String deviceId,List<Integer> isFromWatchs);

    /**
     * 查询未上传的数据
     */
    @Query("SELECT * FROM blood_pressure " +
            "WHERE user_id = :userId AND device_id = :deviceId " +
            "AND is_upload = 0 " +
            "ORDER BY blood_start_time ASC")
    List<BloodPressureEntity> getUnuploadedData(String userId, String deviceId);

    /**
     * 标记数据为已上传
     */
    @Query("UPDATE blood_pressure " +
            "SET is_upload = 1 " +
            "WHERE user_id = :userId AND device_id = :deviceId " +
            "AND blood_start_time = :bloodStartTime")
    void markAsUploaded(String userId, String deviceId, long bloodStartTime);

    /**
     * 标记所有数据为已上传
     */
    @Query("UPDATE blood_pressure " +
            "SET is_upload = 1 " +
            "WHERE user_id = :userId AND device_id = :deviceId")
    void markAllAsUploaded(String userId, String deviceId);

    /**
     * 删除超过两年的数据
     */
    @Query("DELETE FROM blood_pressure " +
            "WHERE blood_start_time < :twoYearsAgo")
    int deleteOlderThanTwoYears(long twoYearsAgo);

    /**
     * 删除指定用户和设备的所有数据
     */
    @Query("DELETE FROM blood_pressure " +
            "WHERE user_id = :userId AND device_id = :deviceId")
    void deleteByUserAndDevice(String userId, String deviceId);

    /**
     * 统计数据总数
     */
    @Query("SELECT COUNT(*) FROM blood_pressure " +
            "WHERE user_id = :userId AND device_id = :deviceId")
    int getCount(String userId, String deviceId);

    /**
     * 分页查询
     */
    @Query("SELECT * FROM blood_pressure " +
            "WHERE user_id = :userId AND device_id = :deviceId " +
            "AND is_from_watch IN(:isFromWatchs) " +
            "ORDER BY blood_start_time DESC " +
            "LIMIT :pageSize OFFSET :offset")
    List<BloodPressureEntity> getByPage(String userId, String deviceId,List<Integer> isFromWatchs, int pageSize, int offset);

    /**
     * 删除数据
     */
    @Delete
    void delete(BloodPressureEntity entity);

    /**
     * 更新数据（根据主键）
     */
    @Update
    void update(BloodPressureEntity entity);
}
