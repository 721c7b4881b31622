/*
 * Stores, queries, flags and prunes blood pressure readings in the Room table through
 * BloodPressureDao, running nearly every database call on one background thread. Each public
 * method queues a task on the single-thread executor, so tasks run one at a time in the order they
 * were submitted, and a save queued before a query is visible to that query. Results and errors
 * come back through the callback interfaces on that executor thread, except for the empty-list
 * shortcut in markAsUploadedList. The reads other than getUnuploadedData narrow rows by
 * is_from_watch according to the blood pressure source setting in UserData. Both save methods
 * prune rows older than two years before inserting.
 */
package com.galvanor.yiboshi.room.bloodPressure;

import android.content.Context;
import android.util.Log;

import com.galvanor.yiboshi.MyApplication;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.room.AppDatabase;
import com.galvanor.yiboshi.room.bloodPressure.dao.BloodPressureDao;
import com.galvanor.yiboshi.room.bloodPressure.entity.BloodPressureEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 血压数据仓库
 * 负责血压数据的保存、查询、上传标记和清理
 */
public class BloodPressureRepository {

    private static final String TAG = "BloodPressureRepository";
    /**
     * Worked out as 2 × 365 × 24 × 60 × 60 × 1000 = 63,072,000,000 ms, with no leap days. Starting
     * with the long literal 2L keeps every product in long arithmetic, because 365 × 24 × 60 × 60
     * × 1000 alone (31,536,000,000) is larger than the int range.
     */
    private static final long TWO_YEARS_IN_MILLIS = 2L * 365 * 24 * 60 * 60 * 1000; // 2年时间戳

    private BloodPressureDao dao;
    /**
     * A single worker thread shared by every task this instance queues. Each repository instance
     * creates its own, so the tasks of two instances are not ordered against each other.
     */
    private ExecutorService executor;

