/*
 * Shows stored HeartElectEntity records for the current user and device in a list. initViews
 * attaches a plain LinearLayoutManager and the adapter and gives the adapter the empty starting
 * list. getData then reads the Room repository on a new thread and replaces that list on the UI
 * thread; a query failure is logged and shown as a toast.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvanor.yiboshi.adapter.HeartElectHistoryAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityHeartElectHistoryReportBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.heartElect.HeartElectRepository;
import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;

import java.util.ArrayList;
import java.util.List;

public class HistoryHeartElectActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView{


    ActivityHeartElectHistoryReportBinding viewbinding;
    HeartElectHistoryAdapter adapter;

    List<HeartElectEntity> list = new ArrayList<>();

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityHeartElectHistoryReportBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        adapter = new HeartElectHistoryAdapter(this);

        viewbinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        viewbinding.recyclerview.setAdapter(adapter);
        // The adapter receives the empty list up front, so it has a list to show before the
        // background query finishes.
        adapter.setList(list);

        getData();
    }

    public void getData(){
        HeartElectRepository dao = new HeartElectRepository(this);

        String user
                = UserData.getInstance(this).getUserId();
        // The device ID goes to the query unchanged, without the null-to-string concatenation used
        // in the blood-oxygen and blood-pressure screens. It is never reassigned, so the lambda
        // can capture it directly.
        String device = UserData.getInstance(this).getDeviceId();


        new Thread(() -> {
            try {

                // The query runs on the worker thread, and only the adapter update is posted back
                // through runOnUiThread.
                list = dao.getDao().getByUserAndDevice(user, device);
                runOnUiThread(() -> {

                    adapter.setList(list);

                });
            } catch (Exception e) {

                Log.e("HistoryHeartElectActivity", "查询数据库失败", e);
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
