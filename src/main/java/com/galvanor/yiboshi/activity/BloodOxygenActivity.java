/*
 * Shows stored blood-oxygen readings as a line chart for one day, one week or one month, with the
 * highest, lowest and average values, and fills text views with an analysis of the first reading
 * of the period. The fields `type` and `day` hold the chosen view and date. The radio buttons, the
 * previous and next buttons and the calendar dialog change these fields and then call
 * getDataForDay. getDataForDay queries the repository's DAO on a background thread, and
 * `loadGeneration` makes sure only the newest query's rows are drawn on the UI thread. Drawing
 * hands the first row to getAnalysisData, which collects earlier readings and passes them to the
 * presenter, whose success callback fills the analysis text.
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
import com.galvanor.yiboshi.bean.AUBloodOxygenBean;
import com.galvanor.yiboshi.bean.BloodOxygenAnalysisBean;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityBloodOxygenBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.bloodOxygen.BloodOxygenRepository;
import com.galvanor.yiboshi.room.bloodOxygen.entity.BloodOxygenEntity;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.galvanor.yiboshi.view.CalendarPickerDialog;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodOxygenActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {

    ArrayList<Entry> entries = new ArrayList<>();
    ActivityBloodOxygenBinding viewbinding;

    /**
     * Inflates the view binding and stores it in `viewbinding`. Every other method reads its views
     * through this field, so the inflation has to happen before initViews or any listener runs.
     */
    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityBloodOxygenBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    private BloodOxygenRepository repository;


    /**
     * Creates the repository before any query can use it, sets the date title, styles the chart
     * and wires the radio buttons. Nothing is loaded here; the first query comes from onResume.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        repository = new BloodOxygenRepository(this);
        chatInit();
        setListener();
    }

    /**
     * Sends one reading for remote analysis. The reading is a string value with its timestamp
     * formatted as yyyy-MM-dd HH:mm:ss. Earlier readings from the database go with it as context,
     * and the presenter call is made back on the UI thread.
     */
    public void getAnalysisData(String bloodOxygen,long time) {
        AUBloodOxygenBean params = new AUBloodOxygenBean();
        params.setDetectionData(bloodOxygen);
        String timeStr = TimeUtils.millis2String(time, "yyyy-MM-dd HH:mm:ss");
        params.setDetectionTime(timeStr);
        // Reads the `day` field at call time, not the day captured by the query that triggered
        // this call, and parses it as yyyy-MM-dd. The history window runs from whatever
        // TimeUtils.getLastMonthTime returns for that instant up to the instant itself.
        long startTime = TimeUtils.string2Millis(day, "yyyy-MM-dd");
        long threeMonthsAgo = TimeUtils.getLastMonthTime(startTime);
        Log.i("getAnalysisData", "starttime==" + TimeUtils.millis2String(startTime,"yyyy-MM-dd"));
        Log.i("getAnalysisData", "endTime==" + TimeUtils.millis2String(threeMonthsAgo,"yyyy-MM-dd"));
        // The DAO query is blocking, so it runs off the UI thread; only the presenter call is
        // posted back.
        new Thread(() -> {
            // 执行数据库操作
            List<BloodOxygenEntity> list = repository.getDao().getByTimeRange(UserData.getInstance(this).getUserId(),UserData.getInstance(this).getDeviceId(),threeMonthsAgo, startTime);

            List<AUBloodOxygenBean> tempList = new ArrayList<>();
            // Each stored row becomes a bean with the same time format and a string value as the
            // main reading, so the presenter receives one consistent shape.
            for (BloodOxygenEntity item : list){
                AUBloodOxygenBean p = new AUBloodOxygenBean();
                p.setDetectionTime(TimeUtils.millis2String(item.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
                p.setDetectionData("" + item.getOOValue());
                tempList.add(p);
            }

            // 更新UI
            runOnUiThread(() -> {
                // `params` and `tempList` are captured by the lambda. The presenter is called once
                // per getAnalysisData call, and that can mean once for every chart load that has
                // rows.
                mPresenter.bloodOxygenAnalysis(UserData.getInstance(this).getUserId(),
                        params,
                        tempList);
            });
        }).start();
    }

    /**
     * Each radio button sets `type` before calling getDataForDay, because the query copies `type`
     * when it starts.
     */
    public void setListener(){

        if (viewbinding.rbDay != null){
            viewbinding.rbDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The listener only acts when its button becomes checked. When the previous
                    // button is unchecked it also reports false, and reacting to that would start
                    // a second load.
                    if (b){
                        // Only the day view shows the drop-down arrow next to the date. That
                        // matches setDate, which opens the calendar only when `type` is 0. The
                        // week and month listeners clear the icon.
                        viewbinding.tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_black_bottom, 0);
                        type = 0;
                        getDataForDay();
                    }
                }
            });
        }

        if (viewbinding.rbWeek != null){
            viewbinding.rbWeek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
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
                    if (b){
                        viewbinding.tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        type = 2;
                        getDataForDay();
                    }
                }
            });
        }
    }

    /**
     * Starts on today's date. The title uses the MM月dd日 pattern and `day` uses yyyy-MM-dd, which
     * is the form every TimeUtils call in this class parses.
     */
    public void chatInit(){

        viewbinding.tvDate.setText(TimeUtils.getNowTimeString("MM月dd日"));
        day = TimeUtils.getNowTimeString("yyyy-MM-dd");
        configureChart();
    }

    /**
     * 配置图表样式
     */
    private void configureChart() {
        // 1. 图表基础配置
        viewbinding.lineChart.getDescription().setEnabled(false); // 隐藏描述
        viewbinding.lineChart.getLegend().setEnabled(false);      // 隐藏图例
        viewbinding.lineChart.setTouchEnabled(true);              // 启用触摸
        viewbinding.lineChart.setDragEnabled(true);               // 启用拖拽
        viewbinding.lineChart.setScaleEnabled(true);              // 启用缩放
        viewbinding.lineChart.setPinchZoom(false);                // 关闭双指缩放
        viewbinding.lineChart.setDrawGridBackground(false);       // 隐藏网格背景
        viewbinding.lineChart.setExtraBottomOffset(4f);           // 底部留白
        viewbinding.lineChart.setDrawMarkers(false);              // 关闭点击标记

        // 2. X轴配置（贴近底部）
        XAxis xAxis = viewbinding.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);        // 底部
        xAxis.setDrawGridLines(false);                        // 隐藏网格
        xAxis.setTextColor(Color.GRAY);                       // 文字颜色灰色
        xAxis.setGranularity(1f);                             // 粒度为1

        // 3. Y轴配置
        YAxis yAxis = viewbinding.lineChart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setGridColor(Color.parseColor("#E0E0E0"));     // 浅灰色网格
        yAxis.setGridLineWidth(0.5f);                          // 线条宽度
        yAxis.setTextColor(Color.GRAY);                        // 文字灰色
        // The left axis is fixed from 0 to 120 with five forced, evenly spaced labels: 0, 30, 60,
        // 90 and 120. Values outside that range fall outside the plotted area.
        yAxis.setAxisMinimum(0f);                              // 从0开始
        yAxis.setAxisMaximum(120);                             // 最大值120
        yAxis.setLabelCount(5, true);          // 固定5个标签

        // 4. 右侧Y轴隐藏
        viewbinding.lineChart.getAxisRight().setEnabled(false);
    }

    /**
     * Opens the analysis web page in DataAnalysisH5Activity. The page is chosen by the query
     * string built here, and the title extra is empty.
     */
    public void toAnalysisH5(View view){
        Intent intent = new Intent();
        // The date parameter comes from MainActivity.lastest_date_blood_oxygen, not from the `day`
        // shown on this screen. The user id, device id and token are appended unencoded after the
        // fixed "2&userId=" suffix.
        String urlParams = Constant.data_analysis_url + "2&userId=" + UserData.getInstance(this).getUserId()+ "&imeiNumber=" + UserData.getInstance(this).getDeviceId() +"&token=" + UserData.getInstance(this).getUserToken() + "&sourceType=2" + "&date=" + MainActivity.lastest_date_blood_oxygen;
        intent.putExtra("url",urlParams);
        intent.putExtra("title","");
        intent.setClass(BloodOxygenActivity.this, DataAnalysisH5Activity.class);
        startActivity(intent);
    }

    /**
     * The anchor date of the current view, as yyyy-MM-dd. It is set to today in chatInit and moved
     * by getYesterday, getTomorrow and setDate. The week and month views derive their ranges from
     * it.
     */
    private String day = "";
    private int type = 0;//0-日视图，1-周视图，2-月视图
    /**
     * Steps `day` back by one unit of the current view: a day, a week or a month. An unknown type
     * falls back to one day. The title is not changed here; it is rewritten when the reloaded
     * chart is drawn.
     */
    public void getYesterday(View view){
        if (type == 0){
            day = TimeUtils.getYesterday(day,"yyyy-MM-dd");
        }else if (type == 1){
            day = TimeUtils.getLastWeek(day,"yyyy-MM-dd");
        }else if (type == 2){
            day = TimeUtils.getLastMonth(day,"yyyy-MM-dd");
        }else{
            day = TimeUtils.getYesterday(day,"yyyy-MM-dd");
        }
        getDataForDay();
    }

    /**
     * The forward counterpart of getYesterday, using the same mapping from type to step size and
     * the same one-day fallback.
     */
    public void getTomorrow(View view){
        if (type == 0){
            day = TimeUtils.getTomorrow(day,"yyyy-MM-dd");
        }else if (type == 1){
            day = TimeUtils.getNextWeek(day,"yyyy-MM-dd");
        }else if (type == 2){
            day = TimeUtils.getNextMonth(day,"yyyy-MM-dd");
        }else{
            day = TimeUtils.getTomorrow(day,"yyyy-MM-dd");
        }
        getDataForDay();
    }

    /**
     * A counter that is increased on every load request. Both the increment and the check happen
     * on the UI thread, so a plain int needs no locking.
     */
    private int loadGeneration = 0;

    /**
     * userId, imeiNumber, type and day are read on the UI thread before the query starts. Results
     * of a query superseded by a newer one are not drawn.
     */
    public void getDataForDay() {

        //获取当前用户id
        String userId = UserData.getInstance(this).getUserId();
        //获取当前IMEI设备id
        String imeiNumber = UserData.getInstance(this).getDeviceId();
        // The type and day are copied before the thread starts. A later tap changes the fields but
        // not this query, and the drawing step receives the same values the range was built from.
        final int queryType = type;
        final String queryDay = day;
        // Suppose two quick taps start loads with generations 1 and 2. When load 1 finishes,
        // loadGeneration is already 2, so its rows are thrown away whether it finishes first or
        // last.
        final int generation = ++loadGeneration;
        new Thread(() -> {
            try {

                long startTime = 0;
                long endTime = 0;
                // Turns the captured view type into a millisecond range: start and end of the day,
                // the week or the month containing queryDay. Unknown types are treated as the day
                // view.
                switch (queryType){
                    case 0:
                        startTime = TimeUtils.getStartOfDayTimestamp(queryDay);
                        endTime = TimeUtils.getEndOfDayTimestamp(queryDay);
                        break;
                    case 1:
                        startTime = TimeUtils.getStartOfWeekTimestamp(queryDay);
                        endTime = TimeUtils.getEndOfWeekTimestamp(queryDay);
                        break;
                    case 2:
                        startTime = TimeUtils.getStartOfMonthTimestamp(queryDay);
                        endTime = TimeUtils.getEndOfMonthTimestamp(queryDay);
                        break;
                    default:
                        startTime = TimeUtils.getStartOfDayTimestamp(queryDay);
                        endTime = TimeUtils.getEndOfDayTimestamp(queryDay);
                        break;
                }

                Log.i("getDataForDay", "startTime==" + TimeUtils.millis2String(startTime,"yyyy-MM-dd HH:mm:ss"));
                Log.i("getDataForDay", "endTime==" + TimeUtils.millis2String(endTime,"yyyy-MM-dd HH:mm:ss"));

                // 执行数据库操作
                List<BloodOxygenEntity> dataList = repository.getDao().getByTimeRange(userId, imeiNumber, startTime, endTime);
                Log.i("dataList_oxygen", "dataList==" + dataList.size());
                // 在主线程更新UI
                runOnUiThread(() -> {
                    // A newer request has started since this one, so its result is stale and is
                    // dropped. Nothing is drawn, and no analysis or statistics are produced.
                    if (generation != loadGeneration) {
                        return;
                    }
                    // With rows, the method draws the chart, requests an analysis of the first row
                    // and fills the statistics. The analysis call starts another background query
                    // and a presenter call.
                    if (dataList != null && !dataList.isEmpty()) {
                        updateChartWithData(dataList,queryType,queryDay);

                        // The first row of the DAO result (newest first) is the reading sent for
                        // analysis, with its own start time as the detection time.
                        getAnalysisData(String.valueOf(dataList.get(0).getOOValue()),dataList.get(0).getStartTime());

                        calculateAndDisplayStatistics(dataList);
                    } else {
                        // With no rows, the method clears the chart and resets the statistics to
                        // "--". updateChartWithNoData then still sets the period title and the
                        // x-axis, so the header follows the navigation.
                        clearChart();
                        clearStatistics();
                        updateChartWithNoData(dataList,queryType,queryDay);
                    }
                });

            } catch (Exception e) {
                // Any exception on the worker thread, such as a failing DAO query, ends up here.
                // It is reported with a toast, and the chart and statistics stay as they were.
                Log.e("BloodOxygenActivity", "查询数据库失败", e);
                runOnUiThread(() -> {
                    Toast.makeText(BloodOxygenActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    /**
     * 更新图表数据
     */
    private void updateChartWithData(List<BloodOxygenEntity> dataList,int type,String day) {
        // Builds chart entries for the captured view type, sorts them by x, styles a single filled
        // line data set and applies the x-axis for the period. Any exception clears the chart
        // instead of crashing.
        try {
            ArrayList<Entry> entries = new ArrayList<>();

            // There is no default branch. A type outside 0–2 sets no title and adds no entries, so
            // the method reaches the empty-entries return below.
            switch (type){
                case 0:
                    viewbinding.tvDate.setText(TimeUtils.getDay(day));
                    fillDayViewData(dataList, entries, day);
                    break;
                case 1:
                    viewbinding.tvDate.setText(TimeUtils.getWeekTitle(day));
                    fillWeekViewData(dataList, entries, day);
                    break;
                case 2:
                    viewbinding.tvDate.setText(TimeUtils.getMonthTitle(day));
                    fillMonthViewData(dataList, entries, day);
                    break;
            }

            // 如果没有数据，清空图表
            if (entries.isEmpty()) {
                // Reached when no reading falls inside the period the fill method accepts, even
                // though the query returned rows. The title set above stays.
                Log.w("BloodOxygenActivity", "没有数据可显示，清空图表");
                clearChart();
                return;
            }

            // 按X值排序，确保线条连续
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry e1, Entry e2) {
                    // The line data set expects entries in ascending x order. The week and month
                    // fill methods add entries in HashMap iteration order, and day entries follow
                    // DAO row order.
                    return Float.compare(e1.getX(), e2.getX());
                }
            });

            // 创建数据集
            LineDataSet dataSet = new LineDataSet(entries, "");
            dataSet.setColor(Color.parseColor("#FF31CC7C"));        // 绿色线条
            dataSet.setDrawCircles(false);                            // 隐藏圆点
            dataSet.setLineWidth(1.5f);                               // 线条宽度
            dataSet.setDrawValues(false);                             // 隐藏数值
            dataSet.setMode(LineDataSet.Mode.LINEAR);               // 直线连接
            dataSet.setDrawFilled(true);                              // 启用填充
            // The fill under the line is a vertical gradient that runs from the line colour at the
            // top to a lighter green at the bottom.
            int[] mList = {Color.parseColor("#FF31CC7C"),Color.parseColor("#FF8DE2B6")};
            dataSet.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, mList)); // 从上往下的渐变填充

            // 创建数据对象
            LineData lineData = new LineData(dataSet);
            // The data is set before the axis is configured. notifyDataSetChanged then recomputes
            // the ranges, and invalidate redraws.
            viewbinding.lineChart.setData(lineData);

            // 根据类型设置X轴
            setupXAxisByType(type, day);

            Log.i("BloodOxygenActivity", "图表数据更新成功，entry count: " + entries.size());

            // 刷新
            viewbinding.lineChart.notifyDataSetChanged();
            viewbinding.lineChart.invalidate();

        } catch (Exception e) {
            Log.e("BloodOxygenActivity", "更新图表失败", e);
            clearChart();
        }
    }

    /**
     * 无数据时更新图表（设置标题和X轴）
     */
    private void updateChartWithNoData(List<BloodOxygenEntity> dataList,int type,String day) {
        // Runs the same title and fill path as updateChartWithData, but skips the empty check and
        // the sort. With no readings an empty data set is attached, so the period's title and
        // x-axis setup still apply.
        try {
            ArrayList<Entry> entries = new ArrayList<>();

            switch (type){
                case 0:
                    viewbinding.tvDate.setText(TimeUtils.getDay(day));
                    fillDayViewData(dataList, entries, day);
                    break;
                case 1:
                    viewbinding.tvDate.setText(TimeUtils.getWeekTitle(day));
                    fillWeekViewData(dataList, entries, day);
                    break;
                case 2:
                    viewbinding.tvDate.setText(TimeUtils.getMonthTitle(day));
                    fillMonthViewData(dataList, entries, day);
                    break;
            }

            // 创建数据集
            LineDataSet dataSet = new LineDataSet(entries, "");
            dataSet.setColor(Color.parseColor("#FF31CC7C"));        // 绿色线条
            dataSet.setDrawCircles(false);                            // 隐藏圆点
            dataSet.setLineWidth(1.5f);                               // 线条宽度
            dataSet.setDrawValues(false);                             // 隐藏数值
            dataSet.setMode(LineDataSet.Mode.LINEAR);               // 直线连接
            dataSet.setDrawFilled(true);                              // 启用填充
            int[] mList = {Color.parseColor("#FF31CC7C"),Color.parseColor("#FF8DE2B6")};
            dataSet.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, mList)); // 从上往下的渐变填充
            // 创建数据对象
            LineData lineData = new LineData(dataSet);
            viewbinding.lineChart.setData(lineData);
            // 根据类型设置X轴
            setupXAxisByType(type, day);
            // 刷新
            viewbinding.lineChart.notifyDataSetChanged();
            viewbinding.lineChart.invalidate();

        } catch (Exception e) {
            Log.e("BloodOxygenActivity", "更新图表失败", e);
            clearChart();
        }
    }

    /**
     * 根据类型设置X轴
     */
    private void setupXAxisByType(int type, String day) {
        // The axis is reconfigured on every draw because its range, label count and formatter
        // depend on both the view type and the anchor day.
        XAxis xAxis = viewbinding.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);        // 底部
        xAxis.setDrawGridLines(false);                        // 隐藏网格
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.parseColor("#666666"));

        // A type outside 0–2 changes only the shared styling above and keeps the previous range
        // and formatter.
        switch (type) {
            case 0: // 日视图
                setupDayViewXAxis(xAxis);
                break;
            case 1: // 周视图
                setupWeekViewXAxis(xAxis, day);
                break;
            case 2: // 月视图
                setupMonthViewXAxis(xAxis, day);
                break;
        }
    }

    /**
     * 设置日视图X轴（0-24小时）
     */
    private void setupDayViewXAxis(XAxis xAxis) {
        // The x values are hours since the start of the day, so the axis covers 0 to 24 hours.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(24f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(24, false);   // 显示24个标签
        // 格式化：显示每小时的整点标签
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.i("DayViewXAxis", "value==" + value);
                // The axis value is rounded before matching, so only values that round to 0, 6,
                // 12, 18 or 24 get a label. For example, 13.0 returns an empty string.
                int hour = Math.round(value);
                // 只显示0, 6, 12, 18, 24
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
     * 设置周视图X轴（一周7天）
     */
    private void setupWeekViewXAxis(XAxis xAxis, String day) {
        // The x value is the day index inside the week, from 0 to 6. The start of the week is
        // computed once and captured by the formatter.
        final long weekStartTime = TimeUtils.getStartOfWeekTimestamp(day);

        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);   // 从当周第一天开始
        xAxis.setAxisMaximum(6f);   // 到当周最后一天结束
        xAxis.setLabelCount(7, true);    // 显示7个标签
        // 格式化：显示每天的日期（MM/dd）
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int dayIndex = Math.round(value);
                if (dayIndex >= 0 && dayIndex <= 6) {
                    // The date is the week start plus whole days of 86,400,000 ms each. Index 3,
                    // for example, adds 259,200,000 ms and is shown as MM/dd.
                    long currentDayTime = weekStartTime + dayIndex * 24L * 60 * 60 * 1000;
                    return TimeUtils.millis2String(currentDayTime, "MM/dd");
                }
                return "";
            }
        });
    }
    /**
     * 设置月视图X轴（每天）
     */
    private void setupMonthViewXAxis(XAxis xAxis, String day) {
        // The x range is 0 to daysInMonth − 1.
        final int daysInMonth = TimeUtils.getDaysInMonth(day);
        final long monthStartTime = TimeUtils.getStartOfMonthTimestamp(day);

        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(daysInMonth - 1);   // 从0开始
        // The label count depends on the month length: 7 labels for 28 days, 6 for 29 or 30 days
        // and 5 for 31 days. For a 31-day month the axis runs from 0 to 30 with 5 labels
        // requested, not forced.
        xAxis.setLabelCount(daysInMonth <= 28 ? 7 : daysInMonth <= 30 ? 6 : 5, false);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int dayIndex = Math.round(value);
                // Index i maps to the month start plus i whole days. Index 0 is the first day of
                // the month, and an index at or past daysInMonth gets no label.
                if (dayIndex >= 0 && dayIndex < daysInMonth) {
                    // 计算当前天的日期
                    long currentDayTime = monthStartTime + dayIndex * 24L * 60 * 60 * 1000;
                    // 格式化：显示MM/dd
                    return TimeUtils.millis2String(currentDayTime, "MM/dd");
                }
                return "";
            }
        });
    }


    /**
     * 填充日视图数据：使用每个点的实际时间（小时）作为X轴位置
     */
    private void fillDayViewData(List<BloodOxygenEntity> dataList, ArrayList<Entry> entries, String day) {
        // 获取当天的开始时间
        long dayStartTime = TimeUtils.getStartOfDayTimestamp(day);

        // Each reading is plotted at its exact time as hours since the start of the day. A reading
        // 90 minutes after midnight lands at x = 1.5.
        for (BloodOxygenEntity data : dataList) {
            // 计算当前数据点相对于当天开始时间的小时数
            float minutesOfDay = (float) (data.getStartTime() - dayStartTime) / (60 * 60 * 1000);

            // 只处理当天的数据（0-24小时，即0:00-24:00）
            if (minutesOfDay >= 0 && minutesOfDay <= 24) {
                // The inclusive bounds accept offsets from 0 to 24 hours, so a reading at exactly
                // the next midnight is plotted at x = 24. Readings outside the range are skipped.
                float oxygenValue = (float) data.getOOValue();
                // X轴使用小时数，这样每个点精确对应其时间位置
                entries.add(new Entry(minutesOfDay, oxygenValue));
            }
        }
    }

    /**
     * 填充周视图数据：按天分组，计算每天的平均值
     */
    private void fillWeekViewData(List<BloodOxygenEntity> dataList, ArrayList<Entry> entries, String day) {
        // 获取当周的开始时间
        long weekStartTime = TimeUtils.getStartOfWeekTimestamp(day);

        // 按天分组数据 (0-6)
        Map<Integer, List<BloodOxygenEntity>> dayGroups = new HashMap<>();

        // Readings are grouped by whole days since the start of the week, and each day's average
        // becomes one point. Integer division truncates, so a reading 2 days and 5 hours in goes
        // to index 2.
        for (BloodOxygenEntity data : dataList) {
            // 计算数据属于哪一天 (0-6)
            int dayIndex = (int) ((data.getStartTime() - weekStartTime) / (24L * 60 * 60 * 1000));

            // Indexes past 6 belong to a later week and are dropped.
            if (dayIndex >= 0 && dayIndex <= 6) {
                if (!dayGroups.containsKey(dayIndex)) {
                    dayGroups.put(dayIndex, new ArrayList<>());
                }
                dayGroups.get(dayIndex).add(data);
            }
        }

        // 计算每天的平均血氧值
        for (Map.Entry<Integer, List<BloodOxygenEntity>> entry : dayGroups.entrySet()) {
            int dayIndex = entry.getKey();
            List<BloodOxygenEntity> dayData = entry.getValue();

            if (dayData.isEmpty()) {
                continue;
            }

            // The sum is an int and the division is done in float, so the average keeps its
            // fraction. For example, 97 and 98 give 97.5.
            int sum = 0;
            for (BloodOxygenEntity data : dayData) {
                sum += data.getOOValue();
            }

            float avgOxygen = sum / (float) dayData.size();

            // X轴使用天的索引 (0-6)
            entries.add(new Entry(dayIndex, avgOxygen));
        }
    }

    /**
     * 填充月视图数据：按天分组，计算每天的平均值
     */
    private void fillMonthViewData(List<BloodOxygenEntity> dataList, ArrayList<Entry> entries, String day) {
        // 获取当月的开始时间
        long monthStartTime = TimeUtils.getStartOfMonthTimestamp(day);
        // The number of days in the month bounds which day numbers are accepted, so readings from
        // the next month are dropped.
        int daysInMonth = TimeUtils.getDaysInMonth(day);

        // 按天分组数据
        Map<Integer, List<BloodOxygenEntity>> dayGroups = new HashMap<>();

        // Each day number is 1-based: 2 days and 5 hours after the start of the month gives (int)
        // 2 + 1 = 3.
        for (BloodOxygenEntity data : dataList) {
            // 计算数据属于月中的哪一天 (1-月份天数)
            int dayOfMonth = (int) ((data.getStartTime() - monthStartTime) / (24L * 60 * 60 * 1000)) + 1;

            // A list is created only when a reading is added, so every group reaches the averaging
            // loop with at least one reading.
            if (dayOfMonth >= 1 && dayOfMonth <= daysInMonth) {
                if (!dayGroups.containsKey(dayOfMonth)) {
                    dayGroups.put(dayOfMonth, new ArrayList<>());
                }
                dayGroups.get(dayOfMonth).add(data);
            }
        }

        // 计算每天的平均血氧值
        for (Map.Entry<Integer, List<BloodOxygenEntity>> entry : dayGroups.entrySet()) {
            // The day number is turned back into a 0-based x value so that it matches the month
            // axis and its formatter. Day 3 is plotted at x = 2.
            int dayOfMonth = entry.getKey() - 1;
            List<BloodOxygenEntity> dayData = entry.getValue();

            if (dayData.isEmpty()) {
                continue;
            }

            int sum = 0;
            for (BloodOxygenEntity data : dayData) {
                sum += data.getOOValue();
            }

            float avgOxygen = sum / (float) dayData.size();

            // X轴使用天的索引 (0至月份天数-1)
            entries.add(new Entry(dayOfMonth, avgOxygen));
        }
    }

    /**
     * 清空图表（数据为空时调用）
     */
    private void clearChart() {
        try {
            // The chart is cleared and its data set to null before the redraw. Failures are only
            // logged, because this is also the recovery path of the update methods.
            viewbinding.lineChart.clear();
            viewbinding.lineChart.setData(null);
            viewbinding.lineChart.invalidate();
        } catch (Exception e) {
            Log.e("BloodOxygenActivity", "清空图表失败", e);
        }
    }

    /**
     * 计算并显示血氧统计数据（最高、最低、平均）
     */
    private void calculateAndDisplayStatistics(List<BloodOxygenEntity> dataList) {
        // Both callers have already checked for rows; this guard keeps the get(0) seeding below
        // from failing on its own.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        // 初始化统计变量
        BloodOxygenEntity maxEntity = dataList.get(0);
        // The maximum and minimum start at the first row and only change on strictly greater or
        // smaller values. On ties, the earliest row in list order wins.
        BloodOxygenEntity minEntity = dataList.get(0);
        int sum = 0;

        // 遍历数据集，计算统计值
        for (BloodOxygenEntity data : dataList) {
            // 找出最高血氧
            if (data.getOOValue() > maxEntity.getOOValue()) {
                maxEntity = data;
            }

            // 找出最低血氧
            if (data.getOOValue() < minEntity.getOOValue()) {
                minEntity = data;
            }

            // 累加求和
            sum += data.getOOValue();
        }

        // 计算平均血氧
        int averageOxygenValue = sum / dataList.size();

        // 输出到日志
        Log.d("BloodOxygenActivity", "========== 血氧统计 ==========");
        // The average above uses integer division and truncates. For example, 97 and 98 give 195 /
        // 2 = 97.
        Log.d("BloodOxygenActivity", "数据总数: " + dataList.size());
        Log.d("BloodOxygenActivity", "最高血氧: " + maxEntity.getOOValue() + "% " +
                "(时间: " + TimeUtils.getTimeString(maxEntity.getStartTime(), "HH:mm") + ")");
        Log.d("BloodOxygenActivity", "最低血氧: " + minEntity.getOOValue() + "% " +
                "(时间: " + TimeUtils.getTimeString(minEntity.getStartTime(), "HH:mm") + ")");
        Log.d("BloodOxygenActivity", "平均血氧: " + averageOxygenValue + "%");
        Log.d("BloodOxygenActivity", "==============================");

        // 显示到UI
        displayStatisticsOnUI(maxEntity, minEntity, averageOxygenValue);
    }

    /**
     * 在UI上显示统计数据
     */
    private void displayStatisticsOnUI(BloodOxygenEntity maxEntity, BloodOxygenEntity minEntity, int avgOxygenValue) {
        // Each value is shown with a percent sign. The times of the maximum and minimum appear
        // only in the log, not on screen.
        if (viewbinding.tvMax != null) {
            TimeUtils.getTimeString(maxEntity.getStartTime(), "HH:mm");
            viewbinding.tvMax.setText(maxEntity.getOOValue() + "%");
        }
        if (viewbinding.tvMin != null) {
            TimeUtils.getTimeString(minEntity.getStartTime(), "HH:mm");
            viewbinding.tvMin.setText(minEntity.getOOValue() + "%");
        }
        if (viewbinding.tvAverage != null) {
            viewbinding.tvAverage.setText(avgOxygenValue + "%");
        }
    }

    /**
     * 清空统计显示（当无数据时调用）
     */
    private void clearStatistics() {
        // A dash placeholder replaces all three statistics, so values from a previous period are
        // not left on screen when the new period has no readings.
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
    /**
     * Lets the user pick a date from a calendar dialog, but only in the day view; the week and
     * month views return at once. The chosen date sets both the title and `day` before reloading.
     */
    public void setDate(View view){
        if (type != 0){
            return;
        }
        // 创建并显示日历对话框
        CalendarPickerDialog.newInstance(selectedDate -> {
            // 日期选择回调
            String formattedDate = selectedDate.format(DateTimeFormatter.ofPattern("MM月dd日"));
            viewbinding.tvDate.setText(formattedDate);
            // The yyyy-MM-dd pattern matches the format every TimeUtils call here parses from
            // `day`.
            day = selectedDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            getDataForDay();
        }).show(getSupportFragmentManager(), "CalendarPicker");
    }

    /**
     * Fills the analysis text, then the health-risk and advice lists. An empty list leaves its
     * view blank.
     */
    @Override
    public void onBloodOxygenAnalysisSuccess(BloodOxygenAnalysisBean bean) {
        viewbinding.tvDataAnalysis.setText(bean.getDataAnalysis());

        String strList = "";
        // The items are joined with line breaks and no leading separator. For example, ["a", "b"]
        // becomes "a\nb".
        for (String item : bean.getHealthRisk()){
            if (strList.isEmpty()){
                strList = item;
            }else{
                strList += "\n" + item;
            }
        }
        viewbinding.tvHealthRisk.setText(strList);

        String strList2 = "";
        for (String item : bean.getComprehensiveAdvice()){
            if (strList2.isEmpty()){
                strList2 = item;
            }else{
                strList2 += "\n" + item;
            }
        }
        viewbinding.tvComprehensiveAdvice.setText(strList2);
    }
    @Override
    public void onError(ApiException e) {

    }

    /**
     * Supplies the presenter that getAnalysisData calls through mPresenter; results come back
     * through the view callbacks here.
     */
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * This screen does not subscribe to EventBus events.
     */
    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    /**
     * Opens the history screen. Nothing is passed along, so the current view type and date are not
     * carried over.
     */
    public void toHistoryReport(View view){
        gotoActivity(HistoryBloodOxygenDataActivity.class);
    }

    /**
     * Reloads whenever the screen returns to the foreground, so readings saved elsewhere show up.
     * It is also the first load after initViews.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Posting to the chart runs the load later on the UI thread, after the messages already
        // queued, including pending layout of the chart. The generation counter still discards any
        // overlapping earlier load.
        viewbinding.lineChart.post(new Runnable() {
            @Override public void run() {
                getDataForDay();
            }
        });

    }

}
