/*
 * Shows the user's latest health readings and relays measurement batches between the device
 * pipeline and the server. On resume, and whenever device info arrives, it queries five local
 * repositories for the newest blood pressure, heart rate, blood oxygen, sleep and ECG records,
 * then writes them into the view binding on the UI thread. EventBus handlers replace displayed
 * values directly, or hand measurement batches to the presenter for upload while remembering which
 * records were sent. When the presenter reports success, those records are marked uploaded. The
 * same events also start and stop the periodic history-data foreground service.
 */
package com.galvanor.yiboshi.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.AddDeviceActivity;
import com.galvanor.yiboshi.activity.AllHealthDataActivity;
import com.galvanor.yiboshi.activity.BloodOxygenActivity;
import com.galvanor.yiboshi.activity.BloodPressureActivity;
import com.galvanor.yiboshi.activity.HealthReportMainActivity;
import com.galvanor.yiboshi.activity.HeartElectActivity;
import com.galvanor.yiboshi.activity.HeartRateActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.activity.ScanfQrCodeActivity;
import com.galvanor.yiboshi.base.BaseFragment;
import com.galvanor.yiboshi.bean.HistoryBloodOxygenData;
import com.galvanor.yiboshi.bean.HistoryBloodPressureData;
import com.galvanor.yiboshi.bean.HistoryHeartElectDataResponse;
import com.galvanor.yiboshi.bean.HistoryHeartRateData;
import com.galvanor.yiboshi.bean.HistorySleepData;
import com.galvanor.yiboshi.callback.DataCallback;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.FragmentHealthBinding;
import com.galvanor.yiboshi.event.DeviceConnectStatusEvent;
import com.galvanor.yiboshi.event.InsertBloodOxygenEvent;
import com.galvanor.yiboshi.event.InsertBloodPressureEvent;
import com.galvanor.yiboshi.event.InsertHeartRateEvent;
import com.galvanor.yiboshi.event.InsertSleepEvent;
import com.galvanor.yiboshi.event.ReceiveDeviceInfoEvent;
import com.galvanor.yiboshi.event.UpdateBloodOxygenEvent;
import com.galvanor.yiboshi.event.UpdateBloodPressureEvent;
import com.galvanor.yiboshi.event.UpdateHeartRateEvent;
import com.galvanor.yiboshi.event.UpdateSleepEvent;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.pop.DeleteFamilyPopWindow;
import com.galvanor.yiboshi.pop.MainMorePopWindow;
import com.galvanor.yiboshi.room.bloodOxygen.BloodOxygenRepository;
import com.galvanor.yiboshi.room.bloodOxygen.entity.BloodOxygenEntity;
import com.galvanor.yiboshi.room.bloodPressure.BloodPressureRepository;
import com.galvanor.yiboshi.room.bloodPressure.entity.BloodPressureEntity;
import com.galvanor.yiboshi.room.heartElect.HeartElectMetaPointUtils;
import com.galvanor.yiboshi.room.heartElect.HeartElectRepository;
import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;
import com.galvanor.yiboshi.room.heartrate.HeartRateRepository;
import com.galvanor.yiboshi.room.heartrate.entity.HeartRateEntity;
import com.galvanor.yiboshi.room.sleep.SleepRepository;
import com.galvanor.yiboshi.room.sleep.entity.SleepEntity;
import com.galvanor.yiboshi.service.PeriodicService;
import com.galvanor.yiboshi.utils.T;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.galvanor.yiboshi.utils.Utils;
import com.yucheng.ycbtsdk.Constants;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.response.BleDataResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's MainView, so upload results come back through the onInsert*Success
 * methods. Those methods close the upload cycle that the insert* event handlers open.
 */
public class HealthFragment extends BaseFragment<MainPresenter> implements IMainContract.MainView {

    /**
     * Created in getContentViewLayoutID; every text update, placeholder and click listener in this
     * class goes through it.
     */
    FragmentHealthBinding viewbinding;

    List<HistoryBloodPressureData> list_blood_pressure = new ArrayList<>();
    List<HistoryHeartRateData> list_heart_rate = new ArrayList<>();
    List<HistoryBloodOxygenData> list_blood_oxygen = new ArrayList<>();
    List<HistorySleepData> list_sleep = new ArrayList<>();
    List<HistoryHeartElectDataResponse> list_heart_elect = new ArrayList<>();
    /**
     * Intent that started PeriodicService; null whenever this fragment has no service running,
     * which is how restart and stop decide whether to call stopService.
     */
    private Intent intent_history_data = null;

    /**
     * Each metric keeps the user id, device id and record start times of its latest upload batch.
     * insert* sets them before calling the presenter, and onInsert*Success reads them to mark
     * exactly those rows as uploaded.
     */
    private String pendingUploadUserId = "";
    private String pendingUploadDeviceId = "";
    private List<Long> pendingUploadBloodStartTimes = new ArrayList<>();
    /**
     * Blood-oxygen counterpart of the blood-pressure pending state, with the same set/mark/clear
     * cycle.
     */
    private String pendingOxygenUserId = "";
    private String pendingOxygenDeviceId = "";
    private List<Long> pendingOxygenStartTimes = new ArrayList<>();
    /**
     * Heart-rate counterpart of the pending upload state.
     */
    private String pendingHeartRateUserId = "";
    private String pendingHeartRateDeviceId = "";
    private List<Long> pendingHeartRateStartTimes = new ArrayList<>();
    /**
     * Sleep counterpart of the pending upload state.
     */
    private String pendingSleepUserId = "";
    private String pendingSleepDeviceId = "";
    private List<Long> pendingSleepStartTimes = new ArrayList<>();

