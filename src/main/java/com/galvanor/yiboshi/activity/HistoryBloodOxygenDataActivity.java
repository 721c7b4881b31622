/*
 * Lists stored blood-oxygen records for the current user and device. initViews attaches the
 * adapter first. getData then queries the Room repository on a new thread and hands the result to
 * the adapter on the UI thread; a failed query is logged and shown as a short toast.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galvanor.yiboshi.adapter.HistoryBloodOxygenDataAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityHistoryReportBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.bloodOxygen.BloodOxygenRepository;
import com.galvanor.yiboshi.room.bloodOxygen.entity.BloodOxygenEntity;
import com.galvanor.yiboshi.utils.ScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HistoryBloodOxygenDataActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView{


    ActivityHistoryReportBinding viewbinding;
    HistoryBloodOxygenDataAdapter adapter;

    List<BloodOxygenEntity> list = new ArrayList<>();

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

        adapter = new HistoryBloodOxygenDataAdapter(this);

        viewbinding.recyclerview.setLayoutManager(new ScrollLinearLayoutManager(this));
        viewbinding.recyclerview.setAdapter(adapter);

        getData();

    }


    public void getData(){
        BloodOxygenRepository dao = new BloodOxygenRepository(this);
        String user
                = UserData.getInstance(this).getUserId();
        String device = UserData.getInstance(this).getDeviceId();
        // Concatenation turns a null device ID into the string "null", so the query always
        // receives a non-null string.
        device = device+"";
        // The lambda below can only capture effectively final locals, and device is reassigned
        // above, so this copy is needed.
        String finalDevice = device;
        new Thread(() -> {
            try {
                // This runs off the main thread. The list is then passed to the adapter inside
                // runOnUiThread because views may only be touched on the UI thread.
                list = dao.getDao().getByUserAndDevice(user, finalDevice);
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
