package com.galvanor.yiboshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.activity.ScanfQrCodeActivity;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.event.WeChatNotifyEvent;
import com.king.zxing.util.CodeUtils;
import com.yucheng.ycbtsdk.SimWatch;
import com.yucheng.ycbtsdk.YCBTClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The main screen, its five tabs, the more-menu's QR scanner and notifications forwarded to the watch. */
@Config(shadows = MainScreenJobTest.AlbumBitmaps.class)
public class MainScreenJobTest extends AppTestBase {

    /** Robolectric answers MediaStore's getBitmap with a blank stand-in bitmap; this reads the image as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class AlbumBitmaps {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private static int photos;

    @Test
    public void tabsScannerAndNotifications() throws Exception {
        String relative = "13800000131";
        UserData.getInstance(login(relative)).clearCache(); // the relative's own phone: logged in once, then out
        String relativeId = server.users.get(relative).id;
        MainActivity main = bindWatch("13800000132");
        String myId = server.users.get("13800000132").id;
        assertEquals(myId, UserData.getInstance(main).getUserId());

        // the five tabs: each fragment is added once and shown again when its tab comes back
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment health = fragments.findFragmentByTag("health");
        String[] tags = {"sleep", "ask", "device", "mine", "health"};
        int[] tabs = {R.id.rb_sleep, R.id.rb_ask, R.id.rb_device, R.id.rb_miine, R.id.rb_health};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick(); // a radio button: the group's listener answers, not a click listener
            idle(300);
            for (String tag : tags) {
                assertEquals(tag, tag.equals(tags[i]), !fragments.findFragmentByTag(tag).isHidden());
            }
        }
        assertSame(health, fragments.findFragmentByTag("health"));

        // the more-menu opens the scanner; a family member's QR adds them
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity scanner = scanner(main);
        scan(main, scanner, relativeId);
        waitFor("the family application", () -> main.getString(R.string.add_user_success).equals(toast()));
        assertTrue(server.applications.stream().anyMatch(a -> a.fromUserId.equals(myId) && a.toUserId.equals(relativeId)));

        // an image with no QR in it is refused, and the scanner stays open
        scanner = scanner(main);
        pickImage(scanner, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertEquals("未识别到二维码", toast());
        assertFalse(scanner.isFinishing());

        // the watch, out of reach for a while, is reconnected by scanning its MAC
        YCBTClient.disconnectBle();
        idle(100);
        assertFalse(SimWatch.isConnected());
        scan(main, scanner, SimWatch.mac());
        waitFor("the watch connected", SimWatch::isConnected);
        idle(500);
        png(main, "main");

        // notifications posted on EventBus reach the connected watch
        EventBus.getDefault().post(new WeChatNotifyEvent(WeChatNotifyEvent.TYPE_MESSAGE, "张三", "晚上一起吃饭"));
        EventBus.getDefault().post(new WeChatNotifyEvent(WeChatNotifyEvent.TYPE_SMS, "10086", "您的话费余额为 20 元"));
        EventBus.getDefault().post(new WeChatNotifyEvent(WeChatNotifyEvent.TYPE_VOICE, "李四", "邀请你语音通话"));
        EventBus.getDefault().post(new WeChatNotifyEvent(WeChatNotifyEvent.TYPE_VIDEO, "王五", null));
        EventBus.getDefault().post(new WeChatNotifyEvent("call", "妈妈", "13900000000"));
        EventBus.getDefault().post(new WeChatNotifyEvent("other", "不转发", ""));
        idle(100);
        List<SimWatch.Message> sent = SimWatch.messages();
        assertEquals(5, sent.size());
        assertMessage(sent.get(0), 5, "张三", "晚上一起吃饭");
        assertMessage(sent.get(1), 1, "10086", "您的话费余额为 20 元");
        assertMessage(sent.get(2), 5, "李四", "邀请你语音通话");
        assertMessage(sent.get(3), 5, "王五", "");
        assertMessage(sent.get(4), 0, "妈妈", "13900000000");

        // back twice within two seconds leaves; once only warns
        main.onBackPressed();
        assertEquals(main.getString(R.string.APP_out_again), toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // made again from its saved state (a turn of the phone): still five tabs, the health tab alone shown
        MainActivity turned = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        idle(100);
        List<Fragment> shownTabs = turned.getSupportFragmentManager().getFragments();
        shownTabs.removeIf(f -> f.getId() != R.id.fragment_container || f.isHidden());
        assertEquals(1, shownTabs.size());
        assertEquals("health", shownTabs.get(0).getTag());
    }

    private static void assertMessage(SimWatch.Message message, int type, String title, String text) {
        assertEquals(type, message.type);
        assertEquals(title, message.title);
        assertEquals(text, message.text);
    }

    /** Opens the scanner from the health tab's more-menu, as the user does. */
    private static Activity scanner(MainActivity main) {
        click(main, R.id.ig_add);
        View scan = shown(R.id.tv_scanf);
        assertNotNull("the more-menu", scan);
        scan.performClick();
        idle(200);
        return follow(main, ScanfQrCodeActivity.class);
    }

    /** Picks, in the scanner's album, a QR made with zxing that holds the text; hands the scanner's answer back. */
    private static void scan(MainActivity main, Activity scanner, String text) {
        pickImage(scanner, CodeUtils.createQRCode(text, 300));
        assertTrue(toast(), scanner.isFinishing());
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** The album (another app) answers the pick with a content URI that serves the image. */
    private static void pickImage(Activity scanner, Bitmap image) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + ++photos);
        shadowOf(scanner.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        click(scanner, R.id.tv_album);
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle(10);
    }
}
