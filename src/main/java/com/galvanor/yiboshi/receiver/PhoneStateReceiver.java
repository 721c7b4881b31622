/*
 * Reacts to phone-state broadcasts; only the ringing state does work, while off-hook and idle are
 * just logged. For a ringing call it resolves the caller to a contact name. It posts a call event
 * on the default EventBus when the device's call switch is on. It then rebroadcasts the call
 * inside the app.
 */
package com.galvanor.yiboshi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.event.WeChatNotifyEvent;

import org.greenrobot.eventbus.EventBus;

public class PhoneStateReceiver extends BroadcastReceiver {

    private static final String TAG = "PhoneStateReceiver";
    /**
     * Static, so it outlives a single onReceive; it holds the number of the latest ringing call,
     * which may be null.
     */
    private static String lastPhoneNumber = "";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                // 来电响铃状态
                String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                // The number extra can be absent, giving null; the lookup then returns its fixed
                // label and the broadcast carries a null phone_number.
                Log.d(TAG, "来电: " + phoneNumber);
                
                lastPhoneNumber = phoneNumber;
                handleIncomingCall(context, phoneNumber);
                
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                // 通话中状态
                Log.d(TAG, "电话接听中");
                
            } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                // 空闲状态（挂断）
                Log.d(TAG, "电话已挂断");
            }
        }
    }

    private void handleIncomingCall(Context context, String phoneNumber) {
        // 获取联系人信息
        String contactName = getContactName(context, phoneNumber);
        
        Log.d(TAG, "来电提醒: " + contactName + " (" + phoneNumber + ")");
        
        // The app broadcast below goes out after the event post, whether or not the switch let the
        // event through.
        sendCallNotificationToDevice(context, contactName, phoneNumber);
        
        // 发送来电广播
        Intent callIntent = new Intent("com.galvanor.yiboshi.INCOMING_CALL");
        callIntent.setPackage(context.getPackageName());
        callIntent.putExtra("phone_number", phoneNumber);
        callIntent.putExtra("contact_name", contactName);
        context.sendBroadcast(callIntent);
    }

    /**
     * Returns a fixed label for a null or empty number, the first matching display name, or the
     * number itself when no row matches or the query throws. The finally block closes the cursor
     * on every path, including the return from inside the try.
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

    /**
     * Posts only when a user config exists and bit 7 of messageSwitch0 is set. The shift binds
     * tighter than &, so 0x85 >> 7 is 1 and 1 & 1 is 1, while 0x7F gives 0. Exceptions are only
     * logged, so the caller still sends its broadcast.
     */
    private void sendCallNotificationToDevice(Context context, String contactName, String phoneNumber) {
        try {
            Log.d(TAG, "发送来电通知到设备: " + contactName + " - " + phoneNumber);
            // 来电开关：messageSwitch0 的 bit7
            if (DeviceInfoConfig.deviceUserConfig != null && (DeviceInfoConfig.deviceUserConfig.getMessageSwitch0() >> 7 & 1) == 1) {
                EventBus.getDefault().post(new WeChatNotifyEvent("call", contactName, phoneNumber));
            }
        } catch (Exception e) {
            Log.e(TAG, "发送来电通知失败: " + e.getMessage());
        }
    }
}
