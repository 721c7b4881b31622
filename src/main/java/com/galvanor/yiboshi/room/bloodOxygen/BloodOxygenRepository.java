/*
 * Stores and reads blood oxygen readings for a user and device by running each DAO call on one
 * background thread and reporting back through callbacks. Each instance owns a single-thread
 * executor, so its tasks run one at a time in the order they were submitted. Each save first
 * deletes readings older than two years and then inserts. Results and errors reach the callback on
 * that executor thread, except when markAsUploadedList gets nothing to mark. Failures are logged
 * and passed to onError instead of being thrown.
 */
package com.galvanor.yiboshi.room.bloodOxygen;

import android.content.Context;
import android.util.Log;

import com.galvanor.yiboshi.room.AppDatabase;
import com.galvanor.yiboshi.room.bloodOxygen.dao.BloodOxygenDao;
import com.galvanor.yiboshi.room.bloodOxygen.entity.BloodOxygenEntity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 血氧统一存储层
 */
public class BloodOxygenRepository {
    private static final String TAG = "BloodOxygenRepository";
    /**
     * 2 × 365 days in milliseconds is 63,072,000,000. The 2L literal keeps the product in long,
     * since the value is larger than the int range. Leap days are not counted.
     */
    private static final long TWO_YEARS_IN_MILLIS = 2L * 365 * 24 * 60 * 60 * 1000;
    private BloodOxygenDao dao;
    private ExecutorService executor;

