/*
 * Receives every notification the system posts and forwards selected ones as WeChatNotifyEvent
 * objects on the default EventBus. Each notification's extras are first reduced to non-null
 * strings. WeChat notifications are then classified as voice, video or message, but only while
 * DeviceInfoConfig.WxMsgToDevice is set. Notifications from a fixed list of SMS apps become "sms"
 * events while DeviceInfoConfig.PhoneMsgToDevice is set. Both flags are static and are read again
 * for each notification, so changing them affects the next notification without restarting the
 * listener.
 */
package com.galvanor.yiboshi.service;

import android.app.Notification;
import android.content.ComponentName;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.event.WeChatNotifyEvent;

import org.greenrobot.eventbus.EventBus;

public class WeChatCallNotificationListener extends NotificationListenerService {
    private static final String TAG = "WeChatCallListener";

    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Package names are compared by exact match in isSmsPackage, so a messaging app missing from
     * this list produces no event.
     */
    private static final String[] SMS_PACKAGES = {
            "com.android.mms",
            "com.google.android.apps.messaging",
            "com.samsung.android.messaging",
            "com.miui.sms",
            "com.coloros.mms",
            "com.vivo.mms",
            "com.huawei.mms",
            "com.android.messaging"
    };

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        if (sbn == null) {
            return;
        }

        String packageName = sbn.getPackageName();

        CharSequence titleCS = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence textCS  = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
        CharSequence subtextCS = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_SUB_TEXT);
        CharSequence[] lines = sbn.getNotification().extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        String subtextLine = (lines != null && lines.length > 0) ? lines[0].toString() : null;

        String channelId = (sbn.getNotification().getChannelId() != null)
                ? sbn.getNotification().getChannelId() : "";

        // Each missing extra becomes an empty string, so the contains() checks in the classifiers
        // never receive null.
        String title = titleCS != null ? titleCS.toString() : "";
        String text = textCS != null ? textCS.toString() : "";
        String subtext = subtextCS != null ? subtextCS.toString() : "";
        String subtextProcessed = subtextLine != null ? subtextLine : "";

        if (WECHAT_PACKAGE.equals(packageName)) {
            Log.d(TAG, "WeChat notification -> title=" + title + ", text=" + text + ", channelId=" + channelId);

            if (DeviceInfoConfig.WxMsgToDevice) {
                // The order of these checks decides the type: a channel id containing
                // reminder_channel_id satisfies both the voice and the video test, so it is always
                // reported as "voice"; "video" is reached only when the channel lacks that marker
                // and the text contains 视频通话.
                if (isWeChatVoiceCall(title, text, subtext, subtextProcessed, channelId)) {
                    EventBus.getDefault().post(new WeChatNotifyEvent("voice", title, text));
                    Log.i(TAG, "WeChat voice call: " + title + " / " + text);
                } else if (isWeChatVideoCall(title, text, subtext, subtextProcessed, channelId)) {
                    EventBus.getDefault().post(new WeChatNotifyEvent("video", title, text));
                    Log.i(TAG, "WeChat video call: " + title + " / " + text);
                } else if (isWeChatMessageCall(title, text, subtext, subtextProcessed, channelId)) {
                    EventBus.getDefault().post(new WeChatNotifyEvent("message", title, text));
                    Log.i(TAG, "WeChat message: " + title + " / " + text);
                }
            }
        } else if (DeviceInfoConfig.PhoneMsgToDevice) {
            if (isSmsPackage(packageName)) {
                Log.d(TAG, "SMS notification -> pkg=" + packageName + ", title=" + title + ", text=" + text);
                EventBus.getDefault().post(new WeChatNotifyEvent("sms", title, text));
                Log.i(TAG, "SMS detected: " + title + " / " + text);
            }
        }

    }


    private boolean isWeChatVoiceCall(String title, String text, String subtext, String subtextProcessed, String channelId) {
        return channelId.contains("reminder_channel_id")
                || text.contains("语音通话");
    }

    private boolean isWeChatVideoCall(String title, String text, String subtext, String subtextProcessed, String channelId) {
        return channelId.contains("reminder_channel_id")
                || text.contains("视频通话");
    }

    private boolean isWeChatMessageCall(String title, String text, String subtext, String subtextProcessed, String channelId) {
        // A message is recognised only by its channel id; the text is not inspected here.
        return channelId.contains("message_channel_new_id");
    }

    private boolean isSmsPackage(String packageName) {
        // A null package name cannot match any entry, so it is rejected before the loop.
        if (packageName == null) return false;
        for (String smsPkg : SMS_PACKAGES) {
            if (smsPkg.equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // 不处理
    }


    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Log.i(TAG, "onListenerConnected: 通知监听已连接");
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        Log.i(TAG, "onListenerDisconnected: 通知监听已断开");
        // 每次连接掉线后请求服务重新绑定
        requestRebind(new ComponentName(this, WeChatCallNotificationListener.class));
    }
}
