/*
 * Handles incoming SMS broadcasts by rebuilding the message text from its PDUs and resolving the
 * sender to a contact name. It posts the text as an SMS event when
 * DeviceInfoConfig.PhoneMsgToDevice is set. It then rebroadcasts sender, name, text and timestamp
 * inside the app. The contact lookup works the same way as in the phone-state receiver, and
 * failures in the lookup or the post are logged without stopping the broadcast.
 */
package com.galvanor.yiboshi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsMessage;
import android.util.Log;

import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.event.WeChatNotifyEvent;

import org.greenrobot.eventbus.EventBus;

public class SmsReceiver extends BroadcastReceiver {

    private static final String TAG = "SmsReceiver";
    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A message can arrive as several PDUs; format tells createFromPdu how to decode
                // each one.
                Object[] pdus = (Object[]) bundle.get("pdus");
                String format = bundle.getString("format");
                
                // A missing or empty PDU array ends handling with nothing posted or broadcast.
                if (pdus != null && pdus.length > 0) {
                    StringBuilder fullMessage = new StringBuilder();
                    String phoneNumber = "";
                    long timestamp = 0;
                    
                    // Bodies are appended in array order, while sender and timestamp are
                    // overwritten by each parsed PDU, so the last non-null part sets them. If no
                    // PDU parses, the sender stays "" and the timestamp 0.
                    for (Object pdu : pdus) {
                        SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu, format);
                        
                        if (smsMessage != null) {
                            phoneNumber = smsMessage.getOriginatingAddress();
                            fullMessage.append(smsMessage.getMessageBody());
                            timestamp = smsMessage.getTimestampMillis();
                        }
                    }
                    
                    String messageBody = fullMessage.toString();
                    Log.d(TAG, "收到短信 - 发件人: " + phoneNumber + ", 内容: " + messageBody);
                    
                    // 处理短信通知
                    handleSmsReceived(context, phoneNumber, messageBody, timestamp);
                }
            }
        }
    }

    /**
     * Unlike the call path, the event carries the message text rather than the number. The
     * broadcast is sent regardless of the forwarding flag.
     */
    private void handleSmsReceived(Context context, String phoneNumber, String message, long timestamp) {
        // 获取联系人信息
        String contactName = getContactName(context, phoneNumber);
        
        Log.d(TAG, "短信提醒: " + contactName + " (" + phoneNumber + "): " + message);
        
        sendSmsNotificationToDevice(context, contactName, phoneNumber, message);
        
        // 发送短信广播
        Intent smsIntent = new Intent("com.galvanor.yiboshi.SMS_RECEIVED");
        // setPackage limits delivery to receivers in this app's own package.
        smsIntent.setPackage(context.getPackageName());
        smsIntent.putExtra("phone_number", phoneNumber);
        smsIntent.putExtra("contact_name", contactName);
        smsIntent.putExtra("message", message);
        smsIntent.putExtra("timestamp", timestamp);
        context.sendBroadcast(smsIntent);
    }

    /**
     * An empty sender, as left by unparsable PDUs, yields the fixed label. Otherwise it returns
     * the first display name, or the number itself when nothing matches or the query throws. The
     * cursor is closed on every path.
     */
    private String getContactName(Context context, String phoneNumber) {
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            return "未知号码";
        }
        
        Cursor cursor = null;
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, 
                    Uri.encode(phoneNumber));
            
            cursor = context.getContentResolver().query(uri, 
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, 
                    null, null, null);
            
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            
        } catch (Exception e) {
            Log.e(TAG, "获取联系人失败: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        
        return phoneNumber; // 如果找不到联系人，返回号码
    }

    private void sendSmsNotificationToDevice(Context context, String contactName, 
                                           String phoneNumber, String message) {
        try {
            Log.d(TAG, "发送短信通知到设备: " + contactName + " - " + message);
            // Forwarding is gated by a plain static flag, not the bit test used for calls.
            if (DeviceInfoConfig.PhoneMsgToDevice) {
                EventBus.getDefault().post(new WeChatNotifyEvent(WeChatNotifyEvent.TYPE_SMS, contactName, message));
            }
        } catch (Exception e) {
            Log.e(TAG, "发送短信通知失败: " + e.getMessage());
        }
    }
}
