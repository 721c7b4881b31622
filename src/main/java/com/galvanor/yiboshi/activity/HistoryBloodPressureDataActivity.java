/*
 * Lists stored blood-pressure records for the current user and device, filtered by the source
 * values that the user's blood-pressure source setting allows. getData builds that filter and
 * queries the Room repository on a new thread, then passes the rows to the adapter on the UI
 * thread. Any exception during the query is logged and reported with a toast.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.mikephil.charting.data.BarEntry;
import com.galvanor.yiboshi.MyApplication;
import com.galvanor.yiboshi.adapter.HistoryBloodPressureDataAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityHistoryReportBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.bloodPressure.BloodPressureRepository;
import com.galvanor.yiboshi.room.bloodPressure.entity.BloodPressureEntity;
import com.galvanor.yiboshi.utils.ScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HistoryBloodPressureDataActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView{


    ActivityHistoryReportBinding viewbinding;
    HistoryBloodPressureDataAdapter adapter;

    ArrayList<BarEntry> entries = new ArrayList<>();
    List<BloodPressureEntity> list = new ArrayList<>();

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

        adapter = new HistoryBloodPressureDataAdapter(this);

        viewbinding.recyclerview.setLayoutManager(new ScrollLinearLayoutManager(this));
        viewbinding.recyclerview.setAdapter(adapter);

        getData();
    }

    public void getData(){
        BloodPressureRepository dao = new BloodPressureRepository(this);
        String user
                = UserData.getInstance(this).getUserId();
        String device = UserData.getInstance(this).getDeviceId();
        // A null device ID becomes the string "null" here. finalDevice keeps a copy the lambda can
        // capture, since device itself is reassigned.
        device = device+"";
        String finalDevice = device;
        new Thread(() -> {
            try {
                // data sources to query, chosen by the blood pressure source setting
                List<Integer> selectList = new ArrayList<>();
                // Setting 0 queries sources 0 and 2, setting 1 queries only source 1, and any
                // other setting, say 5, queries all of 0, 1 and 2. The setting is read again for
                // each comparison.
                if (UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 0){
                    selectList.add(0);
                    selectList.add(2);
                } else if (UserData.getInstance(MyApplication.getContext()).getBloodPressureSource() == 1) {
                    selectList.add(1);
                }else {
                    selectList.add(0);
                    selectList.add(1);
                    selectList.add(2);
                }



                // This runs on the worker thread. The list field is reassigned here and then read
                // inside runOnUiThread when the adapter is updated.
                list = dao.getDao().getByUserAndDevice(user, finalDevice, selectList);
                runOnUiThread(() -> {
                    adapter.setList(list);
                });
            } catch (Exception e) {
                Log.e("BloodPressureActivity", "查询数据库失败", e);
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
