/*
 * Manages which phone notifications are forwarded to the watch over Bluetooth. The per-app choices
 * live in three bit fields seeded from the stored message mask. Every change packs them into one
 * mask, saves it to the user config and sends it through the SDK with a master flag. A master
 * switch sends the same mask with the flag on or off, and shows either the app rows or a tip. SMS
 * and WeChat forwarding also need notification listener access: without it the user is sent to the
 * system settings, and with it the listener component is toggled so it is bound again.
 */
package com.galvanor.yiboshi.activity;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.adapter.DeviceMessageAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.DeviceMessageBean;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.databinding.ActivityDeviceMessageNoticeBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.pop.DeleteFamilyPopWindow;
import com.galvanor.yiboshi.service.WeChatCallNotificationListener;
import com.galvanor.yiboshi.utils.NotificationListenerHelper;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.response.BleDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
    设备消息通知
 */
public class DeviceMessageActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityDeviceMessageNoticeBinding viewbinding;
    DeviceMessageAdapter adapter;
    /**
     * Holds three rows in the fixed order call, SMS, WeChat. The positions passed to openAppNotice
     * and closeAppNotice index this order.
     */
    List<DeviceMessageBean> list = new ArrayList<>();

    /**
     * Each of these holds 0 or 1 and mirrors bit 7, 6 or 4 of the message mask. Every mask sent
     * from this screen is rebuilt from these fields.
     */
    private int bit7 = 0;
    private int bit6 = 0;
    private int bit4 = 0;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityDeviceMessageNoticeBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Read once here for the rows. The master switch listener below sends the current mask,
        // rebuilt from the bits after later per-app changes.
        int sub_value1 = DeviceInfoConfig.deviceUserConfig.getMessageSwitch0();
        Log.i("sub_value1", sub_value1 + "");
        // Shifting and masking isolates one bit. A stored value of 208 (binary 11010000) gives 1
        // for all three, while 144 gives bit7 and bit4 but not bit6.
        bit7 = (sub_value1 >> 7) & 1;//应用来电
        bit6 = (sub_value1 >> 6) & 1;//应用信息
        bit4 = (sub_value1 >> 4) & 1;//应用微信

        adapter = new DeviceMessageAdapter(this);
        viewbinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        viewbinding.recyclerview.setAdapter(adapter);
        // Each row starts checked when its bit is 1.
        list.add(new DeviceMessageBean(getResources().getString(R.string.app_call), R.mipmap.icon_app_call, bit7 == 1));
        list.add(new DeviceMessageBean(getResources().getString(R.string.app_message), R.mipmap.icon__app_msg, bit6 == 1));
        list.add(new DeviceMessageBean(getResources().getString(R.string.app_wechat), R.mipmap.icon_app_wx, bit4 == 1));
        adapter.setList(list);

        // The listener is attached before the initial setChecked. Restoring a checked state
        // therefore also sends the mask to the device and sets the row and tip visibility.
        viewbinding.cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
                if (isSelect) {
                    DeviceInfoConfig.deviceUserConfig.setMessageTotalSwitch(1);//总开关
                    // The first argument is the master on/off flag. The mask is sent either way,
                    // so the device keeps the per-app choices while forwarding is off.
                    YCBTClient.settingNotify(1, getValue(bit7, bit6, bit4), 0, 0, new BleDataResponse() {
                        @Override
                        public void onDataResponse(int i, float v, HashMap hashMap) {

                        }
                    });

                    viewbinding.recyclerview.setVisibility(View.VISIBLE);
                    viewbinding.tvTip.setVisibility(View.GONE);
                } else {
                    DeviceInfoConfig.deviceUserConfig.setMessageTotalSwitch(0);//总开关
                    YCBTClient.settingNotify(0, getValue(bit7, bit6, bit4), 0, 0, new BleDataResponse() {
                        @Override
                        public void onDataResponse(int i, float v, HashMap hashMap) {

                        }
                    });
                    viewbinding.recyclerview.setVisibility(View.GONE);
                    viewbinding.tvTip.setVisibility(View.VISIBLE);
                }
            }
        });
        viewbinding.cbSwitch.setChecked(DeviceInfoConfig.deviceUserConfig.getMessageTotalSwitch() == 1);
        // setChecked only calls the listener when the state changes, so the tip visibility is also
        // set here directly.
        if (viewbinding.cbSwitch.isChecked()) viewbinding.tvTip.setVisibility(View.GONE);
        else viewbinding.tvTip.setVisibility(View.VISIBLE);
    }

    //开启app通知
    public void openAppNotice(int position) {
        if (position == 0) {
            //开启来电
            bit7 = 1;

        } else if (position == 1) {
            //开启短信
            bit6 = 1;
            // SMS and WeChat also set a static flag in the device config; calls have none.
            DeviceInfoConfig.PhoneMsgToDevice = true;//通知栏拦截

        } else if (position == 2) {
            //开启微信
            bit4 = 1;
            DeviceInfoConfig.WxMsgToDevice = true;//通知栏拦截
        }

        int value = getValue(bit7, bit6, bit4);
        Log.i("openAppNotice", value + "");
        DeviceInfoConfig.deviceUserConfig.setMessageSwitch0(value);
        YCBTClient.settingNotify(1, value, 0, 0, new BleDataResponse() {
            @Override
            public void onDataResponse(int i, float v, HashMap hashMap) {

            }
        });

        // Only SMS and WeChat depend on the notification listener. Without access the user is
        // asked to open the settings screen; with access the listener is restarted.
        if (position == 2 || position == 1) {
            if (!NotificationListenerHelper.isNotificationListenerEnabled(this))
                notificationHasPermission();
            else
                toggleNotificationListenerService();
        }
    }

    private void toggleNotificationListenerService() {
        // Does nothing while listener access is off.
        if (NotificationListenerHelper.isNotificationListenerEnabled(this)) {
            PackageManager pm = getPackageManager();
            ComponentName cn = new ComponentName(this, WeChatCallNotificationListener.class);
            // The component is disabled and then re-enabled 200 ms later, both with DONT_KILL_APP.
            // This leaves the process running and makes the system bind the listener service
            // again.
            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                }
            }, 200);

        }

    }

    //关闭app通知
    public void closeAppNotice(int position, CheckBox cb_switch) {
        new DeleteFamilyPopWindow(this,
                getResources().getString(R.string.close_app_notice_tip),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.close_confirm), new DeleteFamilyPopWindow.OnDeviceMatchPopClickListener() {
            @Override
            public void onLeftClick() {
                //cancel
                cb_switch.setChecked(true);
            }

            @Override
            public void onRightClick() {
                // Mirrors openAppNotice: it clears the bit and, for SMS or WeChat, the static
                // flag, then saves and sends the new mask.
                if (position == 0) {
                    //关闭来电
                    bit7 = 0;

                } else if (position == 1) {
                    //关闭短信
                    bit6 = 0;
                    DeviceInfoConfig.PhoneMsgToDevice = false;

                } else if (position == 2) {
                    //关闭微信
                    bit4 = 0;
                    DeviceInfoConfig.WxMsgToDevice = false;
                }
                int value = getValue(bit7, bit6, bit4);
                DeviceInfoConfig.deviceUserConfig.setMessageSwitch0(value);
                //Bit7:应用来电 Bit6:应用短信 Bit4:应用微信
                YCBTClient.settingNotify(1, value, 0, 0, new BleDataResponse() {
                    @Override
                    public void onDataResponse(int i, float v, HashMap hashMap) {

                    }
                });
            }
        }).showPopupWindow();
    }

    public void notificationHasPermission() {
        new DeleteFamilyPopWindow(this,
                getResources().getString(R.string.notification_tip1),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.notification_tip2), new DeleteFamilyPopWindow.OnDeviceMatchPopClickListener() {
            @Override
            public void onLeftClick() {
                //cancel
            }

            @Override
            public void onRightClick() {
                //confirm
                NotificationListenerHelper.openNotificationListenerSettings(DeviceMessageActivity.this);
            }
        }).showPopupWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return, including from the settings screen, so access granted there takes
        // effect.
        if (bit4 == 1 || bit6 == 1) {
            toggleNotificationListenerService();
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onError(ApiException apiException) {

    }


    //二进制转十进制
    /**
     * bit7 应用来电
     * bit6 应用短信
     * bit4 应用微信
     *
     * @return int
     */
    public int getValue(int bit7, int bit6, int bit4) {
        // Packs the three bits into the mask: bit7 adds 128, bit6 adds 64 and bit4 adds 16. Call
        // and WeChat on with SMS off gives 144. The other bits of the result are always 0.
        int value = 0;
        if (bit7 == 1) value = value + 128;
        if (bit6 == 1) value = value + 64;
        if (bit4 == 1) value = value + 16;
        return value;
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

}
