/*
 * Shows a web page in a WebView, taking the screen title and the address from the title and url
 * Intent extras.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivityWebviewBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

public class WebViewActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView{
    ActivityWebviewBinding viewbinding;
    private int index;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityWebviewBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing title extra leaves the title text empty, since a TextView shows null text as
        // empty.
        viewbinding.tvTitle.setText(getIntent().getStringExtra("title"));
        WebSettings webSettings = viewbinding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 启用 DOM 存储
        webSettings.setDomStorageEnabled(true);
        // 使用页面 viewport 设置的宽度
        webSettings.setUseWideViewPort(true);
        // 缩小页面以适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        // Every load goes to the network and skips the cache, so each visit shows the page as it
        // currently is.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Lets an https page load http subresources such as images and scripts, where they would
        // otherwise be blocked.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        Log.i("webview_url",getIntent().getStringExtra("url"));
        // The url extra is read from the Intent again here instead of being kept in a field.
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
