/*
 * Lists the ECG recordings stored on the band and uploads a chosen one through the presenter.
 * initViews shows a loading indicator, arms a 60-second timeout and requests the history list. The
 * SDK response is turned into HeartElectEntity rows, and on the UI thread the timeout is removed
 * and the adapter refreshed. uploadData summarises an entity's meta points, Base64-encodes its
 * wave bytes into one UplaodHeartElect record, sends it with the presenter's insertEcg and then
 * requests the list again. pageDestroyed, together with isFinishing and isDestroyed, guards the
 * callbacks that touch views.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.adapter.HeartElectDataSyncAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.UplaodHeartElect;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityHeartElectDataSyncBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.heartElect.HeartElectMetaPoint;
import com.galvanor.yiboshi.room.heartElect.HeartElectMetaPointUtils;
import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;
import com.galvanor.yiboshi.utils.T;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.response.BleDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeartElectDataSyncActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityHeartElectDataSyncBinding viewbinding;
    HeartElectDataSyncAdapter adapter;
    /**
     * The same list instance is refilled on the SDK callback thread and passed to the adapter on
     * the UI thread.
     */
    List<HeartElectEntity> list = new ArrayList<>();
    /**
     * Volatile because it is written on the UI thread in onDestroy and read from SDK callback
     * threads.
     */
    private volatile boolean pageDestroyed = false;
    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityHeartElectDataSyncBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new HeartElectDataSyncAdapter(this);
        viewbinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        viewbinding.recyclerview.setAdapter(adapter);
        loading_show();
        // The timeout is armed before the request. Any response removes it; otherwise after 60 s
        // the loading indicator is closed and a failure toast is shown.
        handler.postDelayed(runnable,60000);
        getData();
    }
    /**
     * Created during construction on the main thread, so runnable is posted to the main looper.
     */
    Handler handler =new Handler();

    // timeout for loading the device's history list
    Runnable runnable=new Runnable(){
        @Override
        public void run() {
            loading_dismiss();
            T.showToast(getResources().getString(R.string.get_data_failed));
        }
    };

    public void getData(){
        // The response arrives on the SDK's thread; the list is filled there and the views are
        // only touched through runOnUiThread.
        YCBTClient.collectHistoryListData(0, new BleDataResponse(){
            @Override
            public void onDataResponse(int code, float cfDouble, HashMap map) {
                if (map != null) {
                    Log.i("collectHistoryListData", map.toString());
                    List<Map<String,Object>> data = (List<Map<String,Object>>) map.get("data");
                    // The list is rebuilt on every response. An entry whose fields have unexpected
                    // types throws a ClassCastException and is skipped. A response without "data"
                    // leaves the list empty.
                    list.clear();
                    for (Map<String,Object> info : data != null ? data : new ArrayList<Map<String,Object>>()) {
                        try {
                            Integer collectSN = (Integer) info.get("collectSN");
                            Integer collectDigits = (Integer) info.get("collectDigits");
                            Integer collectType = (Integer) info.get("collectType");
                            Long collectTotalLen = (Long) info.get("collectTotalLen");
                            Long collectSendTime = (Long) info.get("collectSendTime");
                            Long collectStartTime = (Long) info.get("collectStartTime");
                            Integer collectBlockNum = (Integer) info.get("collectBlockNum");
                            Integer samplingRate = (Integer) info.get("samplingRate");

                            String userId = UserData.getInstance(HeartElectDataSyncActivity.this).getUserId();
                            String deviceId = UserData.getInstance(HeartElectDataSyncActivity.this).getDeviceId();
                            // Missing fields fall back to fixed defaults, and missing times fall
                            // back to the current clock. collectSN has no fallback and may be
                            // passed as null.
                            HeartElectEntity entity = new HeartElectEntity(
                                    userId,
                                    deviceId,
                                    collectDigits != null ? collectDigits : 24,
                                    collectType != null ? collectType : 0,
                                    collectSN,
                                    collectTotalLen != null ? collectTotalLen : 0L,
                                    collectSendTime != null ? collectSendTime : System.currentTimeMillis(),
                                    collectStartTime != null ? collectStartTime : System.currentTimeMillis(),
                                    collectBlockNum != null ? collectBlockNum : 0,
                                    samplingRate != null ? samplingRate : 250,
                                    "",
                                    "",
                                    0,
                                    0,
                                    null,
                                    false,
                                    true,
                                    null
                            );
                            list.add(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Liveness is checked both before posting and inside the runnable, because the
                // page can be destroyed in between.
                if (!isPageAlive()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isPageAlive()) {
                            return;
                        }
                        // Even an empty result cancels the timeout, so the failure toast appears
                        // only when no response arrives at all.
                        handler.removeCallbacks(runnable);
                        adapter.setList(list);
                        loading_dismiss();
                    }
                });
            }
        });
    }

    /**
     * Builds a single upload record. setTs receives 0 because uploadList is still empty at that
     * point. The detection time is collectStartTime converted from milliseconds to whole seconds
     * by dividing by 1000, and the averages come from the entity's meta points, turned into
     * strings by concatenation.
     */
    public void uploadData(HeartElectEntity item) {
        if (!isPageAlive()) {
            return;
        }

        String userName = UserData.getInstance(this).getUserName();
        List<UplaodHeartElect> uploadList = new ArrayList<>();

        UplaodHeartElect ecgData = new UplaodHeartElect();
        ecgData.setTs(uploadList.size());
        ecgData.setUserId(UserData.getInstance(this).getUserId());
        ecgData.setImeiNumber(UserData.getInstance(this).getDeviceId());
        ecgData.setUserName(userName);

        // The cast requires getMetaPoints to return an ArrayList; any other list type throws
        // ClassCastException here.
        HeartElectMetaPointUtils detectionResultsUtils = new HeartElectMetaPointUtils((ArrayList<HeartElectMetaPoint>) item.getMetaPoints());
        ecgData.setHeartRate(""+detectionResultsUtils.getAverageHeartRate());
        ecgData.setSystolicPressure(""+detectionResultsUtils.getAverageSBP());
        ecgData.setDiastolicPressure(""+detectionResultsUtils.getAverageDBP());
        ecgData.setHrvHpv(""+detectionResultsUtils.getLastValidHRV());
        ecgData.setSegmentOrder(0);

        // NO_WRAP keeps the encoded wave on one line with no inserted line breaks.
        String base64Data = Base64.encodeToString(item.getData(), Base64.NO_WRAP);
        ecgData.setWaveBand(base64Data);
        ecgData.setDetectionTime((int) (item.getCollectStartTime()/1000));

        uploadList.add(ecgData);
        Log.i("base64lenght",""+ecgData.getWaveBand().length());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isPageAlive()) {
                    return;
                }
                // insertEcg is called on the UI thread with a list holding exactly one record.
                mPresenter.insertEcg(UserData.getInstance(HeartElectDataSyncActivity.this).getUserId(),UserData.getInstance(HeartElectDataSyncActivity.this).getDeviceId(),userName,uploadList);
            }
        });
        // The list is re-requested at once, without waiting for the upload result and without
        // re-arming the timeout.
        getData();
    }

    public boolean isPageAlive() {
        return !pageDestroyed && !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        // The flag is set first so that callbacks still in flight return early; pending adapter
        // syncs and the timeout are then cancelled.
        pageDestroyed = true;
        if (adapter != null) {
            adapter.cancelAllSync();
        }
        handler.removeCallbacks(runnable);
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
