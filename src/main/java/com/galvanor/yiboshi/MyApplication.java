/*
 * Sets up process-wide services once when the app process starts: analytics, WeChat sharing and
 * the watch Bluetooth SDK, and then starts AppService. The Application context is kept in a static
 * field, so code without a Context of its own can reach it through getContext. Analytics is
 * pre-initialised on every launch, but it is fully initialised only when the stored consent flag
 * is already true. Every change in watch connection state arrives in one SDK callback and is
 * rebroadcast on the default EventBus.
 */
package com.galvanor.yiboshi;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.event.DeviceConnectStatusEvent;
import com.galvanor.yiboshi.event.DeviceConnectedEvent;
import com.galvanor.yiboshi.event.DeviceConnectingEvent;
import com.galvanor.yiboshi.event.DeviceDisconnectEvent;
import com.galvanor.yiboshi.event.DeviceReadWriteOkEvent;
import com.galvanor.yiboshi.service.AppService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yucheng.ycbtsdk.Constants;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.response.BleConnectResponse;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {
    /**
     * Set at the start of onCreate; getContext returns null if it is called before that.
     */
    private static Context context;
    /**
     * 微信分享
     */
    public static IWXAPI api;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        // 友盟预初始化；用户同意隐私政策后（LoginActivity）才正式初始化，以后每次启动直接初始化
        UMConfigure.preInit(this, Constant.UM_APPKY, Constant.UM_CHANNEL);
        // On a first launch the flag is false, so only preInit runs here, and the full init is
        // left to the consent screen.
        if (UserData.getInstance(this).getIsAgreeUm()) {
            UMConfigure.submitPolicyGrantResult(this, true);
            UMConfigure.init(this, Constant.UM_APPKY, Constant.UM_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE,
                    Constant.UM_PUSH_SECRET);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }

        // Kept in the static api field, so other screens share through this one instance after it
        // is registered here.
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, true);
        api.registerApp(Constant.WX_APP_ID);

        // 手表 SDK；连接状态的变化以事件通知各页面
        YCBTClient.initClient(this, true);
        YCBTClient.registerBleStateChange(new BleConnectResponse() {
            @Override
            public void onConnectResponse(int code) {
                // Every code is posted as DeviceConnectStatusEvent. The four known states also get
                // their own event type, and any other code gets only the generic event.
                EventBus.getDefault().post(new DeviceConnectStatusEvent(code));
                if (code == Constants.BLEState.Connecting) {
                    EventBus.getDefault().post(new DeviceConnectingEvent());
                } else if (code == Constants.BLEState.Connected) {
                    EventBus.getDefault().post(new DeviceConnectedEvent());
                } else if (code == Constants.BLEState.ReadWriteOK) {
                    EventBus.getDefault().post(new DeviceReadWriteOkEvent());
                } else if (code == Constants.BLEState.Disconnect) {
                    EventBus.getDefault().post(new DeviceDisconnectEvent());
                }
            }
        });

        // 划掉任务时断开手表（AppService.onTaskRemoved）
        try {
            startService(new Intent(this, AppService.class));
        } catch (IllegalStateException e) {
            // 进程在后台启动（如来电广播）时系统不允许启动服务
            Log.w("MyApplication", "AppService not started", e);
        }
    }
}
