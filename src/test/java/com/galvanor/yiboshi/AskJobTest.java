package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galvanor.yiboshi.activity.AskContentWebViewActivity;
import com.galvanor.yiboshi.activity.LoginActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.fragment.AskFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import cloudstub.CloudServer;

/** The Ask tab: its page with the user's data, and what the page asks of the app through its bridge. */
public class AskJobTest extends AppTestBase {

    @Test
    public void askTabPageAndBridge() throws Exception {
        String phone = "13900002601";
        MainActivity main = loginToMain(phone, user -> user.nickName = "小李");
        main.findViewById(R.id.rb_ask).performClick();
        idle(10);
        AskFragment ask = (AskFragment) main.getSupportFragmentManager().findFragmentByTag("ask");
        assertTrue(ask.isVisible());
        png(main, "ask-tab");

        // The page is the server's ask page, with the user's token, nickname and id in its query.
        WebView web = ask.getView().findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Constant.ask_url));
        JsonObject data = JsonParser.parseString(URLDecoder.decode(url.substring(Constant.ask_url.length()), "UTF-8"))
                .getAsJsonObject();
        UserData user = UserData.getInstance(main);
        assertEquals(user.getUserToken(), data.get("userToken").getAsString());
        assertEquals("小李", data.get("nickName").getAsString());
        assertEquals(server.users.get(phone).id, data.get("userId").getAsString());
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("您好，小李"));
        }

        // A photo taken comes back to the page as base64.
        AskFragment.JavaScriptInterface bridge = (AskFragment.JavaScriptInterface) shadowOf(web).getJavascriptInterface("nativeBridge");
        HealthReportJobTest.pickerReady();
        bridge.postMessage("{\"action\":\"nativeTakePhoto\"}");
        idle(10);
        File shot = HealthReportJobTest.photo(main, "shot.jpg", Bitmap.CompressFormat.JPEG);
        deliver(main, shot);
        String sent = shadowOf(web).getLastEvaluatedJavascript();
        assertEquals(Arrays.asList("data:image/jpeg;base64," + HealthReportJobTest.base64(shot)),
                HealthReportJobTest.callbackArgument(sent, "nativeTakePhotoCallBack"));

        // Two photos chosen from the gallery; then a pick the user cancels sends nothing.
        HealthReportJobTest.pickerReady();
        bridge.postMessage("{\"action\":\"nativeChooseImage\"}");
        idle(10);
        File a = HealthReportJobTest.photo(main, "a.png", Bitmap.CompressFormat.PNG);
        File b = HealthReportJobTest.photo(main, "b.jpeg", Bitmap.CompressFormat.JPEG);
        deliver(main, a, b);
        sent = shadowOf(web).getLastEvaluatedJavascript();
        assertEquals(Arrays.asList("data:image/png;base64," + HealthReportJobTest.base64(a),
                        "data:image/jpeg;base64," + HealthReportJobTest.base64(b)),
                HealthReportJobTest.callbackArgument(sent, "nativeChooseImageCallBack"));
        HealthReportJobTest.pickerReady();
        bridge.postMessage("{\"action\":\"nativeChooseImage\"}");
        idle(10);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onCancel();
        idle(10);
        assertEquals(sent, shadowOf(web).getLastEvaluatedJavascript());

        // An unknown message, and one without an action, change nothing (the gallery screens opened above aside).
        while (shadowOf(main).getNextStartedActivity() != null) {
            // PictureSelector's own gallery screen, which can't run here
        }
        bridge.postMessage("{\"action\":\"dance\"}");
        bridge.postMessage("{\"content\":\"x\"}");
        idle(10);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(sent, shadowOf(web).getLastEvaluatedJavascript());

        // A link in an answer opens the content page.
        String link = server.baseUrl() + "h5/infoContent.html?code=33";
        bridge.postMessage("{\"action\":\"jumpWeb\",\"content\":\"" + link + "\"}");
        AskContentWebViewActivity content = follow(main, AskContentWebViewActivity.class);
        assertEquals(link, shadowOf((WebView) content.findViewById(R.id.webview)).getLastLoadedUrl());

        // A PDF picked through the page's file input comes back to the page as a URI of the app's FileProvider.
        Uri[][] picked = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, new PdfInput());
        File pdf = new File(main.getCacheDir(), "report.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 report".getBytes("UTF-8"));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pdf)));
        idle(10);
        assertEquals(main.getPackageName() + ".fileprovider", picked[0][0].getAuthority());
        File copy = new File(main.getExternalCacheDir(), picked[0][0].getLastPathSegment());
        assertEquals("%PDF-1.4 report", new String(Files.readAllBytes(copy.toPath()), "UTF-8"));
    }

    /** The page's file input, accepting PDFs. */
    private static class PdfInput extends WebChromeClient.FileChooserParams {
        public int getMode() { return MODE_OPEN; }
        public String[] getAcceptTypes() { return new String[]{"application/pdf"}; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf"); }
    }

    /** Hands the picked files to the fragment's result listener, as PictureSelector does when the pick ends. */
    private static void deliver(MainActivity main, File... files) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File f : files) {
            result.add(LocalMedia.generateLocalMedia(main, f.getPath()));
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        idle(10);
    }
}
