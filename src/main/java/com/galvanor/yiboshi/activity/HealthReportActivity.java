/*
 * Hosts a WebView page for one health report and answers the page's requests through a JavaScript
 * bridge. initViews loads the URL from the "url" extra and registers a JavaScriptInterface under
 * the name nativeBridge. The page calls nativeBridge.postMessage with a JSON object whose "action"
 * field chooses the response: close the screen, share a link through shareToWx, or take or pick
 * photos and return them as base64 strings by calling back into page functions. It can also open
 * another link, either in an external viewer or in a second WebView activity.
 */
package com.galvanor.yiboshi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.galvanor.yiboshi.MyApplication;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivityHealthReportBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.utils.GlideEngine;
import com.galvanor.yiboshi.utils.ImageToBase64Converter;
import com.galvanor.yiboshi.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthReportActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    private int index;

    ActivityHealthReportBinding viewbinding;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityHealthReportBinding.inflate(getLayoutInflater());

        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The caller supplies the URL; HealthReportMainActivity builds it as
        // Constant.health_report_url followed by the report id.
        viewbinding.webview.loadUrl(getIntent().getStringExtra("url"));
        viewbinding.webview.getSettings().setJavaScriptEnabled(true); // 启用 JS
        viewbinding.webview.getSettings().setDomStorageEnabled(true); // 启用 DOM Storage
        // LOAD_NO_CACHE makes the WebView skip cached copies and fetch from the network each time.
        viewbinding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 添加 postMessage 回调机制
        JavaScriptInterface jsi = new JavaScriptInterface(this);
        // Page script reaches jsi as window.nativeBridge, and only its @JavascriptInterface
        // methods, here postMessage, can be called from the page.
        viewbinding.webview.addJavascriptInterface(jsi, "nativeBridge"); // 注册 postMessage
    }

    // 定义 JavaScript 接口
    public class JavaScriptInterface {
        Context context;

        // 构造函数
        JavaScriptInterface(Context context) {
            this.context = context;
        }

        // JavaScript 中的 postMessage 回调方法
        @JavascriptInterface
        public void postMessage(final String message) {
            // The message must be a JSON object with string values. For example,
            // {"action":"Moments","shareUrl":"u","title":"t","content":"c"} becomes dataMap and
            // leads to shareToWx(1, "u", "t", "c"). An action that matches no branch does nothing.
            Log.i("postMessage", message);
            Map<String, String> dataMap = new HashMap<>();
            Gson gson = new Gson();
            dataMap = gson.fromJson(message, new TypeToken<Map<String, String>>() {
            }.getType());

            if (dataMap.get("action").equals("back")) {
                finish();
            } else if (dataMap.get("action").equals("WeChat")) {
                String url = dataMap.get("shareUrl");
                String title = dataMap.get("title");
                String content = dataMap.get("content");
                // The WeChat branch passes scene 0, which means a chat session; the Moments branch
                // passes 1 for the timeline.
                shareToWx(0, url, title, content);
            } else if (dataMap.get("action").equals("Moments")) {
                String url = dataMap.get("shareUrl");
                String title = dataMap.get("title");
                String content = dataMap.get("content");
                shareToWx(1, url, title, content);
            } else if (dataMap.get("action").equals("nativeTakePhoto")) {
                // 拍照
                PictureSelector.create(HealthReportActivity.this)
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {

                                List<String> base64List = ImageToBase64Converter.convertImagesToBase64List2(result);
                                // The base64 list is serialized as a JSON array and wrapped in
                                // single quotes, so nativeTakePhotoCallBack gets one string, for
                                // example '["abc","def"]' for two images, which the page must
                                // parse itself.
                                String jsCode = "javascript:nativeTakePhotoCallBack('" + gson.toJson(base64List) + "')";
                                viewbinding.webview.evaluateJavascript(jsCode, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        // 可以获取 JavaScript 返回的值
                                        if (value != null) {
                                            Log.d("WebView", "JS return value: " + value);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            } else if (dataMap.get("action").equals("nativeChooseImage")) {
                // Gallery picking allows up to nine images and hides the camera entry. GlideEngine
                // loads the thumbnails. Results reach the page the same way as camera photos,
                // through nativeChooseImageCallBack.
                PictureSelector.create(HealthReportActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .isDisplayCamera(false)
                        .setMaxSelectNum(9)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {

                                // 选中的图片
                                List<String> base64List = ImageToBase64Converter.convertImagesToBase64List2(result);
                                String jsCode = "javascript:nativeChooseImageCallBack('" + gson.toJson(base64List) + "')";
                                viewbinding.webview.evaluateJavascript(jsCode, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        // 可以获取 JavaScript 返回的值
                                        if (value != null) {
                                            Log.d("WebView", "JS return value: " + value);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            } else if (dataMap.get("action").equals("jumpWeb")) {
                String url = dataMap.get("content");
                // For jumpWeb the link is in "content". A URL containing ".pdf" goes to an
                // external app through ACTION_VIEW. resolveActivity is checked first because
                // startActivity throws ActivityNotFoundException when no app handles the intent.
                if (url.contains(".pdf")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        T.showToast("没有找到可以打开链接的应用");
                    }
                } else {
                    // Other links open in AskContentWebViewActivity, which receives the URL under
                    // the same "url" extra key.
                    Intent intent = new Intent();
                    intent.setClass(HealthReportActivity.this, AskContentWebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }

            }
        }
    }

    /**
     * Wraps the three strings in a webpage share message and sends it through the SDK instance
     * held in MyApplication.api. Scene 0 selects the session target; any other value, not only 1,
     * selects the timeline.
     */
    public void shareToWx(int scene, String shareUrl, String shareTitle, String shareContent) {
        //初始化一个WXWebpageObject对象，填写分享的网页地址
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds labels the request, so sends made in different
        // milliseconds get different transaction strings.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        //WXSceneTimeline  WXSceneSession分别代表发送到朋友圈和好友
        if (scene == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        //调用api接口发送数据到微信
        MyApplication.api.sendReq(req);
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
