/*
 * Binds each stored ECG record to a list row and, when the row's sync label is tapped, pulls that
 * record's full ECG waveform from the connected device, runs the SDK's AI analysis, saves the
 * result locally and hands it to the hosting activity. A tap registers a SyncTask under the
 * record's collect SN and starts a simulated progress loop on the main-thread handler. The device
 * fetch, the AI result and the repository save then chain through nested callbacks. Each callback
 * re-checks the task through canContinue, and if the task was cancelled or the page is gone it
 * drops the task via cancelSync instead of touching views. After a successful save the row shows
 * 100% and then resets; the device-side record is deleted and the item is uploaded through the
 * activity.
 */
package com.galvanor.yiboshi.adapter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.HeartElectDataSyncActivity;
import com.galvanor.yiboshi.callback.DataCallback;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.room.heartElect.HeartElectRepository;
import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;
import com.galvanor.yiboshi.utils.T;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.yucheng.ycbtsdk.AITools;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.bean.AIDataBean;
import com.yucheng.ycbtsdk.bean.HealthNormBean;
import com.yucheng.ycbtsdk.response.BleAIDiagnosisResponse;
import com.yucheng.ycbtsdk.response.BleDataResponse;

import java.util.Collections;
import java.util.HashMap;

/**
 * Rows are bound from HeartElectEntity items using the item_heart_elect_data_sync layout.
 * runningTasks and mainHandler are shared by every row of one adapter instance.
 */
public class HeartElectDataSyncAdapter extends BaseQuickAdapter<HeartElectEntity, BaseViewHolder> {
    /**
     * The owning activity supplies resources, the page-liveness check used by canContinue, and the
     * final upload step.
     */
    HeartElectDataSyncActivity context;
    /**
     * A new repository is created on every tap, so this field holds the instance made by the
     * latest tap.
     */
    public HeartElectRepository heartElectRepository;
    /**
     * Bound to the main looper, so progress ticks and view updates posted here run on the UI
     * thread even when SDK or repository callbacks arrive on another thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    // 维护正在进行的同步任务，用于取消
    private final HashMap<Integer, SyncTask> runningTasks = new HashMap<>();

    /**
     * The activity type is required, not just any context, because isPageAlive and uploadData are
     * called on it.
     */
    public HeartElectDataSyncAdapter(HeartElectDataSyncActivity mcontext) {
        super(R.layout.item_heart_elect_data_sync);
        this.context = mcontext;
    }

    /**
     * 取消所有同步任务
     */
    public void cancelAllSync() {
        // Every task is marked cancelled, so any callback still in flight stops at its canContinue
        // check. Pending progress ticks are also unposted, so no further percentages are drawn.
        for (SyncTask task : runningTasks.values()) {
            task.cancelled = true;
            if (task.fakeProgressRunnable != null) {
                mainHandler.removeCallbacks(task.fakeProgressRunnable);
            }
        }
        // The map is cleared only after the loop, because removing entries while iterating
        // values() would throw ConcurrentModificationException.
        runningTasks.clear();
    }

    /**
     * 取消指定 sn 的同步任务
     */
    private void cancelSync(int sn) {
        // Removing the entry first makes a repeated call for the same sn a no-op. A task already
        // dropped by cancelAllSync is also not found here, but its cancelled flag is already set.
        SyncTask task = runningTasks.remove(sn);
        if (task != null) {
            task.cancelled = true;
            if (task.fakeProgressRunnable != null) {
                mainHandler.removeCallbacks(task.fakeProgressRunnable);
            }
        }
    }
    
    /**
     * 检查任务是否应该继续执行
     */
    private boolean canContinue(SyncTask task) {
        // All four conditions must hold. A cancelled task or a page that has gone away stops the
        // chain before it reaches any view or the repository.
        return task != null && !task.cancelled && context != null && context.isPageAlive();
    }

