/*
 * Lists stored heart-rate records for the current user and device. initViews sets up a
 * ScrollLinearLayoutManager and the adapter, then getData runs the Room query on a new thread and
 * posts the rows to the adapter on the UI thread. If that fails, the exception is logged and a
 * short toast is shown instead.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.mikephil.charting.data.BarEntry;
import com.galvanor.yiboshi.adapter.HistoryHeartRateDataAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityHistoryReportBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.heartrate.HeartRateRepository;
import com.galvanor.yiboshi.room.heartrate.entity.HeartRateEntity;
import com.galvanor.yiboshi.utils.ScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HistoryHeartRateDataActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {


    ActivityHistoryReportBinding viewbinding;
    HistoryHeartRateDataAdapter adapter;

    ArrayList<BarEntry> entries = new ArrayList<>();
    List<HeartRateEntity> list = new ArrayList<>();

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityHistoryReportBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        adapter = new HistoryHeartRateDataAdapter(this);

        viewbinding.recyclerview.setLayoutManager(new ScrollLinearLayoutManager(this));
        viewbinding.recyclerview.setAdapter(adapter);

        getData();

    }


    public void getData() {
        HeartRateRepository dao = new HeartRateRepository(this);
        String user
                = UserData.getInstance(this).getUserId();
        String device = UserData.getInstance(this).getDeviceId();
        // finalDevice is a plain alias, because device is never reassigned; a null ID therefore
        // reaches the query as null rather than as the string "null".
        String finalDevice = device;
        new Thread(() -> {
            try {
                // Blocking database work stays on the worker thread; only adapter.setList runs on
                // the UI thread, through runOnUiThread.
                list = dao.getDao().getByUserAndDevice(user, finalDevice);
                runOnUiThread(() -> {
                    adapter.setList(list);
                });
            } catch (Exception e) {
                // On failure the list field keeps its previous contents and the adapter is not
                // updated, so the user sees only the toast.
                Log.e("HistoryHeartRateDataActivity", "查询数据库失败", e);
                runOnUiThread(() -> {
                    Toast.makeText(this, "加载数据失败", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    public void onError(ApiException e) {

    }
}
