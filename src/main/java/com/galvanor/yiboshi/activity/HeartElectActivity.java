/*
 * Shows the most recent locally stored ECG record for the signed-in user and device. It draws the
 * record's waveform in a line chart, fills the blood pressure, heart rate and HRV labels, and asks
 * the presenter for an analysis built from that record and the past month's records.
 * getLastestData runs on every resume and sets is_from_watch and lastest_data before chatInit
 * reads them to choose axis ranges and plot samples. uploadData turns unuploaded records into
 * upload beans and keeps their collect serial numbers in list_sn, which onInsertEcgSuccess uses to
 * mark that batch as uploaded.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.adapter.DataAnslysisAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.AUHeartElectBean;
import com.galvanor.yiboshi.bean.DataAnalysisBean;
import com.galvanor.yiboshi.bean.EgcDataInputVo;
import com.galvanor.yiboshi.bean.HeartElectAnalysisBean;
import com.galvanor.yiboshi.bean.UplaodHeartElect;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityHeartElectBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.pop.HeartElectCheckPopWindow;
import com.galvanor.yiboshi.room.heartElect.HeartElectMetaPointUtils;
import com.galvanor.yiboshi.room.heartElect.HeartElectRepository;
import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;
import com.galvanor.yiboshi.utils.T;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.response.BleDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeartElectActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityHeartElectBinding viewbinding;
    HeartElectRepository repository;
    List<DataAnalysisBean> list = new ArrayList<>();
    DataAnslysisAdapter adapter;
    private String userId = "";
    private String deviceId = "";
    /**
     * Collect serial numbers of the batch last built by uploadData, in the same order as the
     * upload list; onInsertEcgSuccess marks these records as uploaded.
     */
    private List<Integer> list_sn = new ArrayList<>();
    /**
     * Set from the latest record before chatInit runs; true selects the wider axis ranges used for
     * watch-recorded signals.
     */
    private boolean is_from_watch = false;
    /**
     * Latest record whose raw bytes chatInit plots; stays null until a record is found.
     */
    HeartElectEntity lastest_data;
    /**
     * Collect start time of lastest_data as "yyyy-MM-dd HH:mm:ss", sent as the date parameter of
     * the analysis page URL; empty until a record is loaded.
     */
    private String lastest_date = "";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The repository and both ids must be ready before onResume, because getLastestData
        // queries with them.
        repository = new HeartElectRepository(this);
        userId = UserData.getInstance(this).getUserId();
        deviceId = UserData.getInstance(this).getDeviceId() + "";
    }

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityHeartElectBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    public void onError(ApiException apiException) {

    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the labels and chart when the check or sync screens
        // return.
        getLastestData();
    }

    /**
     * From the repository callback, builds one EgcDataInputVo from the latest record's meta point
     * averages plus one per record stored in the past month, then updates the labels and chart.
     * Both go through runOnUiThread so the views are touched on the main thread whatever thread
     * the callback uses. Errors are ignored, leaving the screen as it was.
     */
    public void getLastestData() {
        repository.getLatestHeartElect(userId, deviceId, new HeartElectRepository.LatestCallback() {
            @Override
            public void onSuccess(HeartElectEntity latestEntity) {
                // With no record the chart is still configured, but no labels change and no
                // analysis is requested.
                if(latestEntity==null){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatInit();
                        }
                    });
                    return;
                }
                // Must be set before chatInit so the axes match the signal scale of the record's
                // source.
                is_from_watch = latestEntity.isFromWatch(); // 获取是否来自手表的标志
                HeartElectMetaPointUtils metaPointArr = new HeartElectMetaPointUtils((ArrayList) latestEntity.getMetaPoints());
                // The string round trip truncates the current time to whole seconds; endTime comes
                // from getLastMonthTime and serves as the lower bound of the range query below.
                long statrtTime = TimeUtils.string2Millis(TimeUtils.getNowTimeString("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                long endTime = TimeUtils.getLastMonthTime(statrtTime);
                EgcDataInputVo egcDataInputVo = new EgcDataInputVo();
                EgcDataInputVo.BloodPressureDataDTO bloodPressureDataDTO_lastest = new EgcDataInputVo.BloodPressureDataDTO();
                bloodPressureDataDTO_lastest.setSystolicBloodPressure(metaPointArr.getAverageSBP() + "");
                bloodPressureDataDTO_lastest.setDiastolicBloodPressure(metaPointArr.getAverageDBP() + "");
                egcDataInputVo.setHeartRate(metaPointArr.getAverageHeartRate() + "");
                egcDataInputVo.setHrvHPV(metaPointArr.getLastValidHRV() + "");
                egcDataInputVo.setBloodPressureData(bloodPressureDataDTO_lastest);
                egcDataInputVo.setDetectionTime(TimeUtils.millis2String(latestEntity.getCollectStartTime(), "yyyy-MM-dd HH:mm:ss"));
                // This DAO query runs directly inside the repository callback, not through a
                // callback of its own.
                List<HeartElectEntity> dataList = repository.getDao().getByTimeRange(UserData.getInstance(HeartElectActivity.this).getUserId(), UserData.getInstance(HeartElectActivity.this).getDeviceId(), endTime, statrtTime);
                Log.i("HeartElectActivity", "dataList==" + dataList.size());
                List<EgcDataInputVo> egcDataInputVoList = new ArrayList<>();
                // Each record in the window becomes one history item with the same fields as the
                // latest one; its detection time is the record's collect start time.
                for (HeartElectEntity heartElectEntity : dataList) {
                    HeartElectMetaPointUtils metaPointArr2 = new HeartElectMetaPointUtils((ArrayList) heartElectEntity.getMetaPoints());
                    EgcDataInputVo egcDataInputVo2 = new EgcDataInputVo();
                    EgcDataInputVo.BloodPressureDataDTO bloodPressureDataDTO = new EgcDataInputVo.BloodPressureDataDTO();
                    bloodPressureDataDTO.setSystolicBloodPressure(metaPointArr2.getAverageSBP() + "");
                    bloodPressureDataDTO.setDiastolicBloodPressure(metaPointArr2.getAverageDBP() + "");
                    egcDataInputVo2.setHeartRate(metaPointArr2.getAverageHeartRate() + "");
                    egcDataInputVo2.setHrvHPV(metaPointArr2.getLastValidHRV() + "");
                    egcDataInputVo2.setBloodPressureData(bloodPressureDataDTO);
                    egcDataInputVo2.setDetectionTime(TimeUtils.millis2String(heartElectEntity.getCollectStartTime(), "yyyy-MM-dd HH:mm:ss"));
                    egcDataInputVoList.add(egcDataInputVo2);
                }

                lastest_data = latestEntity;
                if (lastest_data != null) {
                    lastest_date = TimeUtils.millis2String(lastest_data.getCollectStartTime(), "yyyy-MM-dd HH:mm:ss");
                    Log.i("HeartElectActivity", "lastest_date==" + lastest_date);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A zero average means no usable reading and is shown as "---", so "0/0"
                        // never appears; a zero heart rate shows "--" and a zero HRV "---".
                        String sbp=metaPointArr.getAverageSBP() == 0 ? "---" : metaPointArr.getAverageSBP()+"";
                        String dbp=metaPointArr.getAverageDBP() == 0 ? "---" : metaPointArr.getAverageDBP()+"";
                        String heartRate =latestEntity.getHeartRate()==0 ? "--":latestEntity.getHeartRate()+"";
                        viewbinding.tvBloodPressure.setText(sbp+"/"+dbp);
                        viewbinding.tvHeartRate.setText(heartRate);
                        viewbinding.tvHrv.setText(latestEntity.getHrv()==0?"---":latestEntity.getHrv()+"");
                        chatInit();
                        // Results arrive in onHeartElectAnalysisForDataSuccess; onError is empty,
                        // so a failed request leaves the analysis texts unchanged.
                        mPresenter.heartElectAnalysisForData(userId, egcDataInputVo, egcDataInputVoList);
                    }


                });
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Loads unuploaded records, converts each into an UplaodHeartElect carrying meta point
     * averages and the last valid HRV, and sends the list through the presenter. Records are
     * marked only later, in onInsertEcgSuccess.
     */
    public void uploadData() {
        repository.getUnuploadedData(userId, deviceId, new HeartElectRepository.QueryCallback() {
            @Override
            public void onSuccess(List<HeartElectEntity> HeartElectList) {
                // Returns before list_sn is cleared, so an empty result sends nothing.
                if (HeartElectList == null || HeartElectList.isEmpty()) {
                    return;
                }
                // Cleared here so list_sn lines up one to one with the upload list built below.
                list_sn.clear();
                String userName = UserData.getInstance(HeartElectActivity.this).getUserName();
                List<UplaodHeartElect> uplaodHeartRateList = new ArrayList<>();
                for (HeartElectEntity heartRate : HeartElectList) {
                    UplaodHeartElect uplaodHeartRate = new UplaodHeartElect();
                    // ts is the item's position in the batch: 0 for the first record, 1 for the
                    // second, and so on.
                    uplaodHeartRate.setTs(uplaodHeartRateList.size());
                    uplaodHeartRate.setUserId(heartRate.getUserId());
                    uplaodHeartRate.setImeiNumber(heartRate.getDeviceId());
                    uplaodHeartRate.setUserName(userName);
                    HeartElectMetaPointUtils metaPointArr = new HeartElectMetaPointUtils((ArrayList) heartRate.getMetaPoints());
                    uplaodHeartRate.setHeartRate(metaPointArr.getAverageHeartRate() + "");
                    uplaodHeartRate.setSystolicPressure(metaPointArr.getAverageSBP() + "");
                    uplaodHeartRate.setDiastolicPressure(metaPointArr.getAverageDBP() + "");
                    uplaodHeartRate.setHrvHpv(metaPointArr.getLastValidHRV() + "");
                    uplaodHeartRate.setSegmentOrder(0);
                    // Integer division and the cast turn milliseconds into whole seconds, e.g.
                    // 1700000000123 ms gives 1700000000.
                    uplaodHeartRate.setDetectionTime((int) (heartRate.getCollectStartTime() / 1000));
                    uplaodHeartRateList.add(uplaodHeartRate);
                    list_sn.add(heartRate.getCollectSN());//上传成功后按序号标记为已上传
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success of this request triggers onInsertEcgSuccess, which reads
                        // list_sn.
                        mPresenter.insertEcg(userId, deviceId, userName, uplaodHeartRateList);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
            }
        });

    }

    /**
     * Sends the given raw ECG bytes, Base64 encoded and stamped with currenttime, together with
     * the raw data of every record stored in the past month, to the presenter's
     * heartElectAnalysis.
     */
    public void getAnalysisData(byte[] data, long currenttime) {
        AUHeartElectBean auHeartElectBean = new AUHeartElectBean();
        // NO_WRAP keeps the Base64 text on one line, without the line breaks the default flag
        // inserts every 76 characters.
        auHeartElectBean.setDetectionData(Base64.encodeToString(data, Base64.NO_WRAP));
        auHeartElectBean.setDetectionTime(TimeUtils.millis2String(currenttime, "yyyy-MM-dd HH:mm:ss"));
        long statrtTime = TimeUtils.string2Millis(TimeUtils.getNowTimeString(), "yyyy-MM-dd HH:mm:ss");
        long endTime = TimeUtils.getLastMonthTime(statrtTime);
        Log.i("getAnalysisData", "starttime==" + TimeUtils.millis2String(statrtTime, "yyyy-MM-dd"));
        Log.i("getAnalysisData", "endTime==" + TimeUtils.millis2String(endTime, "yyyy-MM-dd"));
        // The DAO query runs on a new thread, and the presenter call is posted back with
        // runOnUiThread once the list is built.
        new Thread(() -> {
            List<HeartElectEntity> dataList =
                    repository.getDao().getByTimeRange(UserData.getInstance(HeartElectActivity.this).getUserId(), UserData.getInstance(HeartElectActivity.this).getDeviceId(),
                            endTime, statrtTime);
            List<AUHeartElectBean> list_au = new ArrayList<>();
            for (HeartElectEntity h : dataList) {
                AUHeartElectBean bean = new AUHeartElectBean();
                bean.setDetectionTime(TimeUtils.millis2String(h.getCollectStartTime(), "yyyy-MM-dd HH:mm:ss"));
                bean.setDetectionData(Base64.encodeToString(h.getData(), Base64.NO_WRAP));
                list_au.add(bean);
            }
            runOnUiThread(() -> {
                mPresenter.heartElectAnalysis(UserData.getInstance(HeartElectActivity.this).getUserId(), auHeartElectBean, list_au);
            });
        }).start();
    }

    /**
     * Requires a connected device. The frequency type chosen in the popup is written to the
     * wearable before the check screen opens.
     */
    public void check(View view) {
        if (!DeviceInfoConfig.is_connected) {
            T.showToast(getResources().getString(R.string.connect_device_tip));
            return;
        }
        //频次选择
        new HeartElectCheckPopWindow(this, new HeartElectCheckPopWindow.OnDeviceMatchPopClickListener() {
            @Override
            public void onConfirmClick(int type) {
                //下发频率
                YCBTClient.settingHandWear(type, new BleDataResponse() {
                    @Override
                    public void onDataResponse(int i, float v, HashMap hashMap) {
                        // The check screen opens on any response, whatever code i holds.
                        gotoActivity(HeartElectCheckActivity.class);
                    }

                });
            }
        }).showPopupWindow();
    }

    private LineDataSet dataSet;

    /**
     * Configures the chart and replaces its data with the samples of lastest_data. Both branches
     * of getLastestData call it, and a null lastest_data yields an empty data set.
     */
    public void chatInit() {
        // 基本设置
        viewbinding.linechat.setDrawGridBackground(false);
        viewbinding.linechat.getDescription().setEnabled(false);
        viewbinding.linechat.setMaxVisibleValueCount(1000);
        viewbinding.linechat.setDrawBorders(false);
        viewbinding.linechat.getLegend().setEnabled(false);

        // X轴设置
        XAxis xAxis = viewbinding.linechat.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false); // 隐藏标签
        // X values are seconds from convertByteArrayToEntries, so the axis is fixed at 0–200 s for
        // watch data and 0–100 s otherwise; points past the maximum fall outside the axis.
        if (is_from_watch) {
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum(200f);
        } else {
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum(100f);
        }

        // Y轴设置
        YAxis leftAxis = viewbinding.linechat.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false); // 隐藏标签
        if (is_from_watch) {
            // 来自手表，电平值更大
            leftAxis.setAxisMinimum(-100000); // 初始最小值
            leftAxis.setAxisMaximum(100000);  // 初始最大值
        } else {
            // 来自app，电平值较小
            leftAxis.setAxisMinimum(-1000); // 初始最小值
            leftAxis.setAxisMaximum(1000);  // 初始最大值
        }
        // These calls come after the setDrawGridLines(false) calls above and override them, so
        // grid lines are drawn. The right axis is then disabled.
        viewbinding.linechat.getXAxis().setDrawGridLines(true);
        viewbinding.linechat.getAxisLeft().setDrawGridLines(true);
        viewbinding.linechat.getAxisRight().setDrawGridLines(true);
        YAxis rightAxis = viewbinding.linechat.getAxisRight();
        rightAxis.setEnabled(false);
        // fitScreen resets any earlier zoom so the 60× horizontal zoom does not compound on each
        // reload; with a 0–100 s axis about 1.7 s is visible at once, anchored at the origin.
        viewbinding.linechat.fitScreen();
        viewbinding.linechat.zoom( 60f,  1f,0f, 0f);
        List<Entry> list = new ArrayList<>();
        if (lastest_data != null) {
            list = convertByteArrayToEntries(lastest_data.getData(), lastest_data.getSamplingRate());
        }
        Log.i("list_entry", "" + list.size());
        dataSet = new LineDataSet(list, "");
        dataSet.setColor(Color.parseColor("#2196F3"));
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(false);
        dataSet.setMode(LineDataSet.Mode.LINEAR); // 线性模式

        LineData data = new LineData(dataSet);
        viewbinding.linechat.setData(data);
        viewbinding.linechat.notifyDataSetChanged();
        viewbinding.linechat.invalidate();

    }

    /**
     * Decodes little-endian signed 16-bit samples, where the second byte of each pair is the high
     * byte: bytes 0x10, 0xFF give 0xFF10, or -240. The x value is the sample index divided by the
     * sampling rate, so at 250 Hz bytes 500 and 501 give sample 250 at 1.0 s. The loop bound skips
     * an odd trailing byte, and an empty array yields no entries.
     */
    private List<Entry> convertByteArrayToEntries(byte[] byteData, int samplingRate) {
        List<Entry> entries = new ArrayList<>();

        // 每两个字节表示一个 short（电压值）
        for (int i = 0; i < byteData.length - 1; i += 2) {
            // 将两个 byte 转换为一个 short
            short voltage = (short) ((byteData[i + 1] & 0x00FF) << 8 | (byteData[i] & 0x00FF));

            // 使用采样率计算时间戳
            float timestamp = (i / 2f) / (float) samplingRate;  // 该点对应的时间

            entries.add(new Entry(timestamp, voltage));
        }

        return entries;
    }

    /**
     * Multiplies the scroll step: at 1.0 each press moves 40% of the visible width.
     */
    private float scrollSensitivity = 1.0f;  // 调整此值来改变滚动灵敏度
    private boolean isScrollingEnabled = true;  // 控制是否允许滚动

    /**
     * Moves the view left by 40% of the visible width but not past the first data point. Example:
     * visible 0.5–2.5 s, range 2, step 0.8, so newX is -0.3, clamped to a data minimum of 0.
     */
    public void scrollLeft(View view) {
        if (!isScrollingEnabled || viewbinding.linechat.getData() == null) return;

        LineChart chart = viewbinding.linechat;
        float range = chart.getHighestVisibleX() - chart.getLowestVisibleX();
        float step = range * 0.4f * scrollSensitivity; // 应用灵敏度系数

        float newX = chart.getLowestVisibleX() - step;

        // 获取数据的最小X值
        float dataMinX = chart.getData().getXMin();

        // 防止滚动到数据最小X值以下
        if (newX < dataMinX) {
            newX = dataMinX;
        }

        // 移动视图
        chart.moveViewToX(newX);
        chart.invalidate();
    }

    /**
     * Moves the view right by 40% of the visible width; the data null check guards an empty chart.
     */
    public void scrollRight(View view) {
        if (!isScrollingEnabled || viewbinding.linechat.getData() == null) return;

        LineChart chart = viewbinding.linechat;
        float range = chart.getHighestVisibleX() - chart.getLowestVisibleX();
        float step = range * 0.4f * scrollSensitivity; // 应用灵敏度系数

        float newX = chart.getLowestVisibleX() + step;
        // The left edge may not go past the last x minus the visible width, so the right edge
        // stops at the last point. Example: xMax 10, range 2, lowest 7.5, step 0.8: newX 8.3
        // becomes 8.
        float maxValue = chart.getData().getXMax() - range;

        // 防止滚动到最大值以上
        if (newX > maxValue) {
            newX = maxValue;
        }

        // 移动视图
        chart.moveViewToX(newX);
        chart.invalidate();
    }

    /**
     * Without a connected device a toast is shown and the sync screen does not open.
     */
    public void DataSync(View view) {
        if (!DeviceInfoConfig.is_connected) {
            T.showToast(getResources().getString(R.string.connect_device_tip));
            return;
        }
        gotoActivity(HeartElectDataSyncActivity.class);
    }

    public void toAnalysisH5(View v) {
        Intent intent = new Intent();
        // Parameters are appended directly to Constant.data_analysis_url, with 5 as the first
        // value and sourceType 2. date is lastest_date, which is empty if no record has been
        // loaded yet.
        intent.putExtra("url", Constant.data_analysis_url + "5" + "&userId=" + UserData.getInstance(this).getUserId() + "&imeiNumber=" + UserData.getInstance(this).getDeviceId()
                + "&token=" + UserData.getInstance(this).getUserToken() + "&sourceType=" + "2&date=" + lastest_date);
        intent.putExtra("title", "");
        intent.setClass(this, DataAnalysisH5Activity.class);
        startActivity(intent);
    }

    public void toHistoryReport(View v) {
        gotoActivity(HistoryHeartElectActivity.class);
    }

    /**
     * Shows the presenter's analysis text and joins each of the health risk and advice lists with
     * newlines, with no trailing newline; an empty list leaves its label empty.
     */
    @Override
    public void onHeartElectAnalysisForDataSuccess(HeartElectAnalysisBean bean) {
        viewbinding.tvDataAnalysis.setText(bean.getDataAnalysis());
        String health_risk = "";
        for (String str : bean.getHealthRisk()) {
            if (health_risk.isEmpty()) {
                health_risk = str;
            } else {
                health_risk = health_risk + "\n" + str;
            }
        }
        viewbinding.tvHealthRisk.setText(health_risk);
        String comprehensiveAdvice = "";
        for (String str : bean.getComprehensiveAdvice()) {
            if (comprehensiveAdvice.isEmpty()) {
                comprehensiveAdvice = str;
            } else {
                comprehensiveAdvice = comprehensiveAdvice + "\n" + str;
            }
        }
        viewbinding.tvComprehensiveAdvice.setText(comprehensiveAdvice);
    }

    /**
     * Marks the batch whose serial numbers uploadData stored; an empty list_sn means there is
     * nothing to mark.
     */
    @Override
    public void onInsertEcgSuccess(String bean) {
        if (list_sn.isEmpty()) {
            return;
        }
        repository.markAsUploadedList(userId, deviceId, list_sn, new HeartElectRepository.SaveCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                // A failed mark is only logged, and those records stay unmarked in the repository.
                Log.e("HealthFragment", "标记心率已上传失败", e);
            }
        });
    }

}
