/*
 * Runs a one-minute ECG measurement on a connected band through YCBTClient and draws the wave live
 * on an MPAndroidChart line chart. startCheck registers the real-time callback and asks the device
 * to start. On success it resets the session lists, stamps startTime and starts a 60-second
 * CountDownTimer whose finish calls stopCheck. The callback passes raw samples to person(), which
 * averages and scales them into drawLists and chart entries, and it stores heart rate, blood
 * pressure, HRV and contact state as HeartElectMetaPoint items tagged with the current drawLists
 * size. stopCheck ends the test and hands drawLists, metaPoints and startTime to
 * HeartElectAiReportActivity.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivityHeartElectCheckBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.heartElect.HeartElectMetaPoint;
import com.yucheng.ycbtsdk.AITools;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.response.BleDataResponse;
import com.yucheng.ycbtsdk.response.BleRealDataResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeartElectCheckActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityHeartElectCheckBinding viewbinding;
    /**
     * Backing list of the chart: dataSet is built on this same list, so appending here and
     * notifying redraws without rebuilding. It is changed only on the UI thread inside person(),
     * and each entry's x equals its index.
     */
    List<Entry> entry = new ArrayList<>();
    private LineDataSet dataSet;

    /**
     * Every raw sample received, kept alongside drawLists; cleared when a start succeeds.
     */
    private List<Integer> mEcgMeasureList = new ArrayList<>();
    /**
     * Downsampled, clamped wave with one value per three raw samples; sent to the report screen
     * and used as the sample index of each meta point.
     */
    private List<Integer> drawLists = new ArrayList<>();
    /**
     * Once a heart-rate message carries a non-zero hrv, later SDK-computed HRV values are ignored
     * until the next successful start resets this flag.
     */
    private boolean hrv_is_from_device = false;
    private CountDownTimer measureCountDownTimer;

    /**
     * Zero until the device accepts the start request; recordMeta drops every reading while it is
     * not positive.
     */
    private long startTime;
    private final ArrayList<HeartElectMetaPoint> metaPoints = new ArrayList<>();
    private boolean is_start_check = false;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityHeartElectCheckBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Builds the chart around the still-empty entry list so that person() only has to append
        // and notify.
        chatInit(true);
    }

    public void chatInit(boolean is_empty){
        viewbinding.linechat.setDrawGridBackground(false);
        viewbinding.linechat.getDescription().setEnabled(false);
        viewbinding.linechat.setMaxVisibleValueCount(1000);
        viewbinding.linechat.setDrawBorders(false);
        viewbinding.linechat.getLegend().setEnabled(false);

        XAxis xAxis = viewbinding.linechat.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(10000);

        YAxis leftAxis = viewbinding.linechat.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);

        // The range is ±3000, while person() clamps values to ±500, so the trace fills the middle
        // sixth of the chart height.
        leftAxis.setAxisMinimum(-3000);
        leftAxis.setAxisMaximum(3000);

        viewbinding.linechat.getXAxis().setDrawGridLines(true);
        viewbinding.linechat.getAxisLeft().setDrawGridLines(true);
        viewbinding.linechat.getAxisRight().setDrawGridLines(true);
        viewbinding.linechat.getAxisRight().setEnabled(false);
        // A 30x horizontal zoom of the 0..10000 x range leaves about 333 x units visible at once.
        viewbinding.linechat.zoom(30,1,0,0);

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
     * The SDK calls this handler off the main thread, so every view change is posted with
     * runOnUiThread, while recordMeta runs directly on the callback thread. Messages are
     * dispatched by the dataType argument.
     */
    public void registerCallBack() {
        YCBTClient.appRegisterRealDataCallBack(new BleRealDataResponse() {
            @Override
            public void onRealDataResponse(int dataType, HashMap hashMap) {
                if (hashMap != null) {
                    System.out.println("chong----------" + hashMap.toString());
                    Log.e("qob", "onRealDataResponse " + dataType + " dataType " + (int) hashMap.get("dataType"));
                    if (dataType == 1541) {
                        // raw ECG samples
                        List listEcg=(List)hashMap.get("data");
                        person(listEcg);
                        System.out.println("chong----------ecgData=="+mEcgMeasureList.size());
                    } else if (dataType == 1776) {
                        // HRV computed by the SDK, used only when the device sends none
                        if (!hrv_is_from_device){
                            // Only a present, non-zero value is used; it is truncated to int, so
                            // 42.7f becomes 42.
                            if (hashMap.get("data")!= null && (float)((Float) hashMap.get("data")) != 0){
                                int mHRV = (int) ((float)((Float) hashMap.get("data")));
                                recordMeta(mHRV, null, null, null, null);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewbinding.tvHrv.setText(String.valueOf(mHRV));
                                    }
                                });
                            }
                        }
                    } else if (dataType == 1777) {
                        // This message type is only logged and is not stored.
                        Log.e("qob", "RR invo " + Float.valueOf((float) hashMap.get("data")).floatValue());
                    } else if (dataType == 1539) {
                        // heart rate and blood pressure, optionally with device HRV
                        int mHeart = (int) hashMap.get("heartValue");
                        int mDBP = (int) hashMap.get("bloodDBP");
                        int mSBP = (int) hashMap.get("bloodSBP");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                viewbinding.tvHeartRate.setText(String.valueOf(mHeart));
                                viewbinding.tvBloodPressure.setText(mSBP + "/"+ mDBP);
                            }
                        });
                        // A non-zero hrv from the device wins over the SDK value for the rest of
                        // the session and is saved in the same meta point as heart rate and
                        // pressure.
                        if((hashMap.get("hrv")!= null) && ((int)hashMap.get("hrv") != 0)){
                            hrv_is_from_device = true;
                            int mHRV = (int) hashMap.get("hrv");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewbinding.tvHrv.setText(String.valueOf(mHRV));
                                }
                            });
                            recordMeta(mHRV, mHeart, mSBP, mDBP, null);
                        } else {
                            recordMeta(null, mHeart, mSBP, mDBP, null);
                        }
                    } else if (dataType == 788) {
                        // electrode contact state
                        int ecgstatus = (int) hashMap.get("EcgStatus");
                        // Recorded before the UI update. Status values other than 0, 1 and 2 leave
                        // the label text unchanged.
                        recordMeta(null, null, null, null, ecgstatus);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ecgstatus == 0){
                                    viewbinding.tvMotorOk.setText(getResources().getString(R.string.ecgstatus1));
                                }else if (ecgstatus == 1){
                                    viewbinding.tvMotorOk.setText(getResources().getString(R.string.ecgstatus2));
                                }else if (ecgstatus == 2){
                                    viewbinding.tvMotorOk.setText(getResources().getString(R.string.ecgstatus3));
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sums each run of three samples, divides by 3 and then by 40 with integer division, and
     * clamps to ±500. For example, [300, 600, 900, 120, 120, 120, 50] gives 1800/3/40 = 15 and
     * 360/3/40 = 3. total is local, so the trailing 50 of a batch whose size is not a multiple of
     * 3 is discarded. A triple summing beyond ±60000 (500·3·40) saturates at ±500.
     */
    private void person(List<Integer> datas) {
        mEcgMeasureList.addAll(datas);

        List<Entry> newEntries = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < datas.size(); i++) {
            total += ((int)datas.get(i));
            int count =i+1;
            if (count % 3 == 0){
                int mecg = (total / 3/40);
                if (mecg > 500){mecg = 500;}
                if (mecg < -500){mecg = -500;}
                drawLists.add(mecg);
                // x is a placeholder; the real x is set on the UI thread from entry.size(), so x
                // stays equal to the index even when several batches are queued.
                Entry newEntry = new Entry(0f, mecg);
                newEntries.add(newEntry);
                total = 0;
            }

        }
        if (!newEntries.isEmpty()) {
            runOnUiThread(() -> {
                for (Entry newEntry : newEntries) {
                    newEntry.setX(entry.size());
                    entry.add(newEntry);
                }
                // If the chart has lost its data, it is rebuilt from entry, which already holds
                // the new points, and this update stops there.
                if (viewbinding.linechat.getData() == null || dataSet == null) {
                    clearChart();
                    chatInit(false);
                    return;
                }

                // The notify chain recalculates bounds in the data set, then in LineData, then in
                // the chart, before drawing.
                dataSet.notifyDataSetChanged();
                ((LineData)viewbinding.linechat.getData()).notifyDataChanged();
                viewbinding.linechat.notifyDataSetChanged();

                // Scrolls so the newest point sits at the right edge. With 1000 entries and a
                // visible range of 333, targetLowestX = 999 − 333 = 666.
                float targetX = (float) (entry.size() - 1);
                if (targetX < 0) {
                    targetX = 0;
                }

                float highestVisibleX = viewbinding.linechat.getHighestVisibleX();
                float lowestVisibleX = viewbinding.linechat.getLowestVisibleX();
                float visibleRange = highestVisibleX - lowestVisibleX;

                // Before the first layout the visible range can be zero or negative; 800 x units
                // are then assumed.
                if (visibleRange <= 0) {
                    visibleRange = 2 * 400;
                }

                float targetLowestX = targetX - visibleRange;
                if (targetLowestX < 0) {
                    targetLowestX = 0;
                }

                viewbinding.linechat.moveViewToX(targetLowestX);

                viewbinding.linechat.invalidate();
            });
        }
    }



    /**
     * The sample index is drawLists.size(), which ties a reading to its place in the downsampled
     * wave. A null argument means that value was absent from the message.
     */
    private void recordMeta(Integer hrv, Integer heart,
                            Integer sbp, Integer dbp,
                            Integer ecgstatus) {
        if (startTime <= 0) {
            return;
        }
        HeartElectMetaPoint point = new HeartElectMetaPoint();
        point.sampleIndex = drawLists.size();
        point.timestampMs = System.currentTimeMillis();
        point.offsetMs = point.timestampMs - startTime;
        point.hrv = hrv;
        point.heart = heart;
        point.sbp = sbp;
        point.dbp = dbp;
        point.ecgstatus = ecgstatus;
        metaPoints.add(point);
    }

    private void clearChart() {
        viewbinding.linechat.clear();
        viewbinding.linechat.setData(null);
        viewbinding.linechat.invalidate();
    }


    /**
     * The callback is registered before the start request, but readings are only kept after
     * acceptance, because startTime is still zero and the sample lists are cleared on success.
     */
    public void startCheck(View view){
        // is_start_check is only cleared when the device refuses the start request, so only the
        // first successful start on this screen takes effect.
        if (is_start_check){
            return;
        }
        is_start_check = true;
        registerCallBack();
        YCBTClient.appEcgTestStart(new BleDataResponse() {
            @Override
            public void onDataResponse(int code, float ratio, HashMap datas) {
                if (code != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Resetting the flag on the UI thread lets the user press start again
                            // after a refused request.
                            is_start_check = false;
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewbinding.tvCheck.setVisibility(View.GONE);
                        viewbinding.relProgress.setVisibility(View.VISIBLE);
                        viewbinding.tvMotorOk.setVisibility(View.VISIBLE);
                    }
                });

                // These resets run on the SDK callback thread, not the UI thread.
                startTime = System.currentTimeMillis();
                hrv_is_from_device = false;
                mEcgMeasureList.clear();
                drawLists.clear();
                metaPoints.clear();

                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        // Any earlier timer is cancelled so that two countdowns never drive the
                        // progress bar.
                        if (measureCountDownTimer != null) {
                            measureCountDownTimer.cancel();
                            measureCountDownTimer = null;
                        }

                        measureCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Elapsed whole seconds converted to a percentage: with 45000 ms
                                // left, time = 15 and the percentage is 15·100/60 = 25.
                                int time = (int)((60 * 1000 - millisUntilFinished) / 1000);
                                float rawProgress=(time* 100f/60);
                                int finalPercent = (int)rawProgress;
                                if (finalPercent>100){
                                    finalPercent=100;
                                }
                                Log.i("chong----------finalPercent",String.valueOf(finalPercent));
                                viewbinding.tvPercent.setText("" + finalPercent + "%");
                                viewbinding.progressCheckPercent.setProgress(finalPercent);
                            }

                            @Override
                            public void onFinish() {
                                // The last tick can land short of 100%, so completion is forced
                                // here before stopping.
                                viewbinding.tvPercent.setText("100%");
                                viewbinding.progressCheckPercent.setProgress(100);

                                stopCheck(view);
                            }
                        };
                        measureCountDownTimer.start();
                    }
                });
                AITools.getInstance().init();
            }
        });
    }

    /**
     * Restores the start button, cancels the timer and asks the device to end the test. Setting
     * the timer to null here also stops onDestroy from sending a second end request. The report
     * screen opens in the end callback whatever code it returns, and this screen then finishes.
     */
    public void stopCheck(View view){
        viewbinding.tvCheck.setVisibility(View.VISIBLE);
        viewbinding.relProgress.setVisibility(View.GONE);
        viewbinding.tvMotorOk.setVisibility(View.GONE);
        measureCountDownTimer.cancel();
        measureCountDownTimer = null;

        YCBTClient.appEcgTestEnd(new BleDataResponse() {
            @Override
            public void onDataResponse(int code, float ratio, HashMap datas) {
                Intent intent =new Intent();
                intent.setClass(HeartElectCheckActivity.this,HeartElectAiReportActivity.class);
                // drawLists is an ArrayList, so the cast to Serializable holds.
                intent.putExtra("data", (Serializable)  drawLists);
                intent.putExtra("metaPoints", metaPoints);
                intent.putExtra("startTime", startTime);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // A timer that is still set means the measurement was left unfinished, so the test is
        // ended without waiting for the reply.
        if (measureCountDownTimer != null) {
            measureCountDownTimer.cancel();
            measureCountDownTimer = null;
            YCBTClient.appEcgTestEnd(new BleDataResponse() {
                @Override
                public void onDataResponse(int code, float ratio, HashMap datas) {
                }
            });
        }
        // Clears the real-time callback so the SDK no longer reaches into this destroyed screen.
        YCBTClient.appRegisterRealDataCallBack(null);
        super.onDestroy();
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
    public void onError(ApiException apiException) {

    }
}
