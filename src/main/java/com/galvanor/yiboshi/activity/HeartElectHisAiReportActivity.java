/*
 * Shows one stored ECG recording as an AI report screen: it reads the samples and any earlier
 * results from the launching Intent, draws the waveform, and fills ten arrhythmia rows and six
 * index gauges. With no stored aiReport, it asks YCBTClient to collect the ECG data for sn and
 * then runs the on-device AITools diagnosis to mark rows and fill the gauges. With a stored
 * report, it parses the comma-separated report and index strings instead. Either way, getAIReport
 * then sends this recording plus the last month's stored recordings to the presenter, and
 * onHeartElectAIReportSuccess overwrites the result text and gauges. The shared list feeds the
 * adapter, and data feeds both the chart and the upload.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.bean.AIDataBean;
import com.yucheng.ycbtsdk.bean.HealthNormBean;
import com.yucheng.ycbtsdk.response.BleAIDiagnosisResponse;
import com.yucheng.ycbtsdk.response.BleDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeartElectHisAiReportActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityHeartElectAiReportBinding viewbinding;
    /**
     * Adapter for the ten disease rows; its item click listener is set twice, and the one from
     * setListener is installed last.
     */
    DiseaseScreeningAdapter adapter;
    /**
     * Backing rows for the adapter, always built in the same ten-row disease order so position k
     * matches report entry k.
     */
    List<DiseaseScreeningBean> list = new ArrayList<>();
    /**
     * Raw ECG samples as little-endian signed 16-bit pairs; convertByteArrayToEntries reads this
     * layout and drawListsToByteArray writes it.
     */
    private byte[] data = null;
    private int sn;
    /**
     * Samples per second, used to turn a sample index into seconds on the chart's x axis; 250
     * unless the Intent says otherwise.
     */
    private int SamplingRate=250;
    private LineDataSet dataSet;
    /**
     * Recording start in milliseconds, sent to the server as the detection time.
     */
    private long startTime;
    private long sendTime;
    /**
     * Comma-separated values for the ten disease rows in row order; when non-empty, it also
     * selects the branch that skips on-device diagnosis.
     */
    private String aiReport = "";
    /**
     * Comma-separated values for the six gauges in gauge order (load, HRV, pressure, body,
     * sympathetic, respiratory).
     */
    private String aiReportIndex = "";
    /**
     * Average heart rate derived from metaPoints, fed into the text summary.
     */
    private int heart_rate_avage = 0;
    private int hrv=0;
    private HeartElectMetaPointUtils metaPointUtils =null;
    ArrayList<HeartElectMetaPoint> metaPoints= new ArrayList<>();
    HeartElectRepository repository;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityHeartElectAiReportBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

        repository = new HeartElectRepository(this);
        sn = getIntent().getIntExtra("sn",0);
        aiReport = getIntent().getStringExtra("aiReport");
        aiReportIndex = getIntent().getStringExtra("aiReportIndex");
        // Intent extras are read before anything else, because the gauges, chart and upload all
        // depend on them.
        data = getIntent().getByteArrayExtra("data");
        SamplingRate = getIntent().getIntExtra("SamplingRate",250);
        startTime = getIntent().getLongExtra("startTime",0l);
        sendTime = getIntent().getLongExtra("sendTime",0l);
        metaPoints = (ArrayList<HeartElectMetaPoint>)getIntent().getSerializableExtra("metaPoints");
        // The helper is built from the received meta points and supplies both the average heart
        // rate and the last valid HRV.
        metaPointUtils = new HeartElectMetaPointUtils(metaPoints);
        heart_rate_avage =metaPointUtils.getAverageHeartRate();
        hrv = metaPointUtils.getLastValidHRV();
        // Ten "none" defaults, one per disease row; a row keeps this value unless a report or the
        // AI diagnosis sets it.
        String[] qrstype = {getResources().getString(R.string.none),getResources().getString(R.string.none),getResources().getString(R.string.none),getResources().getString(R.string.none),getResources().getString(R.string.none),getResources().getString(R.string.none),getResources().getString(R.string.none),getResources().getString(R.string.none),getResources().getString(R.string.none),getResources().getString(R.string.none)};
        if(!aiReport.isEmpty()){
            // A stored report replaces the defaults wholesale, so it must hold at least ten
            // comma-separated entries or the row building below indexes past its end.
            qrstype = aiReport.split(",");
        }
        adapter = new DiseaseScreeningAdapter(this);
        viewbinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        viewbinding.recyclerview.setAdapter(adapter);
        // Row order is fixed here and repeated in setQrstype and getAIDiaReport; qrstype[k] always
        // describes row k.
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_fibrillation),qrstype[0]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_escape),qrstype[1]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_escape),qrstype[2]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_premature_beat),qrstype[3]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_premature_beat),qrstype[4]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_premature_escape),qrstype[5]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.junctional_premature_beat),qrstype[6]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.junctional_escape),qrstype[7]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.left_bundle_branch_block),qrstype[8]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.right_bundle_branch_block),qrstype[9]));
        adapter.setList(list);
        // Opens the disease detail page with a url suffix of position plus 10, so row 0 uses 10
        // and row 9 uses 19.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                Intent intent = new Intent();
                intent.putExtra("title",list.get(i).getName());
                intent.putExtra("url",Constant.infoContent_url+(i+10));
                intent.setClass(HeartElectHisAiReportActivity.this,DiseaseScreenActivity.class);
                startActivity(intent);
            }
        });
        // Gauge segments are added before any value is set on the gauges further down.
        rangeviewInit();

        Log.i("HealthNormBean", "aiReport==" + aiReport);
        if(aiReport.isEmpty()){
            Log.i("HealthNormBean", "00000000000");
            // The AI tools are initialised before ECG collection so the diagnosis call in the
            // callback has a ready engine.
            AITools.getInstance().init();
            // An effectively final reference lets the anonymous callback write into the same
            // defaults array.
            String[] finalQrstype = qrstype;
            YCBTClient.collectEcgDataWithIndex(sn, new BleDataResponse() {
                @Override
                public void onDataResponse(int i, float v, HashMap hashMap) {
                    Log.i("HealthNormBean", "collectEcgDataWithIndex");
                    // Diagnosis runs only for status 0 with a non-null "data" entry; any other
                    // response leaves the rows at their defaults.
                    if (i == 0) {
                        if (hashMap.get("data") != null) {
                            Log.i("HealthNormBean", "111111111111"  );
                            getAIDiaReport(finalQrstype);
                        }
                    }
                }
            });
        }else {
            setQrstype(aiReport.split(","));
            // The summary text combines the row values with the average heart rate and the last
            // valid HRV from the meta points.
            viewbinding.tvResult.setText(metaPointUtils.getAiReport(this,qrstype,heart_rate_avage,hrv));
            setAiReportIndex(aiReportIndex.split(","));
        }
        // The chart and listeners are set up in both branches, and the server request is always
        // sent last.
        chatInit();
        setListener();
        getAIReport();
    }

    /**
     * Appends ten rows to list in the fixed row order; the array needs at least ten entries,
     * otherwise an ArrayIndexOutOfBoundsException is thrown.
     */
    public void setQrstype(String[] qrstype){
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_fibrillation),qrstype[0]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_escape),qrstype[1]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_escape),qrstype[2]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_premature_beat),qrstype[3]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_premature_beat),qrstype[4]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_premature_escape),qrstype[5]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.junctional_premature_beat),qrstype[6]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.junctional_escape),qrstype[7]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.left_bundle_branch_block),qrstype[8]));
        list.add(new DiseaseScreeningBean(getResources().getString(R.string.right_bundle_branch_block),qrstype[9]));
    }
    /**
     * Fills the six gauges from stored strings in gauge order; each label is shown rounded to one
     * decimal while the gauge takes the parsed float, so the array needs six entries.
     */
    public void setAiReportIndex(String[] aiReportIndex){
        viewbinding.tvValue1.setText(formatStringToOneDecimal(aiReportIndex[0]));
        viewbinding.rangeview1.setCurrentValue(Float.parseFloat(aiReportIndex[0]));
        viewbinding.tvValue2.setText(formatStringToOneDecimal(aiReportIndex[1]));
        viewbinding.rangeview2.setCurrentValue(Float.parseFloat(aiReportIndex[1]));
        viewbinding.tvValue3.setText(formatStringToOneDecimal(aiReportIndex[2]));
        viewbinding.rangeview3.setCurrentValue(Float.parseFloat(aiReportIndex[2]));
        viewbinding.tvValue4.setText(formatStringToOneDecimal(aiReportIndex[3]));
        viewbinding.rangeview4.setCurrentValue(Float.parseFloat(aiReportIndex[3]));
        viewbinding.tvValue5.setText(formatStringToOneDecimal(aiReportIndex[4]));
        viewbinding.rangeview5.setCurrentValue(Float.parseFloat(aiReportIndex[4]));
        viewbinding.tvValue6.setText(formatStringToOneDecimal(aiReportIndex[5]));
        viewbinding.rangeview6.setCurrentValue(Float.parseFloat(aiReportIndex[5]));
    }

    /**
     * Parses and rounds to one decimal using the default locale, so "3.456" becomes "3.5"; text
     * that is not a number yields "0.0".
     */
    public String formatStringToOneDecimal(String feStr){
        try{
            float fe = Float.parseFloat(feStr);
            return String.format("%.1f", fe);
        }catch (NumberFormatException e){
            return "0.0";
        }

    }

    /**
     * Asks AITools for the diagnosis of the collected ECG, marks the matching rows in finalQrstype
     * as "has", fills the gauges from the health norm, then rebuilds and publishes the rows.
     */
    public void getAIDiaReport(String[] finalQrstype) {
        AITools.getInstance().getAIDiagnosisResult(new BleAIDiagnosisResponse() {
            @Override
            public void onAIDiagnosisResponse(AIDataBean aiDataBean) {
                Log.i("HealthNormBean", "aiDataBean==" + "111");
                if (aiDataBean != null) {
                    Log.i("HealthNormBean", "aiDataBean==" + "222");

                    // Maps the SDK's beat-type code to a row index, for example code 5 marks row 4
                    // and code 10 marks row 2; codes with no case, such as 0 or 1, mark nothing.
                    switch (aiDataBean.qrstype) {

                        case 2:
                            finalQrstype[1] = getResources().getString(R.string.has);
                            break;
                        case 3:
                            finalQrstype[6] = getResources().getString(R.string.has);
                            break;
                        case 4:
                            finalQrstype[7] = getResources().getString(R.string.has);
                            break;
                        case 5:
                            finalQrstype[4] = getResources().getString(R.string.has);
                            break;
                        case 6:
                            finalQrstype[5] = getResources().getString(R.string.has);
                            break;
                        case 7:
                            finalQrstype[8] = getResources().getString(R.string.has);
                            break;
                        case 8:
                            finalQrstype[9] = getResources().getString(R.string.has);
                            break;
                        case 9:
                            finalQrstype[3] = getResources().getString(R.string.has);
                            break;
                        case 10:
                            finalQrstype[2] = getResources().getString(R.string.has);
                            break;
                        default:
                            break;
                    }
                    // Atrial fibrillation comes from its own flag rather than the beat-type code,
                    // so it can be marked together with one beat-type row.
                    if (aiDataBean.is_atrial_fibrillation) {
                        finalQrstype[0] = getResources().getString(R.string.has);
                    }
                    // The health norm is read from AITools after the diagnosis result arrives, and
                    // its six values go to the gauges in the same order setAiReportIndex uses.
                    HealthNormBean healthNorm = AITools.getInstance().getHealthNorm();
                    Log.i("HealthNormBean", "heavyLoad==" + healthNorm.heavyLoad);
                    Log.i("HealthNormBean", "pressure==" + healthNorm.pressure);
                    Log.i("HealthNormBean", "hrvNorm==" + healthNorm.hrvNorm);
                    Log.i("HealthNormBean", "body==" + healthNorm.body);
                    Log.i("HealthNormBean", "sympatheticParasympathetic==" + healthNorm.sympatheticParasympathetic);
                    Log.i("HealthNormBean", "respiratoryRate==" + healthNorm.respiratoryRate);
                    // String concatenation turns the numeric norm into label text without
                    // rounding, unlike the stored-report path.
                    viewbinding.tvValue1.setText("" + healthNorm.heavyLoad);
                    viewbinding.rangeview1.setCurrentValue(healthNorm.heavyLoad);
                    viewbinding.tvValue2.setText("" + healthNorm.hrvNorm);
                    viewbinding.rangeview2.setCurrentValue(healthNorm.hrvNorm);
                    viewbinding.tvValue3.setText("" + healthNorm.pressure);
                    viewbinding.rangeview3.setCurrentValue(healthNorm.pressure);
                    viewbinding.tvValue4.setText("" + healthNorm.body);
                    viewbinding.rangeview4.setCurrentValue(healthNorm.body);
                    viewbinding.tvValue5.setText("" + healthNorm.sympatheticParasympathetic);
                    viewbinding.rangeview5.setCurrentValue(healthNorm.sympatheticParasympathetic);
                    viewbinding.tvValue6.setText("" + healthNorm.respiratoryRate);
                    viewbinding.rangeview6.setCurrentValue(healthNorm.respiratoryRate);

                }

                // Replace the default rows instead of appending a second set
                list.clear();
                // The rows are rebuilt even when aiDataBean is null, in which case every row keeps
                // its default value.
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_fibrillation),finalQrstype[0]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_escape),finalQrstype[1]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_escape),finalQrstype[2]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.atrial_premature_beat),finalQrstype[3]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_premature_beat),finalQrstype[4]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.ventricular_premature_escape),finalQrstype[5]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.junctional_premature_beat),finalQrstype[6]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.junctional_escape),finalQrstype[7]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.left_bundle_branch_block),finalQrstype[8]));
                list.add(new DiseaseScreeningBean(getResources().getString(R.string.right_bundle_branch_block),finalQrstype[9]));
                // The adapter update is posted to the UI thread because the SDK callback is not
                // guaranteed to arrive on it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(list);
                    }
                });
            }
        });
    }

    /**
     * Styles the line chart and plots data, with time in seconds on the x axis and raw sample
     * values on the y axis.
     */
    public void chatInit() {
        // 基本配置
        viewbinding.linechart.setDrawGridBackground(false);
        viewbinding.linechart.getDescription().setEnabled(false);
        viewbinding.linechart.setMaxVisibleValueCount(1000); // 屏幕上能显示的最大值个数
        viewbinding.linechart.setDrawBorders(false);// 是否绘制边框（表格的边框）
        viewbinding.linechart.getLegend().setEnabled(false); // 图例说明


        // 隐藏X轴和Y轴的网格线以及文本
        XAxis xAxis = viewbinding.linechart.getXAxis();
        xAxis.setDrawGridLines(false); // 隐藏X轴网格线
        xAxis.setDrawLabels(false);    // 隐藏文本

        YAxis leftAxis = viewbinding.linechart.getAxisLeft();
        leftAxis.setDrawGridLines(false); // 隐藏Y轴网格线
        leftAxis.setDrawLabels(false);    // 隐藏文本

        // 启用网格线
        viewbinding.linechart.getXAxis().setDrawGridLines(true);
        viewbinding.linechart.getAxisLeft().setDrawGridLines(true);
        viewbinding.linechart.getAxisRight().setDrawGridLines(true);

        // 禁用右侧Y轴
        viewbinding.linechart.getAxisRight().setEnabled(false);

        // 将ECG数据转换为图表数据点
        List<Entry> entries = new ArrayList<>();
        // Without data the chart gets an empty data set and draws nothing.
        if(data!=null){
            entries=convertByteArrayToEntries(data, SamplingRate);
        }
        Log.i("list_entry",entries.size()+"");

        // The data set label is empty because the legend is disabled above.
        dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#2196F3"));
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(false); // 不绘制数据点
        dataSet.setDrawValues(false);  // 不绘制数据点上的数值
        dataSet.setDrawFilled(false);
        dataSet.setMode(LineDataSet.Mode.LINEAR); // 线性模式
        viewbinding.linechart.setData(new LineData(dataSet));
        // Notifying and invalidating after setData makes the chart recompute its bounds and redraw
        // with the new entries.
        viewbinding.linechart.notifyDataSetChanged();
        viewbinding.linechart.invalidate();
    }

    /**
     * Gives each of the six gauges its labelled segments, each with two colours and a start and
     * end value, and resets every gauge to 0 before real values arrive.
     */
    public void rangeviewInit() {
        viewbinding.rangeview1.addSegment(getResources().getString(R.string.weak), Color.parseColor("#12FC6559"), Color.parseColor("#FFFC6559"), 0, 3.9f);
        viewbinding.rangeview1.addSegment(getResources().getString(R.string.suitable), Color.parseColor("#12EA9D03"), Color.parseColor("#FFEA9D03"), 3.9f, 5.9f);
        viewbinding.rangeview1.addSegment(getResources().getString(R.string.strong), Color.parseColor("#120BB85F"), Color.parseColor("#FF0BB85F"), 5.9f, 10);
        viewbinding.rangeview1.setCurrentValue(0);

        viewbinding.rangeview2.addSegment(getResources().getString(R.string.abnormal), Color.parseColor("#12FC6559"), Color.parseColor("#FFFC6559"), 0, 4.0f);
        viewbinding.rangeview2.addSegment(getResources().getString(R.string.light), Color.parseColor("#12EA9D03"), Color.parseColor("#FFEA9D03"), 4.1f, 6.0f);
        viewbinding.rangeview2.addSegment(getResources().getString(R.string.normal), Color.parseColor("#120BB85F"), Color.parseColor("#FF0BB85F"), 6.1f, 10);
        viewbinding.rangeview2.setCurrentValue(0);

        viewbinding.rangeview3.addSegment(getResources().getString(R.string.relax), Color.parseColor("#120BB85F"), Color.parseColor("#FF0BB85F"), 0, 2.5f);
        viewbinding.rangeview3.addSegment(getResources().getString(R.string.light), Color.parseColor("#0D48A6FC"), Color.parseColor("#FF48A6FC"), 2.6f, 5.0f);
        viewbinding.rangeview3.addSegment(getResources().getString(R.string.middle), Color.parseColor("#12EA9D03"), Color.parseColor("#FFEA9D03"), 5.1f, 8.0f);
        viewbinding.rangeview3.addSegment(getResources().getString(R.string.heavy), Color.parseColor("#12FC6559"), Color.parseColor("#FFFC6559"), 8.1f, 10);
        viewbinding.rangeview3.setCurrentValue(0);

        viewbinding.rangeview4.addSegment(getResources().getString(R.string.severe), Color.parseColor("#12FC6559"), Color.parseColor("#FFFC6559"), 0, 4.0f);
        viewbinding.rangeview4.addSegment(getResources().getString(R.string.low), Color.parseColor("#12EA9D03"), Color.parseColor("#FFEA9D03"), 4.1f, 6.0f);
        viewbinding.rangeview4.addSegment(getResources().getString(R.string.normal), Color.parseColor("#120BB85F"), Color.parseColor("#FF0BB85F"), 6.1f, 10);
        viewbinding.rangeview4.setCurrentValue(0);

        // The sympathetic/parasympathetic gauge is symmetric around zero: heavy at both ends,
        // middle next, and light across -4 to 4.
        viewbinding.rangeview5.addSegment(getResources().getString(R.string.heavy), Color.parseColor("#12FC6559"), Color.parseColor("#FFFC6559"), -10, -8f);
        viewbinding.rangeview5.addSegment(getResources().getString(R.string.middle), Color.parseColor("#12EA9D03"), Color.parseColor("#FFEA9D03"), -7.9f, -4.1f);
        viewbinding.rangeview5.addSegment(getResources().getString(R.string.light), Color.parseColor("#0D8930BC"), Color.parseColor("#FF48A6FC"), -4f, 4.0f);
        viewbinding.rangeview5.addSegment(getResources().getString(R.string.middle), Color.parseColor("#12EA9D03"), Color.parseColor("#FFEA9D03"), 4.1f, 7.9f);
        viewbinding.rangeview5.addSegment(getResources().getString(R.string.heavy), Color.parseColor("#12FC6559"), Color.parseColor("#FFFC6559"), 8.0f, 10);
        viewbinding.rangeview5.setCurrentValue(0);

        // The respiratory-rate gauge spans 8 to 50, unlike the 0 to 10 scale of the others.
        viewbinding.rangeview6.addSegment(getResources().getString(R.string.slow), Color.parseColor("#1248A6FC"), Color.parseColor("#FF48A6FC"), 8, 10);
        viewbinding.rangeview6.addSegment(getResources().getString(R.string.normal), Color.parseColor("#120BB85F"), Color.parseColor("#FF0BB85F"), 11, 30);
        viewbinding.rangeview6.addSegment(getResources().getString(R.string.fast), Color.parseColor("#12FC6559"), Color.parseColor("#FFFC6559"), 30.0f, 50.0f);
        viewbinding.rangeview6.setCurrentValue(0);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onError(ApiException e) {

    }

    /**
     * Packs integers into the same little-endian 16-bit layout convertByteArrayToEntries reads,
     * clamping out-of-range values first; 40000 becomes 32767 (bytes FF 7F) and -2 becomes bytes
     * FE FF.
     */
    public static byte[] drawListsToByteArray(List<Integer> aiDrawLists) {
        // Null or empty input gives a zero-length array rather than null.
        if (null == aiDrawLists || aiDrawLists.isEmpty()) {
            return new byte[0];
        }

        byte[] bytes = new byte[aiDrawLists.size() * 2];
        for (int i = 0; i < aiDrawLists.size(); i++) {
            int value = aiDrawLists.get(i);  // Get the current value

            // Ensure value is within the 16-bit signed integer range (-32768 to 32767)
            if (value > Short.MAX_VALUE) {
                value = Short.MAX_VALUE;
            }
            if (value < Short.MIN_VALUE) {
                value = Short.MIN_VALUE;
            }

            // Convert integer to short
            short shortVal = (short) value;

            // Write the short value in little-endian order (low byte first, then high byte)
            bytes[i * 2] = (byte) (shortVal & 0xFF);          // Low byte
            bytes[i * 2 + 1] = (byte) ((shortVal >> 8) & 0xFF); // High byte
        }
        return bytes;
    }


    /**
     * Turns each 2-byte little-endian pair into one chart point at time index/samplingRate; bytes
     * FE FF at pair 250 with rate 250 give value -2 at 1.0 s.
     */
    private List<Entry> convertByteArrayToEntries(byte[] ecgData, int samplingRate) {
        List<Entry> entries = new ArrayList<>();

        // Make sure data is in pairs of 2 bytes (one short value per time step)
        for (int i = 0; i < ecgData.length - 1; i += 2) {
            // Convert two bytes into a short value (little-endian)
            short value = (short) ((ecgData[i + 1] & 0xFF) << 8 | (ecgData[i] & 0xFF));

            // Calculate the time for this point based on the sampling rate
            float time = (float) (i / 2) / samplingRate;  // Time in seconds (2 bytes per sample)

            // Add the data point to MPAndroidChart entries
            entries.add(new Entry(time,(float)value));
        }

        return entries;
    }

    /**
     * The server result replaces what either branch of initViews showed: the text is the normal
     * flag and details on two lines, and the six string indexes are shown as-is and parsed as
     * floats for the gauges.
     */
    @Override
    public void onHeartElectAIReportSuccess(HeartElectAiReportBean heartElectAiReportBean) {
        // 显示结果
        viewbinding.tvResult.setText(heartElectAiReportBean.getDiagnosisResult().getIsNormal()+"\n"+heartElectAiReportBean.getDiagnosisResult().getDiagnosisDetails());
        viewbinding.tvValue1.setText(heartElectAiReportBean.getDiagnosisResult().getLoadIndex());
        viewbinding.rangeview1.setCurrentValue(Float.parseFloat( heartElectAiReportBean.getDiagnosisResult().getLoadIndex()));
        viewbinding.tvValue2.setText(heartElectAiReportBean.getDiagnosisResult().getHpvIndex());
        viewbinding.rangeview2.setCurrentValue(Float.parseFloat( heartElectAiReportBean.getDiagnosisResult().getHpvIndex()));
        viewbinding.tvValue3.setText(heartElectAiReportBean.getDiagnosisResult().getPressureIndex());
        viewbinding.rangeview3.setCurrentValue(Float.parseFloat( heartElectAiReportBean.getDiagnosisResult().getPressureIndex()));
        viewbinding.tvValue4.setText(heartElectAiReportBean.getDiagnosisResult().getBodyIndex());
        viewbinding.rangeview4.setCurrentValue(Float.parseFloat( heartElectAiReportBean.getDiagnosisResult().getBodyIndex()));
        viewbinding.tvValue5.setText(heartElectAiReportBean.getDiagnosisResult().getSympatheticNerveIndex());
        viewbinding.rangeview5.setCurrentValue(Float.parseFloat( heartElectAiReportBean.getDiagnosisResult().getSympatheticNerveIndex()));
        viewbinding.tvValue6.setText(heartElectAiReportBean.getDiagnosisResult().getRespiratoryRate());
        viewbinding.rangeview6.setCurrentValue(Float.parseFloat( heartElectAiReportBean.getDiagnosisResult().getRespiratoryRate()));

    }

    /**
     * Wires the six help icons to detail pages 1 to 6 and the disease rows to pages 10 to 19.
     */
    public void setListener(){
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
        // Replaces the row listener set in initViews, so row taps open InfoContentH5Activity
        // instead of DiseaseScreenActivity; position k opens page 10+k, and any position outside 0
        // to 9 does nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                switch (i){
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
     * Opens the info page whose url is Constant.infoContent_url with the id appended, using an
     * empty title.
     */
    public void toH5Detail(int id){
        Intent intent = new Intent();
        intent.putExtra("url", Constant.infoContent_url+id);
        intent.putExtra("title","");
        intent.setClass(this, InfoContentH5Activity.class);
        startActivity(intent);
    }

    /**
     * Builds the upload for the server AI report: this recording and its start time, plus the
     * stored recordings for this user and device in a window ending now, then hands them to the
     * presenter.
     */
    public void getAIReport(){
        AUHeartElectBean bean = new AUHeartElectBean();
        // A null recording is sent as the encoding of a zero-length array, so the request still
        // has detection data.
        bean.setDetectionData(android.util.Base64.encodeToString(data != null ? data : new byte[0],android.util.Base64.NO_WRAP));
        bean.setDetectionTime(TimeUtils.millis2String(startTime,"yyyy-MM-dd HH:mm:ss"));

        // Formatting and re-parsing the current time cuts it to whole seconds; this value is the
        // upper bound of the query window.
        long starttime = TimeUtils.string2Millis(TimeUtils.getNowTimeString(),"yyyy-MM-dd HH:mm:ss");
        // The lower bound of the query window comes from TimeUtils.getLastMonthTime; it is passed
        // before starttime in the query below.
        long endTime = TimeUtils.getLastMonthTime(starttime);
        Log.i("getAnalysisData","starttime=="+ TimeUtils.millis2String(starttime,"yyyy-MM-dd"));
        Log.i("getAnalysisData","endTime=="+ TimeUtils.millis2String(endTime,"yyyy-MM-dd"));
        // The Room query runs on a background thread, since Room rejects queries on the main
        // thread by default.
        new Thread(()->{
            List<HeartElectEntity> hisList = repository.getDao().getByTimeRange(UserData.getInstance(this).getUserId(),UserData.getInstance(this).getDeviceId(),endTime,starttime);
            // This local list shadows the data field and holds one Base64 string per stored
            // recording, in the order the DAO returns them.
            List<String> data = new ArrayList<>();
            for(HeartElectEntity entity:hisList){
                data.add(android.util.Base64.encodeToString(entity.getData(),android.util.Base64.NO_WRAP));
            }
            // The presenter call is posted back to the UI thread once the history list is ready,
            // and its result arrives in onHeartElectAIReportSuccess.
            runOnUiThread(()->{
                mPresenter.heartElectAIReport(UserData.getInstance(HeartElectHisAiReportActivity.this).getUserId(),bean,data);
            });
        }).start();
    }
}
