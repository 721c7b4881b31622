package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanor.yiboshi.activity.AskContentWebViewActivity;
import com.galvanor.yiboshi.activity.HealthReportActivity;
import com.galvanor.yiboshi.activity.HealthReportMainActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.UserData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.yucheng.ycbtsdk.SimWatch;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;

import cloudstub.CloudServer;

/** Health reports: this month's report from the watch data synced into Room, the list, and the report page. */
public class HealthReportJobTest extends AppTestBase {

    @Test
    public void monthReportFromSyncedWatchData() throws Exception {
        String phone = "13900002501";
        MainActivity main = loginToMain(phone, user -> {
            user.sex = "男";
            user.birthDate = "1980-05-01";
        });
        waitFor("the profile from the Mine tab", () -> !UserData.getInstance(main).getAge().isEmpty());

        // No watch data yet: the screen says so and asks the server for nothing.
        click(main, R.id.rel_health_report);
        HealthReportMainActivity empty = follow(main, HealthReportMainActivity.class);
        waitFor("the empty list", () -> empty.findViewById(R.id.linear_no).getVisibility() == View.VISIBLE);
        idle(1000); // the button ignores taps within 1 s of uptime, and Robolectric's clock starts near 0
        click(empty, R.id.tv_create);
        waitFor("the no-data tip", () -> main.getString(R.string.no_data).equals(toast()));
        assertTrue(reportsOf(phone).isEmpty());

        // Bind the watch from the Device tab and let the app's own sync store its history in Room.
        int heartRates = SimWatch.remaining(1286);
        bindWatchAndSync(main);

        click(main, R.id.rel_health_report);
        HealthReportMainActivity screen = follow(main, HealthReportMainActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        click(screen, R.id.tv_create);
        waitFor("the first report", () -> list.getAdapter().getItemCount() == 1);
        idle(1100);
        click(screen, R.id.tv_create);
        waitFor("the second report", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("报告已生成", toast());
        png(screen, "health-report-list");

        List<CloudServer.Report> reports = reportsOf(phone);
        assertEquals(2, reports.size());
        CloudServer.Report newest = reports.get(1);
        assertEquals("年龄：" + UserData.getInstance(main).getAge() + "，性别：男，统计近30天数据", newest.lines.get(0));
        assertTrue(newest.lines.toString(), newest.lines.stream().anyMatch(l -> l.startsWith("心率：" + heartRates + "条")));
        assertTrue(newest.lines.stream().anyMatch(l -> l.startsWith("收缩压：")));
        assertTrue(newest.lines.stream().anyMatch(l -> l.startsWith("总睡眠时长：")));

        // The newest report is listed first; opening it shows its page.
        list.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 540, 800);
        list.getChildAt(0).performClick();
        HealthReportActivity page = follow(screen, HealthReportActivity.class);
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(Constant.health_report_url + newest.id, url);
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains(newest.lines.get(1)));
        }

        // The page's bridge: two photos chosen come back to it as base64; links open; back closes.
        HealthReportActivity.JavaScriptInterface bridge =
                (HealthReportActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("nativeBridge");
        pickerReady();
        bridge.postMessage("{\"action\":\"nativeChooseImage\"}");
        File a = photo(page, "a.png", Bitmap.CompressFormat.PNG);
        File b = photo(page, "b.jpg", Bitmap.CompressFormat.JPEG);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(page, a.getPath()));
        picked.add(LocalMedia.generateLocalMedia(page, b.getPath()));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        assertEquals(Arrays.asList("data:image/png;base64," + base64(a), "data:image/jpeg;base64," + base64(b)),
                callbackArgument(shadowOf(web).getLastEvaluatedJavascript(), "nativeChooseImageCallBack"));

        bridge.postMessage("{\"action\":\"jumpWeb\",\"content\":\"" + server.baseUrl() + "h5/infoContent.html?code=2\"}");
        AskContentWebViewActivity link = follow(page, AskContentWebViewActivity.class);
        assertEquals(server.baseUrl() + "h5/infoContent.html?code=2",
                shadowOf((WebView) link.findViewById(R.id.webview)).getLastLoadedUrl());
        bridge.postMessage("{\"action\":\"jumpWeb\",\"content\":\"" + server.baseUrl() + "files/report.pdf\"}");
        idle(10);
        assertEquals("没有找到可以打开链接的应用", toast());
        bridge.postMessage("{\"action\":\"back\"}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void failedListRequestIsToldToTheUser() {
        // Not logged in: the server refuses the list and the screen shows its message.
        HealthReportMainActivity screen = start(HealthReportMainActivity.class,
                new Intent().putExtra("age", "").putExtra("gender", ""));
        waitFor("the refusal", () -> toast() != null);
        assertTrue(toast(), toast().contains("登录"));
        assertEquals(View.GONE, screen.findViewById(R.id.linear_no).getVisibility());
    }

    /** Picks the found watch on the Device tab, binds it, and runs the sync service the Health tab starts. */
    private void bindWatchAndSync(MainActivity main) {
        bindWatch(main);
        runSync();
        waitFor("the watch history in Room", () -> SimWatch.remaining(1284) == 0 && SimWatch.remaining(1286) == 0
                && SimWatch.remaining(1288) == 0 && SimWatch.remaining(1289) == 0);
        tab(main, R.id.rb_health);
    }

    /** A tab of the bottom bar (a radio button: its click has no listener of its own). */
    static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle(10);
    }

    private List<CloudServer.Report> reportsOf(String phone) {
        String id = server.users.get(phone).id;
        List<CloudServer.Report> list = new ArrayList<>();
        server.reports.stream().filter(r -> r.userId.equals(id)).forEach(list::add);
        return list;
    }

    /**
     * PictureSelector ignores a request within 600 ms of the last one (SystemClock) and keeps that time in a
     * static field, which outlives a test while Robolectric's clock starts again: set it 600 ms back.
     */
    static void pickerReady() throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, SystemClock.elapsedRealtime() - 600);
    }

    static File photo(Context context, String name, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF24AD9D);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file;
    }

    /** The JSON list the page's callback receives: the string literal in javascript:name('...'), read as JS reads it. */
    static List<String> callbackArgument(String js, String name) {
        String head = "javascript:" + name + "('";
        assertTrue(js, js.startsWith(head) && js.endsWith("')"));
        return new Gson().fromJson(js.substring(head.length(), js.length() - 2), new TypeToken<List<String>>() {
        }.getType());
    }

    static String base64(File file) throws Exception {
        return Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()));
    }
}
