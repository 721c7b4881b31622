/*
 * Shows a web page in a WebView. The page URL and the title text come from the "url" and "title"
 * string extras of the launching intent. JavaScript and DOM storage are enabled for the page. A
 * presenter is created to meet the base class contract, but this screen makes no presenter calls
 * and ignores errors.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;

import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivityWebviewBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

/*
    疾病筛查网页
 */
public class DiseaseScreenActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityWebviewBinding viewbinding;
    private int index;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityWebviewBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        viewbinding.tvTitle.setText(getIntent().getStringExtra("title"));
        viewbinding.webview.loadUrl(getIntent().getStringExtra("url"));
        viewbinding.webview.getSettings().setJavaScriptEnabled(true);
        viewbinding.webview.getSettings().setDomStorageEnabled(true);
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onError(ApiException apiException) {

    }

    @Override
    protected boolean isregisterEventBus() {
        // Returns false; this screen has no event handlers.
        return false;
    }

}
