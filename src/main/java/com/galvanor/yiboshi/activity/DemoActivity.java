/*
 * A minimal screen that inflates the welcome layout and creates a MainPresenter, but loads no
 * data, does nothing on error and opts out of EventBus registration.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;

import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivityWelcomeBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

public class DemoActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityWelcomeBinding viewbinding;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected MainPresenter createPresenter() {
        // The presenter receives this activity as its MainView, the same wiring the other screens
        // here use.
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
}
