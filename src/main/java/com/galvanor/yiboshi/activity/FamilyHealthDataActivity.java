/*
 * Shows the latest health summary for one family member, who is identified by the userid and
 * deviceid extras the screen is started with. initViews sets the title from the name extra and
 * asks MainPresenter for the summary. onGetLatestDataSummary then fills each metric section that
 * the response contains.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.FamilyHealthData;
import com.galvanor.yiboshi.databinding.ActivityFamilyHealthDataBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.utils.TimeUtils;

public class FamilyHealthDataActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityFamilyHealthDataBinding viewbinding;
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityFamilyHealthDataBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String userid = getIntent().getStringExtra("userid");
        String deviceid = getIntent().getStringExtra("deviceid");
        // The title is the passed name followed by a fixed localized suffix.
        viewbinding.tvTitle.setText(getIntent().getStringExtra("name")+getResources().getString(R.string.family_health_data_tip));
        mPresenter.getLatestDataSummary(userid,deviceid);

    }

    @Override
    public void onError(ApiException e) {

    }

    @Override
    public void onGetLatestDataSummary(FamilyHealthData bean) {
       // Each section is written only when its sub-object is non-null, so a missing reading leaves
       // the layout's default text in place.
       if (bean.getBloodPressureData()!=null){
           viewbinding.tvBloodPressure.setText(bean.getBloodPressureData().getSystolicPressure()+"/"+bean.getBloodPressureData().getDiastolicPressure());
       }
        if (bean.getBloodOxygenData()!=null){
            viewbinding.tvBloodOxygen.setText(bean.getBloodOxygenData().getBloodOxygen());
        }
        if (bean.getHeartRateData()!=null){
           viewbinding.tvHeartRate.setText(bean.getHeartRateData().getHeartRate());
        }
        if (bean.getEcgData()!=null){
            viewbinding.tvHeartElectricity.setText(bean.getEcgData().getHrvHpv());
        }
        if (bean.getSleepData()!=null){
            // Durations arrive as strings and are parsed before they are formatted;
            // Integer.parseInt and Long.parseLong throw NumberFormatException on a null or
            // non-numeric value.
            viewbinding.tvDeepSleepTime.setText(TimeUtils.getTimeFromSeconds(Integer.parseInt(bean.getSleepData().getDeepSleepDuration())));
            viewbinding.tvShallowSleepTime.setText(TimeUtils.getTimeFromSeconds(Integer.parseInt(bean.getSleepData().getLightSleepDuration())));
            // The same total duration feeds two helpers, one giving the hour part and one the
            // minute part, each shown in its own view; the empty-string prefix makes setText take
            // text rather than a resource id.
            viewbinding.tvSleepH.setText(""+TimeUtils.getSleepHourTotalTimeForMin(Long.parseLong(bean.getSleepData().getTotalSleepDuration())));
            viewbinding.tvSleepMin.setText(""+TimeUtils.getSleepMinTotalTime(Long.parseLong(bean.getSleepData().getTotalSleepDuration())));
        }
    }
}
