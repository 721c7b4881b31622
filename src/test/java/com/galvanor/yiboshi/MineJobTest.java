/*
 * Runs the Mine tab and the screens it opens, end to end, for a single phone number. Two other
 * users first send family applications to that number, so the tab's message badge should read 2.
 * The test then edits the profile through UserInfoActivity and reads the QR code image back to the
 * user id. It logs out with a watch bound, logs in again and deletes the account, checking the
 * server's records, UserData and the simulated watch after each step. relogin, profile, pick and
 * image are the helpers the steps use. pick only works after the screen has opened
 * PictureSelector.
 */
package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.galvanor.yiboshi.activity.AboutUsActivity;
import com.galvanor.yiboshi.activity.DestoryAccountActivity;
import com.galvanor.yiboshi.activity.LoginActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.activity.QrCodeActivity;
import com.galvanor.yiboshi.activity.SafeSettingActivity;
import com.galvanor.yiboshi.activity.SettingAboutActivity;
import com.galvanor.yiboshi.activity.UserInfoActivity;
import com.galvanor.yiboshi.activity.AddFamilyActivity;
import com.galvanor.yiboshi.data.UserData;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.yucheng.ycbtsdk.SimWatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cloudstub.CloudServer;

/** The Mine tab, the user's info and QR code, settings, log out and delete the account. */
public class MineJobTest extends AppTestBase {

    @Test
    public void mineTabUserInfoQrCodeLogoutAndDelete() throws Exception {
        // Granted up front, so the later bindWatch can scan for and connect to the watch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        String me = "13927000001";
        relogin(me);
        profile(me);
        // Each other user logs in and applies to add me. These two pending applications make the
        // badge count 2.
        for (String other : new String[]{"13927000002", "13927000003"}) {
            relogin(other);
            AddFamilyActivity add = start(AddFamilyActivity.class);
            type(add, R.id.et_phone, me);
            click(add, R.id.tv_add_family);
            waitFor("the application", () -> "添加成功，等待对方同意".equals(toast()));
        }

        // relogin returns the LoginActivity, and the intent it started next is used to build and
        // set up MainActivity. The controller is kept so the activity can be paused and resumed
        // later.
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class,
                shadowOf(relogin(me)).getNextStartedActivity()).setup();
        MainActivity main = tabs.get();
        mineTab(main);
        TextView badge = main.findViewById(R.id.tv_number_msg);
        // The nickname check relies on the profile set by profile() and on the server's default
        // nickname.
        waitFor("the Mine tab", () -> "用户0001".equals(text(main, R.id.tv_nickname)) && "2".equals(badge.getText().toString()));
        png(main, "mine");

        // the profile: nickname (too long: the field keeps 13), height, exercise (5th option: code 5), avatar
        click(main, R.id.linear_header);
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        waitFor("the profile", () -> "170cm".equals(text(info, R.id.tv_height)));
        click(info, R.id.rel_nickname);
        View pop = popup();
        ((EditText) pop.findViewById(R.id.et_nickname)).setText("一二三四五六七八九十一二三四五");
        assertEquals("13/13", ((TextView) pop.findViewById(R.id.tv_count)).getText().toString());
        assertTrue(pop.findViewById(R.id.tv_right).performClick());
        assertEquals("一二三四五六七八九十一二三", text(info, R.id.tvNickname));
        click(info, R.id.rel_height);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(181 - 50);
        assertTrue(picker.findViewById(R.id.btn_confirm).performClick());
        click(info, R.id.rel_run_times);
        picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(4);
        assertTrue(picker.findViewById(R.id.btn_confirm).performClick());
        // DoubleUtils keeps lastClickTime statically across tests. Zeroing it keeps its tap guard
        // from dropping this click.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L); // the picker's tap guard, left by other tests
        click(info, R.id.rel_header);
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        pick(image("avatar", Color.RED));
        // The popup is confirmed without a change, so skinColor must stay the 2 set by profile().
        click(info, R.id.rel_skin); // the skin popup confirmed unchanged keeps the shown colour
        assertTrue(popup().findViewById(R.id.tv_right).performClick());
        click(info, R.id.tv_save);
        waitFor("the save", () -> "修改成功".equals(toast()));
        CloudServer.User user = server.users.get(me);
        assertEquals("一二三四五六七八九十一二三", user.nickName);
        assertEquals("181", user.height);
        assertEquals(5, user.exerciseFrequency);
        assertEquals("2", user.skinColor);
        // The avatar URL's last path segment, for example abc.png from …/abc.png, must be a key in
        // server.files, which shows the picked image was uploaded.
        assertTrue(server.files.containsKey(user.avatar.substring(user.avatar.lastIndexOf('/') + 1)));
        png(info, "user-info");
        info.finish();