    @Override
    protected View getContentViewLayoutID() {
        // Inflates with the fragment's own layout inflater and no parent, returning the root for
        // the base class to display.
        viewbinding = FragmentHealthBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    /**
     * getData and the upload-marking callbacks dereference these repositories, so they must exist
     * before either runs; initViews creates them.
     */
    private BloodPressureRepository repository;
    private HeartRateRepository heartRateRepository;
    private BloodOxygenRepository bloodOxygenRepository;
    private SleepRepository sleepRepository;
    private HeartElectRepository heartElectRepository;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        repository = new BloodPressureRepository(getContext());
        heartRateRepository = new HeartRateRepository(getContext());
        bloodOxygenRepository = new BloodOxygenRepository(getContext());
        // Sleep and ECG repositories are built from the activity, the other three from the
        // context.
        sleepRepository = new SleepRepository(getActivity());
        heartElectRepository = new HeartElectRepository(getActivity());
        // Listeners are attached here, after the binding exists, because setListener touches
        // binding views.
        setListener();
    }

    /**
     * 生成并插入测试睡眠数据（2026年3月16日至22日，每天一条）
     */
    private void insertTestSleepData() {
        // Leaves quietly if initViews has not yet created the repository, since saving needs it.
        if (sleepRepository == null) {
            Log.e("HealthFragment", "sleepRepository 未初始化");
            return;
        }

        String userId = UserData.getInstance(getActivity()).getUserId();
        String deviceId = UserData.getInstance(getActivity()).getDeviceId();

        // Records are keyed by user and device, so nothing is generated without both ids.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(deviceId)) {
            Log.e("HealthFragment", "userId 或 deviceId 为空");
            return;
        }