    public BloodOxygenRepository(Context context) {
        AppDatabase database = AppDatabase.getInstance(context);
        this.dao = database.bloodOxygenDao();
        // Each repository creates its own executor, so ordering holds only among tasks of the same
        // instance.
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 保存血氧数据
     *
     * @param userId      用户ID
     * @param deviceId    设备ID
     * @param startTime   测量时间
     * @param ooValue     血氧值
     * @param isUpload    是否已上传接口
     * @param isFromWatch 是否来自手表
     */
    public void saveBloodOxygen(String userId, String deviceId,
                                long startTime, int ooValue,
                                boolean isUpload, boolean isFromWatch,
                                SaveCallback callback) {
        executor.execute(() -> {
            try {
                // 先清理旧数据
                cleanOldData();

                // 创建实体并插入
                BloodOxygenEntity entity = new BloodOxygenEntity(
                        userId, deviceId, startTime, ooValue, isUpload, isFromWatch);
                // The DAO inserts with REPLACE, so a reading with the same user, device and start
                // time as a stored one overwrites it instead of failing.
                dao.insert(entity);

                Log.d(TAG, "保存血氧数据成功: " + ooValue + "%");
                if (callback != null) callback.onSuccess();
            } catch (Exception e) {
                Log.e(TAG, "保存血氧数据失败", e);
                if (callback != null) callback.onError(e);
            }
        });
    }

    /**
     * 批量保存
     */
    public void saveBatchBloodOxygen(String userId, String deviceId,
                                      List<BloodOxygenEntity> entities,
                                      SaveCallback callback) {
        executor.execute(() -> {
            try {
                cleanOldData();
                // Rows are keyed by each entity's own user, device and start time, and existing
                // keys are replaced.
                dao.insertAll(entities);
                Log.d(TAG, "批量保存 " + entities.size() + " 条血氧数据成功");
                if (callback != null) callback.onSuccess();
            } catch (Exception e) {
                Log.e(TAG, "批量保存血氧数据失败", e);
                if (callback != null) callback.onError(e);
            }
        });
    }

    /**
     * 查询血氧数据
     */
    public void getBloodOxygen(String userId, String deviceId,
                                QueryCallback callback) {
        executor.execute(() -> {
            try {
                // Returns every row for the pair, newest start time first, or an empty list when
                // none match.
                List<BloodOxygenEntity> dataList = dao.getByUserAndDevice(userId, deviceId);
                if (callback != null) callback.onSuccess(dataList);
            } catch (Exception e) {
                Log.e(TAG, "查询血氧数据失败", e);
                if (callback != null) callback.onError(e);
            }
        });
    }

    /**
     * 查询最新一条血氧数据
     */
    public void getLatestBloodOxygen(String userId, String deviceId,
                                      LatestCallback callback) {
        executor.execute(() -> {
            try {
                // Null when the pair has no rows, so onSuccess must handle a null entity.
                BloodOxygenEntity entity = dao.getLatest(userId, deviceId);
                if (callback != null) callback.onSuccess(entity);
            } catch (Exception e) {
                Log.e(TAG, "查询最新血氧数据失败", e);
                if (callback != null) callback.onError(e);
            }
        });
    }

    /**
     * 查询指定时间范围的血氧数据
     */
    public void getRangeBloodOxygen(String userId, String deviceId,
                                      long startTime, long endTime,
                                      RangeCallback callback) {
        executor.execute(() -> {
            try {
                // 获取间隔时间内的数据列表
                List<BloodOxygenEntity> dataList = dao.getByTimeRange(
                        userId, deviceId, startTime, endTime
                );

                if (callback != null) callback.onSuccess(dataList);
            } catch (Exception e) {
                Log.e(TAG, "查询最新血氧数据失败", e);
                if (callback != null) callback.onError(e);
            }
        });
    }

    /**
     * 分页查询
     */
    public void getBloodOxygenByPage(String userId, String deviceId,
                                      int page, int pageSize,
                                      QueryCallback callback) {
        executor.execute(() -> {
            // Pages count from zero. Page 2 with pageSize 20 gives offset 40, so rows 41 to 60 in
            // newest-first order come back.
            int offset = page * pageSize;
            try {
                List<BloodOxygenEntity> dataList = dao.getByPage(
                        userId, deviceId, pageSize, offset);
                if (callback != null) callback.onSuccess(dataList);
            } catch (Exception e) {
                Log.e(TAG, "分页查询失败", e);
                if (callback != null) callback.onError(e);
            }
        });
    }

    /**
     * 按时间范围查询
     */
    public void getBloodOxygenByTimeRange(String userId, String deviceId,
                                           long startTime, long endTime,
                                           QueryCallback callback) {
        executor.execute(() -> {
            try {
                // Same query and ordering as getRangeBloodOxygen, reported through a QueryCallback
                // instead.
                List<BloodOxygenEntity> dataList = dao.getByTimeRange(
                        userId, deviceId, startTime, endTime);
                if (callback != null) callback.onSuccess(dataList);
            } catch (Exception e) {
                Log.e(TAG, "查询时间范围数据失败", e);
                if (callback != null) callback.onError(e);
            }
        });
    }

    /**
     * 查询未上传的数据列表
     */
    public void getUnuploadedData(String userId, String deviceId,
                                   QueryCallback callback) {
        executor.execute(() -> {
            try {
                // Rows still flagged as not uploaded, ordered by creation time so the oldest
                // stored readings come first.
                List<BloodOxygenEntity> dataList = dao.getUnuploadedData(userId, deviceId);
                if (callback != null) callback.onSuccess(dataList);
            } catch (Exception e) {
                Log.e(TAG, "查询未上传血氧数据失败", e);
                if (callback != null) callback.onError(e);
            }
        });
    }

    /**
     * 批量标记为已上传
     */
    public void markAsUploadedList(String userId, String deviceId,
                                    List<Long> measureTimes,
                                    SaveCallback callback) {
        // Null or empty input reports success at once on the caller's thread, without queuing a
        // task.
        if (measureTimes == null || measureTimes.isEmpty()) {
            if (callback != null) callback.onSuccess();
            return;
        }

        executor.execute(() -> {
            try {
                // Each time is a separate UPDATE matched on user, device and exact start time. A
                // time with no matching row changes nothing, and an exception stops the loop with
                // earlier rows already marked.
                for (long measureTime : measureTimes) {
                    dao.markAsUploaded(userId, deviceId, measureTime);
                }
                Log.d(TAG, "标记 " + measureTimes.size() + " 条血氧数据为已上传");
                if (callback != null) callback.onSuccess();
            } catch (Exception e) {
                Log.e(TAG, "标记血氧已上传失败", e);
                if (callback != null) callback.onError(e);
            }
        });
    }

    /**
     * 清理2年前的旧数据
     */
    public void cleanOldData() {
        // Deletes rows whose start_time is before now minus two years, for all users and devices,
        // not only one pair. This runs on the caller's thread, and Room rejects queries on the
        // main thread by default, so outside the executor call it from a background thread.
        long twoYearsAgo = System.currentTimeMillis() - TWO_YEARS_IN_MILLIS;
        int deletedCount = dao.deleteOlderThanTwoYears(twoYearsAgo);
        if (deletedCount > 0) {
            Log.d(TAG, "清理了 " + deletedCount + " 条 2 年前的血氧数据");
        }
    }

    /**
     * 在后台线程清理旧数据
     */
    public void scheduleCleanTask(Context context) {
        // Queued behind any pending tasks, so it never runs at the same time as a save or query of
        // this repository.
        executor.execute(() -> {
            cleanOldData();
        });
    }

    /**
     * 回调接口
     */
    public interface SaveCallback {
        void onSuccess();

        void onError(Exception e);
    }

    /**
     * Receives list results; RangeCallback has the same shape and is used only by
     * getRangeBloodOxygen.
     */
    public interface QueryCallback {
        void onSuccess(List<BloodOxygenEntity> dataList);

        void onError(Exception e);
    }

    public interface LatestCallback {
        void onSuccess(BloodOxygenEntity entity);

        void onError(Exception e);
    }

    public interface RangeCallback {
        void onSuccess(List<BloodOxygenEntity> dataList);

        void onError(Exception e);
    }

    /**
     * DAO calls made through this bypass the executor and run on the caller's thread.
     */
    public BloodOxygenDao getDao() {
        return dao;
    }
}