    @Override
    protected void convert(BaseViewHolder helper, HeartElectEntity item) {
        TextView tv_sync = helper.getView(R.id.tv_sync);
        LinearLayout linear_sync = helper.getView(R.id.linear_sync);
        ImageView ig_sync = helper.getView(R.id.ig_sync);
        TextView view3 = helper.getView(R.id.tv_type);
        TextView tv_time = helper.getView(R.id.tv_time);
        // Only the collection time is bound here. The sync views are captured by the click handler
        // below, together with this row's item.
        tv_time.setText(com.galvanor.yiboshi.utils.TimeUtils.millis2String(item.getCollectStartTime(), "yyyy-MM-dd HH:mm"));

        tv_sync.setOnClickListener(v -> {

            // Taps on a page that is no longer alive are ignored and nothing is registered.
            if (context == null || !context.isPageAlive()) return;
            this.heartElectRepository = new HeartElectRepository(context);
            // User and device ids are read at tap time and are passed only to the repository save.
            String userId = UserData.getInstance(context).getUserId();
            String deviceId = UserData.getInstance(context).getDeviceId();
            // The collect SN is used as the runningTasks key and also identifies the record in the
            // device fetch and delete calls.
            int sn = item.getCollectSN();
            // 创建新的同步任务
            SyncTask syncTask = new SyncTask();
            runningTasks.put(sn, syncTask);
            // The label stays disabled until a success or failure path re-enables it, so the row
            // cannot start a second sync meanwhile.
            tv_sync.setEnabled(false);
            setSyncingUi(linear_sync, ig_sync, tv_sync, 0);
            
            // 使用局部变量保存进度，通过数组引用来在 Runnable 中修改
            final int[] progress = {0};
            // 假数据进度循环：0 ~ 90，步长为 3，间隔为 1s
            syncTask.fakeProgressRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each tick re-checks the task, so a cancelled task or a closed page ends the
                    // loop without reposting.
                    if (!canContinue(syncTask)) {
                        cancelSync(sn);
                        return;
                    }
                    // For example, the first tick runs 120 ms after the tap and shows 3%. Later
                    // ticks come every 1000 ms and show 6%, 9% and so on, reaching 90% on the 30th
                    // tick, about 29 seconds in. After that nothing reposts and the label holds at
                    // 90% until a result arrives.
                    progress[0] += 3;
                    // The cap keeps the simulated bar at or below 90. Only a successful save shows
                    // 100.
                    if (progress[0] > 90) {
                        progress[0] = 90;
                    }
                    setSyncingUi(linear_sync, ig_sync, tv_sync, progress[0]);

                    if (progress[0] < 90) {
                        mainHandler.postDelayed(this, 1000);
                    }
                }
            };
            // The loop starts before the fetch, so the bar moves while the device transfer runs.
            mainHandler.postDelayed(syncTask.fakeProgressRunnable, 120);
            Log.i("HeartElectDataSyncAdapter", "00000000000000");
            // The chain runs in this order: fetched bytes arrive in onSuccess, then go to AI
            // diagnosis, then to the repository save.
            getHistoryDataWithIndex(sn, new DataCallback() {
                @Override
                public void onSuccess(byte[] data, HashMap<String, Object> extraInfo) {
                    Log.i("HeartElectDataSyncAdapter", "222222222222222222");
                    // 检查任务是否已取消
                    if (!canContinue(syncTask)) {
                        cancelSync(sn);
                        return;
                    }
                    // The raw bytes and the from-watch flag are set before the AI call, so both
                    // branches below save them.
                    item.setData(data);
                    item.setFromWatch(true);
                    // No data is passed to this call. The only earlier AITools call in this flow
                    // is ecgRealWaveFiltering on the fetched bytes.
                    AITools.getInstance().getAIDiagnosisResult(new BleAIDiagnosisResponse() {
                        @Override
                        public void onAIDiagnosisResponse(AIDataBean aiDataBean) {
                            Log.i("HeartElectDataSyncAdapter", "11111111111111111111111");
                            // 检查任务是否已取消
                            if (!canContinue(syncTask)) {
                                cancelSync(sn);
                                return;
                            }
                            
                            // When the bean is null, the else branch saves the item without any AI
                            // fields.
                            if (aiDataBean != null) {
                                short heart = aiDataBean.heart;//心率
                                int qrstype = aiDataBean.qrstype;
                                boolean is_atrial_fibrillation = aiDataBean.is_atrial_fibrillation;  //是否房颤
                                // The heart rate and HRV stored on the item come from these
                                // AITools getters, not from the bean. The bean's heart and qrstype
                                // values are only logged here, and qrstype also drives the switch
                                // below.
                                int hr = AITools.getInstance().getHeart();//心率
                                int hrv = AITools.getInstance().getHRV();//HRV
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("HeartElectDataSyncAdapter").append("------");

                                System.out.println(stringBuilder.append("heart==").append(heart).append("--")
                                        .append("qrstype==").append(qrstype).append("--")
                                        .append("is_atrial_fibrillation==").append(is_atrial_fibrillation).append("----")
                                        .append("hr==").append(hr).append("------")
                                        .append("hrv==").append(hrv)
                                        .toString());

                                HealthNormBean healthNorm = AITools.getInstance().getHealthNorm();

                                StringBuilder stringBuilder3 = new StringBuilder();
                                stringBuilder3.append("HeartElectDataSyncAdapter").append("------");
                                // The six health-norm values are joined in this fixed order with
                                // commas, giving a string such as "1,2,3,4,5,6". Any reader of
                                // aiReportIndex depends on that order.
                                String aiReportIndex = healthNorm.heavyLoad + "," +
                                        healthNorm.hrvNorm + "," +
                                        healthNorm.pressure + "," +
                                        healthNorm.body + "," +
                                        healthNorm.sympatheticParasympathetic + "," +
                                        healthNorm.respiratoryRate;

                                System.out.println(stringBuilder3.append("aiReportIndex==").append(aiReportIndex).toString());

                                // 定义所有可能的疾病，默认均为“无”
                                String[] diseases = new String[] {
                                        context.getResources().getString(R.string.none),
                                        context.getResources().getString(R.string.none),
                                        context.getResources().getString(R.string.none),
                                        context.getResources().getString(R.string.none),
                                        context.getResources().getString(R.string.none),
                                        context.getResources().getString(R.string.none),
                                        context.getResources().getString(R.string.none),
                                        context.getResources().getString(R.string.none),
                                        context.getResources().getString(R.string.none),
                                        context.getResources().getString(R.string.none)
                                };

                                // 定义qrstype和疾病位置的对应关系
                                switch (aiDataBean.qrstype) {
                                    // Each qrstype from 2 to 10 marks exactly one slot: for
                                    // example, 3 sets slot 6 and 10 sets slot 2. Any other value,
                                    // including 0 and 1, leaves slots 1 to 9 as none. Slot 0 is
                                    // set separately below, so a beat type and atrial fibrillation
                                    // can both be marked.
                                    case 2:
                                        diseases[1] = context.getResources().getString(R.string.has);
                                        break;
                                    case 3:
                                        diseases[6] = context.getResources().getString(R.string.has);
                                        break;
                                    case 4:
                                        diseases[7] = context.getResources().getString(R.string.has);
                                        break;
                                    case 5:
                                        diseases[4] = context.getResources().getString(R.string.has);
                                        break;
                                    case 6:
                                        diseases[5] = context.getResources().getString(R.string.has);
                                        break;
                                    case 7:
                                        diseases[8] = context.getResources().getString(R.string.has);
                                        break;
                                    case 8:
                                        diseases[9] = context.getResources().getString(R.string.has);
                                        break;
                                    case 9:
                                        diseases[3] = context.getResources().getString(R.string.has);
                                        break;
                                    case 10:
                                        diseases[2] = context.getResources().getString(R.string.has);
                                        break;
                                    default:
                                        break;
                                }

                                // 根据is_atrial_fibrillation的值更新对应疾病名称
                                if(aiDataBean.is_atrial_fibrillation){
                                    // For example, qrstype 5 with fibrillation true gives has at
                                    // slots 0 and 4 and none at the other eight.
                                    diseases[0] = context.getResources().getString(R.string.has);
                                }

                                // 将数组拼接成字符串，使用逗号分隔
                                String result = String.join(",", diseases);
                                // The stored report is positional, with ten entries in the slot
                                // order fixed above. The entries are the localized none and has
                                // strings, so the stored text depends on the app's language
                                // resources.
                                item.setAiReport(result);

                                item.setAiReportIndex(aiReportIndex);
                                // Heart rate and HRV are set on the item next to the report and
                                // index, so all of them go into the same save.
                                item.setHeartRate(hr);
                                item.setHrv(hrv);
                                // 批量保存（即使只有一条）
                                heartElectRepository.saveBatchHeartElect(userId, deviceId, Collections.singletonList(item),
                                        new HeartElectRepository.SaveCallback() {
                                            // Runs when the repository reports that the
                                            // single-item batch was saved.
                                            @Override
                                            public void onSuccess() {
                                                // 检查任务是否已取消
                                                if (!canContinue(syncTask)) {
                                                    cancelSync(sn);
                                                    return;
                                                }
                                                
                                                // Unposting stops the simulated ticks, so a late
                                                // tick cannot overwrite the 100% drawn next.
                                                mainHandler.removeCallbacks(syncTask.fakeProgressRunnable);
                                                // 跳转到 UI 线程执行
                                                mainHandler.post(() -> {
                                                    // The check is repeated inside the posted block
                                                    // because the page can close between posting and
                                                    // running.
                                                    if (!canContinue(syncTask)) {
                                                        cancelSync(sn);
                                                        return;
                                                    }
                                                    
                                                    Log.i("HeartElectDataSyncAdapter", "保存心电数据成功");
                                                    // 100% stays visible for 400 ms before the row
                                                    // resets.
                                                    setSyncingUi(linear_sync, ig_sync, tv_sync, 100);
                                                    tv_sync.postDelayed(() -> {
                                                        // Checked again, since cancellation can happen
                                                        // during the 400 ms wait.
                                                        if (!canContinue(syncTask)) {
                                                            cancelSync(sn);
                                                            return;
                                                        }
                                                        T.showToast(context.getResources().getString(R.string.sync_success));
                                                        restoreSyncUi(linear_sync, ig_sync, tv_sync);
                                                        tv_sync.setEnabled(true);
                                                        // The device copy is deleted only on this success
                                                        // path, after the local save has reported success. A
                                                        // failed fetch or save therefore leaves the record
                                                        // on the device for another attempt. The activity
                                                        // then uploads the item.
                                                        deleteHistoryData(item.getCollectSN());
                                                        context.uploadData(item);
                                                    }, 400);
                                                });
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                // The failure string is issued before the liveness
                                                // check; the row reset below runs only if the task
                                                // is still live.
                                                T.showToast(context.getResources().getString(R.string.sync_failed));
                                                mainHandler.removeCallbacks(syncTask.fakeProgressRunnable);
                                                if (!canContinue(syncTask)) {
                                                    cancelSync(sn);
                                                    return;
                                                }
                                                mainHandler.post(() -> {
                                                    if (!canContinue(syncTask)) {
                                                        cancelSync(sn);
                                                        return;
                                                    }
                                                    Log.e("HeartElectDataSyncAdapter", "保存心电数据失败", e);
                                                    restoreSyncUi(linear_sync, ig_sync, tv_sync);
                                                    // Re-enabling the label lets the user retry the same
                                                    // SN.
                                                    tv_sync.setEnabled(true);
                                                });
                                            }
                                        });
                            }else{
                                // This branch saves the item with its data and from-watch flag.
                                // The AI report, report index, heart rate and HRV are left as they
                                // already were on the item.
                                Log.i("HeartElectDataSyncAdapter", "333333333333333333333333333333");
                                heartElectRepository.saveBatchHeartElect(userId, deviceId, Collections.singletonList(item),
                                        new HeartElectRepository.SaveCallback() {
                                            @Override
                                            public void onSuccess() {
                                                // Here the progress loop is unposted before the
                                                // liveness check, so ticks stop even when the task
                                                // turns out to be cancelled. The rest mirrors the
                                                // success handling above.
                                                mainHandler.removeCallbacks(syncTask.fakeProgressRunnable);
                                                // 检查任务是否已取消
                                                if (!canContinue(syncTask)) {
                                                    cancelSync(sn);
                                                    return;
                                                }
                                                // 跳转到 UI 线程执行
                                                mainHandler.post(() -> {
                                                    if (!canContinue(syncTask)) {
                                                        cancelSync(sn);
                                                        return;
                                                    }
                                                    Log.i("HeartElectDataSyncAdapter", "保存心电数据成功");
                                                    setSyncingUi(linear_sync, ig_sync, tv_sync, 100);
                                                    tv_sync.postDelayed(() -> {
                                                        if (!canContinue(syncTask)) {
                                                            cancelSync(sn);
                                                            return;
                                                        }
                                                        T.showToast(context.getResources().getString(R.string.sync_success));
                                                        restoreSyncUi(linear_sync, ig_sync, tv_sync);
                                                        tv_sync.setEnabled(true);
                                                        // The order matches the other branch: reset the row,
                                                        // re-enable the label, delete the record on the
                                                        // device, then upload.
                                                        deleteHistoryData(item.getCollectSN());
                                                        context.uploadData(item);
                                                    }, 400);
                                                });
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                T.showToast(context.getResources().getString(R.string.sync_failed));
                                                mainHandler.removeCallbacks(syncTask.fakeProgressRunnable);
                                                if (!canContinue(syncTask)) {
                                                    cancelSync(sn);
                                                    return;
                                                }

                                                // 跳转到 UI 线程执行
                                                mainHandler.post(() -> {
                                                    if (!canContinue(syncTask)) {
                                                        cancelSync(sn);
                                                        return;
                                                    }
                                                    Log.e("HeartElectDataSyncAdapter", "保存心电数据失败", e);
                                                    restoreSyncUi(linear_sync, ig_sync, tv_sync);
                                                    tv_sync.setEnabled(true);
                                                });
                                            }
                                        });
                            }
                        }
                    });

                }

                @Override
                public void onError(Exception e) {
                    // Reached when the fetch returns a nonzero code or no data, or a payload that
                    // is not byte[]. It is also reached when anything in the success chain throws
                    // synchronously, because getHistoryDataWithIndex calls onSuccess inside its
                    // try block.
                    Log.i("HeartElectDataSyncAdapter", "44444444444444444444");
                    Log.e("HeartElectDataSyncAdapter", "保存心电数据失败", e);
                    // 跳转到 UI 线程执行所有 UI 操作
                    if (context != null && !context.isDestroyed()) {
                        // Progress ticks are unposted first, so the row stops at its last
                        // percentage.
                        mainHandler.removeCallbacks(syncTask.fakeProgressRunnable);
                        // 检查任务是否已取消
                        if (!canContinue(syncTask)) {
                            cancelSync(sn);
                            return;
                        }
                        // The failure string and the row reset are posted to the main thread, and
                        // the label is then enabled for a retry.
                        mainHandler.post(() -> {
                            T.showToast(context.getResources().getString(R.string.sync_failed));
                            restoreSyncUi(linear_sync, ig_sync, tv_sync);
                            tv_sync.setEnabled(true);
                        });
                    }
                }
            });
        });
    }

    /**
     * Called on every tick, so each call reloads the green icon through Glide and rewrites the
     * background, text and colour. The percent is shown as given; for example, 27 becomes "27%".
     */
    private void setSyncingUi(LinearLayout linear_sync, ImageView ig_sync, TextView tv_sync, int percent) {
        linear_sync.setBackgroundResource(R.drawable.shape_green31_88);
        Glide.with(context)
                .load(R.mipmap.icon_sync_green)
                .into(ig_sync);
        tv_sync.setText(percent + "%");
        tv_sync.setTextColor(context.getResources().getColor(R.color.green_31));
    }

    /**
     * Returns the row to its idle look with the sync label text. Every finishing path that still
     * has a live task calls this.
     */
    private void restoreSyncUi(LinearLayout linear_sync, ImageView ig_sync, TextView tv_sync) {
        linear_sync.setBackgroundResource(R.drawable.shape_f9f5f4_88);
        Glide.with(context)
                .load(R.mipmap.icon_data_synced)
                .into(ig_sync);
        tv_sync.setText(context.getResources().getString(R.string.sync));
        tv_sync.setTextColor(context.getResources().getColor(R.color.orange_fb));
    }

    //    去删除当前的历史数据
    public void deleteHistoryData(int sn) {
        // 删除当前SN对应的历史数据
        YCBTClient.deleteHistoryListData(0, sn, new BleDataResponse() {
            @Override
            public void onDataResponse(int i, float v, HashMap hashMap) {
                // Only the result is logged; callers are not told whether the deletion worked. A
                // null map is printed as "null".
                Log.i("HeartElectDataSyncAdapter", "删除心电历史数据 SN=" + sn + "，结果: code==" + i + ",hashMap==" + (hashMap == null ? "null" : hashMap.toString()));
            }
        });
    }

    /**
     * 从设备获取心电数据详情
     *
     * @param sn       SN号
     * @param callback 数据回调
     */
    public void getHistoryDataWithIndex(int sn, DataCallback callback) {
        // Requests the ECG record with this SN from the device. The handler below turns the
        // response into exactly one onSuccess or onError call on the callback.
        YCBTClient.collectEcgDataWithIndex(sn, new BleDataResponse() {
            @Override
            public void onDataResponse(int code, float v, HashMap hashMap) {
                // Success needs code 0 and a non-null data entry. Anything else ends in onError
                // with "data is null".
                if (code == 0 && hashMap.get("data") != null) {
                    Log.i("collectHistoryDataWithIndex", hashMap.toString());

                    try {
                        Object dataObj = hashMap.get("data");
                        // A data entry of any other type is reported as a type error.
                        if (dataObj instanceof byte[]) {
                            byte[] originalData = (byte[]) dataObj;
                            // The bytes go through ecgRealWaveFiltering before being handed on.
                            // The same array and the whole response map reach the callback as data
                            // and extraInfo.
                            AITools.getInstance().ecgRealWaveFiltering(originalData);
                            Log.d("HealthFragment", String.format(
                                    "收到心电数据: collectDigits=%s, collectType=%s, dataType=%s, 数据大小=%d bytes",
                                    hashMap.get("collectDigits"),
                                    hashMap.get("collectType"),
                                    hashMap.get("dataType"),
                                    originalData.length
                            ));
                            // 通过回调接口传递数据
                            if (callback != null) {
                                // Because this call sits inside the try, an exception thrown by
                                // the callback's own onSuccess is caught below and passed to the
                                // same callback's onError.
                                callback.onSuccess(originalData, hashMap);
                            }
                        } else {
                            Log.e("HealthFragment", "data 字段不是 byte[] 类型");
                            if (callback != null) {
                                callback.onError(new Exception("数据类型错误"));
                            }
                        }
                    } catch (Exception e) {
                        Log.e("HealthFragment", "解析心电数据失败", e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                } else {
                    Log.e("HealthFragment", "data 字段为null");
                    if (callback != null) {
                        callback.onError(new Exception("data is null"));
                    }
                }
            }
        });
    }

    /**
     * 用于取消后台模拟进度与后续同步逻辑
     */
    private static class SyncTask {
        /**
         * Volatile, so a cancel made on the main thread is seen by callbacks running on SDK or
         * repository threads.
         */
        volatile boolean cancelled = false;
        /**
         * Kept on the task so that cancellation can unpost pending ticks. It is set on the tap
         * right after the task is registered.
         */
        Runnable fakeProgressRunnable;
    }
}
