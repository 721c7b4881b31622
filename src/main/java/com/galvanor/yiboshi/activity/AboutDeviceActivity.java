/*
 * Fills the about-device screen from static fields of DeviceInfoConfig. They are read once in
 * initViews, so a value that changes later shows only when the screen is reopened. The presenter
 * and onError exist only to meet BaseActivity's contract.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;

import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.databinding.ActivityAboutDeviceBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

/**
 * 关于设备：当前手表的名称、型号、MAC 地址和固件版本，取自连接时读到的 DeviceInfoConfig。
 */
public class AboutDeviceActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityAboutDeviceBinding viewbinding;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityAboutDeviceBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // With no selected watch, the name and MAC keep their layout defaults. A bean made by a QR
        // scan (connectScannedWatch in AddDeviceActivity) has only its MAC set.
        if (DeviceInfoConfig.scanDeviceBean != null) {
            viewbinding.tvDeviceName.setText(DeviceInfoConfig.scanDeviceBean.getDeviceName());
            viewbinding.tvMacAddress.setText(DeviceInfoConfig.scanDeviceBean.getDeviceMac());
        }
        // Unlike the two values around it, device_type is set without a null check.
        viewbinding.tvDeviceType.setText(DeviceInfoConfig.device_type);
        if (DeviceInfoConfig.deviceInfo != null) {
            viewbinding.tvSoftwareVersion.setText(DeviceInfoConfig.deviceInfo.getDeviceVersion());
        }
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
    public void onError(ApiException e) {

    }
}
