/*
 * Wraps the sleep DAO so that save, query and upload-marking calls run asynchronously on one
 * background thread owned by the repository instance, with results and failures delivered through
 * callbacks. Each save task first deletes records older than a fixed two-year window and then
 * inserts, so within that task the purge always comes before the insert. Queries read by user and
 * device, optionally narrowed by page, by time range or to rows not yet uploaded.
 * markAsUploadedList then flips the upload flag for each given start time.
 */
package com.galvanor.yiboshi.room.sleep;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvanor.yiboshi.room.AppDatabase;
import com.galvanor.yiboshi.room.sleep.dao.SleepDao;
import com.galvanor.yiboshi.room.sleep.entity.SleepEntity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 睡眠数据仓库
 * 提供睡眠数据的保存、查询操作，支持多用户、多设备、分页查询
 * 包含自动清理 2 年前数据的逻辑
 */
public class SleepRepository {
    private static final String TAG = "SleepRepository";
    
    // 2 年毫秒数
    private static final long TWO_YEARS_IN_MILLIS = 2L * 365 * 24 * 60 * 60 * 1000;
    
    private SleepDao dao;
    /**
     * A single-thread executor runs tasks one at a time in submission order, so a save queued
     * before a query is visible to that query; this ordering holds only within one repository
     * instance, since each instance builds its own executor.
     */
    private ExecutorService executor;
    
    public SleepRepository(Context context) {
        AppDatabase db = AppDatabase.getInstance(context);
        dao = db.sleepDao();
        executor = Executors.newSingleThreadExecutor();
    }
    
    // ========== 回调接口 ==========
    
    /**
     * 保存结果回调
     */
    public interface SaveCallback {
        void onSuccess();
        void onError(Exception e);
    }
    
    /**
     * 查询结果回调
     */
    public interface QueryCallback {
        void onSuccess(List<SleepEntity> data);
        void onError(Exception e);
    }
    
    /**
     * 查询单条回调
     */
    public interface LatestCallback {
        void onSuccess(SleepEntity data);
        void onError(Exception e);
    }
    
    // ========== 写入操作 ==========
    
