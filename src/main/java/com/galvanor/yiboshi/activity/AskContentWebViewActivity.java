/*
 * Loads the address from the "url" intent extra into a WebView after setting it up. The setup
 * enables JavaScript and DOM storage, scales the page to the screen width and skips the HTTP
 * cache. The presenter and error callback exist only to meet BaseActivity's contract.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivityAskContentWebviewBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

/**
 * Shows the page a health-assistant answer links to (extra "url").
 */
public class AskContentWebViewActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityAskContentWebviewBinding viewbinding;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityAskContentWebviewBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        WebSettings webSettings = viewbinding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The wide viewport together with overview mode (next line) zooms out so the full page
        // width fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every visit fetch from the network, so the page does not show
        // offline.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The opening screen must supply the address under the "url" key.
        viewbinding.webview.loadUrl(getIntent().getStringExtra("url"));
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
