/*
 * Shows the app's version on the about screen. The presenter and the error callback are present
 * only to meet BaseActivity's contract.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;

import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivityAboutUsBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

/**
 * 关于我们：显示当前版本号。
 */
public class AboutUsActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityAboutUsBinding viewbinding;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Puts "V" in front of the version name, so a version name of 1.2.0 shows as V1.2.0.
        viewbinding.tvVersion.setText("V" + getVersionName(this));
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
