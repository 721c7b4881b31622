/*
 * Lists stored sleep records for the current user and device. After initViews binds the adapter to
 * the recycler view, getData queries the Room repository on a new thread and passes the result to
 * the adapter on the UI thread. If the query throws, the error is logged and a toast is shown.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galvanor.yiboshi.adapter.HistorySleepDataAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityHistoryReportBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.sleep.SleepRepository;
import com.galvanor.yiboshi.room.sleep.entity.SleepEntity;
import com.galvanor.yiboshi.utils.ScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HistorySleepDataActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView{

    ActivityHistoryReportBinding viewbinding;
    HistorySleepDataAdapter adapter;

    List<SleepEntity> list = new ArrayList<>();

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

        adapter = new HistorySleepDataAdapter(this);

        viewbinding.recyclerview.setLayoutManager(new ScrollLinearLayoutManager(this));
        viewbinding.recyclerview.setAdapter(adapter);

        getData();
    }



    public void getData(){
        SleepRepository dao = new SleepRepository(this);

        String user
                = UserData.getInstance(this).getUserId();
        // Both IDs are read on the main thread before the worker starts. They go to the query as
        // returned, without a null device ID being turned into text.
        String device = UserData.getInstance(this).getDeviceId();


        new Thread(() -> {
            try {

                // The list field is replaced on the worker thread and read later inside
                // runOnUiThread, the only place the adapter, which drives views, is updated.
                list = dao.getDao().getByUserAndDevice(user, device);
                runOnUiThread(() -> {

                    adapter.setList(list);

                });
            } catch (Exception e) {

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