        // the QR code the Mine tab opens reads back as my id, 19 characters as MainActivity's scanner expects
        tabs.pause().resume();
        waitFor("the new nickname", () -> "一二三四五六七八九十一二三".equals(text(main, R.id.tv_nickname)));
        click(main, R.id.ig_code);
        QrCodeActivity qr = follow(main, QrCodeActivity.class);
        ImageView code = qr.findViewById(R.id.ig_qrcode);
        waitFor("the QR code", () -> code.getDrawable() instanceof BitmapDrawable);
        String scanned = CodeUtils.parseQRCode(((BitmapDrawable) code.getDrawable()).getBitmap());
        assertEquals(user.id, scanned);
        // The decoded text must equal the user id and be 19 characters long.
        assertEquals(19, scanned.length());
        png(qr, "qrcode");

        // settings: about, then log out (with the watch bound and connected)
        bindWatch(main);
        mineTab(main);
        click(main, R.id.rel_settings_and_about);
        SettingAboutActivity settings = follow(main, SettingAboutActivity.class);
        click(settings, R.id.rel_about_us);
        AboutUsActivity about = follow(settings, AboutUsActivity.class);
        assertTrue(text(about, R.id.tv_version).startsWith("V"));
        click(settings, R.id.rel_safe_setting);
        SafeSettingActivity safe = follow(settings, SafeSettingActivity.class);
        String token = UserData.getInstance(safe).getUserToken();
        click(safe, R.id.tv_login_out);
        assertTrue(popup().findViewById(R.id.tv_right).performClick());
        waitFor("the log out", () -> UserData.getInstance(safe).getUserId().isEmpty());
        follow(safe, LoginActivity.class);
        // Logging out finishes the whole stack of main, settings and safety screens, clears the
        // stored user id and token, and removes the token from server.tokens.
        assertTrue(main.isFinishing() && settings.isFinishing() && safe.isFinishing());
        assertTrue(UserData.getInstance(safe).getUserToken().isEmpty());
        assertFalse(SimWatch.isConnected());
        assertFalse(server.tokens.containsKey(token));

        // log in again and delete the account
        MainActivity main2 = follow(relogin(me), MainActivity.class);
        mineTab(main2);
        click(main2, R.id.rel_settings_and_about);
        SettingAboutActivity settings2 = follow(main2, SettingAboutActivity.class);
        click(settings2, R.id.rel_safe_setting);
        SafeSettingActivity safe2 = follow(settings2, SafeSettingActivity.class);
        click(safe2, R.id.rel_destory_account);
        DestoryAccountActivity destroy = follow(safe2, DestoryAccountActivity.class);
        click(destroy, R.id.tv_destory);
        // The account is first removed on the server, and only then is the local cache cleared.
        // Both are awaited before the login screen is followed.
        waitFor("the account deleted", () -> !server.users.containsKey(me));
        waitFor("the cache cleared", () -> UserData.getInstance(destroy).getUserId().isEmpty());
        follow(destroy, LoginActivity.class);
        assertTrue(main2.isFinishing() && settings2.isFinishing() && safe2.isFinishing());
        assertEquals("账号已注销", toast());
        assertNull(server.userById(user.id));
    }

    /** Logs in anew: the last user's data cleared as a log out leaves it. */
    private LoginActivity relogin(String phone) {
        // Clears the cached user the way a logout does. Without this, login would start from the
        // previous user's stored data.
        UserData.getInstance(RuntimeEnvironment.getApplication()).clearCache();
        return login(phone);
    }

    /** Fills the new user's profile on the server stand-in, as CompleteProfileActivity leaves it. */
    private void profile(String phone) {
        // Edits the user record under the server object's lock, so all the profile fields are
        // changed together.
        synchronized (server) {
            CloudServer.User u = server.users.get(phone);
            u.birthDate = "1990-05-03";
            u.sex = "男";
            u.height = "170";
            u.weight = "65";
            u.skinColor = "2";
            u.dailyRoutineHabits = 1;
            u.sleepDuration = 2;
            u.exerciseFrequency = 3;
            u.bloodGlucoseStatus = 1;
            u.accountStatus = 1;
        }
    }

    /** Checks the Mine tab as a tap does, and lets the fragment switch happen. */
    private static void mineTab(MainActivity main) {
        // rb_miine is a radio button, and clicking it lets the group's listener switch fragments.
        // The idle gives the switch time to happen.
        main.findViewById(R.id.rb_miine).performClick();
        idle(100);
    }

    /** Hands the pictures to the listener the screen gave PictureSelector, as its gallery does on "done". */
    private static void pick(File... files) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File f : files) {
            // Each file becomes a LocalMedia with MIME type image/png. Its path is also set as the
            // real path, the path the screen reads for the upload.
            LocalMedia m = LocalMedia.generateLocalMedia(f.getPath(), "image/png");
            m.setRealPath(f.getPath());
            result.add(m);
        }
        // Calls the result listener held in the shared selector config, so it only reaches the
        // screen after that screen has opened PictureSelector. The idle that follows lets the
        // screen handle the result.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        idle(100);
    }

    private static File image(String name, int color) throws Exception {
        // Builds a 64×64 image in one colour and writes it as a PNG to the cache directory. For
        // example, image("avatar", Color.RED) gives avatar.png there.
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f;
    }
}
