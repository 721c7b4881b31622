/*
 * Shows a QR code image, a nickname and a circular avatar, all read from the launching intent's
 * extras "qrcode", "nickname" and "header_url". Glide loads both images into the bound views, and
 * the presenter makes no request from this screen.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivityQrodeBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

public class QrCodeActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView{
     ActivityQrodeBinding viewbinding;
     String qrcode = "";

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityQrodeBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extra's value replaces the empty default and is passed to Glide as it is.
        qrcode = getIntent().getStringExtra("qrcode");
        Glide.with(this).load(qrcode).into(viewbinding.igQrcode); // 加载二维码图片
        viewbinding.tvName.setText(getIntent().getStringExtra("nickname"));
        //加载头像
        Glide.with(this).load(getIntent().getStringExtra("header_url")).circleCrop().into(viewbinding.igHeader);

    }
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    /**
     * The body is empty, so presenter errors are not shown on this screen.
     */
    @Override
    public void onError(ApiException exception) {

    }



}