    /**
     * 保存单条睡眠数据
     * @param userId 用户 ID
     * @param deviceId 设备 ID
     * @param startTime 睡眠开始时间
     * @param endTime 睡眠结束时间
     * @param deepSleepCount 深睡次数
     * @param lightSleepCount 浅睡次数
     * @param deepSleepTotal 深睡总时长
     * @param lightSleepTotal 浅睡总时长
     * @param rapidEyeMovementTotal 快速眼动总时长
     * @param wakeCount 清醒次数
     * @param wakeDuration 清醒时长
     * @param sleepData 睡眠详细数据
     * @param isUpload 是否已上传
     * @param isFromWatch 是否来自手表
     * @param callback 回调
     */
    public void saveSleep(@NonNull String userId,
                          @NonNull String deviceId,
                          long startTime,
                          long endTime,
                          int deepSleepCount,
                          int lightSleepCount,
                          int deepSleepTotal,
                          int lightSleepTotal,
                          int rapidEyeMovementTotal,
                          int wakeCount,
                          int wakeDuration,
                          List<SleepEntity.sleepData> sleepData,
                          boolean isUpload,
                          boolean isFromWatch,
                          @Nullable SaveCallback callback) {
        executor.execute(() -> {
            // cleanOldData is called directly because this lambda already runs on the executor;
            // going through scheduleCleanTask would queue the purge after this insert instead of
            // before it.
            try {
                // 保存前先清理 2 年前的数据
                cleanOldData();
                
                SleepEntity entity = new SleepEntity(
                        userId, deviceId, startTime, endTime,
                        deepSleepCount, lightSleepCount, deepSleepTotal, lightSleepTotal,
                        rapidEyeMovementTotal, wakeCount, wakeDuration, sleepData,
                        isUpload, isFromWatch
                );
                dao.insert(entity);
                Log.d(TAG, "保存睡眠数据成功: 总时长=" + entity.getTotalSleepDuration() + "分钟");
                // An exception thrown by onSuccess itself lands in the catch below, so the same
                // callback can then also receive onError.
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Exception e) {
                Log.e(TAG, "保存睡眠数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
    
    /**
     * 批量保存睡眠数据
     */
    public void saveBatchSleep(@NonNull String userId,
                               @NonNull String deviceId,
                               List<SleepEntity> entities,
                               @Nullable SaveCallback callback) {
        executor.execute(() -> {
            try {
                // 保存前先清理 2 年前的数据
                cleanOldData();
                
                // A failed purge skips the insert and reports onError; the purge and the insert
                // are separate DAO calls, so if the insert fails, the purge has already been
                // applied.
                dao.insertAll(entities);
                Log.d(TAG, "批量保存 " + entities.size() + " 条睡眠数据成功");
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Exception e) {
                Log.e(TAG, "批量保存睡眠数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
    
    // ========== 查询操作 ==========
    
    /**
     * 查询睡眠数据
     */
    public void getSleep(@NonNull String userId,
                         @NonNull String deviceId,
                         @Nullable QueryCallback callback) {
        executor.execute(() -> {
            try {
                List<SleepEntity> data = dao.getByUserAndDevice(userId, deviceId);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询睡眠数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
    
    /**
     * 查询最新睡眠数据
     */
    public void getLatestSleep(@NonNull String userId,
                               @NonNull String deviceId,
                               @Nullable LatestCallback callback) {
        executor.execute(() -> {
            try {
                SleepEntity data = dao.getLatest(userId, deviceId);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询最新睡眠数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
    
    /**
     * 按页查询睡眠数据
     * @param page 页码（从 0 开始）
     * @param pageSize 每页大小
     */
    public void getSleepByPage(@NonNull String userId,
                               @NonNull String deviceId,
                               int page,
                               int pageSize,
                               @Nullable QueryCallback callback) {
        executor.execute(() -> {
            try {
                // Pages are zero-based: page 2 with pageSize 20 gives offset 40, which skips 40
                // rows and returns up to the next 20 in the DAO's order.
                int offset = page * pageSize;
                List<SleepEntity> data = dao.getByPage(userId, deviceId, pageSize, offset);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                Log.e(TAG, "分页查询失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
    
    /**
     * 按时间范围查询
     */
    public void getSleepByTimeRange(@NonNull String userId,
                                    @NonNull String deviceId,
                                    long startTime,
                                    long endTime,
                                    @Nullable QueryCallback callback) {
        executor.execute(() -> {
            try {
                // The bounds are passed straight to the DAO, which decides whether they are
                // inclusive and which column they test.
                List<SleepEntity> data = dao.getByTimeRange(userId, deviceId, startTime, endTime);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询时间范围数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
    
    /**
     * 查询未上传数据
     */
    public void getUnuploadedData(@NonNull String userId,
                                  @NonNull String deviceId,
                                  @Nullable QueryCallback callback) {
        executor.execute(() -> {
            try {
                List<SleepEntity> data = dao.getUnuploadedData(userId, deviceId);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询未上传睡眠数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
    
    /**
     * 标记为已上传
     */
    public void markAsUploadedList(@NonNull String userId,
                                   @NonNull String deviceId,
                                   List<Long> startTimes,
                                   @Nullable SaveCallback callback) {
        // A null or empty list succeeds at once on the calling thread without queuing a task, so
        // the callback can fire before earlier queued work finishes.
        if (startTimes == null || startTimes.isEmpty()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        
        executor.execute(() -> {
            try {
                // Each start time is a separate DAO update; if one throws, the updates before it
                // stay applied and onError is reported for the whole list. The list is read later
                // on the executor, so changing it after the call can affect which rows get marked.
                for (long startTime : startTimes) {
                    dao.markAsUploaded(userId, deviceId, startTime);
                }
                Log.d(TAG, "标记 " + startTimes.size() + " 条睡眠数据为已上传");
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Exception e) {
                Log.e(TAG, "标记睡眠已上传失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
    
    // ========== 清理操作 ==========
    
    /**
     * 清理 2 年前的数据
     */
    public void cleanOldData() {
        // Two years is fixed at 730 days of 86,400,000 ms each (63,072,000,000 ms), with no leap
        // day, so the cutoff lies exactly that far behind the current clock.
        long thresholdTime = System.currentTimeMillis() - TWO_YEARS_IN_MILLIS;
        // Returns the number of rows deleted; zero is the normal case and is not logged.
        int deletedRows = dao.deleteOlderThanTwoYears(thresholdTime);
        if (deletedRows > 0) {
            Log.d(TAG, "清理了 " + deletedRows + " 条 2 年前的睡眠数据");
        }
    }
    
    /**
     * 调度清理任务
     */
    public void scheduleCleanTask(Context context) {
        // Queued like any other task, so the purge waits for earlier saves and queries to finish
        // and does not block the caller.
        executor.execute(() -> {
            cleanOldData();
        });
    }
    
    // ========== 获取 DAO ==========
    
    public SleepDao getDao() {
        // Calls made directly on the returned DAO bypass the executor, so they neither wait for
        // queued repository tasks nor keep their order relative to them.
        return dao;
    }
}
