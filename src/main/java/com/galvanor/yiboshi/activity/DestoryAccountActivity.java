/*
 * Deletes the signed-in account on the server and then tears down local session state.
 * destoryAccount sends the current user id through the presenter, and on success the presenter
 * calls onDestoryAccountSuccess. That method clears the connection flag and cached user data,
 * drops the BLE link, closes the screens that may still be open, and starts the login screen.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityDestoryAccountBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.utils.T;
import com.yucheng.ycbtsdk.YCBTClient;

public class DestoryAccountActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView{

    ActivityDestoryAccountBinding viewbinding;
    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityDestoryAccountBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void onError(ApiException e) {

    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    public void destoryAccount(View view){
        // The user id is read from the UserData singleton at click time, before its cache is
        // cleared on success.
        mPresenter.destoryAccount(UserData.getInstance(this).getUserId());
    }

    @Override
    public void onDestoryAccountSuccess(String bean) {
        T.showToast(getResources().getString(R.string.destory_account_success));
        DeviceInfoConfig.is_connected =false;
        UserData.getInstance(this).clearCache();
        YCBTClient.disconnectBle();
        // Each static instance is null-checked because that screen may not be open; finishing them
        // keeps them out of the back stack behind the login screen.
        if (MainActivity.instance != null) MainActivity.instance.finish();
        if (SettingAboutActivity.instance != null) SettingAboutActivity.instance.finish();
        if (SafeSettingActivity.instance != null) SafeSettingActivity.instance.finish();
        // Finishes itself before opening login, so back from login does not return here.
        finish();
        gotoActivity(LoginActivity.class);
    }
}
