/*
 * Lists the user's health reports from the server and builds new monthly reports from measurements
 * stored on the device. initViews reads gender and age from the intent, wires up the adapter and
 * five measurement repositories, and asks the presenter for the report list, which arrives in
 * onHealthReportListSuccess. Tapping a report opens HealthReportActivity on that report's URL. The
 * create button runs createReport, which gathers a month of readings asynchronously into one
 * request and submits it. onCreateReportSuccess then reloads the list, and onError ends the
 * loading state after a failure in either request.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.adapter.HealthReportAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.AIHealthReportListBean;
import com.galvanor.yiboshi.bean.CreateHealthReportBean;
import com.galvanor.yiboshi.bean.CreateReportForMonthParams;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityHealthReportMainBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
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
import com.galvanor.yiboshi.utils.DebouncingOnClickListener;
import com.galvanor.yiboshi.utils.ScrollLinearLayoutManager;
import com.galvanor.yiboshi.utils.T;
import com.galvanor.yiboshi.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class HealthReportMainActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityHealthReportMainBinding viewbinding;

    HealthReportAdapter adapter;
    /**
     * Mirrors the adapter's data and is refilled on each list load, so the click handler can index
     * it by adapter position.
     */
    List<AIHealthReportListBean> list = new ArrayList<>();
    private HeartElectRepository heartElectRepository;
    private HeartRateRepository heartRateRepository;
    private BloodPressureRepository bloodPressureRepository;
    private BloodOxygenRepository bloodOxygenRepository;
    private SleepRepository sleepRepository;


    /**
     * These come from intent extras and are copied into every report's basic info. getStringExtra
     * returns null when an extra is missing, which replaces these empty defaults.
     */
    private String gender = "";
    private String age = "";

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityHealthReportMainBinding.inflate(getLayoutInflater());

        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        gender = getIntent().getStringExtra("gender");
        age = getIntent().getStringExtra("age");
        adapter = new HealthReportAdapter(this);
        viewbinding.recyclerview.setLayoutManager(new ScrollLinearLayoutManager(this));
        viewbinding.recyclerview.setAdapter(adapter);
        bloodPressureRepository = new BloodPressureRepository(this);
        bloodOxygenRepository = new BloodOxygenRepository(this);
        heartRateRepository = new HeartRateRepository(this);
        sleepRepository = new SleepRepository(this);
        heartElectRepository = new HeartElectRepository(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent();
                // The detail URL is Constant.health_report_url with the report id appended; for id
                // 42 that is the base URL followed by "42". HealthReportActivity reads it from the
                // "url" extra.
                intent.putExtra("url", Constant.health_report_url + list.get(position).getId());
                intent.putExtra("title", getResources().getString(R.string.health_report));
                intent.setClass(HealthReportMainActivity.this, HealthReportActivity.class);
                startActivity(intent);
            }
        });
        // createReport keeps no in-progress flag, so repeated taps are held back only by this
        // DebouncingOnClickListener, built with 1000.
        viewbinding.tvCreate.setOnClickListener(new DebouncingOnClickListener(1000) {
            @Override
            public void onDebouncedClick(View v) {
                createReport();
            }
        });
        // Loads the report list at startup; the result comes back in onHealthReportListSuccess.
        getData();
    }

    public void getData() {
        mPresenter.healthReportList(UserData.getInstance(this).getUserId());
    }

    /**
     * Gathers one month of stored readings for the current user and device into a
     * CreateReportForMonthParams and submits it. Five repository queries start one after another
     * and may finish in any order. Each fills its own part of the shared bean and then calls
     * onAllLoaded. The loading indicator shown here is dismissed on the no-data path, in
     * onCreateReportSuccess or in onError.
     */
    public void createReport() {
        loading_show();
        final String userId = UserData.getInstance(this).getUserId();
        final String deviceId = UserData.getInstance(this).getDeviceId();
        CreateReportForMonthParams bean = new CreateReportForMonthParams();
        CreateReportForMonthParams.BasicInfoBean basicInfoDTO = new CreateReportForMonthParams.BasicInfoBean();
        CreateReportForMonthParams.VitalSignsBean vitalSignsDTO = new CreateReportForMonthParams.VitalSignsBean();
        // The sleep and lifestyle lists are attached to the bean before any query runs, so the
        // sleep callback can append to sleepDTO directly. lifestyleDTO gets no entries here.
        List<CreateReportForMonthParams.SleepBean> sleepDTO = new ArrayList<>();
        List<CreateReportForMonthParams.LifestyleBean> lifestyleDTO = new ArrayList<>();
        basicInfoDTO.setAge(age);
        basicInfoDTO.setGender(gender);
        basicInfoDTO.setDate(TimeUtils.getNowTimeString("yyyy-MM-dd"));
        bean.setBasicInfo(basicInfoDTO);
        bean.setVitalSigns(vitalSignsDTO);
        bean.setSleep(sleepDTO);
        bean.setLifestyle(lifestyleDTO);

        // The count of 5 matches the five queries below. Every success and error callback calls
        // onAllLoaded exactly once, so the count goes 5, 4, 3, 2, 1, 0, and only the call that
        // reaches zero checks and submits. Adding or removing a query without changing this number
        // makes the submit fire early or never.
        AtomicInteger pendingCount = new AtomicInteger(5);
        Runnable onAllLoaded = () -> {
            if (pendingCount.decrementAndGet() == 0) {
                // 所有数据加载完成后，没有数据则提示，否则回到主线程提交生成报告
                if (bean.getSleep().size() == 0
                        && bean.getVitalSigns().getBloodPressure().size() == 0 && bean.getVitalSigns().getBloodOxygen().size() == 0 && bean.getVitalSigns().getHeartRate().size() == 0 && bean.getVitalSigns().getEcg().size() == 0) {
                    loading_dismiss();
                    T.showToast(this.getResources().getString(R.string.no_data));
                } else
                    runOnUiThread(() -> mPresenter.createReportForMonth(userId, bean));
            }
        };

        // 查询最近一个月的数据
        long endTime = System.currentTimeMillis();
        // The window ends now and starts at whatever TimeUtils.getLastMonthTime returns for now.
        // All five queries share these bounds.
        long startTime = TimeUtils.getLastMonthTime(endTime);

        Log.i("createReport", "startTime: " + TimeUtils.millis2String(startTime) + ", endTime: " + TimeUtils.millis2String(endTime));

        // Each reading becomes one BloodPressureBean, with diastolic from getBloodDBP and systolic
        // from getBloodSBP. A null result leaves the blood-pressure list unset. An error is logged
        // and still counted toward completion.
        bloodPressureRepository.getRangeBloodPressure(userId, deviceId, startTime, endTime, new BloodPressureRepository.RangeCallback() {
            @Override
            public void onSuccess(List<BloodPressureEntity> entity) {
                List<CreateReportForMonthParams.VitalSignsBean.BloodPressureBean> bloodPressureDTO = new ArrayList<>();
                if (entity != null) {
                    for (BloodPressureEntity bloodPressureEntity : entity) {
                        CreateReportForMonthParams.VitalSignsBean.BloodPressureBean bloodPressureBean = new CreateReportForMonthParams.VitalSignsBean.BloodPressureBean();
                        bloodPressureBean.setDiastolic(bloodPressureEntity.getBloodDBP());
                        bloodPressureBean.setSystolic(bloodPressureEntity.getBloodSBP());
                        bloodPressureDTO.add(bloodPressureBean);
                    }

                    vitalSignsDTO.setBloodPressure(bloodPressureDTO);
                }
                onAllLoaded.run();
            }

            @Override
            public void onError(Exception e) {
                Log.e("HealthReportMain", "获取最新血压失败", e);
                onAllLoaded.run();
            }
        });

        bloodOxygenRepository.getRangeBloodOxygen(userId, deviceId, startTime, endTime, new BloodOxygenRepository.RangeCallback() {
            @Override
            public void onSuccess(List<BloodOxygenEntity> entity) {
                List<String> bloodOxygenDTO = new ArrayList<>();
                if (entity != null) {
                    for (BloodOxygenEntity bloodOxygenEntity : entity) {
                        // Oxygen values are sent as strings, so a reading of 98 is added as "98".
                        String bloodOxygenBean = bloodOxygenEntity.getOOValue() + "";

                        bloodOxygenDTO.add(bloodOxygenBean);
                    }

                    vitalSignsDTO.setBloodOxygen(bloodOxygenDTO);
                }
                onAllLoaded.run();
            }

            @Override
            public void onError(Exception e) {
                Log.e("HealthReportMain", "获取最新血氧失败", e);
                onAllLoaded.run();
            }
        });
        heartRateRepository.getRangeHeartRate(userId, deviceId, startTime, endTime, new HeartRateRepository.RangeCallback() {
            @Override
            public void onSuccess(List<HeartRateEntity> entity) {
                List<String> heartRateDTO = new ArrayList<>();
                if (entity != null) {
                    for (HeartRateEntity heartRateEntity : entity) {
                        // Heart rate values are converted to strings the same way and become the
                        // heart-rate list.
                        String bloodOxygenBean = heartRateEntity.getHeartValue() + "";

                        heartRateDTO.add(bloodOxygenBean);
                    }

                    vitalSignsDTO.setHeartRate(heartRateDTO);
                }
                onAllLoaded.run();
            }

            @Override
            public void onError(Exception e) {
                Log.e("HealthReportMain", "获取最新心率失败", e);
                onAllLoaded.run();
            }
        });

        heartElectRepository.getRangeHeartElect(userId, deviceId, startTime, endTime, new HeartElectRepository.RangeCallback() {
            @Override
            public void onSuccess(List<HeartElectEntity> entity) {
                List<String> ecgDTO = new ArrayList<>();
                if (entity != null) {
                    for (HeartElectEntity heartElectEntity : entity) {
                        // ECG records whose data array is null or empty are skipped. For each
                        // other record, the result of getLastValidHRV over its meta points is
                        // added as a string, so the ecg list can be shorter than the record count.
                        if (heartElectEntity.getData() != null && heartElectEntity.getData().length != 0) {
                            HeartElectMetaPointUtils heartElectMetaPointUtils = new HeartElectMetaPointUtils((ArrayList) heartElectEntity.getMetaPoints());

                            String bloodOxygenBean = heartElectMetaPointUtils.getLastValidHRV() + "";

                            ecgDTO.add(bloodOxygenBean);
                        }


                    }

                    vitalSignsDTO.setEcg(ecgDTO);
                }
                onAllLoaded.run();
            }

            @Override
            public void onError(Exception e) {
                Log.e("HealthReportMain", "获取最新心电失败", e);
                onAllLoaded.run();
            }
        });

        sleepRepository.getSleepByTimeRange(userId, deviceId, startTime, endTime, new SleepRepository.QueryCallback() {
            @Override
            public void onSuccess(List<SleepEntity> entity) {
                // Each sleep record becomes one SleepBean, with durations as strings and the wake
                // count passed unchanged. Unlike the vital signs, entries go straight into the
                // list already attached to the bean.
                if (entity != null) {
                    for (SleepEntity sleepEntity : entity) {
                        CreateReportForMonthParams.SleepBean sleepBean = new CreateReportForMonthParams.SleepBean();
                        sleepBean.setTotalDuration(sleepEntity.getTotalSleepDuration() + "");
                        sleepBean.setDeepSleep(sleepEntity.getDeepSleepTotal() + "");
                        sleepBean.setLightSleep(sleepEntity.getLightSleepTotal() + "");
                        sleepBean.setWakeCount(sleepEntity.getWakeCount());
                        sleepBean.setRapidEyeMovement(sleepEntity.getRapidEyeMovementTotal() + "");
                        sleepDTO.add(sleepBean);
                    }
                }
                onAllLoaded.run();
            }

            @Override
            public void onError(Exception e) {
                Log.e("HealthReportMain", "获取最新睡眠失败", e);
                onAllLoaded.run();
            }
        });

    }

    @Override
    public void onHealthReportListSuccess(List<AIHealthReportListBean> bean) {
        // A null or empty response shows the empty-state view instead of the list. Otherwise the
        // field list is replaced and handed to the adapter.
        if (bean == null || bean.size() == 0) {
            viewbinding.linearNo.setVisibility(View.VISIBLE);
            viewbinding.recyclerview.setVisibility(View.GONE);
        } else {
            viewbinding.linearNo.setVisibility(View.GONE);
            viewbinding.recyclerview.setVisibility(View.VISIBLE);
            list.clear();
            list.addAll(bean);
            adapter.setList(list);
        }
    }

    @Override
    public void onCreateReportSuccess(CreateHealthReportBean bean) {
        // Ends the loading state begun in createReport and reloads the list so the new report
        // shows up.
        loading_dismiss();
        T.showToast("报告已生成");
        getData();
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    public void onError(ApiException e) {
        // Any presenter failure, from the list load or from report creation, dismisses the loading
        // indicator so it does not stay on screen.
        loading_dismiss();
    }

}
