/*
 * Checks notification forwarding and contact sync against a simulated watch. Before each test a
 * SQLite-backed PhoneBook is registered under the contacts authority and filled with four
 * contacts, one without a number. The first test toggles the message screen's switches, checking
 * the mask each change sends. It then feeds a WeChat notification, an SMS broadcast and a ringing
 * broadcast and checks which reach SimWatch.messages, with names resolved through the phone book's
 * number lookup. The second refuses, then grants, the contacts permission and syncs two picked
 * contacts.
 */
package com.galvanor.yiboshi.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanor.yiboshi.AppTestBase;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.ContactListSyncActivity;
import com.galvanor.yiboshi.activity.DeviceMessageActivity;
import com.galvanor.yiboshi.activity.DeviceSettingActivity;
import com.galvanor.yiboshi.activity.MainActivity;
import com.galvanor.yiboshi.service.WeChatCallNotificationListener;
import com.yucheng.ycbtsdk.SimWatch;
import com.yucheng.ycbtsdk.bean.ContactsBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Calls, SMS and WeChat notifications forwarded to the watch, and contacts pushed to it. */
public class WatchNotificationsJobTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A phone book for the new process. */
    @Before
    public void phoneBook() {
        // Registers PhoneBook for the contacts authority, so the app's contact queries and the
        // inserts below go to it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        contact("张三", "138-0013-8000");
        contact("李四", "(010) 6552 8899");
        contact("Amy", "+86 139 0000 1111");
        // A contact without a number gets has_phone_number 0 and no phones row; the sync list is
        // expected to show only the three others.
        contact("王五", null);
    }

    @Test
    public void callSmsAndWeChatReachTheWatchOnlyWhileTheirSwitchIsOn() throws Exception {
        MainActivity main = bindWatch("13917000017");
        click(main, R.id.linear_msg_notice);
        DeviceMessageActivity msg = follow(main, DeviceMessageActivity.class);
        tap(msg.findViewById(R.id.cb_switch));
        // The master switch alone sends 1 with an empty mask.
        assertArrayEquals(new int[]{1, 0, 0, 0}, SimWatch.sent("settingNotify"));

        tap(appSwitch(msg, 0));
        // Row 0 adds 128 to the mask; row 2 then adds 16 (144), and row 1 adds 64 (208).
        assertArrayEquals(new int[]{1, 128, 0, 0}, SimWatch.sent("settingNotify"));
        // mistake: WeChat needs notification access, which is not granted yet: the screen offers the system page
        tap(appSwitch(msg, 2));
        assertArrayEquals(new int[]{1, 144, 0, 0}, SimWatch.sent("settingNotify"));
        // Confirming the popup starts the system's notification-listener settings.
        assertTrue(popup().findViewById(R.id.tv_right).performClick());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(msg).getNextStartedActivity().getAction());
        // Grants notification access by writing the listener's component into the secure setting
        // that lists enabled listeners.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, WeChatCallNotificationListener.class).flattenToString());
        tap(appSwitch(msg, 1));
        assertArrayEquals(new int[]{1, 208, 0, 0}, SimWatch.sent("settingNotify"));
        // the master switch off and on again sends the mask the rows show
        tap(msg.findViewById(R.id.cb_switch));
        // The master switch off sends 0 but keeps 208; back on, it sends 1 with the same mask.
        assertArrayEquals(new int[]{0, 208, 0, 0}, SimWatch.sent("settingNotify"));
        tap(msg.findViewById(R.id.cb_switch));
        assertArrayEquals(new int[]{1, 208, 0, 0}, SimWatch.sent("settingNotify"));
        png(msg, "device-messages");

        // Created through Robolectric so the listener has its context; onNotificationPosted is
        // then called directly.
        WeChatCallNotificationListener listener = Robolectric.setupService(WeChatCallNotificationListener.class);
        listener.onNotificationPosted(weChat("李四", "晚上一起吃饭"));
        app.sendBroadcast(sms("13800138000", "明天上午开会"));
        app.sendBroadcast(ringing("13800138000"));
        idle(100);
        // Types 5, 1 and 0 are expected for WeChat, SMS and call. The SMS and the call carry the
        // contact name because 13800138000 equals 138-0013-8000 with the dashes removed; a call's
        // text is the number itself.
        assertTrue(received(5, "李四", "晚上一起吃饭"));
        assertTrue(received(1, "张三", "明天上午开会"));
        assertTrue(received(0, "张三", "13800138000"));

        // WeChat and calls off (each confirmed in the screen's popup): nothing more of them reaches the watch
        tap(appSwitch(msg, 2));
        assertTrue(popup().findViewById(R.id.tv_right).performClick());
        tap(appSwitch(msg, 0));
        assertTrue(popup().findViewById(R.id.tv_right).performClick());
        // With rows 2 and 0 off, only row 1's 64 remains.
        assertArrayEquals(new int[]{1, 64, 0, 0}, SimWatch.sent("settingNotify"));
        // Only the SMS should arrive; 01065528899 matches (010) 6552 8899 once spaces and
        // parentheses are stripped, giving its contact name as the title.
        int before = SimWatch.messages().size();
        listener.onNotificationPosted(weChat("李四", "到了吗"));
        app.sendBroadcast(ringing("01065528899"));
        app.sendBroadcast(sms("01065528899", "到了"));
        idle(100);
        assertEquals(before + 1, SimWatch.messages().size());
        assertTrue(received(1, "李四", "到了"));
    }

    @Test
    public void contactsPickedAfterARefusedPermissionReachTheWatch() throws Exception {
        MainActivity main = bindWatch("13917000018");
        click(main, R.id.linear_device_setting);
        DeviceSettingActivity settings = follow(main, DeviceSettingActivity.class);
        // refused once: the screen stays, and says why
        assertTrue(find(settings.getWindow().getDecorView(), "通讯录同步").performClick());
        // Answers the screen's request as denied; the toast must say why.
        answerPermission(settings, PackageManager.PERMISSION_DENIED);
        assertEquals("需要通讯录权限才能同步联系人", toast());
        assertTrue(find(settings.getWindow().getDecorView(), "通讯录同步").performClick());
        // The grant is recorded in the shadow application as well as passed in the answer to the
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        answerPermission(settings, PackageManager.PERMISSION_GRANTED);
        ContactListSyncActivity sync = follow(settings, ContactListSyncActivity.class);

        // The list needs a measure and layout pass before findViewHolderForAdapterPosition has
        // holders to return.
        RecyclerView list = laidOut(sync.findViewById(R.id.recyclerview));
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 0 is Amy and row 2 shows 13800138000, the digits of 138-0013-8000.
        assertEquals("Amy", rowText(list, 0, R.id.tv_name));
        assertEquals("13800138000", rowText(list, 2, R.id.tv_phone));
        // nothing picked yet
        click(sync, R.id.tv_start_sync);
        assertEquals("请选择通讯录联系人", toast());
        assertTrue(SimWatch.contacts().isEmpty());

        // Picks rows 1 and 2; the watch is expected to receive them in row order with digits-only
        // numbers.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        png(sync, "contact-sync");
        click(sync, R.id.tv_start_sync);
        idle(100);
        assertEquals("同步成功", toast());
        // The sync screen finishes itself after a successful sync.
        assertTrue(sync.isFinishing());
        List<ContactsBean> watch = SimWatch.contacts();
        assertEquals(2, watch.size());
        assertEquals("李四", watch.get(0).name);
        assertEquals("01065528899", watch.get(0).number);
        assertEquals("张三", watch.get(1).name);
        assertEquals("13800138000", watch.get(1).number);
    }

    /**
     * True if any recorded message matches type, title and text exactly.
     */
    private static boolean received(int type, String title, String text) {
        for (SimWatch.Message m : SimWatch.messages()) {
            if (m.type == type && m.title.equals(title) && m.text.equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** A finger on a switch: pressed while it toggles, as the screens' listeners require. */
    private static void tap(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        idle(10);
    }

    /**
     * A fixed 540 by 900 pass makes the RecyclerView bind holders for the rows that fit; positions
     * not laid out would have no holder.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 540, 900);
        return list;
    }

    private static CompoundButton appSwitch(DeviceMessageActivity msg, int row) {
        // Lays the list out again on each call, so the holder reflects the current bound state.
        RecyclerView list = laidOut(msg.findViewById(R.id.recyclerview));
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cb_switch);
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** The user's answer to the permission dialog the screen asked for. */
    private static void answerPermission(Activity a, int result) {
        // Takes the last request the screen made, checks it asked for READ_CONTACTS, then replays
        // the chosen result into onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
        idle(10);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // Unlike the helper of the same name in the health settings test, this returns the
            // matching TextView's parent, the row that takes the click.
            return (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A WeChat chat notification as WeChat posts it (its new-message channel). */
    private StatusBarNotification weChat(String title, String text) {
        Notification n = new Notification.Builder(app, "message_channel_new_id")
                .setSmallIcon(android.R.drawable.sym_action_chat).setContentTitle(title).setContentText(text).build();
        // Arguments: package and op package both WeChat's, id 1, no tag, uid 10100, initial pid 0,
        // the current user, no override group key and a post time of now.
        return new StatusBarNotification(WeChatCallNotificationListener.WECHAT_PACKAGE, WeChatCallNotificationListener.WECHAT_PACKAGE,
                1, null, 10100, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    private static Intent ringing(String number) {
        // Carries the RINGING state and the incoming number, as the phone-state broadcast does.
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
    }

    /** SMS_RECEIVED as the telephony stack sends it: one 3GPP SMS-DELIVER PDU (UCS-2 text). */
    private static Intent sms(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes.
        pdu.write(from.length());
        pdu.write(0x81);
        // An odd digit count is padded with F to fill the last byte.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair of digits is written swapped into one byte, so the leading 1 and 3 become
            // 0x31.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x08); // UCS-2
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x71, 0x01, 0x03, 0x00, 0x23}); // 26-12-17 10:30:00 +08
        // UTF-16BE gives two bytes per character, matching UCS-2; the length byte written next is
        // the byte count.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.writeBytes(body);
        // One PDU in the pdus array with format 3gpp, the extras SMS_RECEIVED carries.
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    /**
     * Inserts the contact first and uses the id parsed from the returned URI as contact_id of its
     * phone row.
     */
    private void contact(String name, String number) {
        ContentValues c = new ContentValues();
        c.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        c.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, number == null ? 0 : 1);
        long id = ContentUris.parseId(app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, c));
        if (number != null) {
            ContentValues p = new ContentValues();
            p.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id);
            p.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
            app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, p);
        }
    }

    /** Robolectric has no contacts provider: contacts, their numbers and the number lookup, in SQLite. */
    public static class PhoneBook extends ContentProvider {
        /**
         * In-memory database made in onCreate, so its rows last only as long as this provider
         * instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Column names equal the ContactsContract constants' values, so ContentValues keyed by
            // those constants insert directly.
            db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, has_phone_number INTEGER)");
            db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
            return true;
        }

        private static String table(Uri uri) {
            // Phone.CONTENT_URI has the path /data/phones; every other URI maps to the contacts
            // table.
            return uri.getPath().startsWith("/data/phones") ? "phones" : "contacts";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A PhoneLookup URI ends with the number. Stored numbers are compared exactly after
            // removing spaces, dashes and parentheses, and only display_name is returned, whatever
            // projection was asked for.
            if (uri.getPath().startsWith("/phone_lookup/")) {
                return db.rawQuery("SELECT c.display_name FROM contacts c JOIN phones p ON p.contact_id = c._id"
                        + " WHERE replace(replace(replace(replace(p.data1, ' ', ''), '-', ''), '(', ''), ')', '') = ?",
                        new String[]{uri.getLastPathSegment()});
            }
            // Other queries pass projection, selection and order straight to the chosen table.
            return db.query(table(uri), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the URI with the new row id appended, which contact() parses back.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
