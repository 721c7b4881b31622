/*
 * Shows one user's sleep records from the local Room database in a day, week or month view. The
 * day view draws a stage lane chart for one night, and the week and month views draw stacked bars
 * per day; all three show summary statistics with risk labels and a remote analysis panel. The
 * anchor date `day` and the mode `type` are the shared state: the radio buttons, arrow buttons and
 * calendar dialog change them and then call loadSleepData. That method queries on a worker thread,
 * and its rows return to the UI thread, where a generation counter drops results from superseded
 * loads. getAnalysisData then asks the presenter for an analysis, which comes back through
 * onSleepAnalysisSuccess.
 */
package com.galvanor.yiboshi.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.DataAnalysisH5Activity;
import com.galvanor.yiboshi.activity.HistorySleepDataActivity;
import com.galvanor.yiboshi.activity.InfoContentH5Activity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.activity.SleepGoalSettingActivity;
import com.galvanor.yiboshi.adapter.SleepAnalysisAdapter;
import com.galvanor.yiboshi.base.BaseFragment;
import com.galvanor.yiboshi.bean.AUSleepBean;
import com.galvanor.yiboshi.bean.SleepAnalysisBean;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.FragmentSleepBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.sleep.SleepRepository;
import com.galvanor.yiboshi.room.sleep.entity.SleepEntity;
import com.galvanor.yiboshi.utils.SleepLaneRenderer;
import com.galvanor.yiboshi.utils.SleepStage;
import com.galvanor.yiboshi.utils.StageType;
import com.galvanor.yiboshi.utils.T;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.galvanor.yiboshi.view.CalendarPickerDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SleepFragment extends BaseFragment<MainPresenter> implements IMainContract.MainView {
    /**
     * Created in getContentViewLayoutID; every method below reaches the views through it, so none
     * of them can work before that inflation has happened.
     */
    FragmentSleepBinding viewbinding;
    SleepAnalysisAdapter adapter;
    /**
     * Anchor date in yyyy-MM-dd form. The day, week and month query ranges, the date title and the
     * axis labels are all derived from it, and getYesterday, getTomorrow and the calendar dialog
     * are what move it.
     */
    private String day = "";
    /**
     * View mode: 0 is day, 1 is week, 2 is month, and every switch here treats any other value
     * like the day view. The worker thread in loadSleepData reads this field directly, as does its
     * UI callback.
     */
    private int type = 0;

    private CalendarPickerDialog dialog;

    /**
     * Each loadSleepData call increments this and captures the new value. A finished query applies
     * its rows only if the captured value still matches, so when initViews, onVisiable and
     * onResume start overlapping loads, only the latest one updates the views.
     */
    private int loadGeneration;


    /**
     * Backs the dataset chatInit installs on the week/month chart; nothing adds to it, and
     * updateWeekMonthSleepChart later swaps in a fresh BarData.
     */
    ArrayList<BarEntry> entries = new ArrayList<>();
    /**
     * Created in initViews and then used from the worker threads started by loadSleepData and
     * getAnalysisData.
     */
    private SleepRepository sleepRepository;

    // 睡眠阶段颜色定义
    private static final int COLOR_DEEP_SLEEP = Color.parseColor("#FF5D32DA");    // 深睡
    /**
     * The order deep, light, REM matches the order of values in every stacked BarEntry built here,
     * so the chart colors each segment by its position in that array.
     */
    private static final int COLOR_LIGHT_SLEEP = Color.parseColor("#FFDD54D8");   // 浅睡
    private static final int COLOR_REM = Color.parseColor("#FFF36E6E");           // 快速眼动

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = FragmentSleepBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }


    /**
     * Filled by updateSleepChart with hour offsets from the session start and handed to
     * SleepLaneRenderer; updateSleepNoChart empties it when there is nothing to draw.
     */
    private List<SleepStage> stageList; // 存储睡眠阶段数据

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The repository must exist before loadSleepData runs at the end of this method, and the
        // adapter before any analysis result reaches onSleepAnalysisSuccess.
        sleepRepository = new SleepRepository(getContext());
        adapter = new SleepAnalysisAdapter(getActivity());
        viewbinding.recyclerviewAnalysis.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewbinding.recyclerviewAnalysis.setAdapter(adapter);

        // Shows today until the first load replaces the label with the TimeUtils title; the day
        // view is where the fragment starts because type begins at 0.
        viewbinding.tvDate.setText(TimeUtils.getNowTimeString("MM月dd日"));
        day = TimeUtils.getNowTimeString("yyyy-MM-dd");

        // 初始化图表数据
        stageList = new ArrayList<>();

        // 配置图表
        configureSleepChart();
        // Both charts are configured before listeners are attached and before the first load, so
        // data set on them later keeps these axis and interaction settings.
        chatInit();
        DatePickerInit();
        setListener();


        loadSleepData();
    }

    /**
     * Sends the newest session plus a history window to the presenter. The later bound of the
     * window is the selected day's start minus 12 hours, and the earlier bound is
     * TimeUtils.getLastMonthTime of that start minus 4 hours, the same shifts loadSleepData
     * applies. The worker thread reads the rows and converts each into an AUSleepBean with its
     * start formatted as yyyy-MM-dd HH:mm:ss. It then posts the presenter call back to the UI
     * thread, and the result arrives in onSleepAnalysisSuccess or onError.
     */
    public void getAnalysisData(String timeAllSleep, String level_deep, String level_superficial, int wake_num, String level_REM, long startTime) {
        AUSleepBean auSleepBean = new AUSleepBean(
                timeAllSleep,
                level_deep,
                level_superficial,
                wake_num,
                level_REM,
                TimeUtils.millis2String(startTime, "yyyy-MM-dd HH:mm:ss")
        );
        // Despite the names, starttime is the later bound and endTime, derived from it, is the
        // earlier one; getByTimeRange receives them in the order earlier, later.
        long starttime = TimeUtils.string2Millis(day, "yyyy-MM-dd");
        long endTime = TimeUtils.getLastMonthTime(starttime);
        Log.i("getAnalysisData", "starttime==" + TimeUtils.millis2String(starttime, "yyyy-MM-dd"));
        Log.i("getAnalysisData", "endTime==" + TimeUtils.millis2String(endTime, "yyyy-MM-dd"));
        // The ids are read before the thread starts and captured, so the history query uses the
        // account and device current when the analysis was requested.
        String userId = UserData.getInstance(getActivity()).getUserId();
        String deviceId = UserData.getInstance(getActivity()).getDeviceId();
        new Thread(() -> {
            // Durations become strings with + "", the same decimal text String.valueOf gave the
            // current session, so all beans carry values in one form.
            List<SleepEntity> beforeList = sleepRepository.getDao().getByTimeRange(
                    userId,
                    deviceId,
                    endTime - 4 * 60 * 60 * 1000,
                    starttime - 12 * 60 * 60 * 1000);
            List<AUSleepBean> sleepBeans = new ArrayList<>();
            for (SleepEntity entity : beforeList) {
                sleepBeans.add(new AUSleepBean(
                        entity.getTotalSleepDuration() + "",
                        entity.getDeepSleepTotal() + "",
                        entity.getLightSleepTotal() + "",
                        entity.getWakeCount(),
                        entity.getRapidEyeMovementTotal() + "",
                        TimeUtils.millis2String(entity.getStartTime(), "yyyy-MM-dd HH:mm:ss")
                ));
            }
            // If the fragment was detached while the query ran, the analysis request is simply
            // dropped.
            android.app.Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // The presenter is called on the UI thread, not on the worker thread that ran the
            // query.
            activity.runOnUiThread(() -> {
                mPresenter.sleepAnalysis(userId,
                        auSleepBean,
                        sleepBeans);
            });
        }).start();
    }


    /**
     * Turns the day chart into a bare canvas with no axes values, legend, description, zoom or
     * scaling. SleepLaneRenderer draws the stage lanes on it, and the session's clock times appear
     * in separate text views.
     */
    private void configureSleepChart() {
        // 基础设置
        viewbinding.barChart.setDrawBorders(false);
        viewbinding.barChart.setDrawGridBackground(false);
        viewbinding.barChart.setPinchZoom(false);
        viewbinding.barChart.setScaleEnabled(false);
        viewbinding.barChart.getDescription().setEnabled(false);
        viewbinding.barChart.getAxisRight().setEnabled(false);
        viewbinding.barChart.getLegend().setEnabled(false);
        viewbinding.barChart.getAxisLeft().setEnabled(false);

        // X轴设置
        XAxis xAxis = viewbinding.barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);

        // A fixed 0 to 10 range keeps the axis from rescaling around the single placeholder entry
        // that updateSleepChart places at x 0.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(10f);

        // 不显示X轴标签文本
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return ""; // 返回空字符串，不显示文本
            }
        });

    }


    /**
     * Initial setup for the week/month chart: an empty stacked dataset, highlighting turned off at
     * chart and data level so taps change nothing, and a left axis in hours. Later loads replace
     * the data but leave these chart settings in place.
     */
    public void chatInit() {
        BarDataSet barDataSet = new BarDataSet(entries, "数据");
        // Stack labels and colors follow the deep, light, REM order of the float arrays that
        // fillSleepWeekViewData and fillSleepMonthViewData build.
        barDataSet.setStackLabels(new String[]{"深睡部分", "浅睡部分", "快速眼动"});
        barDataSet.setColors(COLOR_DEEP_SLEEP, COLOR_LIGHT_SLEEP, COLOR_REM);
        barDataSet.setDrawValues(false); // 核心设置：关闭数值显示
        BarData barData = new BarData(barDataSet);
        viewbinding.barChartWeekMonth.setData(barData);

        // 基础设置
        viewbinding.barChartWeekMonth.getDescription().setEnabled(false);
        viewbinding.barChartWeekMonth.getLegend().setEnabled(false);
        viewbinding.barChartWeekMonth.setDrawGridBackground(false);

        // 关键设置：禁用所有高亮功能
        viewbinding.barChartWeekMonth.setHighlightPerTapEnabled(false);    // 禁用点击高亮
        viewbinding.barChartWeekMonth.setHighlightPerDragEnabled(false);   // 禁用拖拽高亮
        viewbinding.barChartWeekMonth.setHighlightFullBarEnabled(false);   // 禁用全量高亮

        // 还可以禁用数据集级别的高亮
        ((BarData) viewbinding.barChartWeekMonth.getData()).setHighlightEnabled(false);

        // X轴设置
        XAxis xAxis = viewbinding.barChartWeekMonth.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);


        // 添加X轴标签与图表的间距
        xAxis.setYOffset(4f); // 设置标签与图表底部的距离

        // Y轴设置 - 固定0-12小时范围
        YAxis leftAxis = viewbinding.barChartWeekMonth.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.LTGRAY);
        leftAxis.setAxisMinimum(0f); // 最小值0
        leftAxis.setAxisMaximum(12f); // 最大值12

        leftAxis.setLabelCount(5, true); // 显示0, 3, 6, 9, 12

        // 隐藏右侧Y轴
        viewbinding.barChartWeekMonth.getAxisRight().setEnabled(false);


        viewbinding.barChartWeekMonth.setExtraBottomOffset(4f); // 与xAxis.setYOffset配合调整间距
        viewbinding.barChartWeekMonth.invalidate();


    }

    /**
     * Wires every tap target. The three radio buttons are the only place type changes, and each
     * one updates the titles and reloads. The dropdown arrow beside the date appears only in day
     * mode, matching the date click that opens the picker only there.
     */
    public void setListener() {
        viewbinding.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weeks and months are moved only with the arrow buttons, so tapping the date
                // outside the day view does nothing.
                if (type == 0) {
                    showDatePicker();
                }
            }
        });
        viewbinding.rbDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Calls with isChecked false are ignored, so a mode change reloads once for the
                // button being selected, not again for the one being cleared.
                if (isChecked) {
                    viewbinding.tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_black_bottom, 0);
                    type = 0;

                    // 更新睡眠文本UI
                    updateSleepTextUI();
                    // The titles switch first so they already match the new mode while the
                    // background load is still running.
                    loadSleepData();
                }
            }
        });
        viewbinding.rbWeek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewbinding.tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    type = 1;

                    // 更新睡眠文本UI
                    updateSleepTextUI();
                    loadSleepData();
                }
            }
        });
        viewbinding.rbMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewbinding.tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    type = 2;

                    // 更新睡眠文本UI
                    updateSleepTextUI();
                    loadSleepData();
                }
            }
        });
        viewbinding.relLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getYesterday();
            }
        });
        viewbinding.relRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTomorrow();
            }
        });
        viewbinding.relSleepGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goal setting opens only while DeviceInfoConfig reports a connected device;
                // otherwise a toast explains why and nothing else happens.
                if(!DeviceInfoConfig.is_connected){
                    T.showToast(getResources().getString(R.string.connect_device_tip));
                    return;
                }
                startActivity(new Intent(getActivity(), SleepGoalSettingActivity.class));
            }
        });
        viewbinding.relHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HistorySleepDataActivity.class));
            }
        });
        viewbinding.relSleepOptimizationAdvice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAnalysisH5();
            }
        });
        // Each handler passes its numeric topic code straight into the URL, with the value from
        // the last displaySleepStatistics call as the second argument; the three percentages are
        // rounded to whole numbers first.
        viewbinding.relDeepSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPercent(32, Math.round(deepPercent_num));
            }
        });
        viewbinding.relLightSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPercent(30, Math.round(lightPercent_num));
            }
        });
        viewbinding.relRapidEyeMovement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPercent(34, Math.round(remPercent_num));
            }
        });
        viewbinding.relWakeUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPercent(31, wake_up_times_num);
            }
        });
        viewbinding.relSleepTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPercent(33, total_sleep_time_min);
            }
        });
    }
    
    /**
     * 更新睡眠文本的UI显示
     */
    private void updateSleepTextUI() {
        // Mode 0 shows per-night titles, while weeks and months use the _average string variants,
        // matching the averaged row that displaySleepStatistics receives in those modes.
        if (type == 0) {
            // 单日视图
            viewbinding.tvTitleSleepTime.setText(getResources().getString(R.string.sleep_time_2));
            viewbinding.tvTitleWakeUp.setText(getResources().getString(R.string.wake_up));
            viewbinding.tvTitleDeepSleep.setText(getResources().getString(R.string.deep_sleep));
            viewbinding.tvTitleLightSleep.setText(getResources().getString(R.string.shallow_sleep));
            viewbinding.tvTitleEyeMovement.setText(getResources().getString(R.string.rapid_eye_movement));

            viewbinding.tvTitleDeepSleep1.setText(getResources().getString(R.string.sleep_deep1));
            viewbinding.tvTitleLightSleep1.setText(getResources().getString(R.string.sleep_low1));
            viewbinding.tvTitleEyeMovement1.setText(getResources().getString(R.string.rapid_eye_movement));
            viewbinding.tvTitleSleepTime1.setText(getResources().getString(R.string.sleep_time_2));
            viewbinding.tvTitleWakeUp1.setText(getResources().getString(R.string.wake_up_times));
            viewbinding.tvTitleDeepSleep2.setText(getResources().getString(R.string.deep_sleep_percent));
            viewbinding.tvTitleLightSleep2.setText(getResources().getString(R.string.light_sleep_percent));
            viewbinding.tvTitleEyeMovement2.setText(getResources().getString(R.string.rapid_eye_movement_percent));
        } else {
            // 周视图和月视图
            viewbinding.tvTitleSleepTime.setText(getResources().getString(R.string.sleep_time_2_average));
            viewbinding.tvTitleWakeUp.setText(getResources().getString(R.string.wake_up_average));
            viewbinding.tvTitleDeepSleep.setText(getResources().getString(R.string.deep_sleep_average));
            viewbinding.tvTitleLightSleep.setText(getResources().getString(R.string.shallow_sleep_average));
            viewbinding.tvTitleEyeMovement.setText(getResources().getString(R.string.rapid_eye_movement_average));

            viewbinding.tvTitleDeepSleep1.setText(getResources().getString(R.string.sleep_deep1_average));
            viewbinding.tvTitleLightSleep1.setText(getResources().getString(R.string.sleep_low1_average));
            viewbinding.tvTitleEyeMovement1.setText(getResources().getString(R.string.rapid_eye_movement_average));
            viewbinding.tvTitleSleepTime1.setText(getResources().getString(R.string.sleep_time_2_average));
            viewbinding.tvTitleWakeUp1.setText(getResources().getString(R.string.wake_up_times_average));
            viewbinding.tvTitleDeepSleep2.setText(getResources().getString(R.string.deep_sleep_percent_average));
            viewbinding.tvTitleLightSleep2.setText(getResources().getString(R.string.light_sleep_percent_average));
            viewbinding.tvTitleEyeMovement2.setText(getResources().getString(R.string.rapid_eye_movement_percent_average));
        }
    }

    /**
     * Builds the URL as Constant.infoContent_url, then the code, then &num= and the value, so
     * toPercent(32, 25) appends "32&num=25". The parameter named type shadows the view-mode field,
     * which stays untouched here.
     */
    public void toPercent(int type, int num) {
        Intent intent = new Intent();
        intent.putExtra("url", Constant.infoContent_url + type + "&num=" + num);
        intent.putExtra("title", "");
        intent.setClass(getActivity(), InfoContentH5Activity.class);
        startActivity(intent);

    }

    /**
     * Appends "4" and query parameters for the user id, device id, token, a fixed sourceType of 2
     * and a date. The date comes from the static MainActivity.lastest_date_sleep, not from this
     * fragment's day.
     */
    public void toAnalysisH5() {
        Intent intent = new Intent();
        intent.putExtra("url",
                Constant.data_analysis_url + "4&userId=" +
                        UserData.getInstance(getActivity()).getUserId()
                        + "&imeiNumber=" +
                        UserData.getInstance(getActivity()).getDeviceId()
                        + "&token=" +
                        UserData.getInstance(getActivity()).getUserToken() + "&sourceType=2" + "&date=" + MainActivity.lastest_date_sleep);
        intent.putExtra("title", "");
        intent.setClass(getActivity(), DataAnalysisH5Activity.class);
        startActivity(intent);

    }

    /**
     * Moves the anchor back one unit of the current mode and reloads; loadSleepData rewrites the
     * date title for the new range, so no label is set here. Any unknown mode steps by one day.
     */
    public void getYesterday() {
        if (type == 0) {
            day = TimeUtils.getYesterday(day, "yyyy-MM-dd");
        } else if (type == 1) {
            day = TimeUtils.getLastWeek(day, "yyyy-MM-dd");
        } else if (type == 2) {
            day = TimeUtils.getLastMonth(day, "yyyy-MM-dd");
        } else {
            day = TimeUtils.getYesterday(day, "yyyy-MM-dd");
        }
        loadSleepData();
    }

    /**
     * Mirror of getYesterday, moving the anchor forward by a day, week or month before reloading.
     */
    public void getTomorrow() {
        if (type == 0) {
            day = TimeUtils.getTomorrow(day, "yyyy-MM-dd");
        } else if (type == 1) {
            day = TimeUtils.getNextWeek(day, "yyyy-MM-dd");
        } else if (type == 2) {
            day = TimeUtils.getNextMonth(day, "yyyy-MM-dd");
        } else {
            day = TimeUtils.getTomorrow(day, "yyyy-MM-dd");
        }
        loadSleepData();
    }

    /**
     * 初始化日历选择器
     */
    private void DatePickerInit() {
        // Built once and reused by showDatePicker. A picked date sets both the short MM月dd日 label
        // and the yyyy-MM-dd anchor, then reloads for that day.
        dialog = CalendarPickerDialog.newInstance(new CalendarPickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(LocalDate selectedDate) {
                String text = selectedDate.format(DateTimeFormatter.ofPattern("MM月dd日"));
                viewbinding.tvDate.setText(text);
                day = selectedDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                loadSleepData();
            }
        });

    }

    /**
     * 显示日期选择对话框
     */
    private void showDatePicker() {
        // dialog is null only before DatePickerInit has run; the dialog is shown through the
        // parent fragment manager.
        if (dialog != null) {
            dialog.show(getParentFragmentManager(), "CalendarPicker");
        }
    }


    /**
     * 从Room数据库中加载睡眠数据并更新图表
     */
    private void loadSleepData() {
        // The ids are captured on the calling thread. type and day, by contrast, are read later,
        // first inside the worker thread and again in the UI callback.
        String currentUserId = UserData.getInstance(getContext()).getUserId();
        String currentDeviceId = UserData.getInstance(getActivity()).getDeviceId();
        // The pre-increment gives this load a number no earlier load has; the UI callback compares
        // it with the field before touching any view.
        final int generation = ++loadGeneration;

        // The query runs off the UI thread because Room by default refuses database access on the
        // main thread.
        new Thread(() -> {
            try {
                // Each case picks the range for the mode and posts the title and chart visibility
                // before the query runs. The header therefore changes even if the query later
                // fails or is superseded. Cases 0 to 2 also set relDayTime; the default case
                // leaves it as it was.
                long selectedTime;
                long endTime;


                // 根据type参数计算查询的时间范围
                switch (type) {
                    case 0: // 日视图
                        selectedTime = TimeUtils.getStartOfDayTimestamp(
                                day);
                        endTime = TimeUtils.getEndOfDayTimestamp(
                                day);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 在主线程中直接更新UI
                                viewbinding.tvDate.setText(TimeUtils.getDay(day));
                                viewbinding.barChart.setVisibility(View.VISIBLE);
                                viewbinding.barChartWeekMonth.setVisibility(View.GONE);
                                viewbinding.relDayTime.setVisibility(View.VISIBLE);
                            }
                        });


                        break;
                    case 1: // 周视图
                        selectedTime = TimeUtils.getStartOfWeekTimestamp(
                                day);
                        endTime = TimeUtils.getEndOfWeekTimestamp(
                                day);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 在主线程中直接更新UI
                                viewbinding.tvDate.setText(TimeUtils.getWeekTitle(day));
                                viewbinding.barChart.setVisibility(View.GONE);
                                viewbinding.barChartWeekMonth.setVisibility(View.VISIBLE);
                                viewbinding.relDayTime.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 2: // 月视图
                        selectedTime = TimeUtils.getStartOfMonthTimestamp(
                                day);
                        endTime = TimeUtils.getEndOfMonthTimestamp(
                                day);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 在主线程中直接更新UI
                                viewbinding.tvDate.setText(TimeUtils.getMonthTitle(day));
                                viewbinding.barChart.setVisibility(View.GONE);
                                viewbinding.barChartWeekMonth.setVisibility(View.VISIBLE);
                                viewbinding.relDayTime.setVisibility(View.GONE);
                            }
                        });

                        break;
                    default: // 默认按日视图处理
                        selectedTime = TimeUtils.getStartOfDayTimestamp(
                                day);
                        endTime = TimeUtils.getEndOfDayTimestamp(
                                day);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 在主线程中直接更新UI
                                viewbinding.tvDate.setText(TimeUtils.getDay(day));
                                viewbinding.barChart.setVisibility(View.VISIBLE);
                                viewbinding.barChartWeekMonth.setVisibility(View.GONE);
                            }
                        });
                        break;
                }
                // 查询范围：开始时间提前4小时，结束时间提前12小时
                long timeZoneOffsetMs = 4 * 60 * 60 * 1000; // 4小时转换为毫秒
                // With a midnight day start, the window opens at 20:00 on the evening before, so a
                // night that began before midnight belongs to the selected day. Week and month
                // windows shift their start the same way.
                long adjustedSelectedTime = selectedTime - timeZoneOffsetMs;
                // The end bound moves 12 hours earlier, so for the day view the window stops
                // around midday of the selected date. Rows stamped after that point fall into the
                // next day's range instead.
                long adjustedEndTime = endTime - 12 * 60 * 60 * 1000;

                // 查询数据
                List<SleepEntity> dataList = sleepRepository.getDao().getByTimeRange(currentUserId, currentDeviceId, adjustedSelectedTime, adjustedEndTime);


                Log.i("SleepFragment", "查询到 " + dataList.size() + " 条睡眠数据");

                // getActivity is checked because the fragment may have been detached while the
                // query ran.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // Results from a superseded load, or for a fragment no longer added, are
                        // discarded here on the UI thread, where loadGeneration is compared.
                        if (generation != loadGeneration || !isAdded()) {
                            return;
                        }
                        // A non-empty result shows the chart and distribution panels and hides
                        // both no-data messages; an empty one does the reverse.
                        if (dataList != null && !dataList.isEmpty()) {
                            viewbinding.linearChatData.setVisibility(View.VISIBLE);
                            viewbinding.linearDistributionData.setVisibility(View.VISIBLE);
                            viewbinding.tvChatDataNo.setVisibility(View.GONE);
                            viewbinding.tvDistributionDataNo.setVisibility(View.GONE);
                            // The day view draws only the newest session as a lane chart, while
                            // weeks and months draw one stacked bar per day from every row in the
                            // window.
                            if (type == 0) {
                                updateSleepChart(dataList, type, day);
                            } else {
                                updateWeekMonthSleepChart(dataList, type, day);
                            }
                            // getByTimeRange returns rows newest first, so the first row is the
                            // latest session, the same one the day chart and the statistics show.
                            SleepEntity latestSleepEntity = dataList.get(0);
                            // Every successful load, in any mode, requests a new analysis for this
                            // newest row. In week and month modes the statistics below come
                            // instead from the average of all rows in the window.
                            getAnalysisData(
                                    String.valueOf(latestSleepEntity.getTotalSleepDuration()),
                                    String.valueOf(latestSleepEntity.getDeepSleepTotal()),
                                    String.valueOf(latestSleepEntity.getLightSleepTotal()),
                                    latestSleepEntity.getWakeCount(),
                                    String.valueOf(latestSleepEntity.getRapidEyeMovementTotal()),
                                    latestSleepEntity.getStartTime()
                            );

                            // 更新睡眠数据统计信息（周、月视图的标题为平均值，显示各晚的平均）
                            displaySleepStatistics(type == 0 ? dataList : Collections.singletonList(
                                    type == 1 ? calculateWeekAverage(dataList) : calculateMonthAverage(dataList)));
                        } else {
                            viewbinding.linearChatData.setVisibility(View.GONE);
                            viewbinding.linearDistributionData.setVisibility(View.GONE);
                            viewbinding.tvChatDataNo.setVisibility(View.VISIBLE);
                            viewbinding.tvDistributionDataNo.setVisibility(View.VISIBLE);
                            // 清除图表和统计数据
                            clearSleepChart();
                            clearSleepStatistics();
                            // clearSleepChart has just emptied the day chart. The day branch
                            // installs a transparent placeholder so the area stays blank rather
                            // than showing the library's no-data text. The week/month branch draws
                            // an empty axis that still carries the range's date labels.
                            if (type == 0) {
                                updateSleepNoChart(dataList, type, day);
                            } else {
                                updateWeekMonthSleepNoChart(type, day);
                            }
                        }
                    });
                }

            } catch (Exception e) {
                // Any exception on the worker, such as a failing query or time conversion, is
                // logged and reported with a short toast. The chart and statistics keep what they
                // showed before.
                Log.e("SleepFragment", "加载睡眠数据失败", e);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        Toast.makeText(getContext(), "加载数据失败", Toast.LENGTH_SHORT).show();
                    });
                }
            }
        }).start();
    }

    /**
     * 更新睡眠图表显示
     */
    private void updateSleepChart(List<SleepEntity> dataList, int type, String currentDay) {
        // loadSleepData calls this only with type 0, so the week and month cases below are not
        // reached from there. The day case uses dataList.get(0), the newest session.
        if (dataList.isEmpty()) {
            clearSleepChart();
            return;
        }

        // 根据type处理数据：周/月视图需要计算平均值
        SleepEntity summaryData;


        switch (type) {
            case 1: // 周视图 - 计算平均值
                viewbinding.tvDate.setText(TimeUtils.getWeekTitle(currentDay));
                summaryData = calculateWeekAverage(dataList);

                break;
            case 2: // 月视图 - 计算平均值
                viewbinding.tvDate.setText(TimeUtils.getMonthTitle(currentDay));
                summaryData = calculateMonthAverage(dataList);

                break;
            case 0: // 日视图 - 使用第一条数据
            default:
                viewbinding.tvDate.setText(TimeUtils.getDay(currentDay));
                summaryData = dataList.get(0);
                break;
        }

        // calculateWeekAverage returns null only for an empty list, which the check at the top of
        // this method already excludes.
        if (summaryData == null) {
            clearSleepChart();
            return;
        }

        // The stage list is sorted by start time below, so stageList reaches the renderer in time
        // order. A missing or empty list produces a toast and a cleared chart instead of an empty
        // lane chart.
        List<SleepEntity.sleepData> sleepDataList = summaryData.getSleepData();
        if (sleepDataList == null || sleepDataList.isEmpty()) {
            Log.w("SleepFragment", "sleepData 为空，无法绘制泳道图");
            T.showToast("sleepData 为空，无法绘制泳道图");
            clearSleepChart();
            return;
        }

        // 清空旧数据
        stageList.clear();

        // 按开始时间排序（确保时间顺序）
        Collections.sort(sleepDataList, new Comparator<SleepEntity.sleepData>() {
            @Override
            public int compare(SleepEntity.sleepData o1, SleepEntity.sleepData o2) {
                return Long.compare(o1.getSleepStartTime(), o2.getSleepStartTime());
            }
        });

        // 计算总时长（小时）
        long dayStart = summaryData.getStartTime();
        // Positions are hours relative to the session start, and the session span is passed to the
        // renderer as the total; a session from 23:00 to 07:00 gives totalHours 8.
        float totalHours = (summaryData.getEndTime() - summaryData.getStartTime()) / 3600000f; // 毫秒→小时

        // 解析睡眠阶段
        for (SleepEntity.sleepData stage : sleepDataList) {
            int sleepType = stage.getSleepType();
            long startTime = stage.getSleepStartTime();
            // sleepLen is in seconds while the times are in milliseconds. A stage starting 30
            // minutes after the session start with sleepLen 5400 gives startHours 0.5 and endHours
            // 0.5 + 1.5 = 2.0. Types other than 241, 242 and 243 are skipped.
            int sleepLen = stage.getSleepLen();

            // 只处理深睡、浅睡、REM（241/242/243）
            if (sleepType == 241 || sleepType == 242 || sleepType == 243) {
                // 1. 计算开始时间（小时）
                float startHours = (startTime - dayStart) / 3600000f; // 毫秒→小时

                // 2. 计算结束时间（小时）
                float endHours = startHours + (sleepLen / 3600f); // 秒→小时（sleepLen单位为秒）

                // 3. 映射睡眠类型
                StageType stageType;
                // 241 maps to DEEP and 242 to LIGHT; 243, the only other value that passes the
                // filter, maps to REM.
                if (sleepType == 241) stageType = StageType.DEEP;
                else if (sleepType == 242) stageType = StageType.LIGHT;
                else stageType = StageType.REM;

                // 4. 添加到列表
                stageList.add(new SleepStage(startHours, endHours, stageType));

                Log.d("SleepFragment", String.format("添加睡眠阶段: 类型=%s, 开始=%.2fh, 结束=%.2fh",
                        stageType.name(), startHours, endHours));
            }
        }

        // 检查解析结果
        if (stageList.isEmpty()) {
            // Reached when every stage in the list had a type outside 241 to 243.
            Log.w("SleepFragment", "没有有效的睡眠阶段数据");
            T.showToast("没有有效的睡眠阶段数据");
            clearSleepChart();
            return;
        }

        Log.i("SleepFragment", String.format("成功加载 %d 个睡眠阶段，总时长: %.2f小时",
                stageList.size(), totalHours));

        // 设置自定义渲染器（使用泳道图渲染器）
        SleepLaneRenderer laneRenderer = new SleepLaneRenderer(
                viewbinding.barChart,
                viewbinding.barChart.getAnimator(),
                viewbinding.barChart.getViewPortHandler(),
                stageList,
                totalHours // 总时长（小时）
        );

        // 关键：将自定义渲染器绑定到图表
        viewbinding.barChart.setRenderer(laneRenderer);

        // 配置数据集（带默认数据，满足库的要求）
        ArrayList<BarEntry> entries = new ArrayList<>();
        // A chart with no data draws only its no-data text and never runs its renderer, so this
        // one invisible entry keeps drawing going through SleepLaneRenderer.
        entries.add(new BarEntry(0f, 0f)); // 占位数据
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setDrawValues(false);
        dataSet.setColor(Color.TRANSPARENT); // 不绘制默认柱体（由渲染器绘制泳道）
        dataSet.setHighlightEnabled(false);

        // 绑定数据
        BarData barData = new BarData(dataSet);
        viewbinding.barChart.setData(barData);

        // The labels show the session's own clock times, not the shifted query window.
        String startTime = TimeUtils.getTimeString(summaryData.getStartTime(), "HH:mm");
        String endTime = TimeUtils.getTimeString(summaryData.getEndTime(), "HH:mm");
        // 更新底部标签
        viewbinding.tvStartTime.setText(startTime);
        viewbinding.tvEndTime.setText(endTime);

        // 刷新图表
        viewbinding.barChart.invalidate();
    }

    private void updateSleepNoChart(List<SleepEntity> dataList, int type, String currentDay) {


        // 清空旧数据
        stageList.clear();


        // 配置数据集（带默认数据，满足库的要求）
        ArrayList<BarEntry> entries = new ArrayList<>();
        // The same invisible entry as in updateSleepChart, but with stageList emptied, so the day
        // chart area stays blank.
        entries.add(new BarEntry(0f, 0f)); // 占位数据
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setDrawValues(false);
        dataSet.setColor(Color.TRANSPARENT); // 不绘制默认柱体
        dataSet.setHighlightEnabled(false);

        // 绑定数据
        BarData barData = new BarData(dataSet);
        viewbinding.barChart.setData(barData);
        // 刷新图表
        viewbinding.barChart.invalidate();
    }


    /**
     * 更新周/月视图的睡眠图表（三色堆叠柱状图）
     */
    private void updateWeekMonthSleepChart(List<SleepEntity> dataList, int type, String currentDay) {
        // 1. 准备堆叠柱状图数据
        ArrayList<BarEntry> sleepEntries = new ArrayList<>();

        // 根据type处理数据，生成堆叠柱状图数据
        switch (type) {
            case 1: // 周视图 - 显示7天的数据
                fillSleepWeekViewData(dataList, sleepEntries, currentDay);
                break;
            case 2: // 月视图 - 显示每天的数据
                fillSleepMonthViewData(dataList, sleepEntries, currentDay);
                break;
            // Any other type returns at once and leaves the week/month chart untouched.
            default:
                return;
        }

        // 2. 创建数据集
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();

        // sleepEntries can be empty even when rows exist, if every row's end time falls outside
        // the slots; the chart is then cleared and shows the library's no-data text.
        if (!sleepEntries.isEmpty()) {
            BarDataSet sleepDataSet = new BarDataSet(sleepEntries, "睡眠数据");
            // 设置堆叠标签
            sleepDataSet.setStackLabels(new String[]{"深睡", "浅睡", "快速眼动"});
            // 定义三种颜色
            sleepDataSet.setColors(new int[]{
                    COLOR_DEEP_SLEEP,   // 深睡颜色
                    COLOR_LIGHT_SLEEP,  // 浅睡颜色
                    COLOR_REM          // REM颜色
            });
            sleepDataSet.setDrawValues(false); // 不显示数值
            dataSets.add(sleepDataSet);
        }

        // 3. 将数据集添加到柱状图
        if (!dataSets.isEmpty()) {
            BarData barData = new BarData(dataSets);
            // 根据视图类型调整柱宽
            float barWidth = (type == 2) ? 0.8f : 0.6f;
            // Each bar fills this fraction of its one-unit slot: 0.8 of a day slot in month view,
            // 0.6 in week view.
            barData.setBarWidth(barWidth);
            viewbinding.barChartWeekMonth.setData(barData);
        } else {
            viewbinding.barChartWeekMonth.clear();
        }

        // 4. 设置X轴
        setupWeekMonthXAxisByType(type, currentDay);

        // 5. 更新图表
        viewbinding.barChartWeekMonth.notifyDataSetChanged();
        viewbinding.barChartWeekMonth.invalidate();
    }


    /**
     * 更新周/月视图的睡眠图表（零数据）
     */
    private void updateWeekMonthSleepNoChart(int type, String currentDay) {
        // 1. 准备简单的零数据
        ArrayList<BarEntry> sleepEntries = new ArrayList<>();

        // 创建一个零数据项，避免空图表
        // 三个值都设为0，表示没有睡眠数据
        sleepEntries.add(new BarEntry(0f, new float[]{0f, 0f, 0f}));

        // 2. 创建数据集
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        // One zero-height, transparent stacked entry at x 0 gives the chart data to lay out. The
        // axis and its date labels are then drawn with no visible bar, which clear() would not do.
        BarDataSet sleepDataSet = new BarDataSet(sleepEntries, "");

        // 设置颜色 - 使用透明色
        sleepDataSet.setColors(new int[]{
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT
        });
        sleepDataSet.setDrawValues(false); // 不显示数值
        sleepDataSet.setHighlightEnabled(false); // 禁用高亮

        dataSets.add(sleepDataSet);

        // 3. 将数据集添加到柱状图
        BarData barData = new BarData(dataSets);
        barData.setBarWidth(type == 2 ? 0.8f : 0.6f); // 根据类型设置合适的宽度
        viewbinding.barChartWeekMonth.setData(barData);

        // 4. 设置Y轴范围
        YAxis leftAxis = viewbinding.barChartWeekMonth.getAxisLeft();
        // These replace chatInit's five forced labels with seven unforced ones. They stay in
        // effect for later loads that do have data, because updateWeekMonthSleepChart does not
        // reset the left axis.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(12f);
        leftAxis.setLabelCount(7, false);

        // 5. 设置X轴（显示相应的日期）
        setupWeekMonthXAxisByType(type, currentDay);

        // 6. 更新图表
        viewbinding.barChartWeekMonth.notifyDataSetChanged();
        viewbinding.barChartWeekMonth.invalidate();
    }

    /**
     * 根据视图类型设置X轴（周/月视图）
     */
    private void setupWeekMonthXAxisByType(int type, String currentDay) {
        // Shared label styling comes first, then the range and formatter for the mode; any other
        // type keeps whatever range and formatter the axis already had.
        XAxis xAxis = viewbinding.barChartWeekMonth.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setYOffset(4f);

        switch (type) {
            case 1: // 周视图
                setupSleepWeekViewXAxis(xAxis, currentDay);
                break;
            case 2: // 月视图
                setupSleepMonthViewXAxis(xAxis, currentDay);
                break;
        }
    }

    /**
     * 设置睡眠周视图X轴
     */
    private void setupSleepWeekViewXAxis(XAxis xAxis, String currentDay) {
        // 周视图X轴
        xAxis.setAxisMinimum(-0.5f);
        // The axis spans -0.5 to 6.5, so the seven bars at x 0 to 6 each sit centered in their
        // slot with half a slot of margin at both ends.
        xAxis.setAxisMaximum(6.5f);
        xAxis.setLabelCount(7, false);
        xAxis.setGranularity(1f);

        // Captured by the formatter below, where label n is weekStart plus n whole days. A value
        // of 2.0 rounds to index 2 and gives the date 2 × 86,400,000 ms after weekStart, the
        // week's third day. Values outside 0 to 6 get an empty label.
        long weekStart = TimeUtils.getStartOfWeekTimestamp(currentDay);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = Math.round(value);
                if (index >= 0 && index <= 6) {
                    return TimeUtils.millis2String(weekStart + index * 24 * 60 * 60 * 1000L, "MM/dd");
                }
                return "";
            }
        });
    }

    /**
     * 设置睡眠月视图X轴
     */
    private void setupSleepMonthViewXAxis(XAxis xAxis, String currentDay) {
        // 月视图X轴
        int daysInMonth = TimeUtils.getDaysInMonth(currentDay);
        // For a 30-day month the axis runs from -0.5 to 29.5, giving slots 0 to 29 for days 1 to
        // 30.
        long monthStart = TimeUtils.getStartOfMonthTimestamp(currentDay);

        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(daysInMonth - 1 + 0.5f);

        // 根据月份天数调整显示数量
        int labelCount = 5; // 默认显示5个
        // Months of 28 days get 7 labels, those of 29 or 30 days get 6, and 31-day months keep the
        // default 5. The count is not forced, so the library rounds the spacing, and granularity 1
        // keeps labels on whole days.
        if (daysInMonth <= 28) {
            labelCount = 7; // 短月显示7个
        } else if (daysInMonth <= 30) {
            labelCount = 6;
        }

        xAxis.setLabelCount(labelCount, false);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // dayIndex is zero-based, so 0 labels the first of the month; this must match the
                // x values fillSleepMonthViewData gives the bars.
                int dayIndex = Math.round(value);
                if (dayIndex >= 0 && dayIndex < daysInMonth) {
                    return TimeUtils.millis2String(monthStart + dayIndex * 24 * 60 * 60 * 1000L, "MM/dd");
                }
                return "";
            }
        });
    }

    /**
     * 填充睡眠周视图数据 - 按天分组每个字段单独求和
     */
    private void fillSleepWeekViewData(List<SleepEntity> dataList, ArrayList<BarEntry> sleepEntries, String currentDay) {
        // Groups rows into the week's seven day slots by end time, so a night that began before
        // midnight counts on the day it ended. Each stage is then summed per slot. Two sessions in
        // slot 3 with deep totals of 3600 and 1800 seconds give a deep segment of 5400 / 3600 =
        // 1.5 hours.
        long weekStart = TimeUtils.getStartOfWeekTimestamp(currentDay);

        // 按日期分组，每天收集多条数据
        Map<Integer, List<SleepEntity>> dailyDataMap = new HashMap<>();

        for (SleepEntity entity : dataList) {
            // 计算日期索引 (0-6)
            int dayIndex = (int) ((entity.getEndTime() - weekStart) / (24 * 60 * 60 * 1000L));
            if (dayIndex >= 0 && dayIndex <= 6) {
                if (!dailyDataMap.containsKey(dayIndex)) {
                    dailyDataMap.put(dayIndex, new ArrayList<>());
                }
                dailyDataMap.get(dayIndex).add(entity);
            }
        }

        // 计算每天的各个字段求和
        for (Map.Entry<Integer, List<SleepEntity>> entry : dailyDataMap.entrySet()) {
            int dayIndex = entry.getKey();
            List<SleepEntity> dayEntities = entry.getValue();

            if (dayEntities.isEmpty()) continue;

            // 对每天的多条数据中相同字段进行求和
            int totalDeep = 0;
            int totalLight = 0;
            int totalRem = 0;

            for (SleepEntity dayEntity : dayEntities) {
                totalDeep += dayEntity.getDeepSleepTotal();
                totalLight += dayEntity.getLightSleepTotal();
                totalRem += dayEntity.getRapidEyeMovementTotal();
            }

            // 转换为小时并添加柱状图数据
            float[] values = new float[]{
                    totalDeep / 3600f, // 深睡
                    totalLight / 3600f, // 浅睡
                    totalRem / 3600f // 快速眼动
            };

            sleepEntries.add(new BarEntry(dayIndex, values));
        }
    }

    /**
     * 填充睡眠月视图数据
     */
    private void fillSleepMonthViewData(List<SleepEntity> dataList, ArrayList<BarEntry> sleepEntries, String currentDay) {
        long monthStart = TimeUtils.getStartOfMonthTimestamp(currentDay);
        int daysInMonth = TimeUtils.getDaysInMonth(currentDay);

        // 按日期分组，每天收集多条数据
        Map<Integer, List<SleepEntity>> dailyDataMap = new HashMap<>();

        for (SleepEntity entity : dataList) {
            // 计算日期索引 (1-daysInMonth)
            int dayIndex = (int) ((entity.getEndTime() - monthStart) / (24 * 60 * 60 * 1000L)) + 1;
            if (dayIndex >= 1 && dayIndex <= daysInMonth) {
                if (!dailyDataMap.containsKey(dayIndex)) {
                    dailyDataMap.put(dayIndex, new ArrayList<>());
                }
                dailyDataMap.get(dayIndex).add(entity);
            }
        }

        // 计算每天的各个字段求和
        for (Map.Entry<Integer, List<SleepEntity>> entry : dailyDataMap.entrySet()) {
            int dayIndex = entry.getKey() - 1; // 转换为从0开始的索引
            List<SleepEntity> dayEntities = entry.getValue();

            if (dayEntities.isEmpty()) continue;

            // 对每天的多条数据中相同字段进行求和
            int totalDeep = 0;
            int totalLight = 0;
            int totalRem = 0;

            for (SleepEntity dayEntity : dayEntities) {
                totalDeep += dayEntity.getDeepSleepTotal();
                totalLight += dayEntity.getLightSleepTotal();
                totalRem += dayEntity.getRapidEyeMovementTotal();
            }

            // 转换为小时并添加柱状图数据
            float[] values = new float[]{
                    totalDeep / 3600f, // 深睡
                    totalLight / 3600f, // 浅睡
                    totalRem / 3600f // 快速眼动
            };

            sleepEntries.add(new BarEntry(dayIndex, values));
        }
    }

    /**
     * 更新睡眠数据摘要显示（日视图）
     */
    private void updateSleepChartWithSummaryData(SleepEntity summaryData) {
        // Percentages come from the three stage totals only. Deep 3600, light 5400 and REM 1800
        // seconds total 10800 and give segments of about 33.3, 50 and 16.7, stacking to 100; a
        // zero total clears the chart before any division.
        int totalSleep = summaryData.getDeepSleepTotal() + summaryData.getLightSleepTotal() + summaryData.getRapidEyeMovementTotal();
        if (totalSleep <= 0) {
            clearSleepChart();
            return;
        }

        // 1. 计算各阶段占总时长的百分比
        float deepPercent = (summaryData.getDeepSleepTotal() / (float) totalSleep) * 100;
        float lightPercent = (summaryData.getLightSleepTotal() / (float) totalSleep) * 100;
        float remPercent = (summaryData.getRapidEyeMovementTotal() / (float) totalSleep) * 100;

        // 2. 创建包含百分比的柱状图数据
        ArrayList<BarEntry> entries = new ArrayList<>();
        // 使用百分比数据，这样堆叠后总高度为100
        float[] values = new float[]{deepPercent, lightPercent, remPercent};
        entries.add(new BarEntry(0f, values));

        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(new int[]{
                COLOR_DEEP_SLEEP,
                COLOR_LIGHT_SLEEP,
                COLOR_REM
        });
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(false);

        BarData barData = new BarData(dataSet);

        // 3. 设置柱宽为1（最大宽度）
        barData.setBarWidth(1.0f);

        viewbinding.barChart.setData(barData);

        // 4. 隐藏X轴
        XAxis xAxis = viewbinding.barChart.getXAxis();
        // The X axis stays disabled on barChart after this call, since configureSleepChart does
        // not run again to turn it back on.
        xAxis.setEnabled(false);

        // 5. 更新底部时间标签
        String startTime = TimeUtils.getTimeString(summaryData.getStartTime(), "HH:mm");
        String endTime = TimeUtils.getTimeString(summaryData.getEndTime(), "HH:mm");
        viewbinding.tvStartTime.setText(startTime);
        viewbinding.tvEndTime.setText(endTime);

        // 6. 刷新图表
        viewbinding.barChart.invalidate();
    }

    /**
     * 计算周平均睡眠数据
     */
    private SleepEntity calculateWeekAverage(List<SleepEntity> dataList) {
        // Averages over rows, not days, so two sessions on one night both count. Sums are held in
        // long and divided with integer division: deep totals 3000 and 3101 give 6101 / 2 = 3050,
        // and wake counts 1 and 2 give 1. Ids, times and the stage list come from the first row,
        // which loadSleepData treats as the newest session.
        if (dataList.isEmpty()) return null;

        long totalDeep = 0, totalLight = 0, totalRem = 0, totalWakeDuration = 0;
        int totalWakeCount = 0;

        for (SleepEntity entity : dataList) {
            totalDeep += entity.getDeepSleepTotal();
            totalLight += entity.getLightSleepTotal();
            totalRem += entity.getRapidEyeMovementTotal();
            totalWakeDuration += entity.getWakeDuration();
            totalWakeCount += entity.getWakeCount();
        }

        int count = dataList.size();
        return new SleepEntity(
                dataList.get(0).getUserId(),
                dataList.get(0).getDeviceId(),
                dataList.get(0).getStartTime(),    // 开始时间
                dataList.get(0).getEndTime(),  // 结束时间
                0,
                0,
                (int) (totalDeep / count), (int) (totalLight / count), (int) (totalRem / count),
                totalWakeCount / count, (int) (totalWakeDuration / count),
                dataList.get(0).getSleepData(),    // 使用第一条的睡眠阶段数据
                false, true
        );
    }

    /**
     * 计算月平均睡眠数据
     */
    private SleepEntity calculateMonthAverage(List<SleepEntity> dataList) {
        // 逻辑与周平均相同
        return calculateWeekAverage(dataList);
    }

    /**
     * 更新睡眠数据统计信息
     */
    private void displaySleepStatistics(List<SleepEntity> dataList) {
        // loadSleepData passes either the whole day list or a one-element average list, and only
        // the first element is read.
        if (dataList.isEmpty()) {
            clearSleepStatistics();
            return;
        }

        // 计算总体统计
        SleepEntity firstEntity = dataList.get(0);
        // getTotalSleepDuration is treated as minutes: 450 gives hours 7 and minutes 30, shown as
        // 7 and "30" and as "7H 30MIN".
        int totalSleepTime = firstEntity.getTotalSleepDuration();
        int hours = totalSleepTime / 60;
        int minutes = totalSleepTime % 60;

        total_sleep_time_min = totalSleepTime;
        // %02d表示输出两位数，不足两位前面补0
        viewbinding.tvSleepTimeH.setText(String.valueOf(hours));
        viewbinding.tvSleepTimeM.setText(String.format(Locale.getDefault(), "%02d", minutes));

        // 更新UI
        viewbinding.tvWakeUp.setText(String.valueOf(firstEntity.getWakeCount()));

        // Stage totals are treated as seconds. deepH first holds total minutes: 5400 seconds gives
        // 90, the minutes part is 90 % 60 = 30, and the hours part is 90 / 60 = 1, shown as 1 and
        // "30".
        int deepH = firstEntity.getDeepSleepTotal() / 60;
        int deepM = deepH % 60;
        deepH = deepH / 60;

        viewbinding.tvSleepDeepH.setText(String.valueOf(deepH));
        viewbinding.tvSleepDeepM.setText(String.format(Locale.getDefault(), "%02d", deepM));

        int lowH = firstEntity.getLightSleepTotal() / 60;
        int lowM = lowH % 60;
        lowH = lowH / 60;

        viewbinding.tvSleepLowH.setText(String.valueOf(lowH));
        viewbinding.tvSleepLowM.setText(String.format(Locale.getDefault(), "%02d", lowM));

        int eyeH = firstEntity.getRapidEyeMovementTotal() / 60;
        int eyeM = eyeH % 60;
        eyeH = eyeH / 60;

        viewbinding.tvSleepEyeH.setText(String.valueOf(eyeH));
        viewbinding.tvSleepEyeM.setText(String.format(Locale.getDefault(), "%02d", eyeM));

        // These fields outlive the call, because the tap handlers in setListener read them when
        // opening the detail pages.
        deepPercent_num = firstEntity.getDeepSleepPercentage();
        lightPercent_num = firstEntity.getLightSleepPercentage();
        remPercent_num = firstEntity.getRapidEyeMovementPercentage();
        Log.i("remPercent_num", remPercent_num + "");
        wake_up_times_num = firstEntity.getWakeCount();


        // %.0f rounds for display while setRatios below truncates with an int cast, so 24.6 shows
        // as "25" but is passed as 24.
        viewbinding.tvSleepDeepPercent.setText(String.format(Locale.getDefault(), "%.0f", deepPercent_num));
        viewbinding.tvSleepLowPercent.setText(String.format(Locale.getDefault(), "%.0f", lightPercent_num));
        viewbinding.tvSleepEyePercent.setText(String.format(Locale.getDefault(), "%.0f", remPercent_num));

        viewbinding.tvSleepTime.setText(hours + "H " + minutes + "MIN");
        viewbinding.tvDeepSleepPercent.setText(String.format(Locale.getDefault(), "%.0f", deepPercent_num) + "%");
        viewbinding.tvLightSleepPercent.setText(String.format(Locale.getDefault(), "%.0f", lightPercent_num) + "%");
        viewbinding.tvRapidEyeMovementPercent.setText(String.format(Locale.getDefault(), "%.0f", remPercent_num) + "%");
        // The wake count gets the R.string.ci suffix. The sleep time status below uses whole hours
        // only: 570 minutes gives hours 9 and stays normal, 600 gives 10 and is marked high_risk,
        // and anything under 6 whole hours is marked low_risk.
        viewbinding.tvWakeUpTimes.setText(wake_up_times_num + getString(R.string.ci));
        // 根据数值设置风险等级
        if (hours > 9) {
            viewbinding.tvSleepTimeStatus.setText(getResources().getString(R.string.high_risk));
            viewbinding.tvSleepTimeStatus.setTextColor(getResources().getColor(R.color.red_fc));
        } else if (hours < 6) {
            viewbinding.tvSleepTimeStatus.setText(getResources().getString(R.string.low_risk));
            viewbinding.tvSleepTimeStatus.setTextColor(getResources().getColor(R.color.green_5a));
        } else {
            viewbinding.tvSleepTimeStatus.setText(getResources().getString(R.string.normal));
            viewbinding.tvSleepTimeStatus.setTextColor(getResources().getColor(R.color.black_24));
        }
        // All on the stored percentages: light below 55 is normal and otherwise high_risk; deep
        // below 20 is low_risk and above 60 high_risk; REM below 10 is low_risk and above 30
        // high_risk; more than one wake-up is high_risk. Boundary values such as deep exactly 20
        // or 60 count as normal.
        if (lightPercent_num < 55) {
            viewbinding.tvLightSleepStatus.setText(getResources().getString(R.string.normal));
            viewbinding.tvLightSleepStatus.setTextColor(getResources().getColor(R.color.black_24));
        } else {
            viewbinding.tvLightSleepStatus.setText(getResources().getString(R.string.high_risk));
            viewbinding.tvLightSleepStatus.setTextColor(getResources().getColor(R.color.red_fc));
        }
        if (deepPercent_num < 20) {
            viewbinding.tvDeepSleepStatus.setText(getResources().getString(R.string.low_risk));
            viewbinding.tvDeepSleepStatus.setTextColor(getResources().getColor(R.color.green_5a));
        } else if (deepPercent_num > 60) {
            viewbinding.tvDeepSleepStatus.setText(getResources().getString(R.string.high_risk));
            viewbinding.tvDeepSleepStatus.setTextColor(getResources().getColor(R.color.red_fc));
        } else {
            viewbinding.tvDeepSleepStatus.setText(getResources().getString(R.string.normal));
            viewbinding.tvDeepSleepStatus.setTextColor(getResources().getColor(R.color.black_24));
        }
        if (remPercent_num < 10) {
            viewbinding.tvRapidEyeMovementStatus.setText(getResources().getString(R.string.low_risk));
            viewbinding.tvRapidEyeMovementStatus.setTextColor(getResources().getColor(R.color.green_5a));
        } else if (remPercent_num > 30) {
            viewbinding.tvRapidEyeMovementStatus.setText(getResources().getString(R.string.high_risk));
            viewbinding.tvRapidEyeMovementStatus.setTextColor(getResources().getColor(R.color.red_fc));
        } else {
            viewbinding.tvRapidEyeMovementStatus.setText(getResources().getString(R.string.normal));
            viewbinding.tvRapidEyeMovementStatus.setTextColor(getResources().getColor(R.color.black_24));
        }
        if (wake_up_times_num > 1) {
            viewbinding.tvWakeUpStatus.setText(getResources().getString(R.string.high_risk));
            viewbinding.tvWakeUpStatus.setTextColor(getResources().getColor(R.color.red_fc));
        } else {
            viewbinding.tvWakeUpStatus.setText(getResources().getString(R.string.normal));
            viewbinding.tvWakeUpStatus.setTextColor(getResources().getColor(R.color.black_24));
        }
        // sleepProgress receives the three percentages truncated to whole ints.
        viewbinding.sleepProgress.setRatios((int) deepPercent_num, (int) lightPercent_num, (int) remPercent_num);
    }

    /**
     * 清除睡眠图表
     */
    private void clearSleepChart() {
        // After clear() and setData(null) the chart holds no data and shows the library's no-data
        // text until a placeholder or real data is set; the time labels fall back to --:--.
        viewbinding.barChart.clear();
        viewbinding.barChart.setData(null);
        viewbinding.barChart.invalidate();
        viewbinding.tvStartTime.setText("--:--");
        viewbinding.tvEndTime.setText("--:--");
    }

    /**
     * 清除睡眠统计数据
     */
    private void clearSleepStatistics() {
        // Resets the value texts to dashes, the wake-up line to the reference tip text and the
        // progress ratios to zero.
        viewbinding.tvSleepTimeH.setText("--");
        viewbinding.tvSleepTimeM.setText("--");
        viewbinding.tvWakeUp.setText("--");
        viewbinding.tvSleepDeepH.setText("--");
        viewbinding.tvSleepDeepM.setText("--");
        viewbinding.tvSleepLowH.setText("--");
        viewbinding.tvSleepLowM.setText("--");
        viewbinding.tvSleepEyeH.setText("--");
        viewbinding.tvSleepEyeM.setText("--");
        viewbinding.tvSleepDeepPercent.setText("--");
        viewbinding.tvSleepLowPercent.setText("--");
        viewbinding.tvSleepEyePercent.setText("--");
        viewbinding.tvDeepSleepPercent.setText("--%");
        viewbinding.tvLightSleepPercent.setText("--%");
        viewbinding.tvRapidEyeMovementPercent.setText("--%");
        viewbinding.tvWakeUpTimes.setText(getString(R.string.reference_value_tip0));
        viewbinding.sleepProgress.setRatios(0f, 0f, 0f);
    }

    /**
     * 当Fragment可见时加载数据
     */
    @Override
    public void onVisiable() {
        // Reloads on each onVisiable call; if this overlaps a load started by onResume,
        // loadGeneration keeps only the later result.
        super.onVisiable();
        loadSleepData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The binding or chart may not exist yet when onResume runs, hence the null checks.
        // Posting to barChart defers the load to a later pass of the UI thread's message queue,
        // after onResume has returned.
        if (viewbinding != null && viewbinding.barChart != null) {
            viewbinding.barChart.post(new Runnable() {
                @Override
                public void run() {
                    loadSleepData();
                }
            });
        }
    }

    /**
     * Last values shown by displaySleepStatistics, kept for the detail-page taps; they are zero
     * until a load with data has run.
     */
    private float deepPercent_num;
    private float lightPercent_num;
    private float remPercent_num;
    private int wake_up_times_num;
    private int total_sleep_time_min;

    /**
     * Fills the respiratory quality, heart rate variability and body movement rows with status and
     * explanation text, then hands the optimization suggestions to the adapter's list.
     */
    @Override
    public void onSleepAnalysisSuccess(SleepAnalysisBean sleepAnalysisBean) {
        viewbinding.tvBreathQuality.setText(sleepAnalysisBean.getSleepQualityAnalysis().getRespiratoryQuality().getStatus());
        viewbinding.tvBreathQualityTip.setText(sleepAnalysisBean.getSleepQualityAnalysis().getRespiratoryQuality().getAnalysisResult());
        viewbinding.tvHeartRateVariability.setText(sleepAnalysisBean.getSleepQualityAnalysis().getHeartRateVariability().getStatus());
        viewbinding.tvHeartRateVariabilityTip.setText(sleepAnalysisBean.getSleepQualityAnalysis().getHeartRateVariability().getAnalysisResult());
        viewbinding.tvBodyMovementFrequency.setText(sleepAnalysisBean.getSleepQualityAnalysis().getBodyMovementFrequency().getStatus());
        viewbinding.tvBodyMovementFrequencyTip.setText(sleepAnalysisBean.getSleepQualityAnalysis().getBodyMovementFrequency().getAnalysisResult());
        adapter.setList(sleepAnalysisBean.getSleepOptimizationSuggestions());
    }

    /**
     * A failed analysis leaves the analysis views showing their earlier content.
     */
    @Override
    public void onError(ApiException e) {

    }

    @Override
    protected MainPresenter createPresenter() {
        // The presenter is created with this fragment as its MainView, which is how
        // onSleepAnalysisSuccess and onError receive its results.
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }
}
