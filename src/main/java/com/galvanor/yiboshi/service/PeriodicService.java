/*
 * Runs as a foreground service that, once a minute, asks the connected device through YCBTClient
 * for four kinds of health history (blood pressure, blood oxygen, heart rate and sleep) and
 * handles each reply in its own callback chain. Each chain reads the newest stored row from its
 * Room repository and keeps only device records newer than it. It saves them, clears that history
 * on the device only after the save succeeds, then posts whatever getUnuploadedData returns as an
 * EventBus upload event and posts a display value as a second event. Sleep records are first
 * grouped into nights and may be folded into the stored newest night before saving. onStartCommand
 * must run before any pass, because it sets the user and device IDs and the repositories that
 * every callback reads.
 */
package com.galvanor.yiboshi.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.bean.HistoryBloodOxygenData;
import com.galvanor.yiboshi.bean.HistoryBloodPressureData;
import com.galvanor.yiboshi.bean.HistoryHeartRateData;
import com.galvanor.yiboshi.bean.HistorySleepData;
import com.galvanor.yiboshi.bean.UplaodBloodOxygen;
import com.galvanor.yiboshi.bean.UplaodBloodPressure;
import com.galvanor.yiboshi.bean.UplaodHeartRate;
import com.galvanor.yiboshi.bean.UplaodSleep;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.event.InsertBloodOxygenEvent;
import com.galvanor.yiboshi.event.InsertBloodPressureEvent;
import com.galvanor.yiboshi.event.InsertHeartRateEvent;
import com.galvanor.yiboshi.event.InsertSleepEvent;
import com.galvanor.yiboshi.event.UpdateBloodOxygenEvent;
import com.galvanor.yiboshi.event.UpdateBloodPressureEvent;
import com.galvanor.yiboshi.event.UpdateHeartRateEvent;
import com.galvanor.yiboshi.event.UpdateSleepEvent;
import com.galvanor.yiboshi.room.bloodOxygen.BloodOxygenRepository;
import com.galvanor.yiboshi.room.bloodOxygen.entity.BloodOxygenEntity;
import com.galvanor.yiboshi.room.bloodPressure.BloodPressureRepository;
import com.galvanor.yiboshi.room.bloodPressure.entity.BloodPressureEntity;
import com.galvanor.yiboshi.room.heartrate.HeartRateRepository;
import com.galvanor.yiboshi.room.heartrate.entity.HeartRateEntity;
import com.galvanor.yiboshi.room.sleep.SleepRepository;
import com.galvanor.yiboshi.room.sleep.entity.SleepEntity;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.response.BleDataResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.modelmapper.ModelMapper;

/**
 * Started, never bound, service whose only loop is a self-reposting Runnable on the main looper.
 * The four sync chains share no state with each other; each writes only its own list field and its
 * own repository. So one type can finish, fail or find nothing without changing what happens to
 * the others in the same minute.
 */
public class PeriodicService extends Service {
    /**
     * Log tag used by some messages; many callbacks log under other literal tags, so filtering on
     * this one tag shows only part of the output.
     */
    private static final String TAG = "PeriodicService";
    /**
     * Shared by createNotificationChannel and buildNotification; both must use the same value,
     * because the notification names the channel it is posted to.
     */
    private static final String CHANNEL_ID = "periodic_service_channel";
    /**
     * Passed to startForeground on every start command, so repeated starts replace the same
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Delay between the end of one doWork call and the start of the next: 60 * 1000 = 60,000 ms.
     */
    private static final long INTERVAL_MS = 60 * 1000L; // 1分钟

    /**
     * Tied to the main looper, so doWork and the request calls it makes run on the main thread.
     * The callbacks from YCBTClient and the repositories run on whatever thread those classes
     * deliver them on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built once in onCreate; removeCallbacks in onStartCommand and onDestroy only works because
     * they pass this same instance.
     */
    private Runnable periodicRunnable;
    /**
     * Blood pressure records accepted from the latest device reply, in device order. Cleared at
     * the start of each handling callback and read only to choose the display value.
     */
    List<HistoryBloodPressureData> list_blood_pressure = new ArrayList<>();
    /**
     * Null until the first onStartCommand assigns it; the first periodic run is posted after that
     * assignment.
     */
    private BloodPressureRepository bloodPressureRepository;
    /**
     * Same role as list_blood_pressure for heart rate records; no value range check applies to
     * them.
     */
    List<HistoryHeartRateData> list_heart_rate = new ArrayList<>();
    private HeartRateRepository heartRateRepository;
    /**
     * Same role for blood oxygen records, which are built from raw map keys rather than through
     * ModelMapper.
     */
    List<HistoryBloodOxygenData> list_blood_oxygen = new ArrayList<>();
    private BloodOxygenRepository bloodOxygenRepository;
    /**
     * Merged nights from the latest sleep reply, sorted newest first. It holds the same objects as
     * the list used for saving, so changes made to a night while folding show here too.
     */
    List<HistorySleepData> list_sleep = new ArrayList<>();
    private SleepRepository sleepRepository;
    /**
     * Empty until onStartCommand reads UserData. Every saved entity and upload event carries this
     * value and deviceId, and every latest-row and pending-row query filters by both.
     */
    private String userId = "";
    private String deviceId = "";

    /**
     * Runs once per service instance, before any onStartCommand, so the channel already exists
     * when startForegroundImmediately builds the notification.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();

        // After doWork returns, the task posts itself again, so runs repeat until onDestroy
        // removes it. A run therefore starts 60,000 ms after the previous doWork call returned.
        periodicRunnable = new Runnable() {
            @Override
            public void run() {
                doWork();
                handler.postDelayed(this, INTERVAL_MS);
            }
        };
    }

    /**
     * Returning null makes the service unbindable; it is driven only by start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each start command re-enters the foreground, rereads the user and device IDs, creates new
     * repositories and restarts the loop with an immediate run.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If entering the foreground fails, the service stops itself and asks not to be recreated,
        // so no loop is scheduled for this start.
        if (!startForegroundImmediately()) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Read on every start, so a change of user or device in UserData takes effect at the next
        // start command.
        userId = UserData.getInstance(this).getUserId();
        deviceId = UserData.getInstance(this).getDeviceId();

        // Assigned before the post below, so the first doWork, which runs later on the same main
        // thread, always finds the repositories set. A repeated start replaces them for all later
        // callbacks, which read these fields rather than a captured copy.
        bloodPressureRepository = new BloodPressureRepository(this);
        heartRateRepository = new HeartRateRepository(this);
        bloodOxygenRepository = new BloodOxygenRepository(this);
        sleepRepository = new SleepRepository(this);

        // 每次服务启动都重新调度周期任务
        handler.removeCallbacks(periodicRunnable);
        // The earlier removeCallbacks makes repeated startService calls leave exactly one loop
        // instead of stacking copies that would each repeat every minute. post queues the first
        // pass to run at once.
        handler.post(periodicRunnable);

        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again, possibly with a null intent, which is harmless because the intent is
        // never read.
        return START_STICKY;
    }

    /**
     * Starts the service in the foreground; returns false if that fails.
     */
    private boolean startForegroundImmediately() {
        // On Android 12 (S) and later the data-sync foreground type is passed; older versions use
        // the two-argument call. Any exception, including ones the platform throws when a
        // foreground start is not allowed, is caught and turned into false.
        try {
            Notification notification = buildNotification();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
            Log.d(TAG, "startForeground called successfully at " + System.currentTimeMillis());
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Failed to start foreground service", e);
            return false;
        }
    }

