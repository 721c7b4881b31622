/*
 * Displays a PDF by opening the pdf.js viewer bundled in the app assets and passing it the
 * document address from the url Intent extra as its file query parameter.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivityWebviewPdfBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebViewPdfActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView{
    ActivityWebviewPdfBinding viewbinding;
    /**
     * Filled from the Intent at the start of initViews; the empty default is replaced before it is
     * used.
     */
    private String url="";

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityWebviewPdfBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        url=getIntent().getStringExtra("url");

        WebSettings webSettings = viewbinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 启用 JavaScript
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setAllowContentAccess(true); // 允许访问内容 URI
        webSettings.setAllowFileAccessFromFileURLs(true); // 允许从文件 URL 访问
        webSettings.setAllowUniversalAccessFromFileURLs(true); // 允许从任何来源访问

        // A plain WebViewClient keeps the viewer, and any page it navigates to, inside this
        // WebView instead of handing it to another app.
        viewbinding.webView.setWebViewClient(new WebViewClient());

        try {
            // Encoding stops characters in the PDF address from breaking the viewer's own query
            // string: a.pdf?id=1&t=2 becomes a.pdf%3Fid%3D1%26t%3D2, so the whole address arrives
            // as a single file value.
            String encodedUrl = URLEncoder.encode(url, "UTF-8"); // 编码 URL
            String pdfJsUrl = "file:///android_asset/pdfjs/web/viewer.html?file=" + encodedUrl;
            viewbinding.webView.loadUrl(pdfJsUrl); // 加载 PDF 文件
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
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
