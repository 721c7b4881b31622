/*
 * Drives the feedback screen end to end in Robolectric against the test's cloud server. It logs in
 * a user whose profile is already filled, binds the simulated watch so its model is known, and
 * opens feedback from the Mine tab. It then checks how the contact field is validated. It adds and
 * removes pictures by calling the picker's result listener directly, and finally checks the stored
 * feedback and the uploaded files. `addPictures` and `row` do the picking and the grid lookups for
 * the test.
 */
package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanor.yiboshi.activity.FeedbackActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.yucheng.ycbtsdk.SimWatch;
import com.yucheng.ycbtsdk.YCBTClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cloudstub.CloudServer;

/** Feedback with pictures picked and removed, uploaded together and sent with the watch's model. */
public class FeedbackJobTest extends AppTestBase {

    @Test
    public void feedbackWithPicturesAndDeviceModel() throws Exception {
        // Granted before `bindWatch`, which scans for and connects to the watch over Bluetooth.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        String me = "13929000001";
        login(me);
        // A filled profile lets the second login below reach `MainActivity`; a first login with an
        // empty profile goes to `CompleteProfileActivity` instead.
        synchronized (server) {
            CloudServer.User u = server.users.get(me);
            u.birthDate = "1985-11-20";
            u.sex = "女";
            u.height = "160";
            u.weight = "52";
            u.dailyRoutineHabits = u.sleepDuration = u.exerciseFrequency = u.bloodGlucoseStatus = 1;
            u.accountStatus = 1;
        }
        // Drops the user data cached by the first login, so the next login reads the profile just
        // written on the server.
        UserData.getInstance(RuntimeEnvironment.getApplication()).clearCache();
        MainActivity main = follow(login(me), MainActivity.class);
        bindWatch(main);
        // The feedback screen fills its device-model field from this value, which the check below
        // relies on.
        waitFor("the watch's model", () -> SimWatch.name().equals(DeviceInfoConfig.device_type));
        main.findViewById(R.id.rb_miine).performClick();
        idle(100);
        click(main, R.id.rel_online_customer_service);
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        assertEquals(SimWatch.name(), text(feedback, R.id.et_device_modle));

        // the text missing: submit stays off; a contact that is neither phone nor e-mail is refused
        View submit = feedback.findViewById(R.id.tv_submit);
        type(feedback, R.id.et_contact_way, "我的微信");
        assertFalse(submit.isEnabled());
        type(feedback, R.id.et_content, "同步心率后手表时间不对，重启后恢复。");
        assertTrue(submit.isEnabled());
        click(feedback, R.id.tv_submit);
        assertEquals("请输入正确的手机号或邮箱", toast());
        type(feedback, R.id.et_contact_way, "fb@example.com");

        // three pictures, the second removed again; then as many as the 9 allow, and the add tile goes
        RecyclerView grid = feedback.findViewById(R.id.recyclerview);
        // With the add tile at row 0, the three pictures sit at rows 1 to 3, and the picker allows
        // up to 9.
        assertEquals(9, addPictures(feedback, 0, 3));
        // Row 2 holds `pic1`. After removing it the grid is the tile, `pic0` and `pic2`, so the
        // count is 3.
        row(grid, 2).findViewById(R.id.ig_delete).performClick();
        idle(100);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Only 7 are allowed, because 9 minus the 2 already held leaves 7; these are `pic3` to
        // `pic9`.
        assertEquals(7, addPictures(feedback, 3, 7));
        // Nine pictures fill the grid, so the tile is gone and row 0 may be unbound until layout
        // runs again.
        waitFor("nine pictures", () -> grid.getAdapter().getItemCount() == 9 && row(grid, 0) != null);
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.rel_add_pic).getVisibility());
        png(feedback, "feedback");
        // with no add tile the first row is the first picture: removing it brings the tile back
        row(grid, 0).findViewById(R.id.ig_delete).performClick();
        waitFor("eight pictures", () -> row(grid, 0) != null && row(grid, 0).findViewById(R.id.rel_add_pic).getVisibility() == View.VISIBLE);
        assertEquals(9, grid.getAdapter().getItemCount());

        // Taken now so the upload count is checked as an increase.
        int filesBefore = server.files.size();
        click(feedback, R.id.tv_submit);
        waitFor("the feedback", () -> feedback.isFinishing());
        assertEquals("反馈成功，感谢您的意见", toast());
        JsonObject sent = server.feedback.get(server.feedback.size() - 1);
        assertEquals(SimWatch.name(), sent.get("deviceModel").getAsString());
        assertEquals("0", sent.get("feedbackSuggestionType").getAsString());
        assertEquals("fb@example.com", sent.get("feedbackSuggestionContactInformation").getAsString());
        assertEquals(server.users.get(me).id, sent.get("feedbackSuggestionUserId").getAsString());
        // The picture URLs arrive as one string joined with `;`.
        String[] urls = sent.get("feedbackSuggestionContentPictureUrl").getAsString().split(";");
        assertEquals(8, urls.length);
        // `pic2` to `pic9` make the 8 uploads; `pic0` and `pic1` were removed before submitting.
        assertEquals(filesBefore + 8, server.files.size());
        String all = String.join(";", urls);
        assertTrue(all.contains("pic2.png") && all.contains("pic9.png"));
        assertFalse(all.contains("pic0.png") || all.contains("pic1.png"));
        for (String url : urls) {
            // Each URL must end in a file name that the server stored.
            assertTrue(server.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        }

        // leave the watch stand-in as found
        YCBTClient.disconnectBle();
        idle(100);
    }

    /** Taps the add tile and hands count new pictures to the listener the screen gave PictureSelector; returns how many it allowed. */
    private static int addPictures(FeedbackActivity feedback, int first, int count) throws Exception {
        // the picker ignores a tap within 600 ms of the last one, timed by a static that outlives a test's clock
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        RecyclerView grid = feedback.findViewById(R.id.recyclerview);
        row(grid, 0).findViewById(R.id.rel_add_pic).performClick();
        // The tap must have launched the picker, although the test never runs that activity.
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        // The shared selector config holds the listener and limit that the feedback screen set
        // when it opened the picker.
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = first; i < first + count; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + i + ".png");
            Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            // A hue of `i * 36` degrees gives each picture its own colour; for example, `i = 3`
            // gives 108.
            b.eraseColor(Color.HSVToColor(new float[]{i * 36f, 0.8f, 0.9f}));
            try (FileOutputStream os = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            LocalMedia m = LocalMedia.generateLocalMedia(f.getPath(), "image/png");
            m.setRealPath(f.getPath());
            picked.add(m);
        }
        // Hands the files straight to the screen's listener, standing in for a user picking them
        // in the picker.
        picker.onResultCallListener.onResult(picked);
        idle(100);
        return picker.maxSelectNum;
    }

    private static View row(RecyclerView list, int position) {
        // Returns null while the position has no bound holder, so `waitFor` conditions test for
        // null rather than failing.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

}