    /**
     * Each sync handles its result inside its own response callback and catches its own processing
     * errors there. So bad data for one type does not block the others, and the call order here
     * does not decide which type is saved or displayed first.
     */
    private void doWork() {
        // 血压数据
        syncBloodPressureData();
        // 血氧数据
        syncBloodOxygenData();
        // 心率数据
        syncHeartRateData();
        // 睡眠数据
        syncSleepData();
    }

    /**
     * Requests history with code 1288, keeps readings newer than the newest stored one and inside
     * the value range, and saves them. After a successful save it clears the device history with
     * code 1347. It then posts pending rows for upload and the newest value for display.
     */
    private void syncBloodPressureData() {
        Log.i("healthHistoryData", "执行更新血压数据");
        YCBTClient.healthHistoryData(1288, new BleDataResponse() {
            @Override
            public void onDataResponse(int code, float ratio, HashMap dataMap) {
                try {
                    // A null map, or a missing or non-list "data" entry, ends this type's pass
                    // with nothing saved and no display event.
                    if (dataMap == null) {
                        Log.i("healthHistoryData", "hashMap==null");
                        return;
                    }

                    Object dataObj = dataMap.get("data");
                    if (dataObj == null || !(dataObj instanceof List)) {
                        Log.i("healthHistoryData", "dataObj==null");
                        return;
                    }
                    // When "data" is an empty list, processing continues: no records are saved,
                    // but the stored newest reading is still posted for display.
                    Log.i("healthHistoryData", dataMap.toString());

                    // 获取数据库中最新血压数据的时间
                    bloodPressureRepository.getLatestBloodPressure(userId, deviceId, new BloodPressureRepository.LatestCallback() {
                        @Override
                        public void onSuccess(BloodPressureEntity latestEntity) {
                            // With no stored row the cutoff is 0, so on a first sync every device
                            // record with a positive start time counts as new.
                            long lastTime = latestEntity != null ? latestEntity.getBloodStartTime() : 0;
                            if (latestEntity != null) {
                                // Static field on MainActivity, filled from the stored row as it
                                // was before this pass and formatted "yyyy-MM-dd HH:mm:ss". The
                                // records saved below do not update it.
                                MainActivity.lastest_date_blood_pressure = TimeUtils.millis2String(latestEntity.getBloodStartTime(), "yyyy-MM-dd HH:mm:ss");
                            }
                            list_blood_pressure.clear();
                            // A new mapper per callback. Each raw map is copied onto the bean by
                            // matching keys to bean properties.
                            ModelMapper modelMapper = new ModelMapper();
                            List<BloodPressureEntity> newEntities = new ArrayList<>();

                            // Unchecked cast. The instanceof test only proves a List, so a non-Map
                            // element would throw ClassCastException when the loop reaches it.
                            List<Map> bloodData = (List<Map>) dataObj;
                            for (Map data : bloodData) {
                                HistoryBloodPressureData sleepBean = modelMapper.map(data, HistoryBloodPressureData.class);

                                // 只保留新数据（时间大于数据库最新时间）
                                if (sleepBean.getBloodStartTime() > lastTime) {
                                    // Both bounds are inclusive: diastolic 40 to 160 and systolic
                                    // 50 to 250. A reading of 120/80 is kept; 260/90 fails on
                                    // systolic and 120/35 fails on diastolic, and both are only
                                    // logged.
                                    if(sleepBean.getBloodDBP()>=40&&sleepBean.getBloodDBP()<=160&&sleepBean.getBloodSBP()>=50&&sleepBean.getBloodSBP()<=250) {
                                        list_blood_pressure.add(sleepBean);
                                        // Only readings that pass both the time cutoff and the
                                        // range check reach the database. list_blood_pressure
                                        // receives the same subset for display.
                                        newEntities.add(new BloodPressureEntity(
                                                userId,
                                                deviceId,
                                                sleepBean.getBloodStartTime(),
                                                sleepBean.getBloodSBP(),
                                                sleepBean.getBloodDBP(),
                                                sleepBean.getIsInflated(),
                                                false,
                                                true
                                        ));
                                    }else{
                                        Log.d("HealthFragment", "舍弃异常数据: "
                                                + sleepBean.getBloodStartTime()
                                                + " DBP=" + sleepBean.getBloodDBP()
                                                + " SBP=" + sleepBean.getBloodSBP());
                                    }
                                } else {
                                    // A start time equal to the cutoff counts as old, so the
                                    // stored newest reading is not inserted again when the device
                                    // resends it.
                                    Log.d("HealthFragment", "舍弃旧数据: "
                                            + sleepBean.getBloodStartTime() + " <= " + lastTime);
                                }
                            }

                            // 批量保存新数据
                            if (!newEntities.isEmpty()) {
                                // Nothing is deleted from the device until this save succeeds. A
                                // failed save leaves the history on the device, so it is fetched
                                // again in the next minute.
                                bloodPressureRepository.saveBatchBloodPressure(userId, deviceId, newEntities,
                                        new BloodPressureRepository.SaveCallback() {
                                            @Override
                                            public void onSuccess() {
                                                // After the success log, the device history is
                                                // cleared with code 1347 and its reply is ignored.
                                                // The pending-row query below starts straight away
                                                // without waiting for that reply.
                                                Log.d("HealthFragment", "保存了 " + newEntities.size() + " 条新血压数据");

                                                // 保存成功后，再删除设备端数据
                                                YCBTClient.deleteHealthHistoryData(1347, new BleDataResponse() {
                                                    @Override
                                                    public void onDataResponse(int i, float v, HashMap hashMap) {
                                                    }
                                                });

                                                // The upload batch is whatever getUnuploadedData
                                                // returns for this user and device, not only
                                                // newEntities.
                                                bloodPressureRepository.getUnuploadedData(userId, deviceId, new BloodPressureRepository.QueryCallback() {
                                                    @Override
                                                    public void onSuccess(List<BloodPressureEntity> entities) {
                                                        // A null or empty result posts nothing, so no upload
                                                        // event is sent this minute.
                                                        if (entities != null && !entities.isEmpty()) {
                                                            // Read at upload time, so every item in the batch
                                                            // carries the current user name.
                                                            String userName = UserData.getInstance(PeriodicService.this).getUserName();
                                                            List<UplaodBloodPressure> bloodPressureList = new ArrayList<>();
                                                            List<Long> bloodIds = new ArrayList<>();

                                                            for (BloodPressureEntity entity : entities) {
                                                                UplaodBloodPressure bp = new UplaodBloodPressure();
                                                                // ts is the item's position in the batch (0, 1, 2
                                                                // ...), because the size is read before the add
                                                                // below.
                                                                bp.setTs(bloodPressureList.size());
                                                                bp.setUserId(entity.getUserId());
                                                                bp.setImeiNumber(entity.getDeviceId());
                                                                bp.setUserName(userName);
                                                                bp.setSystolicPressure(String.valueOf(entity.getBloodSBP()));
                                                                bp.setDiastolicPressure(String.valueOf(entity.getBloodDBP()));
                                                                // The millisecond start time is divided by 1000 and
                                                                // cast to int. For example, 1,700,000,000,500 ms
                                                                // becomes 1,700,000,000 s and the fraction is
                                                                // dropped.
                                                                bp.setDetectionTime((int)(entity.getBloodStartTime() / 1000));

                                                                // 设置 sourceType
                                                                String sourceType = "3";
                                                                // Watch rows start at "1" and become "2" when
                                                                // isInflated is 2; other rows stay "3" whatever
                                                                // isInflated holds. For example, watch with 2 gives
                                                                // "2", watch with 1 gives "1", not from the watch
                                                                // gives "3".
                                                                if (entity.getIsFromWatch()) {
                                                                    sourceType = "1";
                                                                    if (entity.getIsInflated() == 2) {
                                                                        sourceType = "2";
                                                                    }
                                                                }
                                                                bp.setSourceType(sourceType);

                                                                bloodPressureList.add(bp);
                                                                // Start times are gathered in the same order as the
                                                                // upload items, so bloodIds.get(i) belongs to
                                                                // bloodPressureList.get(i). The event carries both
                                                                // lists.
                                                                bloodIds.add(entity.getBloodStartTime());
                                                            }

                                                            // 发送上传事件（EventBus 在任何线程都可调用）
                                                            EventBus.getDefault().post(new InsertBloodPressureEvent(userId, deviceId, userName, bloodPressureList, bloodIds));
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Exception e) {
                                                        Log.e(TAG, "查询未上传血压失败", e);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                Log.e("HealthFragment", "保存血压数据失败", e);
                                            }
                                        });
                            } else {
                                Log.d("HealthFragment", "没有新数据需要保存");
                            }

                            // 无论是否有新数据，都更新UI显示最新的血压
                            if (!list_blood_pressure.isEmpty()) {
                                // The display uses the first accepted record in the order the
                                // device returned them, or the stored newest when nothing new
                                // passed. With neither, no event is posted. The text is systolic
                                // then diastolic, for example "120/80".
                                EventBus.getDefault().post(new UpdateBloodPressureEvent(
                                        list_blood_pressure.get(0).getBloodSBP() + "/"
                                                + list_blood_pressure.get(0).getBloodDBP()));
                            } else if (latestEntity != null) {
                                EventBus.getDefault().post(new UpdateBloodPressureEvent(
                                        latestEntity.getBloodSBP() + "/"
                                                + latestEntity.getBloodDBP()));
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // When the latest-row lookup fails there is no cutoff. Every device
                            // record is saved with no time or range check, and the rest of the
                            // chain matches the success path.
                            Log.e("HealthFragment", "查询数据库失败，使用全部设备数据", e);
                            // 失败降级：使用全部设备数据
                            list_blood_pressure.clear();
                            ModelMapper modelMapper = new ModelMapper();
                            List<BloodPressureEntity> newEntities = new ArrayList<>();

                            List<Map> bloodData = (List<Map>) dataObj;
                            for (Map data : bloodData) {
                                HistoryBloodPressureData sleepBean = modelMapper.map(data, HistoryBloodPressureData.class);
                                list_blood_pressure.add(sleepBean);
                                newEntities.add(new BloodPressureEntity(
                                        userId,
                                        deviceId,
                                        sleepBean.getBloodStartTime(),
                                        sleepBean.getBloodSBP(),
                                        sleepBean.getBloodDBP(),
                                        sleepBean.getIsInflated(),
                                        false,
                                        true
                                ));
                            }

                            // Same sequence as the success path: save, then clear the device
                            // history with code 1347, then query pending rows and post them for
                            // upload.
                            if (!newEntities.isEmpty()) {
                                bloodPressureRepository.saveBatchBloodPressure(userId, deviceId, newEntities,
                                        new BloodPressureRepository.SaveCallback() {
                                            @Override
                                            public void onSuccess() {
                                                // 保存成功后，再删除设备端数据
                                                YCBTClient.deleteHealthHistoryData(1347, new BleDataResponse() {
                                                    @Override
                                                    public void onDataResponse(int i, float v, HashMap hashMap) {
                                                    }
                                                });

                                                bloodPressureRepository.getUnuploadedData(userId, deviceId, new BloodPressureRepository.QueryCallback() {
                                                    @Override
                                                    public void onSuccess(List<BloodPressureEntity> entities) {
                                                        if (entities != null && !entities.isEmpty()) {
                                                            String userName = UserData.getInstance(PeriodicService.this).getUserName();
                                                            List<UplaodBloodPressure> bloodPressureList = new ArrayList<>();
                                                            List<Long> bloodIds = new ArrayList<>();

                                                            for (BloodPressureEntity entity : entities) {
                                                                UplaodBloodPressure bp = new UplaodBloodPressure();
                                                                bp.setTs(bloodPressureList.size());
                                                                bp.setUserId(entity.getUserId());
                                                                bp.setImeiNumber(entity.getDeviceId());
                                                                bp.setUserName(userName);
                                                                bp.setSystolicPressure(String.valueOf(entity.getBloodSBP()));
                                                                bp.setDiastolicPressure(String.valueOf(entity.getBloodDBP()));
                                                                bp.setDetectionTime((int)(entity.getBloodStartTime() / 1000));

                                                                // 设置 sourceType
                                                                String sourceType = "3";
                                                                if (entity.getIsFromWatch()) {
                                                                    sourceType = "1";
                                                                    if (entity.getIsInflated() == 2) {
                                                                        sourceType = "2";
                                                                    }
                                                                }
                                                                bp.setSourceType(sourceType);

                                                                bloodPressureList.add(bp);
                                                                bloodIds.add(entity.getBloodStartTime());
                                                            }

                                                            // 发送上传事件（EventBus 在任何线程都可调用）
                                                            EventBus.getDefault().post(new InsertBloodPressureEvent(userId, deviceId, userName, bloodPressureList, bloodIds));
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Exception e) {
                                                        Log.e(TAG, "查询未上传血压失败", e);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Exception e) {

                                            }
                                        });
                            }

                            // 无论是否有新数据，都更新UI显示最新的血压
                            if (!list_blood_pressure.isEmpty()) {
                                // Only device records can feed the display here, since no stored
                                // row is available to fall back on.
                                EventBus.getDefault().post(new UpdateBloodPressureEvent(
                                        list_blood_pressure.get(0).getBloodSBP() + "/"
                                                + list_blood_pressure.get(0).getBloodDBP()));
                            }
                        }
                    });
                } catch (Exception e) {
                    // Catches exceptions raised while this reply callback runs, logs them and ends
                    // the blood pressure pass for this minute.
                    Log.e("HealthFragment", "数据处理失败", e);
                }
            }
        });
    }

    /**
     * Follows the blood pressure flow with request code 1289 and delete code 1348. It has no value
     * range check, and each record is read straight from its raw map.
     */
    private void syncBloodOxygenData() {
        YCBTClient.healthHistoryData(1289, new BleDataResponse() {
            @Override
            public void onDataResponse(int code, float ratio, HashMap dataMap) {
                // A null map returns before the try, without logging.
                if (dataMap == null) return;

                try {
                    Object dataObj = dataMap.get("data");
                    if (dataObj == null || !(dataObj instanceof List)) {
                        return;
                    }
                    Log.i("healthHistoryData", dataMap.toString());
                    // 获取数据库中最新血氧数据的时间
                    bloodOxygenRepository.getLatestBloodOxygen(userId, deviceId, new BloodOxygenRepository.LatestCallback() {
                        @Override
                        public void onSuccess(BloodOxygenEntity latestEntity) {
                            // The cutoff rule is the same as for blood pressure: no stored row
                            // gives 0, and equal start times count as old.
                            long lastTime = latestEntity != null ? latestEntity.getStartTime() : 0;
                            if (latestEntity != null) {
                                // Formatted from the stored row before this pass, like the blood
                                // pressure date.
                                MainActivity.lastest_date_blood_oxygen = TimeUtils.millis2String(latestEntity.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                            }
                            list_blood_oxygen.clear();
                            List<BloodOxygenEntity> newEntities = new ArrayList<>();

                            List<Map<String, Object>> bloodDataList = (List<Map<String, Object>>) dataObj;
                            for (Map<String, Object> data : bloodDataList) {
                                // "startTime" must be a Long and "OOValue" an Integer. An entry
                                // missing either is skipped, while a value stored as another boxed
                                // type would throw ClassCastException at the cast.
                                Long startTime = (Long) data.get("startTime");
                                Integer oOValue = (Integer) data.get("OOValue");
                                if (startTime == null || oOValue == null) continue;

                                HistoryBloodOxygenData bloodOxygenBean = new HistoryBloodOxygenData(startTime, oOValue);

                                // 只保留新数据（时间大于数据库最新时间）
                                if (startTime > lastTime) {
                                    // Every record past the cutoff is accepted, whatever its
                                    // value.
                                    list_blood_oxygen.add(bloodOxygenBean);
                                    newEntities.add(new BloodOxygenEntity(
                                            userId,
                                            deviceId,
                                            startTime,
                                            oOValue,
                                            false,
                                            true
                                    ));
                                } else {
                                    Log.d("HealthFragment", "舍弃旧血氧数据: "
                                            + startTime + " <= " + lastTime);
                                }
                            }

                            // 批量保存新数据
                            if (!newEntities.isEmpty()) {
                                // Saved before the device history is cleared, so a failed save
                                // leaves the records on the device for the next pass.
                                bloodOxygenRepository.saveBatchBloodOxygen(userId, deviceId, newEntities,
                                        new BloodOxygenRepository.SaveCallback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.d("HealthFragment", "保存了 " + newEntities.size() + " 条新血氧数据");

                                                // 保存成功后，再删除设备端数据
                                                YCBTClient.deleteHealthHistoryData(1348, new BleDataResponse() {
                                                    @Override
                                                    public void onDataResponse(int i, float v, HashMap hashMap) {
                                                    }
                                                });

                                                // 查询并上传新血氧数据
                                                bloodOxygenRepository.getUnuploadedData(userId, deviceId, new BloodOxygenRepository.QueryCallback() {
                                                    @Override
                                                    public void onSuccess(List<BloodOxygenEntity> entities) {
                                                        if (entities != null && !entities.isEmpty()) {
                                                            String userName = UserData.getInstance(PeriodicService.this).getUserName();
                                                            List<UplaodBloodOxygen> oxylist = new ArrayList<>();
                                                            List<Long> oxygenIds = new ArrayList<>();

                                                            for (BloodOxygenEntity entity : entities) {
                                                                UplaodBloodOxygen oxy = new UplaodBloodOxygen();
                                                                // The position in the batch is assigned before the
                                                                // add, giving 0, 1, 2 ....
                                                                oxy.setTs(oxylist.size());
                                                                oxy.setUserId(entity.getUserId());
                                                                oxy.setImeiNumber(entity.getDeviceId());
                                                                oxy.setUserName(userName);
                                                                oxy.setBloodOxygen(String.valueOf(entity.getOOValue()));
                                                                // Milliseconds become whole seconds truncated to
                                                                // int, as for blood pressure.
                                                                oxy.setDetectionTime((int)(entity.getStartTime() / 1000));

                                                                oxylist.add(oxy);
                                                                // oxygenIds.get(i) is the start time of
                                                                // oxylist.get(i).
                                                                oxygenIds.add(entity.getStartTime());
                                                            }

                                                            // 发送上传事件
                                                            EventBus.getDefault().post(new InsertBloodOxygenEvent(userId, deviceId, userName, oxylist, oxygenIds));
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Exception e) {
                                                        Log.e(TAG, "查询未上传血氧失败", e);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                Log.e("HealthFragment", "保存血氧数据失败", e);
                                            }
                                        });
                            } else {
                                Log.d("HealthFragment", "没有新血氧数据需要保存");
                            }

                            // 更新UI显示最新的血氧
                            if (!list_blood_oxygen.isEmpty()) {
                                // The display text is the plain number, for example "97". It comes
                                // from the first accepted record, or from the stored newest when
                                // none was accepted.
                                EventBus.getDefault().post(new UpdateBloodOxygenEvent(
                                        list_blood_oxygen.get(0).getOOValue() + ""));
                            } else if (latestEntity != null) {
                                EventBus.getDefault().post(new UpdateBloodOxygenEvent(
                                        latestEntity.getOOValue() + ""));
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // Without a stored cutoff, every complete device entry is saved.
                            // Entries missing either key are still skipped.
                            Log.e("HealthFragment", "查询血氧数据库失败，使用全部设备数据", e);
                            // 失败降级：使用全部设备数据
                            list_blood_oxygen.clear();
                            List<BloodOxygenEntity> newEntities = new ArrayList<>();

                            List<Map<String, Object>> bloodDataList = (List<Map<String, Object>>) dataObj;
                            for (Map<String, Object> data : bloodDataList) {
                                Long startTime = (Long) data.get("startTime");
                                Integer oOValue = (Integer) data.get("OOValue");
                                if (startTime == null || oOValue == null) continue;

                                HistoryBloodOxygenData bloodOxygenBean = new HistoryBloodOxygenData(startTime, oOValue);
                                list_blood_oxygen.add(bloodOxygenBean);
                                newEntities.add(new BloodOxygenEntity(
                                        userId,
                                        deviceId,
                                        startTime,
                                        oOValue,
                                        false,
                                        true
                                ));
                            }

                            // Same save, clear with code 1348, query and post sequence as the
                            // success path.
                            if (!newEntities.isEmpty()) {
                                bloodOxygenRepository.saveBatchBloodOxygen(userId, deviceId, newEntities,
                                        new BloodOxygenRepository.SaveCallback() {
                                            @Override
                                            public void onSuccess() {
                                                // 保存成功后，再删除设备端数据
                                                YCBTClient.deleteHealthHistoryData(1348, new BleDataResponse() {
                                                    @Override
                                                    public void onDataResponse(int i, float v, HashMap hashMap) {
                                                    }
                                                });

                                                bloodOxygenRepository.getUnuploadedData(userId, deviceId, new BloodOxygenRepository.QueryCallback() {
                                                    @Override
                                                    public void onSuccess(List<BloodOxygenEntity> entities) {
                                                        if (entities != null && !entities.isEmpty()) {
                                                            String userName = UserData.getInstance(PeriodicService.this).getUserName();
                                                            List<UplaodBloodOxygen> oxylist = new ArrayList<>();
                                                            List<Long> oxygenIds = new ArrayList<>();

                                                            for (BloodOxygenEntity entity : entities) {
                                                                UplaodBloodOxygen oxy = new UplaodBloodOxygen();
                                                                oxy.setTs(oxylist.size());
                                                                oxy.setUserId(entity.getUserId());
                                                                oxy.setImeiNumber(entity.getDeviceId());
                                                                oxy.setUserName(userName);
                                                                oxy.setBloodOxygen(String.valueOf(entity.getOOValue()));
                                                                oxy.setDetectionTime((int)(entity.getStartTime() / 1000));

                                                                oxylist.add(oxy);
                                                                oxygenIds.add(entity.getStartTime());
                                                            }

                                                            // 发送上传事件（EventBus 在任何线程都可调用）
                                                            EventBus.getDefault().post(new InsertBloodOxygenEvent(userId, deviceId, userName, oxylist, oxygenIds));
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Exception e) {
                                                        Log.e(TAG, "查询未上传血氧失败", e);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Exception e) {

                                            }
                                        });
                            }

                            // 更新UI
                            if (!list_blood_oxygen.isEmpty()) {
                                // Only device records can drive the display here.
                                EventBus.getDefault().post(new UpdateBloodOxygenEvent(
                                        list_blood_oxygen.get(0).getOOValue() + ""));
                            }
                        }
                    });
                } catch (Exception e) {
                    // Logs any exception thrown while this reply callback runs; nothing is retried
                    // until the next minute.
                    Log.e("HealthFragment", "血氧数据处理失败", e);
                }
            }
        });
    }

    /**
     * Follows the blood pressure flow with request code 1286 and delete code 1346. Records are
     * mapped with ModelMapper, and any value is accepted once it is past the time cutoff.
     */
    private void syncHeartRateData() {
        YCBTClient.healthHistoryData(1286, new BleDataResponse() {
            @Override
            public void onDataResponse(int code, float ratio, HashMap dataMap) {
                // A null map returns before the try, without logging.
                if (dataMap == null) return;

                try {
                    Object dataObj = dataMap.get("data");
                    if (dataObj == null || !(dataObj instanceof List)) {
                        return;
                    }

                    Log.i("healthHistoryData", dataMap.toString());

                    // 获取数据库中最新心率数据的时间
                    heartRateRepository.getLatestHeartRate(userId, deviceId, new HeartRateRepository.LatestCallback() {
                        @Override
                        public void onSuccess(HeartRateEntity latestEntity) {
                            // No stored row gives a cutoff of 0; equal start times count as old.
                            long lastTime = latestEntity != null ? latestEntity.getHeartStartTime() : 0;
                            if (latestEntity != null) {
                                MainActivity.lastest_date_heart_rate = TimeUtils.millis2String(latestEntity.getHeartStartTime(), "yyyy-MM-dd HH:mm:ss");
                            }
                            list_heart_rate.clear();
                            ModelMapper modelMapper = new ModelMapper();
                            List<HeartRateEntity> newEntities = new ArrayList<>();

                            List<Map> heartRateData = (List<Map>) dataObj;
                            for (Map data : heartRateData) {
                                // Each raw map is copied onto the bean by matching its keys to
                                // bean properties.
                                HistoryHeartRateData heartBean = modelMapper.map(data, HistoryHeartRateData.class);

                                // 只保留新数据（时间大于数据库最新时间）
                                if (heartBean.getHeartStartTime() > lastTime) {
                                    list_heart_rate.add(heartBean);
                                    newEntities.add(new HeartRateEntity(
                                            userId,
                                            deviceId,
                                            heartBean.getHeartStartTime(),
                                            heartBean.getHeartValue(),
                                            false,
                                            true
                                    ));
                                } else {
                                    Log.d("HealthFragment", "舍弃旧心率数据: "
                                            + heartBean.getHeartStartTime() + " <= " + lastTime);
                                }
                            }

                            // 批量保存新数据
                            if (!newEntities.isEmpty()) {
                                // The device history is cleared only after this save succeeds.
                                heartRateRepository.saveBatchHeartRate(userId, deviceId, newEntities,
                                        new HeartRateRepository.SaveCallback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.d("HealthFragment", "保存了 " + newEntities.size() + " 条新心率数据");

                                                // 保存成功后，再删除设备端数据
                                                YCBTClient.deleteHealthHistoryData(1346, new BleDataResponse() {
                                                    @Override
                                                    public void onDataResponse(int i, float v, HashMap hashMap) {
                                                    }
                                                });

                                                // 查询并上传新心率数据
                                                heartRateRepository.getUnuploadedData(userId, deviceId, new HeartRateRepository.QueryCallback() {
                                                    @Override
                                                    public void onSuccess(List<HeartRateEntity> entities) {
                                                        if (entities != null && !entities.isEmpty()) {
                                                            String userName = UserData.getInstance(PeriodicService.this).getUserName();
                                                            List<UplaodHeartRate> hearlist = new ArrayList<>();
                                                            List<Long> heartIds = new ArrayList<>();

                                                            for (HeartRateEntity entity : entities) {
                                                                UplaodHeartRate heart = new UplaodHeartRate();
                                                                // The position in the batch is read before the add:
                                                                // 0, 1, 2 ....
                                                                heart.setTs(hearlist.size());
                                                                heart.setUserId(entity.getUserId());
                                                                heart.setImeiNumber(entity.getDeviceId());
                                                                heart.setUserName(userName);
                                                                heart.setHeartRate(String.valueOf(entity.getHeartValue()));
                                                                // Milliseconds become whole seconds truncated to
                                                                // int.
                                                                heart.setDetectionTime((int)(entity.getHeartStartTime() / 1000));

                                                                hearlist.add(heart);
                                                                heartIds.add(entity.getHeartStartTime());
                                                            }

                                                            // 发送上传事件
                                                            EventBus.getDefault().post(new InsertHeartRateEvent(userId, deviceId, userName, hearlist, heartIds));
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Exception e) {
                                                        Log.e(TAG, "查询未上传心率失败", e);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                Log.e("HealthFragment", "保存心率数据失败", e);
                                            }
                                        });
                            } else {
                                Log.d("HealthFragment", "没有新心率数据需要保存");
                            }

                            // 更新UI显示最新的心率
                            if (!list_heart_rate.isEmpty()) {
                                // Shows the first accepted record's value as plain text, for
                                // example "72", or the stored newest value when nothing new was
                                // accepted.
                                EventBus.getDefault().post(new UpdateHeartRateEvent(
                                        list_heart_rate.get(0).getHeartValue() + ""));
                            } else if (latestEntity != null) {
                                EventBus.getDefault().post(new UpdateHeartRateEvent(
                                        latestEntity.getHeartValue() + ""));
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // Without a stored cutoff, every device record is saved as new.
                            Log.e("HealthFragment", "查询心率数据库失败，使用全部设备数据", e);
                            // 失败降级：使用全部设备数据
                            list_heart_rate.clear();
                            ModelMapper modelMapper = new ModelMapper();
                            List<HeartRateEntity> newEntities = new ArrayList<>();

                            List<Map> heartRateData = (List<Map>) dataObj;
                            for (Map data : heartRateData) {
                                HistoryHeartRateData heartBean = modelMapper.map(data, HistoryHeartRateData.class);
                                list_heart_rate.add(heartBean);
                                newEntities.add(new HeartRateEntity(
                                        userId,
                                        deviceId,
                                        heartBean.getHeartStartTime(),
                                        heartBean.getHeartValue(),
                                        false,
                                        true
                                ));
                            }

                            // Same save, clear with code 1346, query and post sequence as the
                            // success path.
                            if (!newEntities.isEmpty()) {
                                heartRateRepository.saveBatchHeartRate(userId, deviceId, newEntities,
                                        new HeartRateRepository.SaveCallback() {
                                            @Override
                                            public void onSuccess() {
                                                // 保存成功后，再删除设备端数据
                                                YCBTClient.deleteHealthHistoryData(1346, new BleDataResponse() {
                                                    @Override
                                                    public void onDataResponse(int i, float v, HashMap hashMap) {
                                                    }
                                                });

                                                heartRateRepository.getUnuploadedData(userId, deviceId, new HeartRateRepository.QueryCallback() {
                                                    @Override
                                                    public void onSuccess(List<HeartRateEntity> entities) {
                                                        if (entities != null && !entities.isEmpty()) {
                                                            String userName = UserData.getInstance(PeriodicService.this).getUserName();
                                                            List<UplaodHeartRate> hearlist = new ArrayList<>();
                                                            List<Long> heartIds = new ArrayList<>();

                                                            for (HeartRateEntity entity : entities) {
                                                                UplaodHeartRate heart = new UplaodHeartRate();
                                                                heart.setTs(hearlist.size());
                                                                heart.setUserId(entity.getUserId());
                                                                heart.setImeiNumber(entity.getDeviceId());
                                                                heart.setUserName(userName);
                                                                heart.setHeartRate(String.valueOf(entity.getHeartValue()));
                                                                heart.setDetectionTime((int)(entity.getHeartStartTime() / 1000));

                                                                hearlist.add(heart);
                                                                heartIds.add(entity.getHeartStartTime());
                                                            }

                                                            // 发送上传事件
                                                            EventBus.getDefault().post(new InsertHeartRateEvent(userId, deviceId, userName, hearlist, heartIds));
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Exception e) {
                                                        Log.e(TAG, "查询未上传心率失败", e);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                            }
                                        });
                            }

                            // 更新UI
                            if (!list_heart_rate.isEmpty()) {
                                // Only device records can drive the display here.
                                EventBus.getDefault().post(new UpdateHeartRateEvent(
                                        list_heart_rate.get(0).getHeartValue() + ""));
                            }
                        }
                    });
                } catch (Exception e) {
                    // Logs any exception thrown while this reply callback runs.
                    Log.e("HealthFragment", "心率数据处理失败", e);
                }
            }
        });
    }

    /**
     * Requests history with code 1284 and hands the raw segments, together with the stored newest
     * night, to processMergedSleepHistory. Unlike the other types, an empty reply returns early,
     * so lastest_date_sleep is not set and no display event is posted.
     */
    private void syncSleepData() {
        YCBTClient.healthHistoryData(1284, new BleDataResponse() {
            @Override
            public void onDataResponse(int code, float ratio, HashMap dataMap) {
                if (dataMap == null) return;
                try {
                    Object dataObj = dataMap.get("data");
                    // instanceof is false for null too, so this also covers a missing "data"
                    // entry.
                    if (!(dataObj instanceof List)) return;

                    List<HashMap<String, Object>> sleepDataList = (List<HashMap<String, Object>>) dataObj;
                    if (sleepDataList == null || sleepDataList.isEmpty()) return;

                    Log.i("sleepHealthHistoryData", dataMap.toString());

                    // The stored newest night decides which merged nights are new and whether one
                    // of them is folded into it.
                    sleepRepository.getLatestSleep(userId, deviceId, new SleepRepository.LatestCallback() {
                        @Override
                        public void onSuccess(SleepEntity latestEntity) {
                            if (latestEntity != null) {
                                // Formatted from the stored night before any fold or save.
                                MainActivity.lastest_date_sleep = TimeUtils.millis2String(latestEntity.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                            }
                            processMergedSleepHistory(sleepDataList, latestEntity);
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e("PeriodicService", "查询睡眠数据库失败，按全量合并处理", e);
                            // With null as the stored night, nothing is folded and every merged
                            // night is compared against a cutoff of 0.
                            processMergedSleepHistory(sleepDataList, null);
                        }
                    });
                } catch (Exception e) {
                    // Catches exceptions raised in this reply callback; per-entry mapping errors
                    // are caught one by one inside mergeSleepHistoryBySleepDay.
                    Log.e("PeriodicService", "睡眠数据处理失败", e);
                }
            }
        });
    }

    /**
     * Merges segments into nights, folds the stored newest night into a device night from the same
     * sleep window, chooses which nights to save, and posts the newest night for display. Saving
     * goes through saveMergedSleepEntities, which may restore the stored night on failure.
     */
    private void processMergedSleepHistory(List<HashMap<String, Object>> sleepDataList, SleepEntity latestEntity) {
        // The result's order comes from HashMap.values(), so it is unspecified.
        List<HistorySleepData> mergedSleepList = mergeSleepHistoryBySleepDay(sleepDataList);
        list_sleep.clear();
        list_sleep.addAll(mergedSleepList);
        // Only list_sleep is sorted, newest first; it drives the display. mergedSleepList, which
        // drives saving, keeps the map's order.
        Collections.sort(list_sleep, (o1, o2) -> Long.compare(o2.getStartTime(), o1.getStartTime()));
        // One-element array holding the cutoff: the stored night's start time, or 0 when there is
        // none.
        final long[] latestStartTimeHolder = new long[]{latestEntity != null ? latestEntity.getStartTime() : 0};

        boolean needMergeWithLatest = false;
        // Folding: the stored night becomes a bean and is merged into the first device night in
        // the same sleep window. Dedup keys come from the device night's segments, so stored
        // segments equal to a device segment are not copied. Counts and totals are still added in
        // full.
        if (latestEntity != null && !mergedSleepList.isEmpty()) {
            HistorySleepData latestAsData = toHistorySleepData(latestEntity);
            for (int i = 0; i < mergedSleepList.size(); i++) {
                HistorySleepData current = mergedSleepList.get(i);
                if (canMergeBySleepWindow(latestAsData.getStartTime(), current.getStartTime())) {
                    needMergeWithLatest = true;
                    mergeSleepBean(current, latestAsData, buildDedupKeys(current.getSleepData()));
                    mergedSleepList.set(i, current);
                    // Only the first matching device night receives the stored night.
                    break;
                }
            }
        }

        List<SleepEntity> newEntities = new ArrayList<>();
        for (HistorySleepData current : mergedSleepList) {
            // Folding takes the earlier start time, so the merged night can start at or before the
            // stored start. For example, stored 23:00 on day D and device 02:00 on D+1 give a
            // merged start of 23:00 on D. That equals the cutoff, so the test below would drop it;
            // this branch keeps it.
            if (needMergeWithLatest && latestEntity != null && canMergeBySleepWindow(latestEntity.getStartTime(), current.getStartTime())) {
                newEntities.add(buildSleepEntity(current));
                continue;
            }
            // Every other night is saved only if it starts after the stored night's start.
            if (current.getStartTime() > latestStartTimeHolder[0]) {
                newEntities.add(buildSleepEntity(current));
            } else {
                Log.d("PeriodicService", "舍弃旧睡眠数据: "
                        + current.getStartTime() + " <= " + latestStartTimeHolder[0]);
            }
        }

        if (!newEntities.isEmpty()) {
            SleepEntity replaced = null;
            // The earlier of two starts in one window stays in that window, so a folded night
            // always reaches newEntities. This means the stored row is deleted here whenever a
            // fold happened, just before the merged version is saved.
            if (needMergeWithLatest && latestEntity != null) {
                // 合并阶段先从库里移除旧记录，再把“合并后完整版本”重新入库（避免覆盖丢失旧 sleepData）
                sleepRepository.getDao().delete(latestEntity);
                // Passing the deleted row lets saveMergedSleepEntities write it back if the batch
                // save fails.
                replaced = latestEntity;
            }
            saveMergedSleepEntities(newEntities, replaced);
        } else {
            Log.d("PeriodicService", "没有新睡眠数据需要保存");
        }

        // Posts the newest merged night, which may include the folded stored data because
        // list_sleep shares those objects. It falls back to the stored night only when the device
        // gave no usable entries.
        if (!mergedSleepList.isEmpty()) {
            postLatestSleepEvent(list_sleep.get(0));
        } else if (latestEntity != null) {
            postLatestSleepEvent(latestEntity);
        }
    }

    /**
     * Copies the summary fields and makes a new segment list. Appending to the bean's list
     * therefore leaves the entity's list unchanged, although the segment objects are shared.
     */
    private HistorySleepData toHistorySleepData(SleepEntity entity) {
        HistorySleepData data = new HistorySleepData();
        data.setStartTime(entity.getStartTime());
        data.setEndTime(entity.getEndTime());
        data.setDeepSleepCount(entity.getDeepSleepCount());
        data.setLightSleepCount(entity.getLightSleepCount());
        data.setDeepSleepTotal(entity.getDeepSleepTotal());
        data.setLightSleepTotal(entity.getLightSleepTotal());
        data.setRapidEyeMovementTotal(entity.getRapidEyeMovementTotal());
        data.setWakeCount(entity.getWakeCount());
        data.setWakeDuration(entity.getWakeDuration());
        data.setSleepData(entity.getSleepData() == null ? new ArrayList<>() : new ArrayList<>(entity.getSleepData()));
        return data;
    }

    /**
     * Keys have the form start_length_type, for example 5000, 60 and 2 give "5000_60_2".
     * mergeSleepBean builds the same format, and both must match for duplicates to be caught. A
     * null list gives an empty set and null items are skipped.
     */
    private Set<String> buildDedupKeys(List<SleepEntity.sleepData> source) {
        Set<String> keys = new HashSet<>();
        if (source == null) return keys;
        for (SleepEntity.sleepData item : source) {
            if (item == null) continue;
            keys.add(item.getSleepStartTime() + "_" + item.getSleepLen() + "_" + item.getSleepType());
        }
        return keys;
    }

    /**
     * Two starts can merge only when both have a non-null anchor and the anchors are equal. A null
     * on either side gives false.
     */
    private boolean canMergeBySleepWindow(long existingStartTime, long currentStartTime) {
        Long existingAnchor = resolveSleepWindowAnchorDay(existingStartTime);
        Long currentAnchor = resolveSleepWindowAnchorDay(currentStartTime);
        return existingAnchor != null && existingAnchor.equals(currentAnchor);
    }

    /**
     * Maps a start time to the midnight that ends its sleep window, using the default time zone.
     */
    private Long resolveSleepWindowAnchorDay(long startTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startTime);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // 20:00 or later on day D anchors to D+1 00:00, and before 12:00 on D+1 also anchors
        // there. So 22:30 on D and 03:00 on D+1 share a window.
        if (hour >= 20) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        } else if (hour >= 12) {
            // Starts from 12:00 to 19:59 get no anchor, so a night starting then never folds with
            // a stored night.
            return null;
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Groups device segments by resolveSleepDayKey, sums each group's figures, and drops duplicate
     * segments within a day. Returns one bean per day with its segments in time order.
     */
    private List<HistorySleepData> mergeSleepHistoryBySleepDay(List<HashMap<String, Object>> sleepDataList) {
        ModelMapper modelMapper = new ModelMapper();
        Map<Long, HistorySleepData> dayMap = new HashMap<>();
        Map<Long, Set<String>> dedupMap = new HashMap<>();
        for (Map data : sleepDataList) {
            // The try wraps each entry, so one entry that fails to map is logged and skipped
            // without losing the rest.
            try {
                HistorySleepData sleepBean = modelMapper.map(data, HistorySleepData.class);
                if (sleepBean == null) continue;
                // This grouping keeps afternoons with the same day, unlike the window rule. So
                // 14:00 and 02:00 on day D land in the same bean.
                long dayKey = resolveSleepDayKey(sleepBean.getStartTime());
                HistorySleepData mergedBean = dayMap.get(dayKey);
                // The first entry of a day creates a zeroed bean seeded with its own start and
                // end. The merge below then adds that entry, so min and max return the same times.
                if (mergedBean == null) {
                    mergedBean = new HistorySleepData();
                    mergedBean.setStartTime(sleepBean.getStartTime());
                    mergedBean.setEndTime(sleepBean.getEndTime());
                    mergedBean.setDeepSleepCount(0);
                    mergedBean.setLightSleepCount(0);
                    mergedBean.setDeepSleepTotal(0);
                    mergedBean.setLightSleepTotal(0);
                    mergedBean.setRapidEyeMovementTotal(0);
                    mergedBean.setWakeCount(0);
                    mergedBean.setWakeDuration(0);
                    mergedBean.setSleepData(new ArrayList<>());
                    dayMap.put(dayKey, mergedBean);
                    dedupMap.put(dayKey, new HashSet<>());
                }
                // Each day has its own dedup set, created together with the bean, so the set
                // passed here is never null.
                mergeSleepBean(mergedBean, sleepBean, dedupMap.get(dayKey));
            } catch (Exception e) {
                Log.e("PeriodicService", "单条睡眠数据合并失败", e);
            }
        }
        List<HistorySleepData> mergedList = new ArrayList<>(dayMap.values());
        for (HistorySleepData bean : mergedList) {
            if (bean.getSleepData() != null) {
                // Segments are sorted by ascending start time after all merges. Insertion order
                // within a day therefore does not matter.
                Collections.sort(bean.getSleepData(), new Comparator<SleepEntity.sleepData>() {
                    @Override
                    public int compare(SleepEntity.sleepData o1, SleepEntity.sleepData o2) {
                        return Long.compare(o1.getSleepStartTime(), o2.getSleepStartTime());
                    }
                });
            }
        }
        return mergedList;
    }

    /**
     * Adds add into src in place. Start and end widen to cover both, counts and totals are summed,
     * and new segments are appended unless their key is already in dedupSet.
     */
    private void mergeSleepBean(HistorySleepData src, HistorySleepData add, Set<String> dedupSet) {
        // For example, src 23:00 to 06:00 with add 22:00 to 05:00 gives 22:00 to 06:00.
        src.setStartTime(Math.min(src.getStartTime(), add.getStartTime()));
        src.setEndTime(Math.max(src.getEndTime(), add.getEndTime()));
        // Counts that are negative or 65535 add nothing; any other count is added as is.
        src.setDeepSleepCount(src.getDeepSleepCount() + normalizeSleepCount(add.getDeepSleepCount()));
        src.setLightSleepCount(src.getLightSleepCount() + normalizeSleepCount(add.getLightSleepCount()));
        // Negative totals are clamped to 0 before adding. For example, src 3600 with add -1 stays
        // 3600, and with add 1200 it becomes 4800.
        src.setDeepSleepTotal(src.getDeepSleepTotal() + Math.max(add.getDeepSleepTotal(), 0));
        src.setLightSleepTotal(src.getLightSleepTotal() + Math.max(add.getLightSleepTotal(), 0));
        src.setRapidEyeMovementTotal(src.getRapidEyeMovementTotal() + Math.max(add.getRapidEyeMovementTotal(), 0));
        // Wake count is clamped at 0 but not passed through normalizeSleepCount, so 65535 here
        // would be added.
        src.setWakeCount(src.getWakeCount() + Math.max(add.getWakeCount(), 0));
        src.setWakeDuration(src.getWakeDuration() + Math.max(add.getWakeDuration(), 0));
        // The totals above are already added when this return skips the segment merge.
        if (add.getSleepData() == null || add.getSleepData().isEmpty()) return;
        if (src.getSleepData() == null) src.setSleepData(new ArrayList<>());
        for (SleepEntity.sleepData item : add.getSleepData()) {
            if (item == null) continue;
            String key = item.getSleepStartTime() + "_" + item.getSleepLen() + "_" + item.getSleepType();
            // Set.add returns false for a key already present, so the first copy of a segment
            // wins. The set is shared with the caller and grows here.
            if (!dedupSet.add(key)) continue;
            src.getSleepData().add(item);
        }
    }

    /** 以20点为界：20点及之后的数据归入次日0点，其余归入当日0点 */
    private long resolveSleepDayKey(long startTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        Calendar dayStart = (Calendar) calendar.clone();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        Calendar switchPoint = (Calendar) dayStart.clone();
        // 21:15 on day D gives D+1 00:00, while 19:59 and 03:00 on D give D 00:00.
        switchPoint.add(Calendar.HOUR_OF_DAY, 20);
        //当前时间大于等于20点，则归入第二天的0点
        if (calendar.getTimeInMillis() >= switchPoint.getTimeInMillis()) {
            dayStart.add(Calendar.DATE, 1);
        }
        // Logs every computed key, once per device entry.
        Log.i("resolveSleepDayKey", dayStart.getTimeInMillis()+"");
        return dayStart.getTimeInMillis();
    }

    /**
     * Uses the current userId and deviceId fields and passes the bean's segment list as is.
     */
    private SleepEntity buildSleepEntity(HistorySleepData bean) {
        return new SleepEntity(
                userId,
                deviceId,
                bean.getStartTime(),
                bean.getEndTime(),
                bean.getDeepSleepCount(),
                bean.getLightSleepCount(),
                bean.getDeepSleepTotal(),
                bean.getLightSleepTotal(),
                bean.getRapidEyeMovementTotal(),
                bean.getWakeCount(),
                bean.getWakeDuration(),
                bean.getSleepData(),
                false,
                true
        );
    }

    /**
     * This follows the same order as the other types: save, then delete the device's sleep
     * history, then post all rows the repository returns for upload. replaced, the stored night
     * deleted just before, is written back if the save fails.
     */
    private void saveMergedSleepEntities(List<SleepEntity> newEntities, SleepEntity replaced) {
        // The entities saved here are the merged nights picked in processMergedSleepHistory.
        sleepRepository.saveBatchSleep(userId, deviceId, newEntities, new SleepRepository.SaveCallback() {
            @Override
            public void onSuccess() {
                Log.d("PeriodicService", "保存了 " + newEntities.size() + " 条合并后的睡眠数据");
                // Clears the device's sleep history with code 1345 only after the save succeeds,
                // and ignores the reply.
                YCBTClient.deleteHealthHistoryData(1345, new BleDataResponse() {
                    @Override
                    public void onDataResponse(int i, float v, HashMap hashMap) {
                    }
                });

                // The upload batch is whatever getUnuploadedData returns for this user and device.
                sleepRepository.getUnuploadedData(userId, deviceId, new SleepRepository.QueryCallback() {
                    @Override
                    public void onSuccess(List<SleepEntity> entities) {
                        if (entities != null && !entities.isEmpty()) {
                            String userName = UserData.getInstance(PeriodicService.this).getUserName();
                            List<UplaodSleep> sleeplist = new ArrayList<>();
                            List<Long> sleepIds = new ArrayList<>();

                            for (SleepEntity entity : entities) {
                                UplaodSleep sleep = new UplaodSleep();
                                // The position in the batch is read before the add: 0, 1, 2 ....
                                sleep.setTs(sleeplist.size());
                                sleep.setUserId(entity.getUserId());
                                sleep.setImeiNumber(entity.getDeviceId());
                                sleep.setUserName(userName);
                                sleep.setDeepSleepDuration(String.valueOf(entity.getDeepSleepTotal()));
                                sleep.setLightSleepDuration(String.valueOf(entity.getLightSleepTotal()));
                                // Total duration comes from the entity's own getter, not from the
                                // summed deep and light figures.
                                sleep.setTotalSleepDuration(String.valueOf(entity.getTotalSleepDuration()));
                                sleep.setWakeCount(String.valueOf(entity.getWakeCount()));
                                // The start time in milliseconds becomes whole seconds as an int.
                                sleep.setDetectionTime((int)(entity.getStartTime() / 1000));

                                sleeplist.add(sleep);
                                sleepIds.add(entity.getStartTime());
                            }

                            EventBus.getDefault().post(new InsertSleepEvent(userId, deviceId, userName, sleeplist, sleepIds));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e(TAG, "查询未上传睡眠失败", e);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                Log.e("PeriodicService", "保存睡眠数据失败", e);
                // When the save fails after a fold, the deleted stored night is saved back
                // unchanged. This uses the IDs stored in that row, so the night is not lost.
                if (replaced != null) {
                    sleepRepository.saveBatchSleep(replaced.getUserId(), replaced.getDeviceId(), Collections.singletonList(replaced), new SleepRepository.SaveCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e("PeriodicService", "恢复睡眠数据失败", e);
                        }
                    });
                }
            }
        });
    }

    /**
     * The total is deep plus light plus REM seconds, and awake time is excluded. For example, 3600
     * + 10800 + 1800 = 16200 s; TimeUtils turns it into the hour and minute parts.
     */
    private void postLatestSleepEvent(HistorySleepData bean) {
        String deepText = TimeUtils.getTimeFromSeconds(bean.getDeepSleepTotal());
        String lightText = TimeUtils.getTimeFromSeconds(bean.getLightSleepTotal());
        int totalSeconds = bean.getDeepSleepTotal() + bean.getLightSleepTotal() + bean.getRapidEyeMovementTotal();
        int hour = TimeUtils.formatSecondsToHour(totalSeconds);
        int minute = TimeUtils.formatSecondsToMin(totalSeconds);
        EventBus.getDefault().post(new UpdateSleepEvent(deepText, lightText, String.valueOf(hour), String.valueOf(minute)));
    }

    /**
     * Treats getTotalSleepDuration as minutes: 450 gives hour 7 and minute 30. The bean version
     * instead adds its own second totals.
     */
    private void postLatestSleepEvent(SleepEntity entity) {
        String deepText = TimeUtils.getTimeFromSeconds(entity.getDeepSleepTotal());
        String lightText = TimeUtils.getTimeFromSeconds(entity.getLightSleepTotal());
        int totalMinutes = entity.getTotalSleepDuration();
        int hour = totalMinutes / 60;
        int minute = totalMinutes % 60;
        EventBus.getDefault().post(new UpdateSleepEvent(deepText, lightText, String.valueOf(hour), String.valueOf(minute)));
    }

    /**
     * For example, -1 and 65535 become 0, while 3 stays 3.
     */
    private int normalizeSleepCount(int count) {
        // 负数或 65535 按 0 处理
        if (count < 0 || count == 0xFFFF) {
            return 0;
        }
        return count;
    }

    /**
     * IMPORTANCE_LOW keeps the notification silent. Creating a channel again with the same ID does
     * not add a second channel.
     */
    private void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "后台任务",
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription("每 1 分钟执行一次");
        NotificationManager nm = getSystemService(NotificationManager.class);
        if (nm != null) {
            nm.createNotificationChannel(channel);
        }
    }

    /**
     * Tapping the notification opens MainActivity. Request code 0 and FLAG_UPDATE_CURRENT mean
     * later builds reuse one PendingIntent.
     */
    private Notification buildNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        // Android 12 and later require mutability to be stated; FLAG_IMMUTABLE does that.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);

        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("后台服务")
                .setContentText("每 1 分钟执行一次")
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }

    @Override
    public void onDestroy() {
        // Stops the loop: a pass already running finishes, but no later run is queued.
        handler.removeCallbacks(periodicRunnable);
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }
}
