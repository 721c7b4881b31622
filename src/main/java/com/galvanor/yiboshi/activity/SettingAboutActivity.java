/*
 * Settings menu whose layout click handlers open the security screen and the about screen.
 * SafeSettingActivity uses the static instance to finish this screen after logout.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;

import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivitySettingAboutBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

public class SettingAboutActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {

    /**
     * Set in initViews and cleared in onDestroy only while it still points at this object, so a
     * newer screen's reference survives an older one's destruction.
     */
    public static SettingAboutActivity instance = null;
    ActivitySettingAboutBinding viewbinding;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivitySettingAboutBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }



    @Override
    public void onError(ApiException exception) {

    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        instance = this;
    }
    /**
     * The security screen opened here is the one that finishes this screen after a successful
     * logout.
     */
    public void safeSetting(View view)
    {
        gotoActivity(SafeSettingActivity.class);
    } //安全设置

    public void toAboutUs(View view){
        //关于我们
        gotoActivity(AboutUsActivity.class);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


}
