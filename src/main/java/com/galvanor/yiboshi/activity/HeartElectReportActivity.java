/*
 * Shows a full ECG recording as a static, scrollable line chart with summary vital signs.
 * initViews reads the raw bytes, sampling rate, watch flag and meta points from the Intent. When
 * meta points exist, it fills heart rate, blood pressure and HRV from HeartElectMetaPointUtils. It
 * then calls chatInit, which decodes every sample in one pass and hands them all to the chart. The
 * scroll methods page the view left or right by 40% of its visible width.
 */
package com.galvanor.yiboshi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivityHeartElectReportBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.heartElect.HeartElectMetaPoint;
import com.galvanor.yiboshi.room.heartElect.HeartElectMetaPointUtils;

import java.util.ArrayList;
import java.util.List;

public class HeartElectReportActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityHeartElectReportBinding viewbinding;


    private byte[] data = null;
    private LineDataSet dataSet;
    private int SamplingRate = 250;

    private boolean is_from_watch = false;

    /**
     * Built only when the meta points arrive non-empty; otherwise it stays null and the summary
     * views are left untouched.
     */
    private HeartElectMetaPointUtils metaPointUtils = null;

    /**
     * Replaced in initViews by the Intent extra, which may be null.
     */
    ArrayList<HeartElectMetaPoint> metaPoints = new ArrayList<>();

    private float scrollSensitivity = 1f;
    private boolean isScrollingEnabled = true;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityHeartElectReportBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        data = getIntent().getByteArrayExtra("data");
        is_from_watch=getIntent().getBooleanExtra("is_from_watch",false);
        SamplingRate=getIntent().getIntExtra("SamplingRate",250);
        this.metaPoints=(ArrayList<HeartElectMetaPoint>) getIntent().getSerializableExtra("metaPoints");
        if(this.metaPoints!=null&&this.metaPoints.size()!=0){
            metaPointUtils=new HeartElectMetaPointUtils(this.metaPoints);
            // A zero average is shown as dashes instead of a number. The two blood pressure halves
            // are checked separately, so SBP 0 with DBP 80 reads "---/80".
            viewbinding.tvHeartRate.setText((metaPointUtils.getAverageHeartRate()==0)?"--":""+metaPointUtils.getAverageHeartRate());
            String sbp_str=(metaPointUtils.getAverageSBP()==0)?"---":""+metaPointUtils.getAverageSBP();
            String dbp_str=(metaPointUtils.getAverageDBP()==0)?"---":""+metaPointUtils.getAverageDBP();
            viewbinding.tvBloodPressure.setText(sbp_str+"/"+dbp_str);
            viewbinding.tvHrv.setText((metaPointUtils.getLastValidHRV()==0)?"---":""+metaPointUtils.getLastValidHRV());
        }

        // Runs after data and SamplingRate are set, since chatInit sizes the x axis and decodes
        // the entries from them.
        chatInit();
    }
    public void chatInit() {
        viewbinding.linechat.setDrawGridBackground(false);

        viewbinding.linechat.getDescription().setEnabled(false);

        viewbinding.linechat.setMaxVisibleValueCount(1000);

        viewbinding.linechat.setDrawBorders(false);

        viewbinding.linechat.getLegend().setEnabled(false);


        XAxis xAxis = viewbinding.linechat.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setAxisMinimum(0f);
        // The x range spans at least 0–100 s and extends to cover the whole recording.
        float durationSec = (data != null) ? (data.length / 2) / (float) SamplingRate : 0f;
        // For example, 50,000 bytes at 250 Hz are 25,000 samples, exactly 100 s, while 100,000
        // bytes give 200 s, which becomes the axis maximum.
        xAxis.setAxisMaximum(Math.max(100f, durationSec));


        YAxis yAxis = viewbinding.linechat.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setDrawLabels(false);
        // 手表数据与其他设备数据的纵轴范围不同
        if(is_from_watch) {
            yAxis.setAxisMinimum(-100000f);
            yAxis.setAxisMaximum(100000f);
        }else{
            yAxis.setAxisMinimum(-1000f);
            yAxis.setAxisMaximum(1000f);
        }

        viewbinding.linechat.getXAxis().setDrawGridLines(true);
        viewbinding.linechat.getAxisLeft().setDrawGridLines(true);
        viewbinding.linechat.getAxisRight().setDrawGridLines(true);
        viewbinding.linechat.getAxisRight().setEnabled(false);

        // 横向放大 60 倍，纵向缩小一半
        viewbinding.linechat.zoom(60.0f, 1.0f/2, 0f, 0f);

        // With no data the chart still gets an empty data set, so the scroll methods find non-null
        // chart data.
        List<Entry> entry = new ArrayList<>();
        if(data!=null){
            entry=convertByteArrayToEntries(data,SamplingRate);
        }

        Log.i("list_entry",""+entry.size());

        dataSet = new LineDataSet(entry, "");
        dataSet.setColor(Color.parseColor("#2196F3"));
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(false);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        LineData lineData = new LineData(dataSet);
        viewbinding.linechat.setData(lineData);
        viewbinding.linechat.notifyDataSetChanged();
        viewbinding.linechat.invalidate();
    }

    /**
     * Shifts left by 40% of the visible width times scrollSensitivity, clamped at the data's
     * smallest x. For example, with 10 s visible and the left edge at 20, the new edge is 16.
     */
    public void scrollLeft(View view) {
        if (!isScrollingEnabled) return;

        LineChart chart = viewbinding.linechat;
        if (chart.getData() == null) return;

        float visibleRange = chart.getHighestVisibleX() - chart.getLowestVisibleX();
        float offsetX = visibleRange * 0.4f * scrollSensitivity;

        float newLeftX = chart.getLowestVisibleX() - offsetX;
        float minX = ((LineData) chart.getData()).getXMin();
        if (newLeftX < minX) newLeftX = minX;

        chart.moveViewToX(newLeftX);
        chart.invalidate();
    }

    /**
     * Shifts right by the same step, capped so the right edge stops at the data's largest x. For
     * example, with xMax 30 and 10 s visible, the left edge stops at 20.
     */
    public void scrollRight(View view) {
        if (!isScrollingEnabled) return;

        LineChart chart = viewbinding.linechat;
        if (chart.getData() == null) return;

        float visibleRange = chart.getHighestVisibleX() - chart.getLowestVisibleX();
        float offsetX = visibleRange * 0.4f * scrollSensitivity;

        float newLeftX = chart.getLowestVisibleX() + offsetX;
        float maxX = ((LineData) chart.getData()).getXMax() - visibleRange;
        if (newLeftX > maxX) newLeftX = maxX;

        chart.moveViewToX(newLeftX);
        chart.invalidate();
    }


    /**
     * Decodes signed 16-bit little-endian samples, and a trailing odd byte is dropped. Bytes 0x34,
     * 0x12 give 4660, and 0xFF, 0xFF give -1 through the short cast. Sample k sits at k /
     * samplingRate seconds.
     */
    private List<Entry> convertByteArrayToEntries(byte[] ecgData, int samplingRate) {
        List<Entry> entries = new ArrayList<>();

        for (int i = 0; i < ecgData.length - 1; i += 2) {
            // 小端解析（低字节在前）
            short value = (short) ((ecgData[i + 1] & 0xFF) << 8 | (ecgData[i] & 0xFF));
            float timeSec = (i / 2.0f) / samplingRate;
            entries.add(new Entry(timeSec, value));
        }
        return entries;
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onError(ApiException e) {

    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

}
