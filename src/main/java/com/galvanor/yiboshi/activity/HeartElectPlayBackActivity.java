/*
 * Replays a recorded ECG as an animated line chart and updates the vital-sign readouts as playback
 * reaches each of them. initViews reads the raw bytes, sampling rate, watch flag and meta points
 * from the Intent. It then calls chatInit, which builds an empty data set around the shared entry
 * list, and only after that calls playBack, which decodes the bytes and starts a Handler loop.
 * Each tick appends one decoded sample, applies the meta points that are now due, updates the
 * progress bar and scrolls so the newest point stays at the right edge. The scroll buttons page
 * the view by 40% of its width, and onDestroy cancels any pending tick.
 */
package com.galvanor.yiboshi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivityHeartElectPlayBackBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.heartElect.HeartElectMetaPoint;

import java.util.ArrayList;
import java.util.List;

public class HeartElectPlayBackActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityHeartElectPlayBackBinding viewbinding;


    /**
     * This is the backing list of the chart's data set, because chatInit wraps this very list in
     * dataSet. Playback therefore appends points here and notifies the chart instead of rebuilding
     * it.
     */
    List<Entry> entry = new ArrayList<>();
    private byte[] data = null;
    private LineDataSet dataSet;
    private int SamplingRate = 250;

    private ArrayList<HeartElectMetaPoint> metaPoints;
    /**
     * Index of the next meta point not yet shown; it only moves forward.
     */
    private int metaCursor = 0;
    /**
     * Bound to the main looper, so each playback tick runs on the UI thread and can touch views
     * directly.
     */
    private Handler playbackHandler = new Handler(Looper.getMainLooper());
    private Runnable playbackRunnable;

    private boolean is_from_watch = false;

    private float scrollSensitivity = 1f;
    private boolean isScrollingEnabled = true;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityHeartElectPlayBackBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        data = getIntent().getByteArrayExtra("data");
        is_from_watch = getIntent().getBooleanExtra("is_from_watch",false);
        SamplingRate=getIntent().getIntExtra("SamplingRate",250);
        metaPoints=(ArrayList<HeartElectMetaPoint>) getIntent().getSerializableExtra("metaPoints");
        if (metaPoints == null) {
            metaPoints = new ArrayList<>(); // 防止 null
        }
        // chatInit must run first, since playBack uses dataSet and the chart data it creates.
        chatInit();
        playBack();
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
        // The x axis is fixed to 0–100 s, so with the 60x horizontal zoom below, about 100/60 ≈
        // 1.7 s is visible at once.
        xAxis.setAxisMaximum(100f);


        YAxis yAxis = viewbinding.linechat.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setDrawLabels(false);
        // 手表数据与其他设备数据的纵轴范围不同
        if(is_from_watch) {
            yAxis.setAxisMinimum(-150000f);
            yAxis.setAxisMaximum(150000f);
        }else{
            yAxis.setAxisMinimum(-3000f);
            yAxis.setAxisMaximum(3000f);
        }

        viewbinding.linechat.getXAxis().setDrawGridLines(true);
        viewbinding.linechat.getAxisLeft().setDrawGridLines(true);
        viewbinding.linechat.getAxisRight().setDrawGridLines(true);
        viewbinding.linechat.getAxisRight().setEnabled(false);

        // 横向放大 60 倍
        viewbinding.linechat.zoom(60.0f, 1.0f, 0f, 0f);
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

    public void playBack() {
        if (data == null || data.length < 2) return;

        // The whole recording is decoded up front and then fed in one point per tick. The delay
        // uses integer division: 250 Hz gives 4 ms per point, and above 1000 Hz the quotient is 0,
        // so the 1 ms floor applies.
        List<Entry> allEntries = convertByteArrayToEntries(data, SamplingRate);
        if (allEntries.isEmpty()) return;

        // 每个采样点的播放间隔，至少 1ms
        final long delayMs = Math.max(1, 1000 / SamplingRate);

        // 每次重新播放先清空
        entry.clear();
        // The data set, the LineData and the chart are each notified so the bounds are recomputed
        // before the first frame.
        dataSet.notifyDataSetChanged();
        ((LineData) viewbinding.linechat.getData()).notifyDataChanged();
        viewbinding.linechat.notifyDataSetChanged();
        viewbinding.linechat.invalidate();

        final int totalCount = allEntries.size();

        // 初始化进度 UI
        viewbinding.progressCheckPercent.setProgress(0);
        viewbinding.tvPercent.setText("0%");

        // playback 的指针（只用来推动播放）
        final int[] index = {0};

        // The counter lives in a one-element array so the anonymous Runnable can advance it.
        playbackRunnable = new Runnable() {
            @Override
            public void run() {
                if (index[0] >= allEntries.size()) return;

                // 取一个点
                Entry currentEntry = allEntries.get(index[0]);
                entry.add(currentEntry);
                index[0]++;

                // sampleIndex is the count of points drawn so far, so a meta point with
                // sampleIndex n appears once the n-th point is on screen.
                int sampleIndex = index[0];
                applyMetaUpTo(sampleIndex);

                // ===== 更新播放进度 =====
                int percent = (totalCount > 0) ? (index[0] * 100 / totalCount) : 0;
                // Integer percent of points drawn, for example 125 of 500 gives 25.
                if (percent > 100) percent = 100;

                viewbinding.progressCheckPercent.setProgress(percent);
                viewbinding.tvPercent.setText(percent + "%");

                dataSet.notifyDataSetChanged();
                ((LineData) viewbinding.linechat.getData()).notifyDataChanged();
                viewbinding.linechat.notifyDataSetChanged();

                // ===== 动态调整可视窗口 =====
                float lastX = entry.get(entry.size() - 1).getX();
                // A non-positive visible width falls back to 800, so a target can still be
                // computed.
                float visibleX = viewbinding.linechat.getHighestVisibleX() - viewbinding.linechat.getLowestVisibleX();
                if (visibleX <= 0) visibleX = 800f; // 兜底
                // The left edge is set one visible width before the newest point. For example,
                // lastX 2.0 s with 1.5 s visible moves the view to 0.5, and while lastX is smaller
                // than the width the view stays at 0.
                float targetX = lastX - visibleX;
                if (targetX < 0) targetX = 0;

                viewbinding.linechat.moveViewToX(targetX);
                viewbinding.linechat.invalidate();

                // The runnable reschedules itself until every point is drawn, then shows 100% and
                // the end-of-playback text.
                if (index[0] < allEntries.size()) {
                    // 继续下一帧
                    playbackHandler.postDelayed(this, delayMs);
                } else {
                    // 播放结束
                    viewbinding.progressCheckPercent.setProgress(100);
                    viewbinding.tvPercent.setText("100%");
                    viewbinding.tvPlaybacking.setText(getResources().getString(R.string.play_back_ending));
                }
            }
        };

        // 启动播放
        playbackHandler.post(playbackRunnable);
    }


    /**
     * Decodes signed 16-bit little-endian samples, two bytes per point, and the length-1 bound
     * drops a trailing odd byte. Bytes 0x34, 0x12 give 4660, and 0xFF, 0xFF give -1 through the
     * short cast. Sample k sits at k / samplingRate seconds, so sample 250 at 250 Hz lands at 1.0
     * s.
     */
    private List<Entry> convertByteArrayToEntries(byte[] ecgData, int samplingRate) {
        List<Entry> entries = new ArrayList<>();

        for (int i = 0; i < ecgData.length - 1; i += 2) {
            // 小端解析（低字节在前）
            short value = (short) ((ecgData[i + 1] & 0xFF) << 8 | (ecgData[i] & 0xFF));
            float timeSec = (i / 2f) / samplingRate;
            entries.add(new Entry(timeSec, value));
        }
        return entries;
    }

    /**
     * Applies meta points in list order and stops at the first whose sampleIndex exceeds
     * currentIndex, so the list is expected sorted ascending. Each view changes only for a
     * non-null field, so a point carrying only a heart rate leaves the earlier blood pressure and
     * HRV shown.
     */
    private void applyMetaUpTo(int currentIndex) {
        while (metaCursor < metaPoints.size()
                && metaPoints.get(metaCursor).sampleIndex <= currentIndex) {

            HeartElectMetaPoint mp = metaPoints.get(metaCursor);

            if (mp.heart != null) {
                viewbinding.tvHeartRate.setText(String.valueOf(mp.heart));
            }

            if (mp.sbp != null && mp.dbp != null) {
                viewbinding.tvBloodPressure.setText(mp.sbp + "/" + mp.dbp);
            }

            if (mp.hrv != null) {
                viewbinding.tvHrv.setText(String.valueOf(mp.hrv));
            }

            // Any non-null status shows the label; a value outside 0–2 keeps the earlier text.
            if(mp.ecgstatus!=null){
                viewbinding.tvMotorOk.setVisibility(View.VISIBLE);
                if(mp.ecgstatus==0){
                    viewbinding.tvMotorOk.setText(getString(R.string.ecgstatus1));
                }else if(mp.ecgstatus==1){
                    viewbinding.tvMotorOk.setText(getString(R.string.ecgstatus2));
                }else if(mp.ecgstatus==2){
                    viewbinding.tvMotorOk.setText(getString(R.string.ecgstatus3));
                }
            }

            metaCursor++;
        }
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

    public void scrollRight(View view) {
        if (!isScrollingEnabled) return;

        LineChart chart = viewbinding.linechat;
        if (chart.getData() == null) return;

        float visibleRange = chart.getHighestVisibleX() - chart.getLowestVisibleX();
        float offsetX = visibleRange * 0.4f * scrollSensitivity;

        float newLeftX = chart.getLowestVisibleX() + offsetX;
        // Caps the left edge so the right edge stops at the data's largest x. For example, with
        // xMax 30 and 10 s visible, the left edge never passes 20.
        float maxX = ((LineData) chart.getData()).getXMax() - visibleRange;
        if (newLeftX > maxX) newLeftX = maxX;

        chart.moveViewToX(newLeftX);
        chart.invalidate();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending tick so the runnable cannot update views after destruction.
        if (playbackRunnable != null) {
            playbackHandler.removeCallbacks(playbackRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onError(ApiException e) {

    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

}
