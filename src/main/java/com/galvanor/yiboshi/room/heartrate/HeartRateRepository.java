/*
 * Wraps the heart rate DAO so that saves, queries and upload marking run off the caller's thread,
 * on a single-thread executor owned by each instance. Tasks submitted to the same instance run one
 * at a time in submission order, so a save followed by a query sees the saved row. Results and
 * failures are delivered through the callback interfaces on that executor thread; with a null
 * callback, the outcome is only logged. Every save first deletes rows older than two years, so
 * storage is trimmed as data arrives.
 */
package com.galvanor.yiboshi.room.heartrate;

import android.content.Context;
import android.util.Log;

import com.galvanor.yiboshi.room.AppDatabase;
import com.galvanor.yiboshi.room.heartrate.dao.HeartRateDao;
import com.galvanor.yiboshi.room.heartrate.entity.HeartRateEntity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 心率数据仓库类，提供异步数据操作和业务逻辑
 */
public class HeartRateRepository {
    private static final String TAG = "HeartRateRepository";
    /**
     * 2 × 365 × 24 × 60 × 60 × 1000 = 63,072,000,000 ms. The 2L keeps the product in long
     * arithmetic, which int would overflow, and leap days are not counted.
     */
    private static final long TWO_YEARS_IN_MILLIS = 2L * 365 * 24 * 60 * 60 * 1000;

    private HeartRateDao dao;
    /**
     * Each repository creates its own executor, so separate instances do not order their tasks
     * against each other.
     */
    private ExecutorService executor;

    // 回调接口
    public interface SaveCallback {
        void onSuccess();
        void onError(Exception e);
    }

    public interface QueryCallback {
        void onSuccess(List<HeartRateEntity> list);
        void onError(Exception e);
    }

    public interface LatestCallback {
        void onSuccess(HeartRateEntity entity);
        void onError(Exception e);
    }

    public interface RangeCallback {
        void onSuccess(List<HeartRateEntity> list);
        void onError(Exception e);
    }

    public HeartRateRepository(Context context) {
        this.dao = AppDatabase.getInstance(context).heartRateDao();
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 保存单条心率数据
     */
    public void saveHeartRate(
            String userId,
            String deviceId,
            long heartStartTime,
            int heartValue,
            boolean isUpload,
            boolean isFromWatch,
            SaveCallback callback) {

        executor.execute(() -> {
            try {
                // 1. 清理两年前的数据
                cleanOldData();

                // 2. 保存新数据
                HeartRateEntity entity = new HeartRateEntity(
                        userId, deviceId, heartStartTime, heartValue, isUpload, isFromWatch);
                // Reached only after cleanOldData returns normally. An exception during cleanup
                // skips this insert and is passed to onError.
                dao.insert(entity);

                Log.d(TAG, "保存心率数据成功: " + heartValue);

                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Exception e) {
                Log.e(TAG, "保存心率数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 批量保存心率数据
     */
    public void saveBatchHeartRate(
            String userId,
            String deviceId,
            List<HeartRateEntity> entities,
            SaveCallback callback) {

        executor.execute(() -> {
            try {
                cleanOldData();
                dao.insertAll(entities);
                Log.d(TAG, "批量保存 " + entities.size() + " 条心率数据成功");

                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Exception e) {
                Log.e(TAG, "批量保存心率数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 查询用户的所有心率数据
     */
    public void getHeartRate(String userId, String deviceId, QueryCallback callback) {
        executor.execute(() -> {
            try {
                List<HeartRateEntity> list = dao.getByUserAndDevice(userId, deviceId);
                if (callback != null) {
                    callback.onSuccess(list);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询心率数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 查询最新心率数据
     */
    public void getLatestHeartRate(String userId, String deviceId, LatestCallback callback) {
        executor.execute(() -> {
            try {
                HeartRateEntity entity = dao.getLatest(userId, deviceId);
                if (callback != null) {
                    callback.onSuccess(entity);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询最新心率数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 查询时间范围内的心率数据
     */
    public void getRangeHeartRate(String userId, String deviceId, long startTime, long endTime, RangeCallback callback) {
        executor.execute(() -> {
            try {
                List<HeartRateEntity> list = dao.getByTimeRange(userId, deviceId, startTime, endTime);
                if (callback != null) {
                    callback.onSuccess(list);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询最新心率数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 分页查询心率数据
     */
    public void getHeartRateByPage(
            String userId,
            String deviceId,
            int page,
            int pageSize,
            QueryCallback callback) {

        executor.execute(() -> {
            // Page numbers start at 0. For example, page 2 with pageSize 20 gives offset 40, which
            // skips the first 40 rows in the DAO's order.
            int offset = page * pageSize;
            try {
                List<HeartRateEntity> list = dao.getByPage(userId, deviceId, pageSize, offset);
                if (callback != null) {
                    callback.onSuccess(list);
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
     * 获取未上传的心率数据
     */
    public void getUnuploadedData(String userId, String deviceId, QueryCallback callback) {
        executor.execute(() -> {
            try {
                List<HeartRateEntity> list = dao.getUnuploadedData(userId, deviceId);
                if (callback != null) {
                    callback.onSuccess(list);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询未上传心率数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 批量标记为已上传
     */
    public void markAsUploadedList(String userId, String deviceId, List<Long> heartStartTimes, SaveCallback callback) {
        // A null or empty list completes at once on the calling thread without queueing a task, so
        // onSuccess runs before this method returns.
        if (heartStartTimes == null || heartStartTimes.isEmpty()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        executor.execute(() -> {
            try {
                // Each element is unboxed to long, so a null element throws and goes to onError.
                // The catch does not reverse updates already issued in earlier iterations.
                for (long heartStartTime : heartStartTimes) {
                    dao.markAsUploaded(userId, deviceId, heartStartTime);
                }
                // Logs the number of timestamps passed in, not the number of rows the updates
                // actually changed.
                Log.d(TAG, "标记 " + heartStartTimes.size() + " 条心率数据为已上传");

                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Exception e) {
                Log.e(TAG, "标记心率已上传失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 清理两年前的旧数据
     */
    public void cleanOldData() {
        // Runs on whatever thread calls it; the save methods and scheduleCleanTask call it inside
        // executor tasks. For example, if now is T + 63,072,000,000, the cutoff passed to the DAO
        // is T.
        long twoYearsAgo = System.currentTimeMillis() - TWO_YEARS_IN_MILLIS;
        // The deleted count is used only to decide whether to log.
        int deleted = dao.deleteOlderThanTwoYears(twoYearsAgo);
        if (deleted > 0) {
            Log.d(TAG, "清理了 " + deleted + " 条 2 年前的心率数据");
        }
    }

    /**
     * 在后台线程执行一次清理任务
     */
    public void scheduleCleanTask(Context context) {
        // Queued like any other task, so it waits behind pending saves and queries on this
        // instance.
        executor.execute(() -> {
            cleanOldData();
        });
    }

    /**
     * 获取心率数据DAO
     */
    public HeartRateDao getDao() {
        // Calls made directly on the returned DAO bypass the executor and run on the caller's
        // thread.
        return dao;
    }
}
