package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivityAskContentWebviewBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

/**
 * Shows the page a health-assistant answer links to (extra "url"); the title is the page's own.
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
        viewbinding.tvTitle.setText("");
        WebSettings webSettings = viewbinding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        viewbinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                viewbinding.tvTitle.setText(title);
            }
        });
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
