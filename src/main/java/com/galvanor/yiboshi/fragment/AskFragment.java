/*
 * Shows a web page for asking questions in a WebView and connects that page to native features.
 * The page URL carries the logged-in user's token, nickname, avatar and id as URL-encoded JSON.
 * File inputs in the page go through onShowFileChooser, then createChooserIntent, then the
 * fileChooserLauncher result handler; that handler or handlePdfSelection passes the pending
 * filePathCallback its result and then clears it and cameraOutputUri. Messages from the page reach
 * JavaScriptInterface.postMessage as JSON with an "action" key and lead to sharing, the camera,
 * the gallery or opening a link, with image results passed back by calling page functions. The
 * WebViewClient sets h5PageReady, which gates wakeUpH5Render; that method runs after each page
 * load and after each resume.
 */
package com.galvanor.yiboshi.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.galvanor.yiboshi.MyApplication;
import com.galvanor.yiboshi.activity.AskContentWebViewActivity;
import com.galvanor.yiboshi.base.BaseFragment;
import com.galvanor.yiboshi.bean.AskUrlBean;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.FragmentAskBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.utils.GlideEngine;
import com.galvanor.yiboshi.utils.ImageToBase64Converter;
import com.galvanor.yiboshi.utils.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the MainView callbacks for a MainPresenter, which createPresenter builds; onError has
 * an empty body.
 */
public class AskFragment extends BaseFragment<MainPresenter> implements IMainContract.MainView{

