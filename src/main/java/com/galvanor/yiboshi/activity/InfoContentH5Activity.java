/*
 * Shows the page whose address arrives in the "url" intent extra inside a WebView, and lets that
 * page control the activity through an object exposed to scripts as "nativeBridge". The page posts
 * JSON strings to postMessage, which parses each one into a string map and acts on its "action"
 * key: "back" closes the activity, and "WeChat" or "Moments" pass the shareUrl, title and content
 * fields to shareToWx as type 0 or 1. shareToWx wraps these fields in a web-page share request and
 * sends it through the API object held by MyApplication.
 */
package com.galvanor.yiboshi.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.galvanor.yiboshi.MyApplication;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivityInfoContentBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

import java.util.HashMap;
import java.util.Map;

public class InfoContentH5Activity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityInfoContentBinding viewbinding;
   private int index;
    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityInfoContentBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        viewbinding.webview.loadUrl(getIntent().getStringExtra("url"));
        viewbinding.webview.getSettings().setJavaScriptEnabled(true);
        viewbinding.webview.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network instead of reading the HTTP cache.
        viewbinding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        JavaScriptInterface jsi = new JavaScriptInterface(this);
        // Scripts call this as nativeBridge.postMessage(jsonString); only methods annotated with
        // @JavascriptInterface can be reached from the page.
        viewbinding.webview.addJavascriptInterface( jsi, "nativeBridge");
    }
    //js调用java方法
    public class JavaScriptInterface {
        Context context;
        JavaScriptInterface(Context c) {
            context = c;
        }
        @JavascriptInterface
        public void postMessage(String msgs) {
            Log.i("postMessage",msgs);
            Map<String, String> map = new HashMap<String, String>();
            Gson gson = new Gson();
            // Replaces the empty map created above with the parsed one.
            map = gson.fromJson(msgs, new TypeToken<Map<String, String>>(){}.getType());
            if("back".equals(map.get("action"))){
                finish();
            }else if("WeChat".equals(map.get("action"))){
                String shareUrl=map.get("shareUrl");
                String title=map.get("title");
                String content=map.get("content");
                shareToWx(0,shareUrl,title,content);
            }else if("Moments".equals(map.get("action"))){
                String shareUrl=map.get("shareUrl");
                String title=map.get("title");
                String content=map.get("content");
                shareToWx(1,shareUrl,title,content);
            }
        }
    }
    public void shareToWx(int type,String url,String title,String content){
        WXWebpageObject webwebObject = new WXWebpageObject();
        webwebObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webwebObject);
        msg.title =title;
        msg.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with the current time in milliseconds as its transaction id.
        req.transaction =String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Type 0 targets a chat session; any other value, including the 1 sent for "Moments",
        // targets the timeline.
        if(type==0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        MyApplication.api.sendReq(req);
    }
    @Override
    public void onError(ApiException e) {

    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }
}
