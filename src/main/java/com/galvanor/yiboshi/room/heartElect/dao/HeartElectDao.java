package com.galvanor.yiboshi.room.heartElect.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;

import java.util.List;

/**
 * 心电数据DAO接口
 */
@Dao
public interface HeartElectDao {

    /**
     * 按采集类型查询用户的心电数据（按采集序号倒序）
     */
    @Query("SELECT * FROM heart_elect WHERE collect_type = :collectType AND userId = :userId AND deviceId = :deviceId ORDER BY collect_sn DESC")
    List<HeartElectEntity> getByCollectType(String userId, String deviceId, int collectType);

    /**
     * 插入或替换记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HeartElectEntity entity);
    
    /**
     * 检查指定采集序号的记录是否存在
     */
    @Query("SELECT COUNT(*) FROM heart_elect WHERE collect_sn = :collectSN AND userId = :userId AND deviceId = :deviceId")
    int checkExists(String userId, String deviceId, int collectSN);

    /**
     * 根据采集序号查询特定记录
     */
    @Query("SELECT * FROM heart_elect WHERE collect_sn = :collectSN AND userId = :userId AND deviceId = :deviceId LIMIT 1")
    HeartElectEntity getBySN(String userId, String deviceId, int collectSN);

    /**
     * 查询用户的最新心电数据
     */
    @Query("SELECT * FROM heart_elect WHERE userId = :userId AND deviceId = :deviceId ORDER BY collect_sn DESC LIMIT 1")
    HeartElectEntity getLatest(String userId, String deviceId);

    /**
     * 查询用户在时间范围内的数据
     */
    @Query("SELECT * FROM heart_elect WHERE userId = :userId AND deviceId = :deviceId " +
           "AND collect_start_time >= :startTime AND collect_start_time < :endTime ORDER BY collect_start_time DESC")
    List<HeartElectEntity> getByTimeRange(String userId, String deviceId, long startTime, long endTime);

    /**
     * 查询未上传的数据
     */
    @Query("SELECT * FROM heart_elect WHERE userId = :userId AND deviceId = :deviceId " +
           "AND isUpload = 0 ORDER BY created_at DESC")
    List<HeartElectEntity> getUnuploadedData(String userId, String deviceId);

    /**
     * 标记为已上传
     */
    @Query("UPDATE heart_elect SET isUpload = 1 WHERE userId = :userId AND deviceId = :deviceId AND collect_sn = :collectSN")
    void markAsUploaded(String userId, String deviceId, int collectSN);
    
    /**
     * 批量标记为已上传
     */
    @Query("UPDATE heart_elect SET isUpload = 1 WHERE userId = :userId AND deviceId = :deviceId AND isUpload = 0")
	void markAllAsUploaded(String userId, String deviceId);
    
    /**
     * 删除两年前的数据
     */
    @Query("DELETE FROM heart_elect WHERE created_at < :cutoffTime")
    int deleteOlderThanTwoYears(long cutoffTime);

    /**
     * 根据采集序号删除特定记录
     */
    @Query("DELETE FROM heart_elect WHERE collect_sn = :collectSN AND userId = :userId AND deviceId = :deviceId")
    void deleteBySN(String userId, String deviceId, int collectSN);

    /**
     * 删除用户在该设备上的所有记录
     */
    @Query("DELETE FROM heart_elect WHERE userId = :userId AND deviceId = :deviceId")
    void deleteByUserAndDevice(String userId, String deviceId);

    /**
     * 获取总数
     */
    @Query("SELECT COUNT(*) FROM heart_elect WHERE userId = :userId AND deviceId = :deviceId")
    int getCount(String userId, String deviceId);

    /**
     * 获取总数据大小（字节）
     */
    @Query("SELECT SUM(LENGTH(collect_data)) FROM heart_elect WHERE userId = :userId AND deviceId = :deviceId")
    Long getTotalDataSize(String userId, String deviceId);
    
    /**
     * 更新记录
     */
    @Update
    void update(HeartElectEntity entity);
    
    /**
     * 删除记录
     */
    @Delete
    void delete(HeartElectEntity entity);
    
    /**
     * 查询所有记录
     */
    @Query("SELECT * FROM heart_elect WHERE userId = :userId AND deviceId = :deviceId ORDER BY created_at DESC")
    List<HeartElectEntity> getByUserAndDevice(String userId, String deviceId);
    
    /**
     * 分页查询记录
     */
    @Query("SELECT * FROM heart_elect WHERE userId = :userId AND deviceId = :deviceId ORDER BY created_at DESC LIMIT :pageSize OFFSET :offset")
    List<HeartElectEntity> getByPage(String userId, String deviceId, int pageSize, int offset);
    
    /**
     * 查询特定时间范围内的记录
     */
    @Query("SELECT * FROM heart_elect WHERE userId = :userId AND deviceId = :deviceId AND created_at BETWEEN :startTime AND :endTime ORDER BY created_at DESC")
    List<HeartElectEntity> getBySendTimeRange(String userId, String deviceId, long startTime, long endTime);
    
    /**
     * 查询特定来源的记录
     */
    @Query("SELECT * FROM heart_elect WHERE userId = :userId AND deviceId = :deviceId AND isFromWatch = :isFromWatch ORDER BY created_at DESC")
    List<HeartElectEntity> getBySource(String userId, String deviceId, boolean isFromWatch);
    
    /**
     * 获取最大采集序号
     */
    @Query("SELECT MAX(collect_sn) FROM heart_elect WHERE userId = :userId AND deviceId = :deviceId")
    Integer getMaxCollectSN(String userId, String deviceId);
    
    /**
     * 插入所有记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<HeartElectEntity> entities);
}