    /**
     * Assigned in getContentViewLayoutID; it is null until then, which is why wakeUpH5Render,
     * onResume and onPause check it before use.
     */
    FragmentAskBinding  viewbinding;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = FragmentAskBinding.inflate(getLayoutInflater());
        // registerForActivityResult has to be called before the fragment is started, so this
        // registration stays part of building the view and not a later step.
        initFileChooserLauncher();
        return viewbinding.getRoot();
    }
    
    /**
     * Used only by openFilePicker and its matching check in onActivityResult, not by the WebView
     * chooser flow.
     */
    public static final int PICK_FILE_REQUEST_CODE = 10009;
    /**
     * The WebView's pending file-chooser callback, held one at a time. Each path that finishes the
     * chooser passes it a value (null meaning no file) and then sets it back to null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Created once in initFileChooserLauncher; onShowFileChooser launches it with the chooser
     * built by createChooserIntent.
     */
    private ActivityResultLauncher<Intent> fileChooserLauncher;

    // 相机拍照的输出URI
    private Uri cameraOutputUri;

    /**
     * Decides what to return to the page: a camera capture, a copied content file, or null when
     * the user cancels or nothing can be read.
     */
    private void initFileChooserLauncher() {
        fileChooserLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // With no pending callback, such as after onDestroyView has already answered
                    // it, the result is dropped.
                    if (filePathCallback == null) return;

                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // A camera app that writes to EXTRA_OUTPUT may return no intent at all, so
                        // a null intent is read as a camera result and answered with the URI
                        // created in createChooserIntent.
                        if (data == null) {
                            // 相机拍照返回，使用之前保存的URI
                            if (cameraOutputUri != null) {
                                Log.d("AskFragment", "相机拍照成功: " + cameraOutputUri);
                                filePathCallback.onReceiveValue(new Uri[]{cameraOutputUri});
                            } else {
                                Log.i("AskFragment", "相机拍照失败");
                                filePathCallback.onReceiveValue(null);
                            }
                            filePathCallback = null;
                            cameraOutputUri = null;

                            return ;
                        }
                        
                        // A picked item has a non-empty data URI and is copied locally by
                        // handlePdfSelection. An intent without one falls back to the camera URI
                        // if one was prepared.
                        if (data.getData() != null && data.getDataString()!= null && !data.getDataString().isEmpty()) {
                            handlePdfSelection(data.getData());
                        }else if (cameraOutputUri != null) {
                            filePathCallback.onReceiveValue(new Uri[]{cameraOutputUri});
                            filePathCallback = null;
                            cameraOutputUri = null;
                        }else{
                            T.showToast("无法获取到文件地址");
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                    } else {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                        cameraOutputUri = null;
                    }
                });
    }

    /**
     * Copies whatever content the URI points to, not only PDFs, into the external cache as
     * file_<millis>.<ext>. The extension comes from the MIME type; for example, "image/png" maps
     * to "png", giving file_<millis>.png. When the type is unknown or has no mapping, ".pdf" is
     * used.
     */
    private void handlePdfSelection(Uri uri) {
        try {
            String mimeType = requireContext().getContentResolver().getType(uri);
            String ext = mimeType != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;
            String fileName = "file_" + System.currentTimeMillis() + (ext != null ? "." + ext : ".pdf");
            File destFile = new File(requireContext().getExternalCacheDir(), fileName);
            Log.i("handlePdfSelection",destFile.getAbsolutePath());
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(destFile)) {

                // Streams in 4096-byte chunks until read returns -1, so large files are not held
                // in memory at once.
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ( (bytesRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }
            }

            // The authority is the package name plus ".fileprovider". The provider declared with
            // that authority must cover the external cache directory; otherwise getUriForFile
            // throws and the catch below answers null.
            Uri fileUri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().getPackageName() + ".fileprovider",
                    destFile
            );
            filePathCallback.onReceiveValue(new Uri[]{fileUri});
            filePathCallback = null;
            cameraOutputUri = null;
        } catch (Exception e) {
            Log.e("AskFragment", "处理PDF失败", e);
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
            cameraOutputUri = null;
        }
    }

    /**
     * Builds the user payload, configures the WebView and its clients, loads the page, then
     * installs the keyboard listener and the status-bar settings.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {


        AskUrlBean askUrlBean=new AskUrlBean(UserData.getInstance(getActivity()).getUserToken(),UserData.getInstance(getActivity()).getNickName(),
                UserData.getInstance(getActivity()).getUserAvatar(),UserData.getInstance(getActivity()).getUserId());
        // The bean is serialized with fastjson and then URL-encoded, so characters such as braces,
        // quotes and non-ASCII nickname text survive inside the URL.
        String jsonString = JSONObject.toJSONString(askUrlBean);
        String encodedJson="";
        try {
            encodedJson = URLEncoder.encode(jsonString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the platform, so this rethrow is not expected to run in
            // practice.
            throw new RuntimeException(e);
        }

          
            
            // JavaScript must be enabled for nativeBridge and for the scripts in wakeUpH5Render to
            // run. Wide viewport plus overview mode fits the page to the screen width.
            viewbinding.webview.getSettings().setJavaScriptEnabled(true);
            viewbinding.webview.getSettings().setDomStorageEnabled(true); // 启用DOM存储
            viewbinding.webview.getSettings().setUseWideViewPort(true);
            viewbinding.webview.getSettings().setLoadWithOverviewMode(true);
            // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
            viewbinding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 禁用缓存
        viewbinding.webview.getSettings().setAllowFileAccess(true); // 允许文件访问
        viewbinding.webview.getSettings().setAllowContentAccess(true); // 允许ContentProvider访问

        // 设置WebView的焦点
        viewbinding.webview.setFocusable(true);
        viewbinding.webview.setFocusableInTouchMode(true);
        viewbinding.webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // 内部滚动条
        JavaScriptInterface jsi = new JavaScriptInterface(getActivity());
        // The page reaches this object as window.nativeBridge, and only methods marked
        // @JavascriptInterface are callable. Those calls arrive on a WebView background thread,
        // not the main thread.
        viewbinding.webview.addJavascriptInterface(jsi, "nativeBridge");


        viewbinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {

                // If a chooser is already pending, it is answered with null before the new one
                // replaces it, so the WebView is not left waiting on the old one.
                if (AskFragment.this.filePathCallback != null) {
                    AskFragment.this.filePathCallback.onReceiveValue(null);
                }
                AskFragment.this.filePathCallback = filePathCallback;


                // createIntent builds a content-picking intent from the input's accept types and
                // its multiple-selection setting.
                Intent intent = fileChooserParams.createIntent();

                try {
                    // Returning true commits to calling the callback later. If building or
                    // launching the chooser throws, false is returned, so the stored callback is
                    // dropped.
                    Intent chooserIntent=createChooserIntent(intent, fileChooserParams);
                    fileChooserLauncher.launch(chooserIntent);
                    return true;
                } catch (Exception e) {
                    AskFragment.this.filePathCallback = null;
                   Log.e("AskFragment","文件选择失败", e);
                    return false;
                }
            }

            // Sends page console output to logcat with its source and line; returning true marks
            // the message as handled.
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("AskWebConsole", consoleMessage.message() + " @" +
                        consoleMessage.sourceId() + ":" + consoleMessage.lineNumber());
                return true;
            }
        });


        Log.i("encodedJson", "length=" + encodedJson.length());
        // The encoded JSON is appended to Constant.ask_url as-is, with no separator added here.
        viewbinding.webview.loadUrl(Constant.ask_url+encodedJson);

        // 设置WebViewClient，处理页面加载完成事件
        viewbinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared at the start of each navigation so that wakeUpH5Render does nothing
                // while a page is still loading.
                h5PageReady = false;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set only once the page finishes loading; the call that follows relies on it to
                // pass the readiness check.
                h5PageReady = true;
                // 在页面加载完成后唤醒H5渲染
                wakeUpH5Render();
            }
        });

        // 添加键盘监听，在键盘弹出时滚动WebView
        setupKeyboardListener();

      // keyboardEnable lets the bar library adjust the layout while the soft keyboard is shown;
      // statusBarDarkFont draws dark status-bar icons.
      ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true) // 启用键盘模式
                .init();
    }

    /**
     * Shared by the WebViewClient, which writes it; wakeUpH5Render, which reads it; and
     * onDestroyView, which resets it.
     */
    private boolean h5PageReady = false;

    /**
     * Returns early unless the fragment is attached, the binding and WebView exist, and the page
     * has finished loading; only then does it post the work to the WebView's queue.
     */
    private void wakeUpH5Render(){
        if(!isAdded() || viewbinding == null || viewbinding.webview == null ){
            return;
        }
        if(!h5PageReady) return;
        viewbinding.webview.post(() -> {
            // Checked again inside the runnable, because the fragment can be detached between
            // posting and running.
            if(!isAdded() || viewbinding == null || viewbinding.webview == null){
                return;
            }
            // 1. JS 注入：触发多种“前台激活”事件
            String js = "(function(){try {" +
                    "window.dispatchEvent(new Event('focus'));" +
                    "window.dispatchEvent(new Event('pageshow'));" +
                    "document.dispatchEvent(new Event('visibilitychange'));" +
                    "if (typeof document.hasFocus === 'function') { document.hasFocus(); }" +
                    "} catch(e) {}})();";
            // The script fires focus, pageshow and visibilitychange events so that page listeners
            // for those events run again. Its try/catch keeps script errors inside the page, and a
            // null callback ignores the result.
            viewbinding.webview.evaluateJavascript(js, null);

            // 2. 重新聚焦并重绘WebView
            viewbinding.webview.requestFocus();
            // Requests focus and schedules a redraw on the next animation frame, so the WebView
            // repaints after it comes back to the foreground.
            viewbinding.webview.postInvalidateOnAnimation();
        });
    }

    
    /**
     * 创建文件选择器的Chooser Intent
     * 按接受类型附带相机拍照或录像选项
     */
    private Intent createChooserIntent(Intent intent, WebChromeClient.FileChooserParams fileChooserParams) {
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
    
        boolean acceptImages = false;
        boolean acceptVideos = false;
        if (acceptTypes != null && acceptTypes.length > 0) {
            for (String type : acceptTypes) {
                if (type.contains("image")) {
                    acceptImages = true;
                }
                if (type.contains("video")) {
                    acceptVideos = true;
                }
            }
        } else {
            // 默认接受图片
            acceptImages = true;
        }
        
        // 创建文件选择器的Intent
        Intent chooserIntent = Intent.createChooser(intent, "选择文件");
        
        // 如果需要支持相机拍照，则添加相机选项
        if (acceptImages || acceptVideos) {
            try {
                Intent cameraIntent;
                if (acceptVideos) {
                    cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                } else {
                    cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                }
                
                // 为相机拍照创建临时文件
                File tempFile = createCaptureFile(acceptVideos);
                if (tempFile != null) {
                    // 通过FileProvider生成输出URI
                    cameraOutputUri = FileProvider.getUriForFile(
                            requireContext(),
                            requireContext().getPackageName() + ".fileprovider",
                            tempFile
                    );
                    
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                    
                    // 添加权限标志，确保有权限访问输出文件
                    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    
                    // 检查设备是否支持相机应用
                    if (cameraIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                        // EXTRA_INITIAL_INTENTS lists the camera next to the content pickers in
                        // the same chooser.
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
                        Log.d("AskFragment", "相机 Intent 已添加，输出路径: " + cameraOutputUri);
                    }
                } else {
                    Log.e("AskFragment", "无法创建临时图片文件");
                }
            } catch (Exception e) {
               Log.e("AskFragment", "创建相机 Intent 失败", e);
            }
        }
        
        return chooserIntent;
    }
    
    /**
     * The prefix follows the pattern JPEG_<yyyyMMdd_HHmmss>_ or VID_<yyyyMMdd_HHmmss>_.
     * createTempFile then adds unique characters and the .jpg or .mp4 suffix, so two captures in
     * the same second still get distinct files.
     */
    private File createCaptureFile(boolean video) throws IOException {
        // 创建一个唯一的文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = (video ? "VID_" : "JPEG_") + timeStamp + "_";
        // 使用应用的私有目录
        File storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The pictures directory under app-specific external storage is created when missing. If
        // getExternalFilesDir returns null, createTempFile falls back to the system temp
        // directory.
        if (storageDir != null && !storageDir.exists()) {
            storageDir.mkdirs();
        }
        
        // 创建临时文件
        File imageFile = File.createTempFile(
                imageFileName,  /* 前缀 */
                video ? ".mp4" : ".jpg", /* 后缀 */
                storageDir      /* 目录 */
        );
        Log.d("AskFragment", "创建临时文件: " + imageFile.getAbsolutePath());
        return imageFile;
    }

    /**
     * Request code 100 ties this request to onRequestPermissionsResult. The call returns at once
     * and does not wait for the user's answer.
     */
    private void requestCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA};

        if (requireActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry shows the toast. An empty grantResults array, as returned for an
        // interrupted request, leaves granted true, so no toast is shown.
        if (requestCode == 100) {
            boolean granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (!granted) {
                Toast.makeText(getContext(), "需要相机权限才能拍照", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Kept as a field so that onDestroyView can remove the same instance from the view tree
     * observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    /**
     * On each layout pass, compares the visible window height with the previous one. A drop is
     * treated as the keyboard opening, and the WebView scrolls down by half the drop after 100 ms.
     * For example, 2000 to 1200 is a drop of 800, so it scrolls 400 px. The first pass starts from
     * 0 and never scrolls; a rise only updates the stored height.
     */
    private void setupKeyboardListener() {
        View rootView = getView();
        if (rootView != null) {
            keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private int previousHeight = 0;
                
                @Override
                public void onGlobalLayout() {
                    // Layout passes after the fragment is detached from its activity are ignored.
                    if(getActivity() == null) return;
                    
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int height = r.height();
                    
                    if (previousHeight > height) {
                        // 键盘弹出
                        int heightDiff = previousHeight - height;
                        
                        // 针对输入框的特殊处理
                        viewbinding.webview.postDelayed(() -> {
                            // 确保输入框可见
                            viewbinding.webview.scrollBy(0, heightDiff / 2);
                        }, 100);
                    }
                    
                    previousHeight = height;
                }
            };
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
    }

    /**
     * Receives page messages as a JSON object of string values, with "action" as the key that
     * selects the branch; other keys such as shareUrl, title and content carry that action's data.
     */
    public class JavaScriptInterface {

        Context context;

        JavaScriptInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void postMessage(String message) {
            // 处理来自WebView的消息
            Log.i("postMessage",message);
            Map<String, String> hashMap =new HashMap<>();
            // Gson parses the message into a string-to-string map, so every value the page sends
            // must be a JSON string.
            hashMap= new Gson().fromJson(message, new TypeToken<Map<String,  String>>(){}.getType());
           
            // The "back" action is accepted but does nothing in this fragment.
            if(hashMap.get("action")!=null && hashMap.get("action").equals("back")){

            }else if(hashMap.get("action")!=null && hashMap.get("action").equals("WeChat")){
                String shareUrl=hashMap.get("shareUrl");
                String title=hashMap.get("title");
                String content=hashMap.get("content");
                // Type 0 shares to a single chat; "Moments" below passes 1 for the timeline.
                shareToWx(0,shareUrl,title,content);
            }else if(hashMap.get("action")!=null && hashMap.get("action").equals("Moments")){
                String shareUrl=hashMap.get("shareUrl");
                String title=hashMap.get("title");
                String content=hashMap.get("content");
                shareToWx(1,shareUrl,title,content);
            }else if(hashMap.get("action")!=null && hashMap.get("action").equals("nativeTakePhoto")){
                // The permission request returns immediately, and the camera opens right after it
                // without waiting for the grant.
                requestCameraPermission();
               // 使用 PictureSelector 打开相机
                PictureSelector.create(AskFragment.this.getActivity())
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Each captured image becomes a Base64 string. The list is
                                // serialized as a JSON array and placed inside single quotes as
                                // the argument to nativeTakePhotoCallBack.
                                List<String> list=ImageToBase64Converter.convertImagesToBase64List2(result);
                                Gson gs = new Gson();
                                String json = gs.toJson(list);
                                String js = "javascript:nativeTakePhotoCallBack('"+json+"')";
                                viewbinding.webview.evaluateJavascript(js, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        if (value != null) {
                                            Log.d("WebView", "JS return value: " + value);
                                        }
                                    }
                                });
                            }

                            // A cancelled capture sends nothing back to the page.
                            @Override
                            public void onCancel() {

                            }
                        });

            }else if(hashMap.get("action")!=null && hashMap.get("action").equals("nativeChooseImage")){

                // Opens the gallery for up to 9 images, with no camera tile and with Glide loading
                // thumbnails. Results go back through nativeChooseImageCallBack in the same Base64
                // JSON form.
                PictureSelector.create(AskFragment.this.getActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .isDisplayCamera(false)                       // 相册内不显示拍照按钮
                        .setMaxSelectNum(9)                           // 最大选择数
                        .setImageEngine(GlideEngine.createGlideEngine()) // 图片加载引擎
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                List<String> list=ImageToBase64Converter.convertImagesToBase64List2(result);
                                Gson gs = new Gson();
                                String json = gs.toJson(list);
                                String js = "javascript:nativeChooseImageCallBack('"+json+"')";
                                viewbinding.webview.evaluateJavascript(js, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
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

            }else if(hashMap.get("action")!=null && hashMap.get("action").equals("jumpWeb")){
               // The target URL is read from the "content" key. If it contains ".pdf" anywhere, it
               // is handed to an external viewer; otherwise it opens in AskContentWebViewActivity
               // under the "url" extra.
               String url=hashMap.get("content");
                if(url.contains(".pdf")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // A toast is shown instead of starting an activity when no installed app can
                    // view the link.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        T.showToast("没有找到可以打开链接的应用");
                    }
                }else {
                    Intent itmp = new Intent();
                    itmp.setClass(getActivity(), AskContentWebViewActivity.class);
                    itmp.putExtra("url",url);
                    startActivity(itmp);
                }
            }

        }
    }

    /**
     * Asks for any openable file through ACTION_GET_CONTENT; the result returns to
     * onActivityResult under PICK_FILE_REQUEST_CODE, separate from the WebView chooser.
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(intent, PICK_FILE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            T.showToast("没有找到文件管理器");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_FILE_REQUEST_CODE) {
            if (resultCode == getActivity().RESULT_OK && data != null) {
                Uri fileUri = data.getData();
            }
        }
    }
    
    /**
     * 分享到微信
     * @param type 分享类型：0-微信好友，1-朋友圈
     * @param shareUrl 分享的URL
     * @param title 分享标题
     * @param content 分享内容
     */
    public void shareToWx(int type, String shareUrl, String title, String content){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Any type other than 0 goes to the timeline scene.
        if(type==0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // Sent through the shared API instance held by MyApplication.
        MyApplication.api.sendReq(req);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before super.onDestroyView(), while getView() still returns the
        // view it was added to.
        View rootView = getView();
        if (keyboardListener != null && rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardListener = null;
        super.onDestroyView();

        // 清理文件选择器回调
        if (filePathCallback  != null) {
            // A chooser still pending when the view is destroyed is answered with null so the
            // WebView is not left waiting.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        cameraOutputUri = null;

        // 设置Activity的软键盘模式
        if (getActivity() != null) {
            // Restores the activity's soft-input mode: keyboard hidden, with the window resized
            // when the keyboard is shown.
            getActivity().getWindow().setSoftInputMode(
                 WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            );
        }

        // Reset so that a wake-up posted earlier, or one from a later resume, does nothing until a
        // new page finishes loading.
        h5PageReady = false;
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


    /**
     * Resume WebView when fragment is visible
     */
    @Override
    public void onResume() {
        super.onResume();
        // After resuming the WebView, wakeUpH5Render runs 120 ms later; it does nothing if the
        // page has not finished loading.
        if (viewbinding != null && viewbinding.webview != null) {
            viewbinding.webview.onResume();
            // 延迟后唤醒H5渲染
            viewbinding.webview.postDelayed(this::wakeUpH5Render, 120);
        }
    }
    
    /**
     * Pause WebView when fragment is not visible
     */
    @Override
    public void onPause() {
        super.onPause();
        // 安全地暂停WebView
        if (viewbinding != null && viewbinding.webview != null) {
            // Pauses the WebView's extra processing while the fragment is not visible; onResume
            // resumes it.
            viewbinding.webview.onPause();
        }
    }

}
