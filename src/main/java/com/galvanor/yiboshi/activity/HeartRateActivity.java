/*
 * Shows a user's stored heart-rate readings as a line chart for one day, one week or one month,
 * together with the highest, lowest and average value, and asks the presenter for an analysis of
 * the latest reading. The radio buttons, the previous/next methods, the date picker and onResume
 * all change the fields type and day and then call getDataForDay. getDataForDay runs the database
 * query on a worker thread and returns to the main thread. There it either draws the data with
 * updateChartWithData, getAnalysisData and calculateAndDisplayStatistics, or clears everything and
 * draws empty axes. The analysis result arrives later through onHeartRateAnalysisSuccess.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.AUHeartRateBean;
import com.galvanor.yiboshi.bean.HeartRateAnalysisBean;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityHeartRateBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.heartrate.HeartRateRepository;
import com.galvanor.yiboshi.room.heartrate.entity.HeartRateEntity;
import com.galvanor.yiboshi.utils.T;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.galvanor.yiboshi.view.CalendarPickerDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements MainView so the presenter made in createPresenter can deliver
 * onHeartRateAnalysisSuccess and onError back to this screen.
 */
public class HeartRateActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ArrayList<Entry> entries = new ArrayList<>();
    /**
     * Anchor date of the period on screen, always in yyyy-MM-dd form. The week and month views
     * derive their ranges from whichever day inside the period it holds.
     */
    private String day = "";
    /**
     * Period mode: 0 = day, 1 = week, 2 = month. Any other value is treated as day by the range
     * and navigation code.
     */
    private int type = 0;
    /**
     * Created in initViews and used only from worker threads to read heart-rate rows by user,
     * device and time range.
     */
    private HeartRateRepository repository;
    // Incremented on the main thread for each load; only the latest load's results are drawn.
    private int loadGeneration = 0;
    /**
     * Assigned in getContentViewLayoutID; every view access in this class goes through it.
     */
    ActivityHeartRateBinding viewbinding;

    // 判断数值是否接近整数刻度时允许的误差
    private static final float X_LABEL_TICK_EPS = 0.08f;

    /**
     * True when value lies within X_LABEL_TICK_EPS of the nearest whole number. For example, 5.93
     * is 0.07 from 6 and passes, while 5.9 is 0.1 away and fails.
     */
    private static boolean isNearIntegerTick(float value) {
        return Math.abs(value - Math.round(value)) <= X_LABEL_TICK_EPS;
    }

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityHeartRateBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The repository has to exist before setListener runs, because a checked-change callback
        // can start a query right away.
        repository = new HeartRateRepository(this);
        chatInit();
        setListener();
    }


    /**
     * Sends one reading (value as text, time formatted to seconds) plus the stored history to the
     * presenter. The history is read on a background thread and converted into beans with the same
     * two fields, and the presenter call is made back on the main thread.
     */
    public void getAnalysisData(String heartrate, long time) {
        AUHeartRateBean aUHeartRateBean = new AUHeartRateBean();
        aUHeartRateBean.setDetectionData(heartrate);
        String start_time = TimeUtils.millis2String(time, "yyyy-MM-dd HH:mm:ss");

        aUHeartRateBean.setDetectionTime(start_time);
        // Parsing with the date-only pattern gives the start of the selected day. getLastMonthTime
        // derives the other bound of the history window from it.
        long starttime = TimeUtils.string2Millis(day, "yyyy-MM-dd");
        long endTime = TimeUtils.getLastMonthTime(starttime);

        String starttime2 = TimeUtils.millis2String(starttime, "yyyy-MM-dd");
        String endTime2 = TimeUtils.millis2String(endTime, "yyyy-MM-dd");

        Log.i("getAnalysisData","starttime=="+starttime2);
        Log.i("getAnalysisData","endTime=="+endTime2);

        // The Room DAO is called off the main thread. The earlier bound (endTime) goes in the
        // start slot of getByTimeRange and the selected day's start goes in the end slot.
        new Thread(() -> {
            // 查询数据库
            List<HeartRateEntity> dataList = repository.getDao().getByTimeRange(
                    UserData.getInstance(this).getUserId(),
                    UserData.getInstance(this).getDeviceId(),
                    endTime, starttime
            );

            List<AUHeartRateBean> aUHeartRateList =new ArrayList<>();
            // Each stored row becomes a bean whose time is a yyyy-MM-dd HH:mm:ss string and whose
            // value is the decimal text of the integer heart value, e.g. 72 becomes "72".
            for (HeartRateEntity item : dataList){
                AUHeartRateBean bean_item = new AUHeartRateBean();
                bean_item.setDetectionTime(TimeUtils.millis2String(item.getHeartStartTime(), "yyyy-MM-dd HH:mm:ss"));
                bean_item.setDetectionData(item.getHeartValue()+"");
                aUHeartRateList.add(bean_item);
            }

            // 回到主线程更新UI
            runOnUiThread(() -> {
                // mPresenter is only used on the main thread. The analysis reply comes back
                // through onHeartRateAnalysisSuccess.
                mPresenter.heartRateAnalysis(UserData.getInstance(this).getUserId(),aUHeartRateBean,aUHeartRateList);
            });
        }).start();


    }

    /**
     * Each radio button sets type and reloads. The null checks let layouts that omit a button
     * still work.
     */
    public void setListener() {
        if (viewbinding.rbDay != null) {
            viewbinding.rbDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Reacting only when b is true stops the button being unchecked from starting
                    // a second load for its old mode.
                    if (b) {
                        // Only day mode shows the drop-down icon next to the date, which matches
                        // setDate opening the calendar only when type is 0.
                        viewbinding.tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_black_bottom, 0);
                        type = 0;
                        getDataForDay();
                    }
                }
            });
        }

        if (viewbinding.rbWeek != null) {
            viewbinding.rbWeek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        viewbinding.tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        type = 1;
                        getDataForDay();
                    }
                }
            });
        }

        if (viewbinding.rbMonth != null) {
            viewbinding.rbMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        viewbinding.tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        type = 2;
                        getDataForDay();
                    }
                }
            });
        }
    }


    /**
     * Sets day to today and the label to today's month/day, then builds the empty chart. It must
     * run before any load, because getDataForDay reads day.
     */
    public void chatInit() {
        // 1. 设置默认日期
        viewbinding.tvDate.setText(TimeUtils.getNowTimeString("MM月dd日"));
        day = TimeUtils.getNowTimeString("yyyy-MM-dd");

        // 2. 基础配置 - 关闭所有装饰
        configureChart();

    }


    /**
     * Builds the chart once: fixed styling, a y axis from 0 to 220, and a single placeholder
     * point, so the axes draw before any query returns.
     */
    private void configureChart() {
        // 基础设置
        viewbinding.lineChart.getDescription().setEnabled(false);
        viewbinding.lineChart.getLegend().setEnabled(false);

        // 触摸、拖动与缩放设置

        viewbinding.lineChart.setTouchEnabled(true);
        viewbinding.lineChart.setDragEnabled(true);
        // Dragging and zooming stay on; with pinch zoom off, the x and y axes can be scaled
        // separately.
        viewbinding.lineChart.setScaleEnabled(true);
        viewbinding.lineChart.setPinchZoom(false);
        viewbinding.lineChart.setDrawGridBackground(false);
        viewbinding.lineChart.setDrawMarkers(false);



        // X轴：初始设定，后续由 setupXAxisByType 按日/周/月设置
        XAxis xAxis = viewbinding.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.GRAY);


        // Y轴：0~220，显示网格线

        YAxis leftAxis = viewbinding.lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#E0E0E0"));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setTextColor(Color.GRAY);
        // With min 0, max 220 and 6 forced labels, the grid lines fall at 0, 44, 88, 132, 176 and
        // 220.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(220f);
        leftAxis.setLabelCount(6, true);
        viewbinding.lineChart.getAxisRight().setEnabled(false);




        // 创建心率数据
        ArrayList<Entry> heartRateEntries = new ArrayList<>();

        // 只添加一个初始点，用于显示坐标轴
        heartRateEntries.add(new Entry(0f, 0f));

        // The point (0,0) is only there so the chart has data to lay out its axes; the first real
        // load replaces the whole LineData.
        LineDataSet heartRateDataSet = new LineDataSet(heartRateEntries, "");

        // 心率曲线样式
        heartRateDataSet.setColor(Color.parseColor("#FFFC6D61")); // 红色线条
        heartRateDataSet.setLineWidth(2f);
        heartRateDataSet.setDrawFilled(true);
        heartRateDataSet.setFillAlpha(180); // 填充透明度

        // 线条样式
        heartRateDataSet.setMode(LineDataSet.Mode.LINEAR); // 直线模式
        heartRateDataSet.setCubicIntensity(0.2f); // 默认强度

        // 关闭数据点、数值和高亮显示
        heartRateDataSet.setDrawCircles(false); // 关闭数据点圆圈
        heartRateDataSet.setDrawValues(false);   // 关闭数值显示
        heartRateDataSet.setDrawHighlightIndicators(false); // 关闭高亮指示器


        // 图表整体配置
        viewbinding.lineChart.setNoDataText("");
        heartRateDataSet.setDrawFilled(true);
        // 设置渐变填充色组
        int[] gradientColors = {
                Color.parseColor("#FFFC6D61"),  // 顶部渐变色
                Color.parseColor("#FFFFCCC8")    // 底部渐变色
        };
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                gradientColors
        );
        heartRateDataSet.setFillDrawable(gradientDrawable);
        // 创建折线数据对象
        LineData lineData = new LineData(heartRateDataSet);
        lineData.setDrawValues(false); // 双重保险，关闭数据点数值显示
        viewbinding.lineChart.setData(lineData);
        // 根据当前类型设置X轴刻度与格式（与 updateChartWithData 一致）
        setupXAxisByType(type, day);

        // 通知图表数据变化并刷新
        ((LineData) viewbinding.lineChart.getData()).setDrawValues(false);
        // notifyDataSetChanged recomputes the axis ranges from the new data and the x-axis
        // settings before invalidate redraws.
        viewbinding.lineChart.notifyDataSetChanged();
        viewbinding.lineChart.invalidate();
    }

    public void toAnalysisH5(View view) {

        Intent intent = new Intent();
        // The analysis page URL is the base from Constant followed by "3" and query parameters for
        // user id, device id, user token, sourceType=2 and the date. The date comes from
        // MainActivity's stored field, not from the day shown here.
        String url = Constant.data_analysis_url+"3"+"&userId="+ UserData.getInstance(this).getUserId()+"&imeiNumber="+UserData.getInstance(this).getDeviceId()+"&token="+ UserData.getInstance(this).getUserToken()+"&sourceType=2&date="+MainActivity.lastest_date_heart_rate;
        intent.putExtra("url",url);
        intent.putExtra("title","");
        intent.setClass(HeartRateActivity.this, DataAnalysisH5Activity.class);
        startActivity(intent);
    }

    public void getYesterday(View view) {
        // Steps day back by one day, one week or one month according to the current mode. Any
        // other type steps one day.
        int type = this.type;
        if (type == 0){
            day = TimeUtils.getYesterday(day, "yyyy-MM-dd");
        }else if (type == 1){
            day = TimeUtils.getLastWeek(day, "yyyy-MM-dd");
        }else if (type == 2){
            day = TimeUtils.getLastMonth(day, "yyyy-MM-dd");
        }else {
            day = TimeUtils.getYesterday(day, "yyyy-MM-dd");
        }
        // The reload also sets the date title, so the label follows the new day.
        getDataForDay();
    }

    public void getTomorrow(View view) {
        int type = this.type;
        if (type == 0){
            // Mirror of getYesterday: steps forward by the period that matches type, and falls
            // back to one day.
            day = TimeUtils.getTomorrow(day, "yyyy-MM-dd");
        }else if (type == 1){
            day = TimeUtils.getNextWeek(day, "yyyy-MM-dd");
        }else if (type == 2){
            day = TimeUtils.getNextMonth(day, "yyyy-MM-dd");
        }else {
            day = TimeUtils.getTomorrow(day, "yyyy-MM-dd");
        }

        getDataForDay();

    }


    /**
     * Loads the current period and redraws it. userId, deviceId, type and day are all read on the
     * main thread before the worker starts, so later taps cannot change an in-flight query's
     * range.
     */
    public void getDataForDay() {
        final String userId = UserData.getInstance(this).getUserId();
        final String deviceId = UserData.getInstance(this).getDeviceId();

        // type and day are copied before the worker starts, so the range and the chart use the
        // values at the time of the call.
        final int queryType = type;
        final String queryDay = day;
        // Example: two quick taps give generations 1 and 2. If load 1 finishes last, its check
        // below sees 1 != 2 and nothing from it is drawn.
        final int generation = ++loadGeneration;
        new Thread(() -> {
            try {
                long startTime, endTime;

                // 根据类型计算时间范围
                switch (queryType) {
                    case 0: // 按日查询
                        // Day mode takes the start and end of queryDay. The week and month cases
                        // ask TimeUtils for the bounds of the week or month that contains
                        // queryDay.
                        startTime = TimeUtils.getStartOfDayTimestamp(queryDay);
                        endTime = TimeUtils.getEndOfDayTimestamp(queryDay);
                        break;

                    case 1: // 按周查询
                        startTime = TimeUtils.getStartOfWeekTimestamp(queryDay);
                        endTime = TimeUtils.getEndOfWeekTimestamp(queryDay);
                        break;

                    case 2: // 按月查询
                        startTime = TimeUtils.getStartOfMonthTimestamp(queryDay);
                        endTime = TimeUtils.getEndOfMonthTimestamp(queryDay);
                        break;

                    default:
                        startTime = TimeUtils.getStartOfDayTimestamp(queryDay);
                        endTime = TimeUtils.getEndOfDayTimestamp(queryDay);
                        break;
                }

                String start_time = TimeUtils.millis2String(startTime, "yyyy-MM-dd HH:mm:ss");
                String end_time = TimeUtils.millis2String(endTime, "yyyy-MM-dd HH:mm:ss");

                Log.i("getDataForDay","startTime=="+start_time);
                Log.i("getDataForDay","endTime=="+end_time);
                // Blocking DAO call on the worker thread, with the bounds in start, end order.
                List<HeartRateEntity> dataList = repository.getDao().getByTimeRange(userId, deviceId, startTime, endTime);
                Log.i("dataList_heart","dataList=="+dataList.size());

                runOnUiThread(() -> {
                    // Compared on the main thread, where loadGeneration is also incremented, so no
                    // other synchronization is needed for this counter.
                    if (generation != loadGeneration) {
                        return;
                    }
                    // A non-empty result redraws the chart, starts an analysis request and fills
                    // max/min/average. An empty one resets the chart and statistics but still
                    // draws titled axes for the period.
                    if (dataList != null && !dataList.isEmpty()) {
                        updateChartWithData(dataList, queryType, queryDay);
                        // getByTimeRange is newest first, so the first element is the current
                        // reading sent for analysis.
                        getAnalysisData(String.valueOf(dataList.get(0).getHeartValue()), dataList.get(0).getHeartStartTime());
                        // 计算并显示统计数据
                        calculateAndDisplayStatistics(dataList);
                    } else {
                      // 清空图表并显示无数据状态
                      clearChart();
                        // 清空统计数据
                        clearStatistics();
                        // Called after clearChart so the axes and date title for the chosen period
                        // still appear with no line.
                        updateChartWithNoData(dataList, queryType, queryDay);
                    }
                });

            } catch (Exception e) {
                // Any exception while computing the range or querying ends here. The chart and
                // statistics keep whatever was drawn before, and only a toast is shown.
                Log.e("HeartRateActivity", "查询数据库失败", e);
                runOnUiThread(() -> {
                    Toast.makeText(HeartRateActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    /**
     * 取数后送到图表显示
     * <p>
     * 【流程】按 type（日/周/月）从 dataList 组装当前页 Entry，按 X 排序后设置到图表；
     * X 轴按当前页按日/周/月设置刻度。
     * <p>
     * 【按日】X=0~24，每点 x=(startTime-当日0点)/3600000 小时；X 轴 granularity=1，标签 00:00,06:00,12:00,18:00,24:00。
     * <p>
     * 【按周】X=0~6，每天的平均心率；X 轴 granularity=1、每天一格，标签=按日期 MM/dd（x=0 周起点，x=6 周末）。
     * <p>
     * 【按月】X=0~(daysInMonth-1)，每天一点；X 轴按当月天数设轴范围与 granularity=1。
     * <p>
     * type: 0=按日, 1=按周, 2=按月
     */
    private void updateChartWithData(List<HeartRateEntity> dataList, int type, String day) {
        // A fresh list for each draw; the entries field of the class is not touched here.
        ArrayList<Entry> entries = new ArrayList<>();
        // 1. 根据类型填充数据
        switch (type) {
            case 0: // 按日查询
                viewbinding.tvDate.setText(TimeUtils.getDay(day));
                fillDayViewData(dataList, entries, day);
                break;
            case 1: // 按周查询
                viewbinding.tvDate.setText(TimeUtils.getWeekTitle(day));
                fillWeekViewData(dataList, entries, day);
                break;
            case 2: // 按月查询
                viewbinding.tvDate.setText(TimeUtils.getMonthTitle(day));
                fillMonthViewData(dataList, entries, day);
                break;
        }

        // 2. 防御性检查
        if (entries.isEmpty()) {
            // Reached when rows exist but none fall inside the period's x range, e.g. a day-mode
            // row stamped before midnight of that day.
            Log.w("HeartRateActivity", "没有数据可显示，清空图表");
            clearChart();
            return;
        }

        // The week and month fillers add points in HashMap iteration order, which is not sorted.
        // LineDataSet expects entries ascending by x for drawing and lookups, so they are sorted
        // here.
        java.util.Collections.sort(entries, new java.util.Comparator<Entry>() {
            @Override
            public int compare(Entry e1, Entry e2) {
                return Float.compare(e1.getX(), e2.getX());
            }
        });

        // 3. 创建或更新数据集
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#FFFC6D61"));
        dataSet.setLineWidth(2f);
        dataSet.setDrawFilled(true);
        dataSet.setFillAlpha(180);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setCubicIntensity(0.2f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawHighlightIndicators(false);
        // 设置渐变填充色组
        dataSet.setDrawFilled(true);
        int[] gradientColors = {
                Color.parseColor("#FFFC6D61"),  // 顶部渐变色
                Color.parseColor("#FFFFCCC8")    // 底部渐变色
        };
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                gradientColors
        );
        dataSet.setFillDrawable(gradientDrawable);


        // 4. 创建LineData并设置到图表
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);

        // Replacing the whole LineData drops the placeholder or the previous period's line at
        // once.
        viewbinding.lineChart.setData(lineData);
        // 5. 按日周月设置X轴
        setupXAxisByType(type, day);
        ((LineData) viewbinding.lineChart.getData()).setDrawValues(false);
        viewbinding.lineChart.notifyDataSetChanged();
        viewbinding.lineChart.invalidate();
    }


    /**
     * Same title and axis setup as updateChartWithData. With an empty list the fill methods add
     * nothing, so the chart gets an empty data set that keeps the axes and labels for the period.
     */
    private void updateChartWithNoData(List<HeartRateEntity> dataList, int type, String day) {
        ArrayList<Entry> entries = new ArrayList<>();
        // 1. 根据类型填充数据（X 与 updateChartWithData 一致）
        switch (type) {
            case 0: // 按日查询
                viewbinding.tvDate.setText(TimeUtils.getDay(day));
                fillDayViewData(dataList, entries, day);
                break;
            case 1: // 按周查询
                viewbinding.tvDate.setText(TimeUtils.getWeekTitle(day));
                fillWeekViewData(dataList, entries, day);
                break;
            case 2: // 按月查询
                viewbinding.tvDate.setText(TimeUtils.getMonthTitle(day));
                fillMonthViewData(dataList, entries, day);
                break;
        }


        // 2. 创建或更新数据集
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#FFFC6D61"));
        dataSet.setLineWidth(2f);
        dataSet.setDrawFilled(true);
        dataSet.setFillAlpha(180);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setCubicIntensity(0.2f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawHighlightIndicators(false);
        // 设置渐变填充色组
        dataSet.setDrawFilled(true);
        int[] gradientColors = {
                Color.parseColor("#FFFC6D61"),  // 顶部渐变色
                Color.parseColor("#FFFFCCC8")    // 底部渐变色
        };
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                gradientColors
        );
        dataSet.setFillDrawable(gradientDrawable);

        // 3. 创建LineData并设置到图表
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);

        viewbinding.lineChart.setData(lineData);

        // 4. 按日周月设置X轴
        setupXAxisByType(type, day);
        ((LineData) viewbinding.lineChart.getData()).setDrawValues(false);

        // Adds 4 dp below the chart so the x labels are not clipped when no line is drawn.
        viewbinding.lineChart.setExtraBottomOffset(4f);
        viewbinding.lineChart.notifyDataSetChanged();
        viewbinding.lineChart.invalidate();
    }

    /**
     * 按当前类型（日/周/月）设置 X 轴刻度与格式
     */
    private void setupXAxisByType(int type, String day) {
        // Shared x-axis styling first, then the range, granularity and label formatter for the
        // mode. Any other type keeps the previous range and formatter.
        XAxis xAxis = viewbinding.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.parseColor("#666666"));

        switch (type) {
            case 0: // 按日：0~24 小时，granularity=1，标签=00:00,06:00,12:00,18:00,24:00
                setupDayViewXAxis(xAxis);
                break;
            case 1: // 按周：7 天，granularity=1、每天一格，标签=按日期（x=0 周起点，x=6 周末）
                setupWeekViewXAxis(xAxis, day);
                break;
            case 2: // 按月：granularity=1、每天一点，标签=稀疏显示日期
                setupMonthViewXAxis(xAxis, day);
                break;
        }
    }

    /**
     * 设置按日查询的X轴：0-24小时。granularity=1，labelCount 24，标签格式化为 00:00,06:00,12:00,18:00,24:00
     */
    private void setupDayViewXAxis(XAxis xAxis) {
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(24f);
        xAxis.setGranularity(1f);
        // Up to 24 labels may be placed, one per hour at granularity 1, but the formatter below
        // returns text only at every sixth hour.
        xAxis.setLabelCount(24, false);
        // 只在 0/6/12/18/24 点显示标签
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.i("DayViewXAxis","value=="+value);
                // Rounding lets near-integer positions still match, e.g. 5.96 rounds to 6 and
                // shows "06:00", while 7 shows "".
                switch (Math.round(value)) {
                    case 24: return "24:00";
                    case 0: return "00:00";
                    case 6: return "06:00";
                    case 12: return "12:00";
                    case 18: return "18:00";

                    default: return "";
                }
            }
        });
    }

    /**
     * 设置按周查询的X轴：granularity=1、每天一格，labelCount=7，标签=按日期（MM/dd），x=0 为周起点、x=6 为周末
     */
    private void setupWeekViewXAxis(XAxis xAxis, String day) {
        // Labels are computed from the week start instead of day, so x=0 is always the first day
        // of the week.
        final long weekStartTime = TimeUtils.getStartOfWeekTimestamp(day);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(6f);
        xAxis.setLabelCount(7, true);
        // 按周查询时按日期(MM/dd)显示
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = Math.round(value);
                if (index >= 0 && index <= 6) {
                    // Example: index 3 adds 3 × 86,400,000 ms to the week start and is shown as
                    // the MM/dd of the fourth day.
                    long date = weekStartTime + index * 24L * 60 * 60 * 1000;
                    return TimeUtils.millis2String(date, "MM/dd");
                }
                return "";
            }
        });
    }

    /** * 设置按月查询的X轴：granularity=1、每天一点，X 轴范围随当月天数；标签格式化为按日期 */
    private void setupMonthViewXAxis(XAxis xAxis, String day) {
        // daysInMonth sets both the axis range and the formatter bound, so positions past the
        // month's last day get an empty label.
        final int daysInMonth = TimeUtils.getDaysInMonth(day);
        final long monthStartTime = TimeUtils.getStartOfMonthTimestamp(day);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        // For a 31-day month the axis runs 0 to 30. The label count that follows drops as the
        // month gets longer: 7 for 28 days, 6 for 29 or 30, 5 for 31, and it is not forced.
        xAxis.setAxisMaximum(daysInMonth - 1);
        // 稀疏标签，避免月视图排版拥挤
        xAxis.setLabelCount(daysInMonth <= 28 ? 7 : (daysInMonth <= 30 ? 6 : 5), false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = Math.round(value);
                if (index >= 0 && index < daysInMonth) {
                    // Same day offset as the week view, counted from the first day of the month,
                    // e.g. index 9 is the tenth day.
                    long date = monthStartTime + index * 24L * 60 * 60 * 1000;
                    return TimeUtils.millis2String(date, "MM/dd");
                }
                return "";
            }
        });
    }

    /**     * 【按日】从 dataList 取当日 0~24 点有效数据，写入 entries       * 每点 startTime 转为 0~24 小时作为 x 值      */
    private void fillDayViewData(List<HeartRateEntity> dataList, ArrayList<Entry> entries, String day) {
        // Each reading becomes its own point. x is the fractional hour since the start of the day,
        // so 13:30 gives 13.5, and readings outside 0–24 are skipped.
        long dayStart = TimeUtils.getStartOfDayTimestamp(day);
        for (HeartRateEntity entity : dataList) {            float hour = (entity.getHeartStartTime() - dayStart) / (60f * 60 * 1000);            if (hour >= 0 && hour <= 24) {                float heartRateValue = entity.getHeartValue();                entries.add(new Entry(hour, heartRateValue));
            }        }    }

    /**     * 【按周】按 7 天分组取平均，每天一点，entries 的 x=0~6       * X 轴 granularity=1、每天一格，标签=按日期 MM/dd      */
    private void fillWeekViewData(List<HeartRateEntity> dataList, ArrayList<Entry> entries, String day) {
        // Readings are grouped by whole days since the week start, then each group becomes one
        // point at its mean value.
        long weekStart = TimeUtils.getStartOfWeekTimestamp(day);        Map<Integer, List<HeartRateEntity>> dailyData = new HashMap<>();
        // Integer division drops the fraction, so a reading 2.5 days after the week start lands in
        // dayIndex 2. Indexes above 6 are discarded.
        for (HeartRateEntity entity : dataList) {            int dayIndex = (int) ((entity.getHeartStartTime() - weekStart) / (24L * 60 * 60 * 1000));            if (dayIndex >= 0 && dayIndex <= 6) {                if (!dailyData.containsKey(dayIndex)) {                    dailyData.put(dayIndex, new ArrayList<HeartRateEntity>());                }                dailyData.get(dayIndex).add(entity);            }        }
        // Every group here has at least one reading, because a list is only created when an entity
        // is added to it.
        for (Map.Entry<Integer, List<HeartRateEntity>> entry : dailyData.entrySet()) {            int dayIndex = entry.getKey();            List<HeartRateEntity> dayData = entry.getValue();            if (!dayData.isEmpty()) {                int totalRate = 0;
                for (HeartRateEntity e : dayData) {
                    // The sum is an int, but the mean is taken in float, so 70 and 71 average to
                    // 70.5 rather than 70.
                    totalRate += e.getHeartValue();                }                float avgRate = (float) totalRate / dayData.size();                entries.add(new Entry(dayIndex, avgRate));
            }        }    }

    /**     * 【按月】按天分组取平均，每天一点，entries 的 x=0~(daysInMonth-1)       * X 轴按当月天数设置 axisMaximum 与 granularity=1、每天一格，标签=按日期 MM/dd      */
    private void fillMonthViewData(List<HeartRateEntity> dataList, ArrayList<Entry> entries, String day) {
        // Like the week view, but keyed by day of month starting at 1, and it accepts only days up
        // to daysInMonth.
        long monthStart = TimeUtils.getStartOfMonthTimestamp(day);
        int daysInMonth = TimeUtils.getDaysInMonth(day);        Map<Integer, List<HeartRateEntity>> dailyData = new HashMap<>();
        // Example: a reading 3 days 5 hours after the month start gives 3 + 1 = day 4, which is
        // plotted below at x = 3.
        for (HeartRateEntity entity : dataList) {            int dayOfMonth = (int) ((entity.getHeartStartTime() - monthStart) / (24L * 60 * 60 * 1000)) + 1;            if (dayOfMonth >= 1 && dayOfMonth <= daysInMonth) {                if (!dailyData.containsKey(dayOfMonth)) {                    dailyData.put(dayOfMonth, new ArrayList<HeartRateEntity>());                }
                // Subtracting 1 moves day-of-month keys onto the 0-based x axis set up in
                // setupMonthViewXAxis.
                dailyData.get(dayOfMonth).add(entity);            }        }        for (Map.Entry<Integer, List<HeartRateEntity>> entry : dailyData.entrySet()) {            int dayIndex = entry.getKey() - 1;            List<HeartRateEntity> dayData = entry.getValue();            if (!dayData.isEmpty()) {                int totalRate = 0;
                for (HeartRateEntity e : dayData) {                    totalRate += e.getHeartValue();                }
                // The float mean keeps fractions, e.g. readings 60, 61 and 62 give 61.0, and 60
                // and 61 give 60.5.
                float avgRate = (float) totalRate / dayData.size();                entries.add(new Entry(dayIndex, avgRate));
            }        }    }

    /** 清空图表 */
    private void clearChart() {
        // clear removes the data, and the following setData(null) and invalidate leave the chart
        // blank, with its no-data text set to empty in configureChart.
        viewbinding.lineChart.clear();
        viewbinding.lineChart.setData(null);        viewbinding.lineChart.invalidate();
    }

    /** * 计算并显示数据统计 */
    private void calculateAndDisplayStatistics(List<HeartRateEntity> dataList) {        if (dataList == null || dataList.isEmpty()) return;
        // 初始化统计变量
        int sumHeartRate = 0;
        // Max and min start at the first row. Strict comparisons keep the earliest row in list
        // order when values tie.
        HeartRateEntity maxEntity = dataList.get(0);
        HeartRateEntity minEntity = dataList.get(0);        // 遍历计算统计
        for (HeartRateEntity entity : dataList) {            int heartRate = entity.getHeartValue();            // 最大值
            if (heartRate > maxEntity.getHeartValue()) {                maxEntity = entity;            }            // 最小值
            if (heartRate < minEntity.getHeartValue()) {                minEntity = entity;            }            // 累加平均值
            sumHeartRate += heartRate;
        }        // 计算平均值
        // Integer division truncates the average, e.g. 70 and 71 give 141 / 2 = 70. A list with
        // one row returns that row's value.
        int avgHeartRate = sumHeartRate / dataList.size();        // 打印统计结果
        Log.d("HeartRateActivity", "========== 心率统计 ==========");
        Log.d("HeartRateActivity", "数据总数: " + dataList.size());
        Log.d("HeartRateActivity", "最高心率: " + maxEntity.getHeartValue() +
                " (时间: " + TimeUtils.getTimeString(maxEntity.getHeartStartTime(), "HH:mm") + ")");
        Log.d("HeartRateActivity", "最低心率: " + minEntity.getHeartValue() +
                " (时间: " + TimeUtils.getTimeString(minEntity.getHeartStartTime(), "HH:mm") + ")");
        Log.d("HeartRateActivity", "平均心率: " + avgHeartRate);
        Log.d("HeartRateActivity", "==============================");
        // 更新到UI
        displayStatisticsOnUI(maxEntity, minEntity, avgHeartRate);    }

    /** 更新统计数据到UI */
    private void displayStatisticsOnUI(HeartRateEntity maxEntity,HeartRateEntity minEntity, int avgHeartValue) {
        // 显示最大值
        if (viewbinding.tvMax != null) {              TimeUtils.getTimeString(maxEntity.getHeartStartTime(), "HH:mm");
            // Only the value is shown. The time string computed on the line before is not used for
            // the text.
            viewbinding.tvMax.setText(maxEntity.getHeartValue() + "");
        }        // 显示最小值
        if (viewbinding.tvMin != null) {              TimeUtils.getTimeString(minEntity.getHeartStartTime(), "HH:mm");
            viewbinding.tvMin.setText(minEntity.getHeartValue() + "");
        }        // 显示平均值
        if (viewbinding.tvAverage != null) {            viewbinding.tvAverage.setText(avgHeartValue + "");
        }    }

    // 清空统计数据
    private void clearStatistics() {
        // "--" marks each statistic as empty until the next successful load.
        if (viewbinding.tvMax != null) {
            viewbinding.tvMax.setText("--");
        }
        if (viewbinding.tvMin != null) {
            viewbinding.tvMin.setText("--");
        }
        if (viewbinding.tvAverage != null) {
            viewbinding.tvAverage.setText("--");
        }
    }

    public void toHeartRateErrorSetting(View view) {
        // Opening the settings screen requires a connected device. Otherwise only the tip toast is
        // shown.
        if(!DeviceInfoConfig.is_connected){
            T.showToast(getResources().getString(R.string.connect_device_tip));
            return;
        }
        gotoActivity(HeartRateErrorSettingActivity.class);
    }

    public void setDate(View view) {
        // The calendar is only offered in day mode, which matches the drop-down icon set in
        // setListener.
        if(this.type!=0){
            return;
        }

        // The callback sets both the visible label and day before reloading, so the query uses the
        // picked date.
        CalendarPickerDialog dialog = CalendarPickerDialog.newInstance((LocalDate date) -> {

                String formattedDate = date.format(DateTimeFormatter.ofPattern("MM月dd日"));      // 例如 02月01日
                viewbinding.tvDate.setText(formattedDate);
                // Uses the same yyyy-MM-dd pattern that TimeUtils parses everywhere else in this
                // class.
                day = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                getDataForDay();

        });
        dialog.show(getSupportFragmentManager(), "CalendarPicker");
    }


    public void toHistoryReport(View view) {
        gotoActivity(HistoryHeartRateDataActivity.class);
    }

    @Override
    protected void onResume() {
        // Each resume reloads the current type and day, so data written while another screen was
        // open appears on return.
        super.onResume();
        // 在 onResume 中延迟执行以确保图表完全初始化
        viewbinding.lineChart.post(new Runnable() {
            @Override
            public void run() {
                getDataForDay();
            }
        });
    }

    @Override
    public void onError(ApiException e) {

    }

    @Override
    protected MainPresenter createPresenter() {
        // The presenter gets this activity as its view, so analysis results come back to
        // onHeartRateAnalysisSuccess.
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        // Returning false keeps this screen out of event-bus registration.
        return false;
    }



    @Override
    public void onHeartRateAnalysisSuccess(HeartRateAnalysisBean heartRateAnalysisBean) {
        //显示心率分析结果
        viewbinding.tvDataAnalysis.setText(heartRateAnalysisBean.getDataAnalysis());

        // Health-risk items are joined with newlines. An empty list leaves the text empty, and one
        // item appears on its own.
        String temp = "";
        for(String item:heartRateAnalysisBean.getHealthRisk()){
            if(temp.isEmpty()){
                temp = item;
            }else{
                temp = temp+"\n"+item;
            }
        }
        viewbinding.tvHealthRisk.setText(temp);
        // temp is reset so the advice items are joined from scratch the same way.
        temp = "";

        for(String item:heartRateAnalysisBean.getComprehensiveAdvice()){
            if(temp.isEmpty()){
                temp = item;
            }else{
                temp = temp+"\n"+item;
            }
        }

        viewbinding.tvComprehensiveAdvice.setText(temp);


    }


}
