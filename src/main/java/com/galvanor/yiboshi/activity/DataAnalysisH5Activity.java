/*
 * Hosts a web page given by the "url" Intent extra and lets that page drive the native side
 * through a JavaScript object exposed as "nativeBridge". The page calls postMessage with a JSON
 * object of string fields, and its "action" value decides what happens. "back" closes the screen,
 * while "WeChat" and "Moments" pass the page's link, title and text to shareToWx. shareToWx builds
 * a WeChat webpage message and sends it through the app-wide MyApplication.api handle.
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
import com.galvanor.yiboshi.databinding.ActivityDataAnalysisBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

import java.util.HashMap;
import java.util.Map;

public class DataAnalysisH5Activity extends BaseActivity<MainPresenter> implements IMainContract.MainView{

    ActivityDataAnalysisBinding viewbinding;
    private int index;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityDataAnalysisBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Log.i("DataAnalysisH5Activity","url: " + getIntent().getStringExtra("url"));
        viewbinding.webview.loadUrl(getIntent().getStringExtra("url"));
        // JavaScript must be on for the page to run scripts and reach the bridge.
        viewbinding.webview.getSettings().setJavaScriptEnabled(true);
        // DOM storage lets the page use localStorage and sessionStorage.
        viewbinding.webview.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes the WebView load from the network rather than from its cache.
        viewbinding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        JavaScriptInterface jsi = new JavaScriptInterface(this);
        // Page scripts reach this object as window.nativeBridge, for example
        // nativeBridge.postMessage(json).
        viewbinding.webview.addJavascriptInterface(jsi,"nativeBridge");
    }

    /**
     * Non-static inner class, so its methods can call finish and shareToWx on the enclosing
     * activity.
     */
    public class JavaScriptInterface{
        Context context;
        JavaScriptInterface(Context c){
            this.context = c;
        }
        @JavascriptInterface
        public void postMessage(String msg){
            Log.i("postMessage",msg);
            Map<String,String> map_data = new HashMap<>();
            Gson gson = new Gson();
            // Parses a flat JSON object of string values; for example,
            // {"action":"Moments","shareUrl":"u","title":"T","content":"C"} leads to shareToWx(1,
            // "u", "T", "C"). Unknown actions match no branch and are ignored.
            map_data = gson.fromJson(msg,new TypeToken<Map<String,String>>(){}.getType());
            if (map_data.get("action").equals("back")){
                finish();
            }else if (map_data.get("action").equals("WeChat")){
                String shareUrl = map_data.get("shareUrl");
                String title = map_data.get("title");
                String content = map_data.get("content");
                shareToWx(0, shareUrl,title,content);
            }else if (map_data.get("action").equals("Moments")){
                String shareUrl = map_data.get("shareUrl");
                String title = map_data.get("title");
                String content = map_data.get("content");
                shareToWx(1, shareUrl,title,content);
            }
        }
    }

    /**
     *
     * @param type 0表示微信会话，1表示朋友圈
     * @param url 分享地址
     * @param title 标题
     * @param content 内容
     */
    public void shareToWx(int type, String url, String title, String content){
        // The shared item is a link card: the URL goes in the webpage object, and the title and
        // description go on the wrapping message.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only 0 selects a chat session; every other value, including the 1 sent for "Moments",
        // posts to the timeline.
        if (type == 0){
            req.scene = SendMessageToWX.Req.WXSceneSession; //分享到微信会话
        }else{
            req.scene = SendMessageToWX.Req.WXSceneTimeline; // 分享到微信朋友圈
        }
        // Sends through the static handle kept on MyApplication, so this screen creates no WeChat
        // API instance of its own.
        MyApplication.api.sendReq(req);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }


    @Override
    public void onError(ApiException e) {

    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }
}
