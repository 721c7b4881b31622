/*
 * Stores and queries ECG records through the Room DAO from AppDatabase. Most public methods queue
 * their DAO work on one single-thread executor, so those operations run one at a time in
 * submission order. Results and failures reach callers through callback interfaces, invoked on
 * that executor thread. Each save first deletes records older than about two years and then
 * inserts. Exceptions inside queued tasks are caught, logged, and passed to onError.
 */
package com.galvanor.yiboshi.room.heartElect;

import android.content.Context;
import android.util.Log;

import com.galvanor.yiboshi.room.AppDatabase;
import com.galvanor.yiboshi.room.heartElect.dao.HeartElectDao;
import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 心电数据仓库类
 * 封装数据存储和查询逻辑，保存时自动清理 2 年前的数据
 */
public class HeartElectRepository {
    private static final String TAG = "HeartElectRepository";
    /**
     * Uses 365-day years and ignores leap days: 2*365*24*60*60*1000 = 63,072,000,000 ms; the 2L
     * keeps the product in long because it exceeds the int range.
     */
    private static final long TWO_YEARS_IN_MILLIS = 2L * 365 * 24 * 60 * 60 * 1000; // 2 年的毫秒数

    private HeartElectDao dao;
    private ExecutorService executor;

    public HeartElectRepository(Context context) {
        AppDatabase db = AppDatabase.getInstance(context);
        this.dao = db.heartElectDao();
        // One worker thread serialises all queued work, so a query submitted after a save sees the
        // inserted row.
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 保存心电数据
     */
    public void saveHeartElect(String userId, String deviceId,
                               int collectDigits, int collectType, int collectSN,
                               long collectTotalLen, long collectSendTime, long collectStartTime,
                               int collectBlockNum, int samplingRate, String aiReport, String aiReportIndex,
                               int heartRate, int hrv, byte[] data, boolean isUpload, boolean isFromWatch,
                               ArrayList<HeartElectMetaPoint> metaPoints,
                               SaveCallback callback) {
        // Returns at once; cleanup, insert and callback happen later on the executor thread.
        executor.execute(() -> {
            saveHeartElectData(userId, deviceId, collectDigits, collectType, collectSN,
                    collectTotalLen, collectSendTime, collectStartTime, collectBlockNum,
                    samplingRate, aiReport, aiReportIndex, heartRate, hrv, data,
                    isUpload, isFromWatch, metaPoints, callback);
        });
    }

    /**
     * 保存心电数据（同步方法，在后台线程执行）
     */
    void saveHeartElectData(String userId, String deviceId,
                               int collectDigits, int collectType, int collectSN,
                               long collectTotalLen, long collectSendTime, long collectStartTime,
                               int collectBlockNum, int samplingRate, String aiReport, String aiReportIndex,
                               int heartRate, int hrv, byte[] data, boolean isUpload, boolean isFromWatch,
                               ArrayList metaPoints,
                               SaveCallback callback) {
        // Runs on whatever thread calls it; saveHeartElect only queues it on the executor.
        try {
            // 先清理旧数据
            cleanOldData();

            // If the cleanup throws, control skips to the catch, so no record is inserted and
            // onError is called.
            HeartElectEntity entity = new HeartElectEntity(
                    userId, deviceId, collectDigits, collectType, collectSN,
                    collectTotalLen, collectSendTime, collectStartTime, collectBlockNum,
                    samplingRate, aiReport, aiReportIndex, heartRate, hrv, data,
                    isUpload, isFromWatch, metaPoints
            );

            dao.insert(entity);
            // Null data is logged as size 0 instead of failing.
            Log.d(TAG, String.format("保存心电数据成功: SN=%d, 数据大小=%d bytes",
                    collectSN, data != null ? data.length : 0));

            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            // Any Exception from cleanup, insert or onSuccess itself lands here, so an exception
            // thrown inside onSuccess is also reported through onError.
            Log.e(TAG, "保存心电数据失败", e);
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * 批量保存心电数据
     */
    public void saveBatchHeartElect(String appuserId, String deviceId,
                                    List<HeartElectEntity> entities,
                                    SaveCallback callback) {
        executor.execute(() -> {
            try {
                // Cleanup and insert run in the same queued task, so old rows are removed before
                // the new batch is added.
                cleanOldData();
                dao.insertAll(entities);
                Log.d(TAG, "批量保存 " + entities.size() + " 条心电数据成功");
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Exception e) {
                Log.e(TAG, "批量保存心电数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 查询心电数据
     */
    public void getHeartElect(String appuserId, String deviceId,
                              QueryCallback callback) {
        executor.execute(() -> {
            try {
                // The list is handed to the callback as the DAO returns it.
                List<HeartElectEntity> list = dao.getByUserAndDevice(appuserId, deviceId);
                if (callback != null) {
                    callback.onSuccess(list);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询心电数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 获取最新的心电数据
     */
    public void getLatestHeartElect(String appuserId, String deviceId,
                                    LatestCallback callback) {
        executor.execute(() -> {
            try {
                // Whatever the DAO returns, including null, is passed to the callback unchanged.
                HeartElectEntity entity = dao.getLatest(appuserId, deviceId);
                if (callback != null) {
                    callback.onSuccess(entity);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询最新心电数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
    /**
     * 获取时间范围内心电数据
     */
    public void getRangeHeartElect(String appuserId, String deviceId, long currentsendtime,long collecttime,
                                    RangeCallback callback) {
        executor.execute(() -> {
            try {
                // Same DAO range query as getHeartElectByTimeRange, with currentsendtime as the
                // start and collecttime as the end, but results are reported through
                // RangeCallback.
                List<HeartElectEntity> list = dao.getByTimeRange(appuserId,deviceId, currentsendtime,collecttime);
                if (callback != null) {
                    callback.onSuccess(list);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询最新心电数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 根据 SN 号查询心电数据
     */
    public void getHeartElectBySN(String appuserId, String deviceId,
                                  int collectSN, LatestCallback callback) {
        executor.execute(() -> {
            try {
                HeartElectEntity entity = dao.getBySN(appuserId, deviceId, collectSN);
                if (callback != null) {
                    callback.onSuccess(entity);
                }
            } catch (Exception e) {
                Log.e(TAG, "根据 SN 查询心电数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 分页查询心电数据
     */
    public void getHeartElectByPage(String appuserId, String deviceId,
                                    int page, int pageSize,
                                    QueryCallback callback) {
        executor.execute(() -> {
            // page is zero-based: page 2 with pageSize 20 gives offset 40, which skips 40 rows;
            // the int product can overflow for very large values.
            int offset = page * pageSize;
            try {
                List<HeartElectEntity> list = dao.getByPage(appuserId, deviceId,
                        pageSize, offset);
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
     * 获取时间范围内的心电数据
     */
    public void getHeartElectByTimeRange(String appuserId, String deviceId,
                                         long startTime, long endTime,
                                         QueryCallback callback) {
        executor.execute(() -> {
            try {
                // startTime and endTime go to the DAO as given; the comparison rules live in its
                // query.
                List<HeartElectEntity> list = dao.getByTimeRange(appuserId,
                        deviceId, startTime, endTime);
                if (callback != null) {
                    callback.onSuccess(list);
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
     * 获取最大的 SN 号
     */
    public void getMaxCollectSN(String appuserId, String deviceId,
                                MaxSNCallback callback) {
        executor.execute(() -> {
            try {
                Integer maxSN = dao.getMaxCollectSN(appuserId, deviceId);
                if (callback != null) {
                    // A null maximum, as SQL MAX gives when no rows match, becomes 0, so callers
                    // see 0 both for no records and for a stored SN of 0.
                    callback.onSuccess(maxSN != null ? maxSN : 0);
                }
            } catch (Exception e) {
                Log.e(TAG, "获取最大 SN 失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 获取未上传的数据
     */
    public void getUnuploadedData(String appuserId, String deviceId,
                                  QueryCallback callback) {
        executor.execute(() -> {
            try {
                List<HeartElectEntity> list = dao.getUnuploadedData(appuserId, deviceId);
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
     * 将一组 SN 对应的记录标记为已上传
     */
    public void markAsUploadedList(String appuserId, String deviceId,
                                   List<Integer> collectSN,
                                   SaveCallback callback) {
        // A null or empty list short-circuits: onSuccess fires immediately on the caller's thread,
        // not on the executor.
        if (collectSN == null || collectSN.isEmpty()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        executor.execute(() -> {
            try {
                // Each SN is updated by its own DAO call, so a failure partway leaves earlier SNs
                // marked; a null element throws on unboxing and reaches onError.
                for (int sn : collectSN) {
                    dao.markAsUploaded(appuserId, deviceId, sn);
                }
                Log.d(TAG, "标记 " + collectSN.size() + " 条心率数据为已上传");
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
     * 清理 2 年前的数据
     */
    public void cleanOldData() {
        // Runs on the calling thread; the save methods and scheduleCleanTask call it from the
        // executor. Rows the DAO places before now minus two years are deleted.
        long twoYearsAgo = System.currentTimeMillis() - TWO_YEARS_IN_MILLIS;
        int deletedCount = dao.deleteOlderThanTwoYears(twoYearsAgo);
        if (deletedCount > 0) {
            Log.d(TAG, "清理了 " + deletedCount + " 条 2 年前的心电数据");
        }
    }

    /**
     * 在后台线程执行一次旧数据清理
     */
    public void scheduleCleanTask(Context context) {
        // Queues one cleanup behind any pending work on the executor.
        executor.execute(() -> {
            cleanOldData();
        });
    }

    /**
     * 获取数据访问对象
     */
    public HeartElectDao getDao() {
        // Calls made directly on the returned DAO bypass the executor and run on the caller's
        // thread.
        return dao;
    }

    // ========== 回调接口 ==========

    public interface SaveCallback {
        void onSuccess();
        void onError(Exception e);
    }

    /**
     * Receives lists from getHeartElect, getHeartElectByPage, getHeartElectByTimeRange and
     * getUnuploadedData.
     */
    public interface QueryCallback {
        void onSuccess(List<HeartElectEntity> list);
        void onError(Exception e);
    }

    /**
     * Used by getLatestHeartElect and getHeartElectBySN; the entity is passed exactly as the DAO
     * returned it.
     */
    public interface LatestCallback {
        void onSuccess(HeartElectEntity entity);
        void onError(Exception e);
    }

    /**
     * Used only by getRangeHeartElect.
     */
    public interface RangeCallback {
        void onSuccess(List<HeartElectEntity> list);
        void onError(Exception e);
    }

    /**
     * maxSN is 0 when the DAO finds no maximum.
     */
    public interface MaxSNCallback {
        void onSuccess(int maxSN);
        void onError(Exception e);
    }
}
