/*
 * Shows a user's stored blood-pressure readings as a stacked bar chart for one day, week or month,
 * together with maximum, minimum and average figures and a server-side analysis. The period mode
 * (type) and the anchor date (day) are fields. The radio buttons, the arrow handlers and the date
 * picker change them, and each then calls getDataForDay. That method queries the Room DAO on a
 * worker thread. Back on the main thread, the fill method for the period builds the bar entries,
 * setupXAxisByType shapes the axis, and the statistics views are refreshed. When rows exist it
 * also calls getAnalysisData, whose presenter result arrives in onBloodPressureAnalysisSuccess.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.galvanor.yiboshi.MyApplication;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.AUBloodPressureBean;
import com.galvanor.yiboshi.bean.BloodPressureAnalysisBean;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityBloodPressureBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.bloodPressure.BloodPressureRepository;
import com.galvanor.yiboshi.room.bloodPressure.entity.BloodPressureEntity;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.galvanor.yiboshi.view.CalendarPickerDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodPressureActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityBloodPressureBinding viewbinding;
    /**
     * Backing list of the empty placeholder data set built in chatInit. clearChart empties it,
     * while loaded readings are drawn through new data sets built in updateChartWithData.
     */
    ArrayList<BarEntry> entries = new ArrayList<>();

    /**
     * Stays null until initViews runs. getDataForDay and getAnalysisData query through its DAO,
     * and toAnalysisH5 uses its callback query.
     */
    BloodPressureRepository repository = null;

    /**
     * Anchor date as a yyyy-MM-dd string. chatInit sets it to today, and getYesterday, getTomorrow
     * and setDate move it. Week and month views use it to find the week or month that contains it.
     */
    private String day = "";
    /**
     * Only the radio-button listeners change this value, and each one reloads straight after.
     */
    private int type = 0;// 0 日 1 周 2 月
    // Incremented on the main thread for each load; only the latest load's results are drawn.
    private int loadGeneration = 0;

    @Override
    protected View getContentViewLayoutID() {
        // Every other method reaches its views through this binding.
        viewbinding = ActivityBloodPressureBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 创建 BloodPressureRepository 实例
        repository = new BloodPressureRepository(this);
        // chatInit sets day to today and installs an empty chart. No readings are loaded here; the
        // first query runs from onResume.
        chatInit();
        setListener();
    }

    /**
     * Sent as a query parameter to the analysis page. getDataForDay rewrites it to "1", "2" or
     * "1,2" on each load, so it reflects the most recent query.
     */
    private String sourceType = "2";

    /**
     * Builds the analysis request from one reading plus a history list and passes both to the
     * presenter. A success comes back through onBloodPressureAnalysisSuccess.
     */
    public void getAnalysisData(String SBP, String DBP, long detectionTime) {
        AUBloodPressureBean bean = new AUBloodPressureBean();
        bean.setSystolicBloodPressure(SBP);
        bean.setDiastolicBloodPressure(DBP);
        bean.setDetectionTime(TimeUtils.millis2String(detectionTime, "yyyy-MM-dd HH:mm:ss"));

        // starttime is midnight at the start of day, and endTime comes from
        // TimeUtils.getLastMonthTime. They go to getByTimeRange as endTime, then starttime,
        // filling the slots where getDataForDay puts its start and end.
        long starttime = TimeUtils.string2Millis(day, "yyyy-MM-dd");
        long endTime = TimeUtils.getLastMonthTime(starttime);
        Log.i("getAnalysisData", "starttime==" + TimeUtils.millis2String(starttime, "yyyy-MM-dd"));
        Log.i("getAnalysisData", "endTime==" + TimeUtils.millis2String(endTime, "yyyy-MM-dd"));
        new Thread(() -> {
            List<AUBloodPressureBean> dataList = new ArrayList<>();
            List<Integer> blood_source_list = new ArrayList<>();
            // Source setting 0 reads sources 0 and 2, setting 1 reads source 1 only, and any other
            // value reads all three. This is the same mapping as the day view in getDataForDay.
            if (UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 0) {
                blood_source_list.add(0);
                blood_source_list.add(2);
            } else if (UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 1) {
                blood_source_list.add(1);
            } else {
                blood_source_list.add(0);
                blood_source_list.add(1);
                blood_source_list.add(2);
            }
            List<BloodPressureEntity> dataList_week = repository.getDao().getByTimeRange(UserData.getInstance(BloodPressureActivity.this).getUserId()
                    , UserData.getInstance(BloodPressureActivity.this).getDeviceId(), endTime, starttime, blood_source_list);
            // Each entity becomes a bean whose detection time is formatted as yyyy-MM-dd HH:mm:ss
            // and whose pressures are decimal strings, so a systolic value of 120 becomes "120".
            for (BloodPressureEntity entity : dataList_week) {
                AUBloodPressureBean bean1 = new AUBloodPressureBean();
                bean1.setDetectionTime(TimeUtils.millis2String(entity.getBloodStartTime(), "yyyy-MM-dd HH:mm:ss"));
                bean1.setDiastolicBloodPressure(entity.getBloodDBP() + "");
                bean1.setSystolicBloodPressure(entity.getBloodSBP() + "");
                dataList.add(bean1);
            }
            // The presenter is invoked on the main thread, not on the worker thread that ran the
            // query.
            runOnUiThread(() -> {

                mPresenter.bloodPressureAnalysis(UserData.getInstance(this).getUserId(), bean, dataList);
            });

        }).start();
    }


    /**
     * Each listener acts only when its button becomes checked, because unchecking the previous
     * button also fires that button's listener with isChecked false. type is set before
     * getDataForDay so the query uses the new period.
     */
    public void setListener() {

        // 单选按钮监听
        viewbinding.rbDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Day mode shows linearWeekColor and linearMonthColor and hides
                    // linearWeekMonthColor. Week and month modes do the reverse.
                    viewbinding.linearWeekColor.setVisibility(View.VISIBLE);
                    viewbinding.linearMonthColor.setVisibility(View.VISIBLE);
                    viewbinding.linearWeekMonthColor.setVisibility(View.GONE);
                    // The drop-down icon on tvDate appears only in day mode, matching setDate,
                    // which opens the picker only when type is 0.
                    viewbinding.tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_black_bottom, 0);
                    type = 0;
                    getDataForDay();
                }
            }
        });
        viewbinding.rbWeek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type = 1;
                    viewbinding.linearWeekColor.setVisibility(View.GONE);
                    viewbinding.linearMonthColor.setVisibility(View.GONE);
                    viewbinding.linearWeekMonthColor.setVisibility(View.VISIBLE);
                    // Removing the icon hides the picker hint, since setDate ignores taps outside
                    // day mode.
                    viewbinding.tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    getDataForDay();

                }
            }
        });
        viewbinding.rbMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type = 2;
                    viewbinding.linearWeekColor.setVisibility(View.GONE);
                    viewbinding.linearMonthColor.setVisibility(View.GONE);
                    viewbinding.linearWeekMonthColor.setVisibility(View.VISIBLE);
                    viewbinding.tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    getDataForDay();

                }
            }
        });
    }


    /**
     * Sets today's date, then an empty stacked data set on entries, plus fixed styling. Taps,
     * drags and double-tap zoom do nothing, the legend, description and right axis are hidden, and
     * the left axis runs from 0 to 160.
     */
    public void chatInit() {
        // 设置日期选择器
        viewbinding.tvDate.setText(TimeUtils.getNowTimeString(("MM月dd日")));
        day = TimeUtils.getNowTimeString("yyyy-MM-dd");


        // 设置数据集
        BarDataSet dataSet = new BarDataSet(entries, "数据");
        dataSet.setStackLabels(new String[]{"黄色部分", "橙色部分"});
        dataSet.setColors(new int[]{
                getResources().getColor(R.color.yellow_fb),
                getResources().getColor(R.color.yellow_ff)
        });
        dataSet.setDrawValues(false); // 不显示柱子上的数值

        // 创建数据对象
        BarData barData = new BarData(dataSet);
        viewbinding.barChart.setData(barData);

        // 禁用交互功能（选中、双击缩放）
        viewbinding.barChart.setHighlightPerTapEnabled(false);
        viewbinding.barChart.setHighlightPerDragEnabled(false);
        viewbinding.barChart.setHighlightFullBarEnabled(false);
        viewbinding.barChart.setDoubleTapToZoomEnabled(false);

        // 设置图表描述
        viewbinding.barChart.getDescription().setEnabled(false);

        // 设置图例
        viewbinding.barChart.getLegend().setEnabled(false);

        // 组件基本样式设置
        viewbinding.barChart.setDrawGridBackground(false);

        // 设置X轴
        XAxis xAxis = viewbinding.barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setYOffset(4);

        // 设置左Y轴
        YAxis leftAxis = viewbinding.barChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.LTGRAY);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(160f);
        // Nine forced labels between 0 and 160 mark the left axis every 20 units: 0, 20, 40 and so
        // on up to 160.
        leftAxis.setLabelCount(9, true);

        // 禁用右Y轴
        viewbinding.barChart.getAxisRight().setEnabled(false);

        // 设置底部额外偏移
        viewbinding.barChart.setExtraBottomOffset(4f);

        // 刷新图表
        viewbinding.barChart.invalidate();
    }

    /**
     * Opens the analysis page at the time of the latest stored reading. If the repository reports
     * an error, it falls back to MainActivity.lastest_date_blood_pressure.
     */
    public void toAnalysisH5(View view) {
        // 尝试从数据库获取最新数据
        repository.getLatestBloodPressure(
                UserData.getInstance(BloodPressureActivity.this).getUserId(),
                UserData.getInstance(BloodPressureActivity.this).getDeviceId(),
                new BloodPressureRepository.LatestCallback() {
                    @Override
                    public void onSuccess(BloodPressureEntity entity) {
                        // 成功获取数据库数据，使用其检测时间
                        String formattedDate = TimeUtils.millis2String(entity.getBloodStartTime(),"yyyy-MM-dd HH:mm:ss");
                        toAnalysisH5Detail(formattedDate);
                    }

                    @Override
                    public void onError(Exception e) {
                        toAnalysisH5Detail(MainActivity.lastest_date_blood_pressure);
                    }
                });
    }

    public void toAnalysisH5Detail(String date) {
        Log.i("toAnalysisH5Detail","date=="+date);
        Intent intent = new Intent();
        // The URL is Constant.data_analysis_url followed by "1" and then query parameters for
        // user, device, token, the current sourceType and the date, joined by plain string
        // concatenation.
        intent.putExtra("url", Constant.data_analysis_url + "1&userId=" + UserData.getInstance(this).getUserId()+"&imeiNumber="+UserData.getInstance(this).getDeviceId()+"&token="+UserData.getInstance(this).getUserToken()+"&sourceType="+sourceType+"&date="+date);
        intent.putExtra("title", "");
        intent.setClass(this, DataAnalysisH5Activity.class);
        startActivity(intent);
    }


    public void toSource(View view) {
        gotoActivity(BloodPressureDataSourceActivity.class);
    }

    //日期时间切换
    public void getYesterday(View view) {
        // Steps day back by one day, week or month according to type, with any other type stepping
        // one day. The reload then redraws the chart and title for the new date.
        if (type == 0) {//日显示
            day = TimeUtils.getYesterday(day, "yyyy-MM-dd");
        } else if (type == 1) {//周显示
            day = TimeUtils.getLastWeek(day, "yyyy-MM-dd");
        } else if (type == 2) {//月显示
            day = TimeUtils.getLastMonth(day, "yyyy-MM-dd");
        } else {
            day = TimeUtils.getYesterday(day, "yyyy-MM-dd");
        }
        getDataForDay();


    }

    public void getTomorrow(View view) {
        // The forward counterpart of getYesterday, using the same mapping of type to step size.
        if (type == 0) {//日显示
            day = TimeUtils.getTomorrow(day, "yyyy-MM-dd");
        } else if (type == 1) {//周显示
            day = TimeUtils.getNextWeek(day, "yyyy-MM-dd");
        } else if (type == 2) {//月显示
            day = TimeUtils.getNextMonth(day, "yyyy-MM-dd");
        } else {
            day = TimeUtils.getTomorrow(day, "yyyy-MM-dd");
        }
        getDataForDay();
    }

    public void getDataForDay() {
        // 获取当前用户ID和设备ID
        String userId = UserData.getInstance(this).getUserId();
        String deviceId = UserData.getInstance(this).getDeviceId();
        // Incremented on the main thread before the worker starts. Only the UI callback of the
        // newest load may draw.
        final int generation = ++loadGeneration;

        // 在后台线程执行数据库查询
        new Thread(() -> {
            try {
                long startTime;
                long endTime;
                // 查询指定时间范围内的数据
                List<BloodPressureEntity> dataList;
                List<Integer> blood_source_list = new ArrayList<>();
                // The day view honours the user's source setting. Week and month always query all
                // three sources and set sourceType to "1,2".
                switch (type) {
                    case 0:
                        // 日显示：当天00:00:00到23:59:59
                        startTime = TimeUtils.getStartOfDayTimestamp(day);
                        endTime = TimeUtils.getEndOfDayTimestamp(day);

                        if (UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 0) {
                            blood_source_list.add(0);
                            blood_source_list.add(2);
                            sourceType = "1";
                        } else if (UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 1) {
                            blood_source_list.add(1);
                            sourceType = "2";
                        } else {
                            blood_source_list.add(0);
                            blood_source_list.add(1);
                            blood_source_list.add(2);
                            sourceType = "1,2";
                        }

                        break;

                    case 1:
                        // 周显示：当前日期所在周的起止时间
                        startTime = TimeUtils.getStartOfWeekTimestamp(day);
                        endTime = TimeUtils.getEndOfWeekTimestamp(day);
                        blood_source_list.add(0);
                        blood_source_list.add(1);
                        blood_source_list.add(2);
                        sourceType = "1,2";
                        break;

                    case 2:
                        // 月显示：当前日期所在月的起止时间
                        startTime = TimeUtils.getStartOfMonthTimestamp(day);
                        endTime = TimeUtils.getEndOfMonthTimestamp(day);
                        blood_source_list.add(0);
                        blood_source_list.add(1);
                        blood_source_list.add(2);
                        sourceType = "1,2";
                        break;

                    default:
                        // 默认按日显示逻辑
                        startTime = TimeUtils.getStartOfDayTimestamp(day);
                        endTime = TimeUtils.getEndOfDayTimestamp(day);

                        if (UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 0) {
                            blood_source_list.add(0);
                            blood_source_list.add(2);
                            sourceType = "1";
                        } else if (UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 1) {
                            blood_source_list.add(1);
                            sourceType = "2";
                        } else {
                            blood_source_list.add(0);
                            blood_source_list.add(1);
                            blood_source_list.add(2);
                            sourceType = "1,2";
                        }

                        break;
                }
                Log.i("getDataForDay", "startTime==" + TimeUtils.millis2String(startTime, "yyyy-MM-dd HH:mm:ss"));
                Log.i("getDataForDay", "endTime==" + TimeUtils.millis2String(endTime, "yyyy-MM-dd HH:mm:ss"));
                // One query covers the whole period, and the fill methods below split it into
                // hours or days.
                dataList = repository.getDao().getByTimeRange(userId, deviceId, startTime, endTime, blood_source_list);
                Log.i("dataList_week", "dataList==" + dataList.size());
                // 在主线程更新UI
                runOnUiThread(() -> {
                    // A result from an older load is dropped. For example, if the back arrow is
                    // tapped twice quickly, the first query's list never reaches the chart.
                    if (generation != loadGeneration) {
                        return;
                    }
                    // With rows present, the first element's readings seed the analysis request.
                    // The chart and statistics are then rebuilt from the whole list.
                    if (dataList != null && !dataList.isEmpty()) {
                        // 获取分析的数据
                        getAnalysisData(String.valueOf(dataList.get(0).getBloodSBP()), String.valueOf(dataList.get(0).getBloodDBP()), dataList.get(0).getBloodStartTime());
                        updateChartWithData(dataList, type, day);
                        // 计算并显示统计数据
                        calculateAndDisplayStatistics(dataList);
                    } else {
                        // 设置空数据图表
                        clearChart();
                        // 清空统计数据显示
                        clearStatistics();
                        // With no rows, the chart and statistics are cleared first. The title and
                        // x-axis are still set for the chosen period, so the empty chart shows the
                        // right range.
                        updateChartWithNoData(dataList, type, day);
                    }
                });

            } catch (Exception e) {
                // 记录日志
                Log.e("BloodPressureActivity", "查询数据库失败", e);
                // 显示错误提示
                runOnUiThread(() -> {
                    // Any exception from the timestamp helpers or the query ends here. The toast
                    // is shown without a generation check.
                    Toast.makeText(this, "加载数据失败", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    /**
     * 更新图表数据
     *
     * @param dataList 从数据库获取的血压数据列表
     */

    private void updateChartWithData(List<BloodPressureEntity> dataList, int type, String day) {
        // 准备手表数据和手动数据条目
        ArrayList<BarEntry> watchEntries = new ArrayList<>();
        // Watch entries hold bars from watch readings. Manual entries only receive bars in day
        // view, because the week and month fillers put every averaged bar into watchEntries.
        ArrayList<BarEntry> manualEntries = new ArrayList<>();

        // 根据类型填充数据
        switch (type) {
            case 0: // 日视图
                // The title text comes from TimeUtils for the chosen period, replacing any date
                // the picker set.
                viewbinding.tvDate.setText(TimeUtils.getDay(day));
                fillDayViewData(dataList, watchEntries, manualEntries, day);
                break;
            case 1: // 周视图
                viewbinding.tvDate.setText(TimeUtils.getWeekTitle(day));
                fillWeekViewData(dataList, watchEntries, manualEntries, day);

                break;
            case 2: // 月视图

                viewbinding.tvDate.setText(TimeUtils.getMonthTitle(day));
                fillMonthViewData(dataList, watchEntries, manualEntries, day);
                break;
        }

        // 按X值排序数据
        java.util.Collections.sort(watchEntries, (e1, e2) -> Float.compare(e1.getX(), e2.getX()));
        java.util.Collections.sort(manualEntries, (e1, e2) -> Float.compare(e1.getX(), e2.getX()));

        // 创建数据集
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();

        // 添加手表数据集
        if (!watchEntries.isEmpty()) {
            BarDataSet watchSet = new BarDataSet(watchEntries, "手表数据");
            watchSet.setStackLabels(new String[]{"舒张压", "收缩压"});
            // Each stack is {diastolic, systolic minus diastolic}, so the first colour covers 0 to
            // DBP and the second covers DBP to SBP.
            watchSet.setColors(new int[]{
                    getResources().getColor(R.color.yellow_fb),
                    getResources().getColor(R.color.yellow_ff)
            });
            watchSet.setDrawValues(false);
            dataSets.add(watchSet);
        }

        // 添加手动数据集
        if (!manualEntries.isEmpty() && type == 0) {
            BarDataSet manualSet = new BarDataSet(manualEntries, "手动数据");
            manualSet.setStackLabels(new String[]{"舒张压", "收缩压"});
            manualSet.setColors(new int[]{
                    getResources().getColor(R.color.blue_23),
                    getResources().getColor(R.color.blue_0d)
            });
            manualSet.setDrawValues(false);
            dataSets.add(manualSet);
        }

        // 创建并设置数据
        if (!dataSets.isEmpty()) {
            BarData barData = new BarData(dataSets);
            // 根据类型设置柱子宽度
            barData.setBarWidth(type == 2 ? 0.8f : 0.6f);
            viewbinding.barChart.setData(barData);
        } else {
            // When neither set has bars, the chart is cleared rather than given an empty BarData.
            viewbinding.barChart.clear();
        }

        // 设置X轴基于时间类型
        setupXAxisByType(type, day);

        // 刷新图表
        viewbinding.barChart.notifyDataSetChanged();
        // notifyDataSetChanged has already recomputed the axis ranges from the new data, and this
        // redraws with them.
        viewbinding.barChart.invalidate();
    }

    /**
     * Runs when the query returned no rows. The fillers then add nothing, so the BarData set here
     * has no data sets and only the title and x-axis change.
     */
    private void updateChartWithNoData(List<BloodPressureEntity> dataList, int type, String day) {
        // 准备手表数据和手动数据条目
        ArrayList<BarEntry> watchEntries = new ArrayList<>();
        ArrayList<BarEntry> manualEntries = new ArrayList<>();

        // 根据类型填充数据
        switch (type) {
            case 0: // 日视图
                viewbinding.tvDate.setText(TimeUtils.getDay(day));
                fillDayViewData(dataList, watchEntries, manualEntries, day);
                break;
            case 1: // 周视图
                viewbinding.tvDate.setText(TimeUtils.getWeekTitle(day));
                fillWeekViewData(dataList, watchEntries, manualEntries, day);

                break;
            case 2: // 月视图

                viewbinding.tvDate.setText(TimeUtils.getMonthTitle(day));
                fillMonthViewData(dataList, watchEntries, manualEntries, day);
                break;
        }

        // 创建数据集
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();

        // 添加手表数据集
        if (!watchEntries.isEmpty()) {
            BarDataSet watchSet = new BarDataSet(watchEntries, "手表数据");
            watchSet.setStackLabels(new String[]{"舒张压", "收缩压"});
            watchSet.setColors(new int[]{
                    getResources().getColor(R.color.yellow_fb),
                    getResources().getColor(R.color.yellow_ff)
            });
            watchSet.setDrawValues(false);
            dataSets.add(watchSet);
        }

        // 添加手动数据集
        if (!manualEntries.isEmpty()) {
            BarDataSet manualSet = new BarDataSet(manualEntries, "手动数据");
            manualSet.setStackLabels(new String[]{"舒张压", "收缩压"});
            manualSet.setColors(new int[]{
                    getResources().getColor(R.color.blue_0d),
                    getResources().getColor(R.color.blue_23)
            });
            manualSet.setDrawValues(false);
            dataSets.add(manualSet);
        }

        // 创建并设置数据
        BarData barData = new BarData(dataSets);
        viewbinding.barChart.setData(barData);

        // 设置X轴基于时间类型
        setupXAxisByType(type, day);
        // 刷新图表
        viewbinding.barChart.notifyDataSetChanged();
        viewbinding.barChart.invalidate();
    }

    /**
     * 根据显示类型设置X轴
     */
    private void setupXAxisByType(int type, String day) {
        // The shared x-axis styling is reapplied on every load, before the period-specific range
        // and formatter replace the previous ones.
        XAxis xAxis = viewbinding.barChart.getXAxis();
        // 设置 XAxis 位置在图表底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.LTGRAY);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setYOffset(4); // 设置与底部的垂直距离
        switch (type) {
            case 0: // 日视图 - 24小时
                setupDayViewXAxis(xAxis);
                break;
            case 1: // 周视图 - 7天
                setupWeekViewXAxis(xAxis, day);
                break;
            case 2: // 月视图 - 根据月份天数
                setupMonthViewXAxis(xAxis, day);
                break;
        }
    }

    /**
     * 设置日视图的X轴
     */
    private void setupDayViewXAxis(XAxis xAxis) {
        // 日视图：0-24小时
        xAxis.setAxisMinimum(-0.5f);
        // The range -0.5 to 24.5 leaves half a slot on either side, so a bar at hour 0 or hour 24
        // is drawn whole.
        xAxis.setAxisMaximum(24.5f);
        xAxis.setGranularity(1f);     // 最小间隔为1小时
        // Twenty-four labels are requested, but the formatter prints text only for hours 0, 6, 12,
        // 18 and 24; every other tick stays blank.
        xAxis.setLabelCount(24, false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.i("DayViewXAxis", "value==" + value);
                // Rounding absorbs float error in tick positions. For example, 5.9999 rounds to 6
                // and is labelled "06:00".
                int hour = Math.round(value);
                switch (hour) {
                    case 0:
                        return "00:00";
                    case 6:
                        return "06:00";
                    case 12:
                        return "12:00";
                    case 18:
                        return "18:00";
                    case 24:
                        return "24:00";
                    default:
                        return "";
                }
            }
        });
    }

    /**
     * 设置周视图的X轴
     */
    private void setupWeekViewXAxis(XAxis xAxis, String currentDate) {
        // 周视图：一周7天
        long weekStart = TimeUtils.getStartOfWeekTimestamp(currentDate);
        // Seven slots, x from 0 to 6, one per day counted from the week start returned by
        // TimeUtils.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(6.5f);
        xAxis.setLabelCount(7, false); // 显示7个标签
        xAxis.setGranularity(1f);      // 每天一个刻度
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int dayIndex = Math.round(value);
                if (dayIndex >= 0 && dayIndex <= 6) {
                    // The label date is the week start plus dayIndex whole days, so slot 3 shows
                    // the date three days later. The trailing 1000L makes the final multiplication
                    // long.
                    long dayTime = weekStart + dayIndex * 24 * 60 * 60 * 1000L;
                    return TimeUtils.millis2String(dayTime, "MM/dd");
                }
                return "";
            }
        });
    }

    /**
     * 设置月视图的X轴
     */
    private void setupMonthViewXAxis(XAxis xAxis, String currentDate) {
        // 月视图：根据当月天数设置X轴范围
        int daysInMonth = TimeUtils.getDaysInMonth(currentDate);
        long monthStart = TimeUtils.getStartOfMonthTimestamp(currentDate);

        // 设置X轴基本参数
        xAxis.setGranularity(1f);      // 每天一个刻度
        xAxis.setAxisMinimum(-0.5f);   // 留出各自空间
        // The axis ends half a slot after the last day. A 30-day month spans -0.5 to 29.5, with
        // slots 0 to 29.
        xAxis.setAxisMaximum(daysInMonth - 1 + 0.5f);

        // 按月份天数计算标签数量
        int labelCount;
        // A 28-day month gets 7 labels, a 29- or 30-day month gets 6, and a 31-day month gets 5.
        // The false flag lets the library place them rather than forcing exact spacing.
        if (daysInMonth <= 28) {
            labelCount = 7; // 28天及以下，显示7个标签
        } else if (daysInMonth <= 30) {
            labelCount = 6; // 29-30天月份，显示6个标签
        } else {
            labelCount = 5; // 31天月份，显示5个标签
        }

        xAxis.setLabelCount(labelCount, false);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int day = Math.round(value);
                if (day >= 0 && day < daysInMonth) {
                    // Slot 0 is the first of the month, so slot 14 is labelled with the fifteenth.
                    long dayTime = monthStart + day * 24 * 60 * 60 * 1000L;
                    return TimeUtils.millis2String(dayTime, "MM/dd");
                }
                return "";
            }
        });
    }


    // ==================== 数据填充辅助方法 ====================
    /**
     * 填充日视图数据（24小时）
     */
    private void fillDayViewData(List<BloodPressureEntity> dataList,
                                 ArrayList<BarEntry> watchEntries,
                                 ArrayList<BarEntry> manualEntries, String currentDate) {
        long startOfDay = TimeUtils.getStartOfDayTimestamp(currentDate);

        // x is the reading's offset from midnight in fractional hours, so 09:30 gives 9.5.
        // Readings more than 24 hours after midnight, or before it, are skipped.
        for (BloodPressureEntity entity : dataList) {
            // 计算小时（0-24）
            float hour = (entity.getBloodStartTime() - startOfDay) / (1000f * 60 * 60);

            // 确保小时在0-24范围内
            if (hour < 0 || hour > 24) continue;

            float dbp = entity.getBloodDBP();
            float sbp = entity.getBloodSBP();
            // A reading of 120/80 gives the stack {80, 40}, so the stacked bar tops out at 120.
            float systolicIncrement = sbp - dbp;

            BarEntry entry = new BarEntry(hour, new float[]{dbp, systolicIncrement});

            // getIsFromWatch picks the set. The day view is the only mode that keeps manual
            // readings apart.
            if (entity.getIsFromWatch() ) {
                watchEntries.add(entry);
            } else {
                manualEntries.add(entry);
            }
        }
    }

    /**
     * 填充周视图数据（7天）
     */
    private void fillWeekViewData(List<BloodPressureEntity> dataList,
                                  ArrayList<BarEntry> watchEntries,
                                  ArrayList<BarEntry> manualEntries,String currentDate) {
        // 按天分组数据
        long startOfWeek = TimeUtils.getStartOfWeekTimestamp(currentDate);
        // Readings are bucketed by whole days since the week start. Integer division truncates, so
        // a reading 2 days and 18 hours in lands in slot 2, and slots outside 0 to 6 are dropped.
        Map<Integer, List<BloodPressureEntity>> weekData = new HashMap<>();

        for (BloodPressureEntity entity : dataList) {
            // 计算是第几天（0-6）
            int dayIndex = (int) ((entity.getBloodStartTime() - startOfWeek) / (24 * 60 * 60 * 1000L));

            if (dayIndex < 0 || dayIndex > 6) continue;

            if (!weekData.containsKey(dayIndex)) {
                weekData.put(dayIndex, new ArrayList<>());
            }
            weekData.get(dayIndex).add(entity);
        }

        // 计算每天的平均值
        for (Map.Entry<Integer, List<BloodPressureEntity>> dayEntry : weekData.entrySet()) {
            int dayIndex = dayEntry.getKey();
            List<BloodPressureEntity> dayEntities = dayEntry.getValue();

            if (dayEntities.isEmpty()) continue;

            // 计算平均值
            int totalDbp = 0, totalSbp = 0;
            for (BloodPressureEntity entity : dayEntities) {
                totalDbp += entity.getBloodDBP();
                totalSbp += entity.getBloodSBP();
            }

            // Averages use integer division, so readings of 121/79 and 124/80 give 122/79.
            int avgDbp = totalDbp / dayEntities.size();
            int avgSbp = totalSbp / dayEntities.size();

            // 计算收缩压与舒张压的差值
            float systolicIncrement = avgSbp - avgDbp;
            // 创建数据点（使用平均值）
            float[] values = {avgDbp, systolicIncrement};
            // Every averaged bar goes into watchEntries whatever its source, so the week view
            // draws a single set.
            watchEntries.add(new BarEntry(dayIndex, values));

        }
    }

    /**
     * 填充月视图数据
     */
    private void fillMonthViewData(List<BloodPressureEntity> dataList,
                                   ArrayList<BarEntry> watchEntries,
                                   ArrayList<BarEntry> manualEntries, String currentDate) {
        long startOfMonth = TimeUtils.getStartOfMonthTimestamp(currentDate);
        int daysInMonth = TimeUtils.getDaysInMonth(currentDate);

        // 按天分组数据
        Map<Integer, List<BloodPressureEntity>> monthData = new HashMap<>();

        for (BloodPressureEntity entity : dataList) {
            // 计算是第几天（1-daysInMonth）
            int dayIndex = (int) ((entity.getBloodStartTime() - startOfMonth) / (24 * 60 * 60 * 1000L)) + 1;

            // Keys beyond daysInMonth are dropped, so readings after the month's last day never
            // produce a bar.
            if (dayIndex < 1 || dayIndex > daysInMonth) continue;

            if (!monthData.containsKey(dayIndex)) {
                monthData.put(dayIndex, new ArrayList<>());
            }
            monthData.get(dayIndex).add(entity);
        }

        // 计算每天的平均值
        for (Map.Entry<Integer, List<BloodPressureEntity>> dayEntry : monthData.entrySet()) {
            int dayIndex = dayEntry.getKey() - 1; // 转换为0-based索引
            List<BloodPressureEntity> dayEntities = dayEntry.getValue();

            if (dayEntities.isEmpty()) continue;

            // 计算平均值
            int totalDbp = 0, totalSbp = 0;
            for (BloodPressureEntity entity : dayEntities) {
                totalDbp += entity.getBloodDBP();
                totalSbp += entity.getBloodSBP();
            }

            // The same truncating integer averages as the week view: totals of 245 over 2 readings
            // give 122.
            int avgDbp = totalDbp / dayEntities.size();
            int avgSbp = totalSbp / dayEntities.size();

            // 计算收缩压与舒张压的差值
            float systolicIncrement = avgSbp - avgDbp;
            // 创建数据点（使用平均值）
            float[] values = {avgDbp, systolicIncrement};
            // As in the week view, every daily average goes into the single watch set.
            watchEntries.add(new BarEntry(dayIndex, values));

        }
    }

    /**
     * 清空图表显示
     */
    private void clearChart() {
        // Empties the placeholder list from chatInit and removes whatever data the chart currently
        // holds.
        entries.clear();
        viewbinding.barChart.clear();
        viewbinding.barChart.invalidate();
    }

    /**
     * 计算并显示统计数据
     */
    private void calculateAndDisplayStatistics(List<BloodPressureEntity> dataList) {
        // Empty or null lists return without touching the views. getDataForDay only calls this
        // when rows exist.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        // 初始化值
        BloodPressureEntity maxDbpEntity = dataList.get(0);
        BloodPressureEntity minSbpEntity = dataList.get(0);
        int totalSbp = 0;
        int totalDbp = 0;

        // 遍历数据列表，计算各项统计值
        for (BloodPressureEntity entity : dataList) {
            // 查找舒张压最大值
            if (entity.getBloodDBP() > maxDbpEntity.getBloodDBP()) {
                maxDbpEntity = entity;
            }

            // 查找收缩压最低值
            if (entity.getBloodSBP() < minSbpEntity.getBloodSBP()) {
                minSbpEntity = entity;
            }

            // 累加求平均
            totalSbp += entity.getBloodSBP();
            totalDbp += entity.getBloodDBP();
        }

        // 计算平均值
        int avgSbp = totalSbp / dataList.size();
        int avgDbp = totalDbp / dataList.size();

        // 输出统计结果到日志
        Log.d("BloodPressureActivity", "========== 血压统计 ==========");
        Log.d("BloodPressureActivity", "数据总数: " + dataList.size());
        Log.d("BloodPressureActivity", "舒张压最高: " + maxDbpEntity.getBloodSBP() + "/" + maxDbpEntity.getBloodDBP() +
                " (时间: " + TimeUtils.getTimeString(maxDbpEntity.getBloodStartTime(), "HH:mm") + ")");
        Log.d("BloodPressureActivity", "收缩压最低: " + minSbpEntity.getBloodSBP() + "/" + minSbpEntity.getBloodDBP() +
                " (时间: " + TimeUtils.getTimeString(minSbpEntity.getBloodStartTime(), "HH:mm") + ")");
        Log.d("BloodPressureActivity", "平均值: " + avgSbp + "/" + avgDbp);
        Log.d("BloodPressureActivity", "==============================");

        // 将统计结果显示到UI（如果有相应的TextView控件）
        displayStatisticsOnUI(maxDbpEntity, minSbpEntity, avgSbp, avgDbp);
    }

    /**
     * 将统计结果显示到UI
     */
    private void displayStatisticsOnUI(BloodPressureEntity maxDbpEntity, BloodPressureEntity minSbpEntity,
                                       int avgSbp, int avgDbp) {
        // Each view shows systolic over diastolic, for example "135/88".
        if (viewbinding.tvMax != null) {
            String maxTime = TimeUtils.getTimeString(maxDbpEntity.getBloodStartTime(), "HH:mm");
            viewbinding.tvMax.setText(maxDbpEntity.getBloodSBP() + "/" + maxDbpEntity.getBloodDBP());
        }

        if (viewbinding.tvMin != null) {
            String minTime = TimeUtils.getTimeString(minSbpEntity.getBloodStartTime(), "HH:mm");
            viewbinding.tvMin.setText(minSbpEntity.getBloodSBP() + "/" + minSbpEntity.getBloodDBP());
        }

        if (viewbinding.tvAverage != null) {
            viewbinding.tvAverage.setText(avgSbp + "/" + avgDbp);
        }
    }

    /**
     * 清空统计显示
     */
    private void clearStatistics() {
        // The placeholder "--/--" replaces all three figures when the period has no readings.
        if (viewbinding.tvMax != null) {
            viewbinding.tvMax.setText("--/--");
        }
        if (viewbinding.tvMin != null) {
            viewbinding.tvMin.setText("--/--");
        }
        if (viewbinding.tvAverage != null) {
            viewbinding.tvAverage.setText("--/--");
        }
    }

    public void toAddReport(View view) {

        gotoActivity(BloodPressureAddReportActivity.class);
    }

    public void toHistoryReport(View view) {
        gotoActivity(HistoryBloodPressureDataActivity.class);

    }


    @Override
    protected MainPresenter createPresenter() {
        // Supplies mPresenter, which getAnalysisData uses for the analysis request.
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        // No event-bus registration. Reloads come only from onResume and this screen's own
        // handlers.
        return false;
    }

    /**
     * 设置日期 日显示
     */
    public void setDate(View view) {

        // The picker opens only in day view. In week and month view the date moves only through
        // the arrows.
        if (type != 0) {
            return;
        }
        CalendarPickerDialog calendarPickerDialog = CalendarPickerDialog
                .newInstance(new CalendarPickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(LocalDate date) {
                        String formattedDate = date.format(DateTimeFormatter.ofPattern("MM月dd日"));
                        viewbinding.tvDate.setText(formattedDate);

                        // day is stored as yyyy-MM-dd, the pattern the TimeUtils calls in this
                        // class parse. The title set above is rewritten by the load through
                        // TimeUtils.getDay.
                        day = date.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                        getDataForDay();
                    }
                });
        calendarPickerDialog.show(getSupportFragmentManager(), "CalendarPicker");

    }

    @Override
    public void onError(ApiException e) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume. This performs the first load and also picks up a changed source
        // setting, since getDataForDay reads it from UserData each time.
        getDataForDay();

    }

    @Override
    public void onBloodPressureAnalysisSuccess(BloodPressureAnalysisBean bean) {
        viewbinding.tvDataAnalysis.setText(bean.getDataAnalysis());

        String healthRiskText = "";
        // Joins the list with newline separators, so an empty list leaves an empty string in the
        // view.
        for (String risk : bean.getHealthRisk()) {
            if (healthRiskText.isEmpty()) {
                healthRiskText = risk;
            } else {
                healthRiskText = healthRiskText + '\n' + risk;
            }
        }
        viewbinding.tvHealthRisk.setText(healthRiskText);

        String adviceText = "";
        // The advice list is joined the same way as the health risks, one item per line.
        for (String advice : bean.getComprehensiveAdvice()) {
            if (adviceText.isEmpty()) {
                adviceText = advice;
            } else {
                adviceText = adviceText + '\n' + advice;
            }
        }
        viewbinding.tvComprehensiveAdvice.setText(adviceText);

    }
}
