/*
 * Shows a report for one ECG recording that another screen passes in. initViews reads the raw
 * sample list, the meta points and the start time from the Intent. It packs the samples into
 * little-endian 16-bit bytes, draws them as a line chart and fills a ten-row screening list with
 * "none". It then asks the AITools SDK for a diagnosis, which updates the list and the six gauges,
 * builds comma-joined report strings and saves the record locally. Only after a successful save
 * does it upload the record and ask the server for a report over the past month's recordings. The
 * server reply then overwrites the gauges.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.adapter.DiseaseScreeningAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.AUHeartElectBean;
import com.galvanor.yiboshi.bean.DiseaseScreeningBean;
import com.galvanor.yiboshi.bean.HeartElectAiReportBean;
import com.galvanor.yiboshi.bean.UplaodHeartElect;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityHeartElectAiReportBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.heartElect.HeartElectMetaPoint;
import com.galvanor.yiboshi.room.heartElect.HeartElectMetaPointUtils;
import com.galvanor.yiboshi.room.heartElect.HeartElectRepository;
import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.yucheng.ycbtsdk.AITools;
import com.yucheng.ycbtsdk.bean.AIDataBean;
import com.yucheng.ycbtsdk.bean.HealthNormBean;
import com.yucheng.ycbtsdk.response.BleAIDiagnosisResponse;

import java.util.ArrayList;
import java.util.List;

public class HeartElectAiReportActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {

    /**
     * View binding created in getContentViewLayoutID; every view access in this class goes through
     * it, so it must be set before initViews runs.
     */
    ActivityHeartElectAiReportBinding viewbinding;

    DiseaseScreeningAdapter adapter;
    /**
     * Backing rows for the screening list, rebuilt in place by the diagnosis callback, in the same
     * order as the qrstype array indices 0–9.
     */
    List<DiseaseScreeningBean> list = new ArrayList<>();

    /**
     * Local store for recordings: saveHeartElectData writes to it and getAIReport reads recent
     * records from its DAO.
     */
    HeartElectRepository repository;

    List<Integer> list_data = new ArrayList<>();//所有点(未过滤)
    private long startTime;//开始心电时间戳
    /**
     * Per-recording metadata from the Intent; heart rate, HRV and blood pressure averages are all
     * computed from it through HeartElectMetaPointUtils.
     */
    ArrayList<HeartElectMetaPoint> metaPoints = new ArrayList<>();
    /**
     * Samples from list_data packed two bytes each (low byte first); this is the array that is
     * charted, saved, Base64-uploaded and sent for the server report.
     */
    private byte[] data = null;
    private String userId = "";
    private String deviceId = "";
    /**
     * Ten screening results joined with commas, in qrstype order; stays empty if the SDK returns
     * no diagnosis.
     */
    private String aiReport = "";
    /**
     * Six SDK health values joined with commas: load, HRV norm, pressure, body,
     * sympathetic/parasympathetic balance, respiratory rate; empty if there was no diagnosis.
     */
    private String aiReportIndex = "";
    /**
     * Filled once in initViews from metaPointUtils and passed into the report text.
     */
    private int heart_rate_avage = 0;//心率
    private int hrv = 0;//心率变异性
    private HeartElectMetaPointUtils metaPointUtils = null;

    @NonNull
    @Override
    protected View getContentViewLayoutID() {
        // Inflates the binding here so that initViews and the later callbacks can use viewbinding.
        viewbinding = ActivityHeartElectAiReportBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        repository = new HeartElectRepository(this);
        list_data = (List<Integer>) getIntent().getSerializableExtra("data");
        // Must run before chatInit, which charts this array; drawListsToByteArray returns an empty
        // array rather than null for a missing or empty list.
        data = drawListsToByteArray(list_data);
        metaPoints = (ArrayList<HeartElectMetaPoint>) getIntent().getSerializableExtra("metaPoints");
        // One helper built from the Intent's metaPoints serves the average heart rate, the last
        // valid HRV and the report text in the SDK callback.
        metaPointUtils = new HeartElectMetaPointUtils(metaPoints);
        heart_rate_avage = metaPointUtils.getAverageHeartRate();
        hrv = metaPointUtils.getLastValidHRV();
        startTime = getIntent().getLongExtra("startTime", 0);
        userId = UserData.getInstance(HeartElectAiReportActivity.this).getUserId();
        // Appending "" turns the device id into a String whatever type getDeviceId returns.
        deviceId = UserData.getInstance(HeartElectAiReportActivity.this).getDeviceId() + "";

        // Ten entries, all "none" at first. Indices match the row order added below, from atrial
        // fibrillation at 0 to right bundle branch block at 9. The SDK callback overwrites single
        // entries with "has".
        String[] qrstype = {getResources().getString(R.string.none), getResources().getString(R.string.none), getResources().getString(R.string.none), getResources().getString(R.string.none), getResources().getString(R.string.none),
                getResources().getString(R.string.none), getResources().getString(R.string.none), getResources().getString(R.string.none), getResources().getString(R.string.none), getResources().getString(R.string.none)};


        // The list is first shown with every row "none" so the screen has content before the SDK
        // answers.
        adapter = new DiseaseScreeningAdapter(HeartElectAiReportActivity.this);
        viewbinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        viewbinding.recyclerview.setAdapter(adapter);
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_fibrillation), qrstype[0]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_escape), qrstype[1]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_escape), qrstype[2]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_premature_beat), qrstype[3]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_premature_beat), qrstype[4]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_premature_escape), qrstype[5]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.junctional_premature_beat), qrstype[6]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.junctional_escape), qrstype[7]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.left_bundle_branch_block), qrstype[8]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.right_bundle_branch_block), qrstype[9]));
        adapter.setList(list);
        // Row p opens page infoContent_url + (p + 10), titled with the row name. For example, row
        // 3 opens page 13. setListener, called at the end of initViews, sets another item click
        // listener that uses the same numbering.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("title", list.get(position).getName());
                intent.putExtra("url", Constant.infoContent_url + (position + 10));
                intent.setClass(HeartElectAiReportActivity.this, DiseaseScreenActivity.class);
                startActivity(intent);
            }
        });


        // The SDK hands the diagnosis to this callback. View changes inside it are posted with
        // runOnUiThread, and it ends by saving the recording.
        AITools.getInstance().getAIDiagnosisResult(new BleAIDiagnosisResponse() {
            @Override
            public void onAIDiagnosisResponse(AIDataBean aiDataBean) {
                Log.i("HealthNormBean", "aiDataBean==111");
                if (aiDataBean != null) {
                    Log.i("HealthNormBean", "aiDataBean==222");
                    // Maps the SDK qrstype code to a row index. For example, code 5 marks index 4
                    // (ventricular premature beat) and code 10 marks index 2 (atrial escape). Any
                    // code outside 2–10 marks no row, and each response marks at most one of rows
                    // 1–9.
                    switch (aiDataBean.qrstype) {
                        case 2:
                            qrstype[1] = getResources().getString(R.string.has);
                            break;
                        case 3:
                            qrstype[6] = getResources().getString(R.string.has);
                            break;
                        case 4:
                            qrstype[7] = getResources().getString(R.string.has);
                            break;
                        case 5:
                            qrstype[4] = getResources().getString(R.string.has);
                            break;
                        case 6:
                            qrstype[5] = getResources().getString(R.string.has);
                            break;
                        case 7:
                            qrstype[8] = getResources().getString(R.string.has);
                            break;
                        case 8:
                            qrstype[9] = getResources().getString(R.string.has);
                            break;
                        case 9:
                            qrstype[3] = getResources().getString(R.string.has);
                            break;
                        case 10:
                            qrstype[2] = getResources().getString(R.string.has);
                            break;
                    }

                    // Atrial fibrillation is a separate flag, so row 0 can be "has" alongside one
                    // of the rows set by qrstype.
                    if (aiDataBean.is_atrial_fibrillation) {
                        qrstype[0] = getResources().getString(R.string.has);
                    }

                    // Joins the ten results in index order, for example "has,none,none,…"; this
                    // string is what saveHeartElectData stores.
                    aiReport = String.join(",", qrstype);

                    // Read after the diagnosis arrives and captured here, so the UI runnable and
                    // the aiReportIndex line below use the same HealthNormBean.
                    HealthNormBean ecgData = AITools.getInstance().getHealthNorm();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The summary text is built from the marked rows together with the
                            // average heart rate and HRV taken from the meta points.
                            viewbinding.tvResult.setText(metaPointUtils.getAiReport(HeartElectAiReportActivity.this, qrstype, heart_rate_avage, hrv));

                            // "%.1f" shows one decimal place, so 5.0 is shown as "5.0"; the same
                            // value also moves the matching range gauge.
                            viewbinding.tvValue1.setText(String.format("%.1f", ecgData.heavyLoad));
                            viewbinding.rangeview1.setCurrentValue(ecgData.heavyLoad);

                            viewbinding.tvValue2.setText(String.format("%.1f", ecgData.hrvNorm));
                            viewbinding.rangeview2.setCurrentValue(ecgData.hrvNorm);

                            viewbinding.tvValue3.setText(String.format("%.1f", ecgData.pressure));
                            viewbinding.rangeview3.setCurrentValue(ecgData.pressure);

                            viewbinding.tvValue4.setText(String.format("%.1f", ecgData.body));
                            viewbinding.rangeview4.setCurrentValue(ecgData.body);

                            viewbinding.tvValue5.setText(String.format("%.1f", ecgData.sympatheticParasympathetic));
                            viewbinding.rangeview5.setCurrentValue(ecgData.sympatheticParasympathetic);

                            // Respiratory rate is shown by string concatenation, without the
                            // one-decimal formatting used for the other five values.
                            viewbinding.tvValue6.setText(ecgData.respiratoryRate + "");
                            viewbinding.rangeview6.setCurrentValue(ecgData.respiratoryRate);

                        }
                    });

                    // Same six values in the same order as the gauges, joined with commas for
                    // storage.
                    aiReportIndex = ecgData.heavyLoad + "," + ecgData.hrvNorm + "," + ecgData.pressure + "," + ecgData.body + "," + ecgData.sympatheticParasympathetic + "," + ecgData.respiratoryRate;

                }


                // Runs even when aiDataBean is null; in that case every row stays "none", and
                // aiReport and aiReportIndex remain empty when saved.
                list.clear();
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_fibrillation), qrstype[0]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_escape), qrstype[1]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_escape), qrstype[2]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_premature_beat), qrstype[3]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_premature_beat), qrstype[4]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_premature_escape), qrstype[5]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.junctional_premature_beat), qrstype[6]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.junctional_escape), qrstype[7]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.left_bundle_branch_block), qrstype[8]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.right_bundle_branch_block), qrstype[9]));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is refreshed on the UI thread with the rebuilt rows.
                        adapter.setList(list);
                    }
                });

                // Called after aiReport and aiReportIndex are assigned, so the saved record
                // carries them. Upload and the server request follow only from the save callback.
                saveHeartElectData();


            }
        });

        // The gauges get their segments before any value arrives. chatInit depends on data already
        // being packed, and setListener depends on adapter already existing.
        rangeviewInit();
        chatInit();
        setListener();
    }


    /**
     * Chart series created in chatInit.
     */
    private LineDataSet dataSet;

    /**
     * Configures the line chart and plots data as one blue series of 250 samples per second, with
     * no circles, values, fill, legend or description.
     */
    public void chatInit() {
        viewbinding.linechart.setDrawGridBackground(false);

        // no description text
        viewbinding.linechart.getDescription().setEnabled(false);

        viewbinding.linechart.setMaxVisibleValueCount(1000);

        viewbinding.linechart.setDrawBorders(false);

        viewbinding.linechart.getLegend().setEnabled(false);

        XAxis xAxis = viewbinding.linechart.getXAxis();
        // Gridlines turned off here are turned on again further down, and those later calls are
        // the ones that take effect.
        xAxis.setDrawGridLines(false);//是否绘制X轴上的刻度竖线

        xAxis.setDrawLabels(false);//是否绘制数值


        YAxis yAxisR = viewbinding.linechart.getAxisLeft();
        yAxisR.setDrawGridLines(false);//是否绘制Y轴上的刻度横线

        yAxisR.setDrawLabels(false);//是否绘制数值


        // These calls come after the ones above, so X, left Y and right Y gridlines end up
        // enabled. The right axis itself is then disabled.
        viewbinding.linechart.getXAxis().setDrawGridLines(true);  // 启用X轴网格线
        viewbinding.linechart.getAxisLeft().setDrawGridLines(true); // 启用左侧Y轴网格线
        viewbinding.linechart.getAxisRight().setDrawGridLines(true); // 启用右侧Y轴网格线


        YAxis yAxis = viewbinding.linechart.getAxisRight();
        //设置图表右边的y轴禁用
        yAxis.setEnabled(false);


        // create a dataset and give it a type


        List<Entry> entries = new ArrayList<>();

        // data is assigned from drawListsToByteArray in initViews, so here it holds one entry per
        // two bytes, or no entries for an empty recording.
        if (data != null) {
            // 250 sets the time scale: sample n is plotted at n / 250 seconds, so sample 500 sits
            // at x = 2.0.
            entries = convertByteArrayToEntries(data, 250);
        }

        Log.i("list_entry", entries.size() + "");


        dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#2196F3"));
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(false);
        dataSet.setMode(LineDataSet.Mode.LINEAR);


        // create a data object with the data sets
        LineData data = new LineData(dataSet);
        // set data
        viewbinding.linechart.setData(data);


        // Tells the chart its data changed and then redraws it.
        viewbinding.linechart.notifyDataSetChanged();
        viewbinding.linechart.invalidate();


    }


    /**
     * Gives each of the six gauges labelled, coloured segments: a translucent fill colour, an
     * opaque colour and a start and end value. Every gauge starts at 0.
     */
    public void rangeviewInit() {
        // Gauge 1 (load) covers 0–10 in three bands whose edges are at 3.9 and 5.9.
        viewbinding.rangeview1.addSegment(getResources().getString(R.string.weak), Color.parseColor("#12FC6559"), Color.parseColor("#FFFC6559"), 0f, 3.9f);
        viewbinding.rangeview1.addSegment(getResources().getString(R.string.suitable), Color.parseColor("#12EA9D03"), Color.parseColor("#FFEA9D03"), 3.9f, 5.9f);
        viewbinding.rangeview1.addSegment(getResources().getString(R.string.strong), Color.parseColor("#120BB85F"), Color.parseColor("#FF0BB85F"), 5.9f, 10f);

        // 设置初始值
        viewbinding.rangeview1.setCurrentValue(0f);


        // Gauges 2 and 4 use bands 0–4, 4.1–6 and 6.1–10, which leave small gaps between the
        // stated edges.
        viewbinding.rangeview2.addSegment(getResources().getString(R.string.abnormal), Color.parseColor("#12FC6559"), Color.parseColor("#FFFC6559"), 0f, 4f);
        viewbinding.rangeview2.addSegment(getResources().getString(R.string.light), Color.parseColor("#12EA9D03"), Color.parseColor("#FFEA9D03"), 4.1f, 6f);
        viewbinding.rangeview2.addSegment(getResources().getString(R.string.normal), Color.parseColor("#120BB85F"), Color.parseColor("#FF0BB85F"), 6.1f, 10f);

        viewbinding.rangeview2.setCurrentValue(0f);


        // Gauge 3 (pressure) has four bands across 0–10, running from relax to heavy.
        viewbinding.rangeview3.addSegment(getResources().getString(R.string.relax), Color.parseColor("#120BB85F"), Color.parseColor("#FF0BB85F"), 0f, 2.5f);
        viewbinding.rangeview3.addSegment(getResources().getString(R.string.light), Color.parseColor("#0D48A6FC"), Color.parseColor("#FF48A6FC"), 2.6f, 5f);
        viewbinding.rangeview3.addSegment(getResources().getString(R.string.middle), Color.parseColor("#12EA9D03"), Color.parseColor("#FFEA9D03"), 5.1f, 8f);
        viewbinding.rangeview3.addSegment(getResources().getString(R.string.heavy), Color.parseColor("#12FC6559"), Color.parseColor("#FFFC6559"), 8.1f, 10f);


        viewbinding.rangeview3.setCurrentValue(0f);


        viewbinding.rangeview4.addSegment(getResources().getString(R.string.severe), Color.parseColor("#12FC6559"), Color.parseColor("#FFFC6559"), 0f, 4f);
        viewbinding.rangeview4.addSegment(getResources().getString(R.string.low), Color.parseColor("#12EA9D03"), Color.parseColor("#FFEA9D03"), 4.1f, 6f);
        viewbinding.rangeview4.addSegment(getResources().getString(R.string.normal), Color.parseColor("#120BB85F"), Color.parseColor("#FF0BB85F"), 6.1f, 10f);


        viewbinding.rangeview4.setCurrentValue(0f);


        // Gauge 5 is symmetric around zero from -10 to 10, with the same middle and heavy labels
        // repeated on both sides of the central light band.
        viewbinding.rangeview5.addSegment(getResources().getString(R.string.heavy), Color.parseColor("#12FC6559"), Color.parseColor("#FFFC6559"), -10f, -8f);
        viewbinding.rangeview5.addSegment(getResources().getString(R.string.middle), Color.parseColor("#12EA9D03"), Color.parseColor("#FFEA9D03"), -7.9f, -4.1f);
        viewbinding.rangeview5.addSegment(getResources().getString(R.string.light), Color.parseColor("#0D8930BC"), Color.parseColor("#FF48A6FC"), -4f, 4f);
        viewbinding.rangeview5.addSegment(getResources().getString(R.string.middle), Color.parseColor("#12EA9D03"), Color.parseColor("#FFEA9D03"), 4.1f, 7.9f);
        viewbinding.rangeview5.addSegment(getResources().getString(R.string.heavy), Color.parseColor("#12FC6559"), Color.parseColor("#FFFC6559"), 8f, 10f);


        viewbinding.rangeview5.setCurrentValue(0f);


        // Gauge 6 (respiratory rate) covers 8–50, so the initial value of 0 set below lies under
        // the first segment's start.
        viewbinding.rangeview6.addSegment(getResources().getString(R.string.slow), Color.parseColor("#1248A6FC"), Color.parseColor("#FF48A6FC"), 8f, 10f);
        viewbinding.rangeview6.addSegment(getResources().getString(R.string.normal), Color.parseColor("#120BB85F"), Color.parseColor("#FF0BB85F"), 11f, 30f);
        viewbinding.rangeview6.addSegment(getResources().getString(R.string.fast), Color.parseColor("#12FC6559"), Color.parseColor("#FFFC6559"), 30f, 50f);


        viewbinding.rangeview6.setCurrentValue(0f);


    }


    /**
     * Stores the recording through the repository with the AI strings and meta points. On success
     * it starts the upload and the server report.
     */
    public void saveHeartElectData() {

        // Heart rate and HRV are computed again from metaPointUtils; the local hrv shadows the
        // field of the same name.
        int avageHR = metaPointUtils.getAverageHeartRate();
        int hrv = metaPointUtils.getLastValidHRV();

        // Age and sex are always saved as 0.
        int age = 0;
        int sex = 0;
        // Current time is saved in whole seconds cast to int. The byte count and startTime are
        // each passed twice, and 250 matches the sample rate used for the chart.
        repository.saveHeartElect(
                userId,
                deviceId,
                age,
                sex,
                (int) (System.currentTimeMillis() / 1000),
                data.length,
                startTime,
                startTime,
                data.length,
                250,
                aiReport,
                aiReportIndex,
                avageHR,
                hrv,
                data,
                false,
                false,
                metaPoints,
                new HeartElectRepository.SaveCallback() {
                    @Override
                    public void onSuccess() {
                        // Upload and the server report happen only after a successful local save.
                        // The empty onError below means a failed save skips both without telling
                        // the user.
                        uploadData();

                        getAIReport();
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                }
        );
    }

    /**
     * Builds one upload record carrying averages from the meta points and the Base64-encoded
     * waveform. It sends the record through the presenter on the UI thread.
     */
    public void uploadData() {
        String userName = UserData.getInstance(HeartElectAiReportActivity.this).getUserName();
        List<UplaodHeartElect> uploadList = new ArrayList<>();
        UplaodHeartElect uplaodHeartElect = new UplaodHeartElect();
        // The list is still empty at this point, so ts is set to 0.
        uplaodHeartElect.setTs(uploadList.size());
        uplaodHeartElect.setUserId(userId);
        uplaodHeartElect.setImeiNumber(deviceId);
        uplaodHeartElect.setUserName(userName);

        // A fresh helper over the same metaPoints; it also supplies the systolic and diastolic
        // averages that the field helper is not used for.
        HeartElectMetaPointUtils metaPointUtils = new HeartElectMetaPointUtils(metaPoints);
        uplaodHeartElect.setHeartRate(metaPointUtils.getAverageHeartRate() + "");
        uplaodHeartElect.setSystolicPressure(metaPointUtils.getAverageSBP() + "");
        uplaodHeartElect.setDiastolicPressure(metaPointUtils.getAverageDBP() + "");
        uplaodHeartElect.setHrvHpv(metaPointUtils.getLastValidHRV() + "");
        uplaodHeartElect.setSegmentOrder(0);
        // NO_WRAP keeps the Base64 text on a single line, so a 1,000-sample recording (2,000
        // bytes) becomes 2,668 characters.
        uplaodHeartElect.setWaveBand(Base64.encodeToString(data, Base64.NO_WRAP));
        // startTime is in milliseconds; dividing by 1000 and casting to int sends seconds.
        uplaodHeartElect.setDetectionTime((int) (startTime / 1000));

        uploadList.add(uplaodHeartElect);

        Log.i("base64lenght", uplaodHeartElect.getWaveBand().length() + "");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The presenter call is posted to the UI thread.
                mPresenter.insertEcg(userId, deviceId, userName, uploadList);
            }
        });


    }


    /**
     * Help icons 1–6 open info pages 1–6. This method also sets an item click listener that sends
     * screening row p to page p + 10.
     */
    public void setListener() {
        viewbinding.igHelp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toH5Detail(1);
            }
        });

        viewbinding.igHelp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toH5Detail(2);
            }
        });

        viewbinding.igHelp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toH5Detail(3);
            }
        });

        viewbinding.igHelp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toH5Detail(4);
            }
        });

        viewbinding.igHelp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toH5Detail(5);
            }
        });

        viewbinding.igHelp6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toH5Detail(6);
            }
        });


        // The switch maps positions 0–9 to pages 10–19; a position outside that range opens
        // nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (position) {
                    case 0:
                        toH5Detail(10);
                        break;
                    case 1:
                        toH5Detail(11);
                        break;
                    case 2:
                        toH5Detail(12);
                        break;
                    case 3:
                        toH5Detail(13);
                        break;
                    case 4:
                        toH5Detail(14);
                        break;
                    case 5:
                        toH5Detail(15);
                        break;
                    case 6:
                        toH5Detail(16);
                        break;
                    case 7:
                        toH5Detail(17);
                        break;
                    case 8:
                        toH5Detail(18);
                        break;
                    case 9:
                        toH5Detail(19);
                        break;
                }
            }
        });


    }


    /**
     * Opens the in-app web page infoContent_url + index with an empty title.
     */
    public void toH5Detail(int index) {
        Intent intent = new Intent();
        intent.putExtra("url", Constant.infoContent_url + index);
        intent.putExtra("title", "");
        intent.setClass(this, InfoContentH5Activity.class);
        startActivity(intent);
    }


    /**
     * Asks the server for an AI report on this recording, sending it with the Base64 of every
     * locally stored recording for this user and device from the last month. The reply arrives in
     * onHeartElectAIReportSuccess.
     */
    public void getAIReport() {
        AUHeartElectBean auHeartElectBean = new AUHeartElectBean();
        auHeartElectBean.setDetectionData(Base64.encodeToString(data, Base64.NO_WRAP));
        // The recording's start time is sent as a "yyyy-MM-dd HH:mm:ss" string.
        auHeartElectBean.setDetectionTime(TimeUtils.millis2String(startTime, "yyyy-MM-dd HH:mm:ss"));


        // Formatting now as a string and parsing it back gives a time truncated to whole seconds;
        // the window runs from one month before that to that time.
        long sysTime = TimeUtils.string2Millis(TimeUtils.getNowTimeString(), "yyyy-MM-dd HH:mm:ss");
        long sysTimeOld = TimeUtils.getLastMonthTime(sysTime);// 一个月前的时间

        Log.i("getAnalysisData", "starttime==" + TimeUtils.millis2String(sysTime, "yyyy-MM-dd"));
        Log.i("getAnalysisData", "endTime==" + TimeUtils.millis2String(sysTimeOld, "yyyy-MM-dd"));

        // The DAO query and the encoding run on a new thread; only the presenter call goes back to
        // the UI thread.
        new Thread(() -> {


            // User and device ids are read again from UserData here instead of using the userId
            // and deviceId fields.
            List<HeartElectEntity> lists = repository.getDao().getByTimeRange(UserData.getInstance(HeartElectAiReportActivity.this).getUserId(), UserData.getInstance(HeartElectAiReportActivity.this).getDeviceId(), sysTimeOld, sysTime);

            List<String> base64List = new ArrayList<>();
            // Each stored record's bytes are encoded separately, keeping the order returned by the
            // DAO.
            for (HeartElectEntity item : lists) {
                String base64Item = Base64.encodeToString(item.getData(), Base64.NO_WRAP);
                base64List.add(base64Item);
            }
            runOnUiThread(() -> mPresenter.heartElectAIReport(UserData.getInstance(HeartElectAiReportActivity.this).getUserId(), auHeartElectBean, base64List));

        }).start();

    }

    /**
     * Packs each sample into two bytes, low byte first, keeping only the low 16 bits. For example,
     * 1000 (0x03E8) becomes E8 03 and -5 becomes FB FF, which reads back as -5 when decoded as a
     * signed short.
     */
    public static byte[] drawListsToByteArray(List<Integer> drawLists) {
        // A null or empty list gives an empty array, never null, so callers can read .length
        // safely.
        if (drawLists == null || drawLists.isEmpty()) {
            return new byte[0]; // 处理空输入
        }
        // Two bytes per sample, so 1,000 samples give 2,000 bytes.
        int length = drawLists.size() * 2;
        byte[] byteArray = new byte[length];
        for (int i = 0; i < drawLists.size(); i++) {
            long value = drawLists.get(i);
            // 拆分为两个字节（小端序）
            byteArray[i * 2] = (byte) (value & 0xFF);         // 低8位
            // Values outside -32768..65535 lose their upper bits here, so they do not round-trip.
            byteArray[i * 2 + 1] = (byte) ((value >> 8) & 0xFF); // 高8位
        }
        return byteArray;
    }


    /**
     * 将 byte[] 按每2字节组装为 short（小端序），生成 Entry 列表
     *
     * @param ecgData      原始数据字节数组
     * @param samplingRate 采样率（如 250Hz），用于自动生成时间轴
     */
    private List<Entry> convertByteArrayToEntries(byte[] ecgData, int samplingRate) {
        // The inverse of drawListsToByteArray: bytes E8 03 give the short 1000, and FB FF give -5.
        List<Entry> entries = new ArrayList<>();
        // Stopping at length - 1 means a trailing odd byte is ignored, so 5 bytes give 2 entries.
        for (int i = 0; i < ecgData.length - 1; i += 2) {
            // 将两个字节组合为 short（小端序：低字节在前，高字节在后）
            short value = (short) ((ecgData[i + 1] & 0xFF) << 8 | (ecgData[i] & 0xFF));

            // 时间轴 = i / 2 / samplingRate（单位：秒）
            float xValue = (float) (i / 2) / samplingRate;
            // i is always even, so i / 2 is the exact sample index; at 250 Hz, byte offset 500 is
            // sample 250, plotted at x = 1.0.
            entries.add(new Entry(xValue, value));
        }
        return entries;
    }

    @NonNull
    @Override
    protected MainPresenter createPresenter() {
        // Presenter bound to this view; insertEcg and heartElectAIReport report back through the
        // MainView callbacks below.
        return new MainPresenter(HeartElectAiReportActivity.this);
    }


    /**
     * API failures are ignored, so whatever values the SDK put on screen stay visible.
     */
    @Override
    public void onError(ApiException e) {

    }

    /**
     * Replaces the SDK-based result text and all six gauges with the server's values.
     */
    @Override
    public void onHeartElectAIReportSuccess(HeartElectAiReportBean heartElectAiReportBean) {

        // The result text shows the normal/abnormal flag on one line and the details on the next.
        viewbinding.tvResult.setText(heartElectAiReportBean.getDiagnosisResult().getIsNormal() + "\n" + heartElectAiReportBean.getDiagnosisResult().getDiagnosisDetails());

        viewbinding.tvValue1.setText(heartElectAiReportBean.getDiagnosisResult().getLoadIndex());
        // Each index arrives as a String and is shown as is. Float.parseFloat then moves the
        // gauge, so a value that is not a number makes it throw.
        viewbinding.rangeview1.setCurrentValue(Float.parseFloat(heartElectAiReportBean.getDiagnosisResult().getLoadIndex()));

        viewbinding.tvValue2.setText(heartElectAiReportBean.getDiagnosisResult().getHpvIndex());
        viewbinding.rangeview2.setCurrentValue(Float.parseFloat(heartElectAiReportBean.getDiagnosisResult().getHpvIndex()));

        viewbinding.tvValue3.setText(heartElectAiReportBean.getDiagnosisResult().getPressureIndex());
        viewbinding.rangeview3.setCurrentValue(Float.parseFloat(heartElectAiReportBean.getDiagnosisResult().getPressureIndex()));

        viewbinding.tvValue4.setText(heartElectAiReportBean.getDiagnosisResult().getBodyIndex());
        viewbinding.rangeview4.setCurrentValue(Float.parseFloat(heartElectAiReportBean.getDiagnosisResult().getBodyIndex()));

        viewbinding.tvValue5.setText(heartElectAiReportBean.getDiagnosisResult().getSympatheticNerveIndex());
        viewbinding.rangeview5.setCurrentValue(Float.parseFloat(heartElectAiReportBean.getDiagnosisResult().getSympatheticNerveIndex()));

        viewbinding.tvValue6.setText(heartElectAiReportBean.getDiagnosisResult().getRespiratoryRate());
        viewbinding.rangeview6.setCurrentValue(Float.parseFloat(heartElectAiReportBean.getDiagnosisResult().getRespiratoryRate()));

    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }


}