        List<SleepEntity> testDataList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        // 生成3月16日到3月22日的数据（共7天）
        for (int day = 16; day <= 22; day++) {
            // 设置每天的入睡时间：当天22点，再按日期偏移 (day - 1) * 10 分钟
            calendar.set(2026, Calendar.MARCH, day, 22, (day - 1) * 10, 0);
            // The set call above passes a minute of (day − 1) * 10, which exceeds 59 for every day
            // in the loop; the lenient Calendar carries the overflow into hours, so day 20 starts
            // at 22:00 + 190 min = 01:10 of the next day. Zeroing milliseconds keeps each start on
            // a whole second.
            calendar.set(Calendar.MILLISECOND, 0);

            // 开始时间
            long startTime = calendar.getTimeInMillis();

            // 根据日期设置不同的睡眠时长
            double sleepHours = 7.0 + (day * 0.3);
            // The duration grows by 0.3 h per day. Day 20 gives 7.0 + 6.0 = 13.0 h, so (int)(13.0
            // * 60) = 780 minutes; the cast truncates any fraction.
            int totalSleepMinutes = (int)(sleepHours * 60);

            // 结束时间（入睡时间 + 睡眠时长）
            calendar.add(Calendar.MINUTE, totalSleepMinutes);
            // The add above moved the shared Calendar to the end of sleep. The next iteration's
            // set call overwrites every field again, so the advance does not leak between days.
            long endTime = calendar.getTimeInMillis();

            // 计算各阶段睡眠时长（以秒为单位）
            int totalSleepSeconds = totalSleepMinutes * 60;

            // 深睡占20-25%
            int deepSleepSeconds = (int)(totalSleepSeconds * (20 + day % 6) / 100.0);

            // 浅睡占45-55%
            int lightSleepSeconds = (int)(totalSleepSeconds * (45 + day % 11) / 100.0);

            // REM占15-25%
            int remSleepSeconds = (int)(totalSleepSeconds * (15 + (day * 2) % 11) / 100.0);

            // 清醒（剩余部分）
            int wakeSeconds = totalSleepSeconds - deepSleepSeconds - lightSleepSeconds - remSleepSeconds;

            // 睡眠周期数
            int sleepCycles = 2 + (day % 4);

            // 生成详细的睡眠数据列表
            List<SleepEntity.sleepData> detailedData = generateDetailedSleepData(
                    startTime, totalSleepSeconds, deepSleepSeconds, lightSleepSeconds, remSleepSeconds, wakeSeconds, day
            );

            // Worked day 20: 46800 s total, deep 22% = 10296, light 54% = 25272, REM 22% = 10296,
            // wake = 936. Each share is computed as int seconds × percent / 100.0 and truncated,
            // and wake is whatever the three shares leave.
            SleepEntity sleepEntity = new SleepEntity(
                    userId,
                    deviceId,
                    startTime,            // 开始时间
                    endTime,              // 结束时间
                    10 + day * 2,
                    15 + day * 3,
                    deepSleepSeconds,     // 深睡总时长（秒）
                    lightSleepSeconds,    // 浅睡总时长（秒）
                    remSleepSeconds,      // REM时长（秒）
                    sleepCycles,          // 睡眠周期数
                    wakeSeconds,          // 清醒时长（秒）
                    detailedData,         // 详细睡眠数据
                    false,
                    false
            );

            // The entities are only collected here; they are written in a single batch after the
            // loop.
            testDataList.add(sleepEntity);

            // 打印生成的数据信息（调试用）
            Log.d("HealthFragment", String.format(
                    "Day %d: 入睡 %s, 时长 %.1fh, 深睡 %dm(%.0f%%), 浅睡 %dm(%.0f%%), REM %dm(%.0f%%), 清醒 %dm, 数据段 %d",
                    day,
                    new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(startTime)),
                    sleepHours,
                    deepSleepSeconds / 60, deepSleepSeconds * 100.0 / totalSleepSeconds,
                    lightSleepSeconds / 60, lightSleepSeconds * 100.0 / totalSleepSeconds,
                    remSleepSeconds / 60, remSleepSeconds * 100.0 / totalSleepSeconds,
                    wakeSeconds / 60,
                    detailedData.size()
            ));
        }

        // 批量插入数据库
        sleepRepository.saveBatchSleep(userId, deviceId, testDataList, new SleepRepository.SaveCallback() {
            @Override
            public void onSuccess() {
                // The save callback may arrive off the main thread, so the toast is posted through
                // runOnUiThread. It is skipped when the fragment is no longer attached and
                // getActivity is null.
                Log.i("HealthFragment", "✅ 成功插入 " + testDataList.size() + " 条测试睡眠数据");
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        Toast.makeText(getActivity(), "测试数据已生成", Toast.LENGTH_SHORT).show();
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure nothing is retried; the error is logged and a toast is shown only if
                // the fragment is still attached.
                Log.e("HealthFragment", "❌ 插入测试数据失败: " + e.getMessage());
                e.printStackTrace();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        Toast.makeText(getActivity(), "生成测试数据失败", Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }

    /**
     * 生成详细的睡眠阶段数据列表
     * @param sleepStartTime 睡眠开始时间
     * @param totalSleepSeconds 总睡眠秒数
     * @param deepSeconds 深睡秒数
     * @param lightSeconds 浅睡秒数
     * @param remSeconds REM秒数
     * @param wakeSeconds 清醒秒数
     * @param dayIndex 日期索引（用于生成不同的随机模式）
     * @return 详细的睡眠数据列表
     */
    private List<SleepEntity.sleepData> generateDetailedSleepData(long sleepStartTime, int totalSleepSeconds,
                                                                  int deepSeconds, int lightSeconds,
                                                                  int remSeconds, int wakeSeconds, int dayIndex) {
        // Builds back-to-back stage segments starting at sleepStartTime. It runs whole roughly
        // 90-minute cycles that draw from four budgets, then appends any leftover. As a result,
        // each stage's segments add up to its input whenever that input is positive.
        List<SleepEntity.sleepData> detailList = new ArrayList<>();

        // 睡眠周期：约90分钟一个周期
        int cycleDuration = 90 * 60; // 每个周期5400秒
        // Number of cycles is the total divided by 5400 s, rounded up. Day 20 has 46800 s, which
        // is 8.67, so 9 cycles run.
        int totalCycles = (int) Math.ceil(totalSleepSeconds / (double) cycleDuration);

        // 使用随机数生成器（基于天做种子确保可重复）
        Random random = new Random(dayIndex * 12345L);

        // 各阶段剩余时长
        int remainingDeep = deepSeconds;
        // The Random above is seeded with dayIndex * 12345, so one day index always yields the
        // same segment sequence. These counters are the seconds still unassigned per stage; every
        // draw is capped by Math.min, so none goes below zero once it starts positive.
        int remainingLight = lightSeconds;
        int remainingRem = remSeconds;
        int remainingWake = wakeSeconds;

        // Each cycle tries the same stage order and skips any stage whose budget is spent. The
        // last cycle never draws a wake segment.
        for (int cycle = 0; cycle < totalCycles; cycle++) {
            // 最后一个周期不插入清醒段
            boolean isLastCycle = (cycle == totalCycles - 1);

            // 本周期的模式：浅睡 → 深睡 → 深睡或浅睡 → REM → 浅睡 → 清醒(少量)

            // 1. 入睡后进入浅睡
            if (remainingLight > 0) {
                // Opening light phase of 5–15 whole minutes (nextInt(11) yields 0–10), shortened
                // to whatever light budget is left.
                int currentPhaseDuration = Math.min(remainingLight, (5 + random.nextInt(11)) * 60);
                // A segment holds its stage code, its start in milliseconds and its length in
                // seconds. Here 242 marks light-budget segments, 241 deep, 243 REM and 244 wake.
                detailList.add(new SleepEntity.sleepData(242, sleepStartTime, currentPhaseDuration));
                // Durations are seconds and starts are milliseconds, hence ×1000L. Using a long
                // literal avoids int overflow in the product.
                sleepStartTime += currentPhaseDuration * 1000L;
                remainingLight -= currentPhaseDuration;
            }

            // 2. 进入深睡
            if (remainingDeep > 0) {
                // Deep phase of 15–30 minutes, capped by the remaining deep budget.
                int currentPhaseDuration = Math.min(remainingDeep, (15 + random.nextInt(16)) * 60);
                detailList.add(new SleepEntity.sleepData(241, sleepStartTime, currentPhaseDuration));
                sleepStartTime += currentPhaseDuration * 1000L;
                remainingDeep -= currentPhaseDuration;
            }

            // 3. 继续深睡或转入浅睡
            if (remainingDeep > 300 && random.nextFloat() < 0.6) {
                // nextFloat is only drawn when more than 300 s of deep remains, because &&
                // short-circuits; that changes the rest of the seeded sequence. With 60% odds deep
                // continues for another 10–20 minutes.
                int currentPhaseDuration = Math.min(remainingDeep, (10 + random.nextInt(11)) * 60);
                detailList.add(new SleepEntity.sleepData(241, sleepStartTime, currentPhaseDuration));
                sleepStartTime += currentPhaseDuration * 1000L;
                remainingDeep -= currentPhaseDuration;
            } else if (remainingLight > 0) {
                // Otherwise the slot goes to 10–20 minutes of light sleep, if any light budget is
                // left.
                int currentPhaseDuration = Math.min(remainingLight, (10 + random.nextInt(11)) * 60);
                detailList.add(new SleepEntity.sleepData(242, sleepStartTime, currentPhaseDuration));
                sleepStartTime += currentPhaseDuration * 1000L;
                remainingLight -= currentPhaseDuration;
            }

            // 4. 进入快速眼动睡眠（第一个周期除外）
            if (remainingRem > 0 && cycle > 0) {
                // REM begins only from the second cycle (cycle > 0) and lasts 10–25 minutes per
                // cycle.
                int currentPhaseDuration = Math.min(remainingRem, (10 + random.nextInt(16)) * 60);
                detailList.add(new SleepEntity.sleepData(243, sleepStartTime, currentPhaseDuration));
                sleepStartTime += currentPhaseDuration * 1000L;
                remainingRem -= currentPhaseDuration;
            }

            // 5. 回落浅睡
            if (remainingLight > 0) {
                // Closing light phase of 5–15 minutes, again capped by the light budget.
                int currentPhaseDuration = Math.min(remainingLight, (5 + random.nextInt(11)) * 60);
                detailList.add(new SleepEntity.sleepData(242, sleepStartTime, currentPhaseDuration));
                sleepStartTime += currentPhaseDuration * 1000L;
                remainingLight -= currentPhaseDuration;
            }

            // 6. 周期结束前可能有少量清醒
            if (remainingWake > 0 && !isLastCycle && random.nextFloat() < 0.3) {
                // A wake segment of 1–5 minutes appears with 30% odds per cycle and never in the
                // final cycle.
                int currentPhaseDuration = Math.min(remainingWake, (1 + random.nextInt(5)) * 60);
                detailList.add(new SleepEntity.sleepData(244, sleepStartTime, currentPhaseDuration));
                sleepStartTime += currentPhaseDuration * 1000L;
                remainingWake -= currentPhaseDuration;
            }
        }

        // 确保所有时间都被分配完
        // 如果还有剩余时间没分配完，全部加到最后
        if (remainingLight > 0) {
            // Whatever the cycles did not use is appended in fixed order: light, deep, REM, then
            // wake. Each segment starts where the previous one ended.
            detailList.add(new SleepEntity.sleepData(242, sleepStartTime, remainingLight));
            sleepStartTime += remainingLight * 1000L;
        }
        if (remainingDeep > 0) {
            detailList.add(new SleepEntity.sleepData(241, sleepStartTime, remainingDeep));
            sleepStartTime += remainingDeep * 1000L;
        }
        if (remainingRem > 0) {
            detailList.add(new SleepEntity.sleepData(243, sleepStartTime, remainingRem));
            sleepStartTime += remainingRem * 1000L;
        }
        if (remainingWake > 0) {
            // Wake is the final segment, so the start time is not advanced afterwards.
            detailList.add(new SleepEntity.sleepData(244, sleepStartTime, remainingWake));
        }

        return detailList;
    }

    private void setEmptyData() {
        // Placeholders shown when no device is bound. The sleep-stage fields get "--" here but
        // "--H --MIN" when a lookup returns no record.
        viewbinding.tvBloodPressure.setText("---/---");
        viewbinding.tvHeartRate.setText("--");
        viewbinding.tvBloodOxygen.setText("--");
        viewbinding.tvHeartElectricity.setText("--");
        viewbinding.tvSleepH.setText("--");
        viewbinding.tvSleepMin.setText("--");
        viewbinding.tvDeepSleepTime.setText("--");
        viewbinding.tvShallowSleepTime.setText("--");
    }

    /**
     * Starts five independent asynchronous lookups and returns at once, so the tiles can fill in
     * any order. A failed lookup only logs, leaving that tile's previous text in place.
     */
    public void getData(String userId, String deviceId) {

        repository.getLatestBloodPressure(userId, deviceId, new BloodPressureRepository.LatestCallback() {
            @Override
            public void onSuccess(BloodPressureEntity entity) {
                if (entity != null && getActivity() != null) {
                    // Publishes the newest record's time as "yyyy-MM-dd HH:mm:ss" in a static
                    // field on MainActivity. The write happens on the callback's thread, before
                    // the UI update is posted.
                    MainActivity.lastest_date_blood_pressure = TimeUtils.millis2String(entity.getBloodStartTime(), "yyyy-MM-dd HH:mm:ss");
                    getActivity().runOnUiThread(() -> {
                        viewbinding.tvBloodPressure.setText(entity.getBloodSBP() + "/" + entity.getBloodDBP());
                    });
                } else if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // No stored record for this user and device, so the placeholder replaces
                        // any earlier value.
                        viewbinding.tvBloodPressure.setText("---/---");
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors neither touch the UI nor clear the static timestamp.
                Log.e("HealthFragment", "加载血压数据失败", e);
            }
        });

        heartRateRepository.getLatestHeartRate(userId, deviceId, new HeartRateRepository.LatestCallback() {
            @Override
            public void onSuccess(HeartRateEntity entity) {
                if (entity != null && getActivity() != null) {
                    MainActivity.lastest_date_heart_rate = TimeUtils.millis2String(entity.getHeartStartTime(), "yyyy-MM-dd HH:mm:ss");
                    getActivity().runOnUiThread(() -> {
                        viewbinding.tvHeartRate.setText(entity.getHeartValue() + "");
                    });
                } else if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        viewbinding.tvHeartRate.setText("--");
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("HealthFragment", "加载心率数据失败", e);
            }
        });

        bloodOxygenRepository.getLatestBloodOxygen(userId, deviceId, new BloodOxygenRepository.LatestCallback() {
            @Override
            public void onSuccess(BloodOxygenEntity entity) {
                if (entity != null && getActivity() != null) {
                    MainActivity.lastest_date_blood_oxygen = TimeUtils.millis2String(entity.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                    getActivity().runOnUiThread(() -> {
                        viewbinding.tvBloodOxygen.setText(entity.getOOValue() + "");
                    });
                } else if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        viewbinding.tvBloodOxygen.setText("--");
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("HealthFragment", "加载血氧数据失败", e);
            }
        });

        sleepRepository.getLatestSleep(userId, deviceId, new SleepRepository.LatestCallback() {
            @Override
            public void onSuccess(SleepEntity entity) {
                if (entity != null && getActivity() != null) {
                    MainActivity.lastest_date_sleep = TimeUtils.millis2String(entity.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                    getActivity().runOnUiThread(() -> {
                        // Total sleep duration is split by /60 and %60 into hours and minutes; for
                        // example 475 shows "7" and "55".
                        viewbinding.tvSleepH.setText(entity.getTotalSleepDuration() / 60 + "");
                        viewbinding.tvSleepMin.setText((entity.getTotalSleepDuration() % 60) + "");
                        // Deep and light totals are seconds and are formatted by
                        // TimeUtils.getTimeFromSeconds.
                        viewbinding.tvDeepSleepTime.setText(TimeUtils.getTimeFromSeconds(entity.getDeepSleepTotal()));
                        viewbinding.tvShallowSleepTime.setText(TimeUtils.getTimeFromSeconds(entity.getLightSleepTotal()));
                    });
                } else if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        viewbinding.tvSleepH.setText("--");
                        viewbinding.tvSleepMin.setText("--");
                        viewbinding.tvDeepSleepTime.setText("--H --MIN");
                        viewbinding.tvShallowSleepTime.setText("--H --MIN");
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("HealthFragment", "加载睡眠数据失败", e);
            }
        });

        heartElectRepository.getLatestHeartElect(userId, deviceId, new HeartElectRepository.LatestCallback() {
            @Override
            public void onSuccess(HeartElectEntity entity) {
                if (entity != null && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        HeartElectMetaPointUtils heartElectMetaPointUtils = new HeartElectMetaPointUtils((ArrayList) entity.getMetaPoints());
                        // The ECG tile shows the record's HRV; a value of 0 is shown as "--".
                        viewbinding.tvHeartElectricity.setText(entity.getHrv() == 0 ? "--" : entity.getHrv() + "");
                    });
                } else if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        viewbinding.tvHeartElectricity.setText("--");
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("HealthFragment", "加载心电数据失败", e);
            }
        });

    }

    /**
     * Asks the SDK for history data by index and hands the raw byte[] under "data", together with
     * the full result map, to the callback. Any other type, or an exception while reading, goes to
     * onError instead. A null callback is allowed.
     */
    public void getHistoryDataWithIndex(int index, DataCallback callback) {
        YCBTClient.collectHistoryDataWithIndex(0, index, new BleDataResponse() {
            @Override
            public void onDataResponse(int dataType, float ratio, HashMap resultMap) {
                // The whole result map is logged before any field is read.
                Log.i("collectHistoryDataWithIndex", resultMap.toString());
                try {
                    // 解析标准字段
                    Object dataObj = resultMap.get("data");
                    // instanceof also rejects a missing "data" key, since null is never an
                    // instance.
                    if (dataObj instanceof byte[]) {
                        byte[] data = (byte[]) dataObj;
                        Object collectNumObj = resultMap.get("collectDigits");
                        Object collectTypeObj = resultMap.get("collectType"); // 采集类型
                        Object dataTypeObj = resultMap.get("dataType"); // 数据类型

                        // 记录日志
                        Log.d("HealthFragment", String.format(
                                "收到心电数据: collectDigits=%s, collectType=%s, dataType=%s, 数据大小=%d bytes",
                                collectNumObj, collectTypeObj, dataTypeObj, data.length
                        ));

                        // The callback receives the map as well, so it can read collectDigits,
                        // collectType and dataType, which are only logged here.
                        if (callback != null) {
                            callback.onSuccess(data, resultMap);
                        }
                    } else {
                        Log.e("HealthFragment", "data 字段不是 byte[] 类型");
                        if (callback != null) {
                            callback.onError(new Exception("数据类型错误"));
                        }
                    }
                } catch (Exception e) {
                    // Anything thrown while reading or formatting is reported through the same
                    // onError path as a wrong data type.
                    Log.e("HealthFragment", "解析心电数据失败", e);
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        });
    }

    /**
     * Saves a batch of ECG entities under the current user and device. A null or empty list
     * returns before touching the repository.
     */
    private void saveBatchHeartElectData(List<HeartElectEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            Log.w("HealthFragment", "没有心电数据需要保存");
            return;
        }

        // Both ids come from UserData at call time, not from the entities themselves.
        String curUserId = UserData.getInstance(getContext()).getUserId();
        String curDeviceId = UserData.getInstance(getActivity()).getDeviceId();

        heartElectRepository.saveBatchHeartElect(
                curUserId,
                curDeviceId,
                entities,
                new HeartElectRepository.SaveCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d("HealthFragment", "成功保存 " + entities.size() + " 条心电数据");

                        // 统计数据大小
                        int totalDataSize = 0;
                        // Adds up the payload byte lengths, skipping entities whose data is null.
                        for (HeartElectEntity entity : entities) {
                            if (entity.getData() != null) {
                                totalDataSize += entity.getData().length;
                            }
                        }
                        // Logs the size in KB with two decimals; three 2048-byte payloads give
                        // 6144 / 1024.0 = "6.00 KB".
                        Log.i("HealthFragment", String.format(
                                "心电数据保存完成: 记录数=%d, 总大小=%.2f KB",
                                entities.size(), totalDataSize / 1024.0
                        ));

                        // 在主线程显示提示
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                Toast.makeText(getContext(),
                                        "已保存 " + entities.size() + " 条心电数据",
                                         Toast.LENGTH_SHORT).show();
                            });
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e("HealthFragment", "批量保存心电数据失败", e);

                        // 在主线程显示错误
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                Toast.makeText(getContext(),
                                        "保存心电数据失败: " + e.getMessage(),Toast.LENGTH_SHORT).show();
                            });
                        }
                    }
                }
        );
    }

    public void setListener() {
        // Wires every tile on the page. Most open a detail activity; the sleep tile switches
        // fragments inside the host instead.
        viewbinding.linearBloodPressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BloodPressureActivity.class);
                startActivity(intent);
            }
        });
        viewbinding.linearBloodOxygen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BloodOxygenActivity.class);
                startActivity(intent);
            }
        });
        viewbinding.linearHeartRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HeartRateActivity.class);
                startActivity(intent);
            }
        });
        viewbinding.linearHeartElectricity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HeartElectActivity.class);
                startActivity(intent);
            }
        });
        // The sleep tile casts the host to MainActivity, so this fragment must be hosted there for
        // that click to work.
        viewbinding.linearSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).toSleepFragment();
            }
        });
        viewbinding.linearStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step tile and the run card only show the not-available toast.
                T.showToast(getResources().getString(R.string.no_function_tip));
            }
        });
        viewbinding.relToRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T.showToast(getResources().getString(R.string.no_function_tip));
            }
        });
        viewbinding.relHealthReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The report screen receives age and gender from UserData as extras.
                intent.putExtra("age", UserData.getInstance(getActivity()).getAge());
                intent.putExtra("gender", UserData.getInstance(getActivity()).getSex());
                intent.setClass(getActivity(), HealthReportMainActivity.class);
                startActivity(intent);
            }
        });
        viewbinding.igAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add menu opens only when Bluetooth is on; otherwise the user is asked to
                // turn it on first.
                if(checkSystemBluetooth()){
                    showMore();
                }else{
                    showOpenSystemBluetooth();
                }
            }
        });
        viewbinding.linearMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AllHealthDataActivity.class);
                startActivity(intent);
            }
        });
    }

    public void showMore() {
        // Popup anchored below the add icon and offset by 10 dp. It offers QR scanning or manual
        // device connection.
        MainMorePopWindow popupWindow = new MainMorePopWindow(getActivity(), new MainMorePopWindow.OnDeviceMatchPopClickListener() {
            @Override
            public void onScanfClick() {
                // The scan screen opens 150 ms after the click instead of immediately.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Intent intent = new Intent(getActivity(), ScanfQrCodeActivity.class);
                    // Started with request code 10001 so the result can be told apart from other
                    // activity results.
                    startActivityForResult(intent, 10001); // 请求码为 10001
                }, 150);
            }

            @Override
            public void onConnectClick() {
                startActivity(new Intent(getActivity(), AddDeviceActivity.class));
            }
        });
        popupWindow.setOffsetY(Utils.dpToPx(getActivity(), 10));
        popupWindow.showPopupWindow(viewbinding.igAdd);

    }

    private boolean checkSystemBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter is treated like Bluetooth being off.
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    private void showOpenSystemBluetooth() {
        // The confirm dialog is shown after a 150 ms delay on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            DeleteFamilyPopWindow popWindow = new DeleteFamilyPopWindow(getActivity(),
                    getResources().getString(R.string.connect_device_tip_no_bluetooth),
                    getResources().getString(R.string.cancel),
                    getResources().getString(R.string.confirm),
                    new DeleteFamilyPopWindow.OnDeviceMatchPopClickListener() {
                        @Override
                        public void onRightClick() {
                            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                                // Without the BLUETOOTH_CONNECT permission the confirm button does
                                // nothing.
                                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                // Requests the adapter to switch on; it is called only when an
                                // adapter exists and is off.
                                bluetoothAdapter.enable();
                            }
                        }

                        @Override
                        public void onLeftClick() {

                        }
                    });
            popWindow.showPopupWindow();
        }, 150);
    }


    /**
     * On new device info, reloads every tile for the stored ids and then restarts PeriodicService
     * as a foreground service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveDeviceInfoCallBack(ReceiveDeviceInfoEvent receiveDeviceInfoEvent) {
        // 重新加载数据并重启历史数据服务
        Log.i("deviceId44", UserData.getInstance(getContext()).getDeviceId());
        getData(UserData.getInstance(getContext()).getUserId(), UserData.getInstance(getContext()).getDeviceId());
        // Any service started earlier by this fragment is stopped first, so only one started
        // intent is tracked.
        if (intent_history_data != null) {
            getActivity().stopService(intent_history_data);
            intent_history_data = null;
        }
        intent_history_data = new Intent(getActivity(), PeriodicService.class);
        // The new intent is kept so a later disconnect or onDestroy can stop this service.
        getActivity().startForegroundService(intent_history_data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ConnectStatusCallBack(DeviceConnectStatusEvent deviceConnectStatusEvent) {
        // 断开连接时停止历史数据服务
        if (deviceConnectStatusEvent.code == Constants.BLEState.Disconnect) {
            // Only Disconnect stops the service. Clearing the intent lets the next device-info
            // event start it fresh.
            if (intent_history_data != null) {
                getActivity().stopService(intent_history_data);
                intent_history_data = null;
            }
        }
    }

    /**
     * The update* handlers write the event's text into the tiles as is, on the main thread,
     * without going to the repositories.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBloodPressure(UpdateBloodPressureEvent updateBloodPressureEvent) {
        viewbinding.tvBloodPressure.setText(updateBloodPressureEvent.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBloodOxygen(UpdateBloodOxygenEvent updateBloodOxygenEvent) {
        viewbinding.tvBloodOxygen.setText(updateBloodOxygenEvent.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHeartRate(UpdateHeartRateEvent updateHeartRateEvent) {
        viewbinding.tvHeartRate.setText(updateHeartRateEvent.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSleep(UpdateSleepEvent updateSleepEvent) {
        // The sleep event carries hours, minutes, deep and light texts that are already formatted.
        viewbinding.tvSleepH.setText(updateSleepEvent.sleep_h);
        viewbinding.tvSleepMin.setText(updateSleepEvent.sleep_min);
        viewbinding.tvDeepSleepTime.setText(updateSleepEvent.sleep_deep);
        viewbinding.tvShallowSleepTime.setText(updateSleepEvent.sleep_light);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void insertBloodPressure(InsertBloodPressureEvent insertBloodPressureEvent) {
        // Empty or null batches are ignored and leave the previous pending state untouched.
        if (insertBloodPressureEvent.dataList != null && !insertBloodPressureEvent.dataList.isEmpty()) {
            pendingUploadUserId = insertBloodPressureEvent.userId;
            pendingUploadDeviceId = insertBloodPressureEvent.imeiNumber;
            // The start times are copied into a fresh list. That new object is what lets the
            // success callback detect whether a newer batch replaced it while marking was in
            // progress.
            pendingUploadBloodStartTimes = insertBloodPressureEvent.bloodStartTimes != null
                    ? new ArrayList<>(insertBloodPressureEvent.bloodStartTimes) : new ArrayList<>();
            // The upload runs through the presenter; its success returns in
            // onInsertBloodPressureSuccess, which marks the remembered rows.
            mPresenter.insertBloodPressure(
                    insertBloodPressureEvent.userId,
                    insertBloodPressureEvent.imeiNumber,
                    insertBloodPressureEvent.userName,
                    insertBloodPressureEvent.dataList
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void insertBloodOxygen(InsertBloodOxygenEvent insertBloodOxygenEvent) {
        // Same pattern for blood oxygen: remember ids and a copy of the start times, then upload.
        if (insertBloodOxygenEvent.dataList != null && !insertBloodOxygenEvent.dataList.isEmpty()) {
            pendingOxygenUserId = insertBloodOxygenEvent.userId;
            pendingOxygenDeviceId = insertBloodOxygenEvent.imeiNumber;
            pendingOxygenStartTimes = insertBloodOxygenEvent.startTimes != null
                    ? new ArrayList<>(insertBloodOxygenEvent.startTimes) : new ArrayList<>();
            mPresenter.insertBloodOxygen(
                    insertBloodOxygenEvent.userId,
                    insertBloodOxygenEvent.imeiNumber,
                    insertBloodOxygenEvent.userName,
                    insertBloodOxygenEvent.dataList
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void insertHeartRate(InsertHeartRateEvent insertHeartRateEvent) {
        // Same pattern for heart rate.
        if (insertHeartRateEvent.dataList != null && !insertHeartRateEvent.dataList.isEmpty()) {
            pendingHeartRateUserId = insertHeartRateEvent.userId;
            pendingHeartRateDeviceId = insertHeartRateEvent.imeiNumber;
            pendingHeartRateStartTimes = insertHeartRateEvent.heartStartTimes != null
                    ? new ArrayList<>(insertHeartRateEvent.heartStartTimes) : new ArrayList<>();
            mPresenter.insertHeartRate(
                    insertHeartRateEvent.userId,
                    insertHeartRateEvent.imeiNumber,
                    insertHeartRateEvent.userName,
                    insertHeartRateEvent.dataList
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void insertSleep(InsertSleepEvent insertSleepEvent) {
        // Same pattern for sleep.
        if (insertSleepEvent.dataList != null && !insertSleepEvent.dataList.isEmpty()) {
            pendingSleepUserId = insertSleepEvent.userId;
            pendingSleepDeviceId = insertSleepEvent.imeiNumber;
            pendingSleepStartTimes = insertSleepEvent.startTimes != null
                    ? new ArrayList<>(insertSleepEvent.startTimes) : new ArrayList<>();
            mPresenter.insertSleep(
                    insertSleepEvent.userId,
                    insertSleepEvent.imeiNumber,
                    insertSleepEvent.userName,
                    insertSleepEvent.dataList
            );
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        // The presenter is bound to this fragment as its view, so upload results are delivered
        // back here.
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        return true;
    }

    @Override
    public void onError(ApiException e) {

    }

    @Override
    public void onInsertBloodPressureSuccess(String result) {
        // Nothing is marked when no batch is pending, for example after a previous success already
        // cleared the list.
        if (pendingUploadBloodStartTimes.isEmpty()) return;
        // Captures which list object is being marked, to compare against once the asynchronous
        // mark finishes.
        final List<Long> markedStartTimes = pendingUploadBloodStartTimes;
        repository.markAsUploadedList(pendingUploadUserId, pendingUploadDeviceId, pendingUploadBloodStartTimes,
                new BloodPressureRepository.SaveCallback() {
            @Override
            public void onSuccess() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // If a newer insert event swapped in another list during the mark, that
                        // newer batch stays pending; only the batch that was actually marked is
                        // cleared.
                        if (pendingUploadBloodStartTimes != markedStartTimes) return;
                        pendingUploadUserId = "";
                        pendingUploadDeviceId = "";
                        pendingUploadBloodStartTimes.clear();
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure the pending batch stays as it is until the next insert event replaces
                // it.
                Log.e("HealthFragment", "标记血压已上传失败", e);
            }
        });
    }

    @Override
    public void onInsertBloodOxygenSuccess(String result) {
        // Blood-oxygen version of the mark-then-clear step, guarded by the same list-identity
        // check.
        if (pendingOxygenStartTimes.isEmpty()) return;
        final List<Long> markedStartTimes = pendingOxygenStartTimes;
        bloodOxygenRepository.markAsUploadedList(pendingOxygenUserId, pendingOxygenDeviceId, pendingOxygenStartTimes,
                new BloodOxygenRepository.SaveCallback() {
            @Override
            public void onSuccess() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (pendingOxygenStartTimes != markedStartTimes) return;
                        pendingOxygenUserId = "";
                        pendingOxygenDeviceId = "";
                        pendingOxygenStartTimes.clear();
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("HealthFragment", "标记血氧已上传失败", e);
            }
        });
    }

    @Override
    public void onInsertHeartRateSuccess(String result) {
        // Heart-rate version of the mark-then-clear step.
        if (pendingHeartRateStartTimes.isEmpty()) return;
        final List<Long> markedStartTimes = pendingHeartRateStartTimes;
        heartRateRepository.markAsUploadedList(pendingHeartRateUserId, pendingHeartRateDeviceId, pendingHeartRateStartTimes,
                new HeartRateRepository.SaveCallback() {
            @Override
            public void onSuccess() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (pendingHeartRateStartTimes != markedStartTimes) return;
                        pendingHeartRateUserId = "";
                        pendingHeartRateDeviceId = "";
                        pendingHeartRateStartTimes.clear();
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("HealthFragment", "标记心率已上传失败", e);
            }
        });
    }

    @Override
    public void onInsertSleepSuccess(String result) {
        // Sleep version of the mark-then-clear step.
        if (pendingSleepStartTimes.isEmpty()) return;
        final List<Long> markedStartTimes = pendingSleepStartTimes;
        sleepRepository.markAsUploadedList(pendingSleepUserId, pendingSleepDeviceId, pendingSleepStartTimes,
                new SleepRepository.SaveCallback() {
            @Override
            public void onSuccess() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (pendingSleepStartTimes != markedStartTimes) return;
                        pendingSleepUserId = "";
                        pendingSleepDeviceId = "";
                        pendingSleepStartTimes.clear();
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("HealthFragment", "标记睡眠已上传失败", e);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("deviceId11", UserData.getInstance(getContext()).getDeviceId());
        // With an empty stored device id the tiles get placeholders; otherwise they reload from
        // the repositories each time the fragment resumes.
        if (!UserData.getInstance(getContext()).getDeviceId().isEmpty()) {
            Log.i("deviceId22", UserData.getInstance(getContext()).getDeviceId());
            getData(UserData.getInstance(getContext()).getUserId(), UserData.getInstance(getContext()).getDeviceId());
        } else {
            Log.i("deviceId33", UserData.getInstance(getContext()).getDeviceId());
            setEmptyData();
        }
    }

    @Override
    public void onVisiable() {
        super.onVisiable();
    }

    @Override
    public void onDestroy() {
        // Stops the history service this fragment started, so it does not outlive the fragment.
        if (intent_history_data != null) {
            getActivity().stopService(intent_history_data);
        }
        super.onDestroy();
    }
}
