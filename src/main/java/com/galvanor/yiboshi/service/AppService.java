/*
 * Android service that is never bound and only acts when the app's task is removed, disconnecting
 * the BLE link through YCBTClient if the shared DeviceInfoConfig flag says one is open.
 */
package com.galvanor.yiboshi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.yucheng.ycbtsdk.YCBTClient;

public class AppService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.i("yc-ble","onTaskRemoved - disconnecting BLE");
        if (DeviceInfoConfig.is_connected){
            YCBTClient.disconnectBle();//断开连接
        }
        super.onTaskRemoved(rootIntent);
    }
}