    public BloodPressureRepository(Context context) {
        AppDatabase database = AppDatabase.getInstance(context);
        this.dao = database.bloodPressureDao();
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 异步回调接口
     */
    public interface SaveCallback {
        void onSuccess();
        void onError(Exception e);
    }

    /**
     * QueryCallback and RangeCallback have the same shape: each receives either the rows or the
     * exception that stopped the task.
     */
    public interface QueryCallback {
        void onSuccess(List<BloodPressureEntity> entities);
        void onError(Exception e);
    }

    public interface LatestCallback {
        /**
         * entity can be null when no row matches the user, device and source filter, because
         * getLatest selects at most one row.
         */
        void onSuccess(BloodPressureEntity entity);
        void onError(Exception e);
    }

    public interface RangeCallback {
        void onSuccess(List<BloodPressureEntity> entities);
        void onError(Exception e);
    }

    /**
     * 保存单条血压数据
     * 自动删除超过两年的数据
     */
    public void saveBloodPressure(final String userId, final String deviceId,
                                  final long bloodStartTime, final int bloodSBP,
                                  final int bloodDBP,final int isInflated,final boolean isUpload,final boolean is_from_watch,final SaveCallback callback) {
        // The prune and the insert run in the same task, so old rows are deleted before the new
        // one is written. insert uses REPLACE on the key (user_id, device_id, blood_start_time),
        // so saving a reading with an existing start time overwrites that row, including its
        // is_upload and created_at values.
        executor.execute(() -> {
            try {
                // 自动删除超过两年的数据
                cleanOldData();

                BloodPressureEntity entity = new BloodPressureEntity(
                        userId, deviceId, bloodStartTime, bloodSBP, bloodDBP,isInflated,isUpload,is_from_watch);

                dao.insert(entity);

                Log.d(TAG, "保存血压数据成功: " + bloodSBP + "/" + bloodDBP );
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Exception e) {
                Log.e(TAG, "保存血压数据失败", e);
                if (callback != null) {
                    // An exception from either the delete or the insert lands here. If the delete
                    // succeeded and the insert then failed, the old rows stay removed.
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 批量保存血压数据
     */
    public void saveBatchBloodPressure(final String userId, final String deviceId,
                                       final List<BloodPressureEntity> entities,
                                       final SaveCallback callback) {
        executor.execute(() -> {
            try {
                // Each entity carries its own user, device and start time, and insertAll replaces
                // any stored row that has the same key.
                cleanOldData();
                dao.insertAll(entities);

                Log.d(TAG, "批量保存 " + entities.size() + " 条血压数据成功");
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Exception e) {
                Log.e(TAG, "批量保存血压数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 查询用户的血压数据
     */
    public void getBloodPressure(final String userId, final String deviceId,
                                 final QueryCallback callback) {
        executor.execute(() -> {
            try {
                // Maps the source setting to is_from_watch values: 0 gives {0, 2}, 1 gives {1},
                // and any other value gives {0, 1, 2}. The setting is read when the task runs, not
                // when the method is called. The same mapping is repeated in all four filtered
                // reads, so a change must be made in each of them.
                List<Integer> isFromWatchs = new ArrayList<>();
                if(UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 0){
                    isFromWatchs.add(0);
                    isFromWatchs.add(2);
                }else if(UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 1){
                    isFromWatchs.add(1);
                }else{
                    isFromWatchs.add(0);
                    isFromWatchs.add(1);
                    isFromWatchs.add(2);
                }
                // Rows come back newest first. When nothing matches, the callback gets an empty
                // list.
                List<BloodPressureEntity> entities = dao.getByUserAndDevice(userId, deviceId,isFromWatchs);

                if (callback != null) {
                    callback.onSuccess(entities);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询血压数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 获取最新血压数据
     */
    public void getLatestBloodPressure(final String userId, final String deviceId,
                                       final LatestCallback callback) {
        executor.execute(() -> {
            try {
                List<Integer> isFromWatchs = new ArrayList<>();
                if(UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 0){
                    isFromWatchs.add(0);
                    isFromWatchs.add(2);
                }else if(UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 1){
                    isFromWatchs.add(1);
                }else{
                    isFromWatchs.add(0);
                    isFromWatchs.add(1);
                    isFromWatchs.add(2);
                }
                BloodPressureEntity entity = dao.getLatest(userId, deviceId,isFromWatchs);

                if (callback != null) {
                    callback.onSuccess(entity);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询最新血压数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 查询时间范围内的数据
     */
    public void getRangeBloodPressure(final String userId, final String deviceId,final long startTime, final long endTime,
                                 final RangeCallback callback) {
        executor.execute(() -> {
            try {
                List<Integer> isFromWatchs = new ArrayList<>();
                if(UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 0){
                    isFromWatchs.add(0);
                    isFromWatchs.add(2);
                }else if(UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 1){
                    isFromWatchs.add(1);
                }else{
                    isFromWatchs.add(0);
                    isFromWatchs.add(1);
                    isFromWatchs.add(2);
                }
                // BETWEEN includes both ends. For example, startTime 1000 and endTime 2000 match
                // every start time from 1000 through 2000 inclusive, and the result is newest
                // first.
                List<BloodPressureEntity> entities = dao.getByTimeRange(userId, deviceId, startTime,endTime,isFromWatchs);

                if (callback != null) {
                    callback.onSuccess(entities);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询最新血压数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 分页查询血压数据
     */
    public void getBloodPressureByPage(final String userId, final String deviceId,
                                       final int page, final int pageSize,
                                       final QueryCallback callback) {
        executor.execute(() -> {
            // page is zero-based: page 2 with pageSize 20 gives offset 40, so rows 41 to 60 are
            // returned in newest-first order.
            int offset = page * pageSize;
            try {
                List<Integer> isFromWatchs = new ArrayList<>();
                if(UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 0){
                    isFromWatchs.add(0);
                    isFromWatchs.add(2);
                }else if(UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 1){
                    isFromWatchs.add(1);
                }else{
                    isFromWatchs.add(0);
                    isFromWatchs.add(1);
                    isFromWatchs.add(2);
                }
                List<BloodPressureEntity> entities = dao.getByPage(userId, deviceId,isFromWatchs, pageSize, offset);

                if (callback != null) {
                    callback.onSuccess(entities);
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
     * 获取未上传的数据
     */
    public void getUnuploadedData(final String userId, final String deviceId,
                                  final QueryCallback callback) {
        executor.execute(() -> {
            try {
                // Not narrowed by the source setting, so rows of every is_from_watch value are
                // returned, oldest first.
                List<BloodPressureEntity> entities = dao.getUnuploadedData(userId, deviceId);

                if (callback != null) {
                    callback.onSuccess(entities);
                }
            } catch (Exception e) {
                Log.e(TAG, "查询未上传血压数据失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 批量标记为已上传
     *
     * @param bloodStartTimes 已上传数据的 bloodStartTime 列表
     * @param callback 回调
     */
    public void markAsUploadedList(final String userId, final String deviceId,
                                   final List<Long> bloodStartTimes,
                                   final SaveCallback callback) {
        // A null or empty list finishes at once: onSuccess runs on the caller's thread and the
        // database is not touched.
        if (bloodStartTimes == null || bloodStartTimes.isEmpty()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        executor.execute(() -> {
            try {
                // Each start time is a separate UPDATE with no surrounding transaction. If one
                // fails, the earlier ones stay marked and onError is called. A null element fails
                // when it is unboxed to long, which also ends in onError. A start time with no
                // matching row changes nothing and raises no error.
                for (long startTime : bloodStartTimes) {
                    dao.markAsUploaded(userId, deviceId, startTime);
                }

                // The logged count is the size of the list, not the number of rows the updates
                // changed.
                Log.d(TAG, "标记 " + bloodStartTimes.size() + " 条血压数据为已上传");
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Exception e) {
                Log.e(TAG, "标记已上传失败", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 清理两年前的数据
     */
    public void cleanOldData() {
        // Deletes rows whose blood_start_time is earlier than now minus two years, for every user
        // and device, because the query has no user or device filter. For the cutoff to fit,
        // blood_start_time must be in epoch milliseconds like System.currentTimeMillis. Calling
        // this method directly runs the delete on the caller's thread instead of the executor.
        long twoYearsAgo = System.currentTimeMillis() - TWO_YEARS_IN_MILLIS;
        int deletedCount = dao.deleteOlderThanTwoYears(twoYearsAgo);

        if (deletedCount > 0) {
            Log.d(TAG, "清理了 " + deletedCount + " 条 2 年前的血压数据");
        }
    }

    /**
     * 手动触发后台清理任务
     */
    public void scheduleCleanTask(Context context) {
        // Queues the same prune on the executor, so it runs after tasks already queued and off the
        // caller's thread.
        executor.execute(this::cleanOldData);
    }

    /**
     * Hands out the DAO itself. Calls made through it run on whatever thread makes them, outside
     * the executor's ordering.
     */
    public BloodPressureDao getDao() {
        return dao;
    }
}
