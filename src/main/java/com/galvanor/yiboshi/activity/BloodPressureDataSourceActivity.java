/*
 * Lets the user choose which of two blood-pressure data sources are in use, stored as a single
 * code in UserData: 0 for source one only, 1 for source two only, 2 for both. initViews maps the
 * stored code onto the two check boxes. Each selection handler updates the boxes and the code
 * together so that at least one box stays checked.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityBloodPressureDataSourceBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

public class BloodPressureDataSourceActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {

    ActivityBloodPressureDataSourceBinding  viewbinding;
    @Override
    protected View getContentViewLayoutID() {
        viewbinding= ActivityBloodPressureDataSourceBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Any code other than 0 or 1 falls to the else branch and shows both boxes checked.
        if (UserData.getInstance(this).getBloodPressureSource() == 0){
            viewbinding.cbSource1.setChecked(true);
            viewbinding.cbSource2.setChecked(false);
        }else if (UserData.getInstance(this).getBloodPressureSource() == 1){
            viewbinding.cbSource2.setChecked(true);
            viewbinding.cbSource1.setChecked(false);
        }else {
            viewbinding.cbSource2.setChecked(true);
            viewbinding.cbSource1.setChecked(true);
        }
    }

    // 切换数据来源一，至少保留一个来源选中
    public void selectOne(View view){
        // Unchecking source one is allowed only while source two is also checked, and leaves code
        // 1; if source one is the only checked box, the tap changes nothing.
        if (viewbinding.cbSource1.isChecked() ){
            if (viewbinding.cbSource2.isChecked() ){
                viewbinding.cbSource1.setChecked(false);
                UserData.getInstance(this).setBloodPressureSource(1);
            }
        }else {
            // Re-checking source one gives code 2 when source two is on, otherwise 0.
            viewbinding.cbSource1.setChecked(true);
            if (viewbinding.cbSource2.isChecked() ){
                UserData.getInstance(this).setBloodPressureSource(2);
            }else {
                UserData.getInstance(this).setBloodPressureSource(0);
            }
        }
    }
    // 切换数据来源二，至少保留一个来源选中
    public void selectTwo(View view){
        // Mirror of selectOne: unchecking source two leaves code 0, and re-checking it gives 2
        // when source one is on, otherwise 1.
        if (viewbinding.cbSource2.isChecked() ){
            if (viewbinding.cbSource1.isChecked() ){
                viewbinding.cbSource2.setChecked(false);
                UserData.getInstance(this).setBloodPressureSource(0);
            }
        }else {
            viewbinding.cbSource2.setChecked(true);
            if (viewbinding.cbSource1.isChecked() ){
                UserData.getInstance(this).setBloodPressureSource(2);
            }else {
                UserData.getInstance(this).setBloodPressureSource(1);
            }
        }
    }
    @Override
    public void onError(@NonNull ApiException error) {
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }
}
