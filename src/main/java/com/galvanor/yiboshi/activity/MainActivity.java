/*
 * Hosts the app's five bottom tabs and relays phone and WeChat notifications to the connected
 * watch. initViews builds the five fragments once and adds them to one container with all but the
 * health tab hidden. It then wires the RadioGroup so each checked tab shows its fragment and hides
 * the rest. Notification events arrive on the main thread through the event bus and are forwarded
 * with YCBTClient. The scanner's result returns through onActivityResult, where its length decides
 * between adding a user through MainPresenter and binding a watch by MAC.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityMainBinding;
import com.galvanor.yiboshi.event.WeChatNotifyEvent;
import com.galvanor.yiboshi.fragment.AskFragment;
import com.galvanor.yiboshi.fragment.DeviceFragment;
import com.galvanor.yiboshi.fragment.HealthFragment;
import com.galvanor.yiboshi.fragment.MineFragment;
import com.galvanor.yiboshi.fragment.SleepFragment;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.utils.T;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.bean.ScanDeviceBean;
import com.yucheng.ycbtsdk.gatt.Reconnect;
import com.yucheng.ycbtsdk.response.BleConnectResponse;
import com.yucheng.ycbtsdk.response.BleDataResponse;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter>  implements IMainContract.MainView{
    private static final String TAG = "MainActivity";
    /**
     * Set in initViews and cleared in onDestroy only while it still points at this object, so
     * SafeSettingActivity can finish the live main screen after checking it is not null.
     */
    public static MainActivity instance = null;

    // 用于管理Fragment
    private FragmentManager fragmentManager;
    /**
     * Lets switchFragment ignore a tap on the tab already shown; initFragments sets it to the
     * health fragment before any switch happens.
     */
    private Fragment currentFragment;

    // 各个Fragment实例
    private HealthFragment healthFragment;
    private SleepFragment sleepFragment;
    private AskFragment askFragment;
    private DeviceFragment deviceFragment;
    private MineFragment mineFragment;

    // 双击返回退出相关
    private long lastBackPressTime = 0;
    /**
     * Example: a press at 10000 ms and another at 11500 ms gives 1500 < 2000, so the app exits; a
     * second press at 12500 ms gives 2500, so the hint shows again and the time is reset.
     */
    private static final int BACK_PRESS_INTERVAL_MS = 2000; // 双击间隔时间（毫秒）

    private static final int PERMISSION_REQUEST_CONTACTS = 1002;


    //最新的睡眠数据日期
    public static String lastest_date_sleep = "";
    //最新的血压数据日期
    public static String lastest_date_blood_pressure = "";
    //最新的心率数据日期
    public static String lastest_date_heart_rate = "";
    //最新的血氧数据日期
    public static String lastest_date_blood_oxygen = "";

    ActivityMainBinding viewbinding;


    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityMainBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        instance = this;
        // 1. 初始化Fragment管理器
        fragmentManager = getSupportFragmentManager();

        // 2. 初始化所有Fragment实例
        initFragments();
        //3. 初始化事件
        initListener();


        //初始化reconnect
        Reconnect.getInstance().init(getApplicationContext(),true);

        // 4. 设置默认显示的Fragment（首页）
        switchFragment(healthFragment);

    }

    /**
     * 初始化所有Fragment实例
     */
    private void initFragments() {
        // Each tab keeps one instance for the life of the activity, and switching only hides and
        // shows it, so a tab's state survives moving between tabs.
        healthFragment = new HealthFragment();
        sleepFragment = new SleepFragment();
        askFragment = new AskFragment();
        deviceFragment = new DeviceFragment();
        mineFragment = new MineFragment();

        // 将Fragment添加到容器中（初始都隐藏，除了默认显示的）
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After the system recreates the activity, the manager already holds fragments under these
        // tags, and removing them in the same transaction as the new adds keeps the container from
        // holding two copies of each tab; on a fresh start findFragmentByTag returns null and
        // nothing is removed.
        for (String tag : new String[]{"health", "sleep", "ask", "device", "mine"}) {
            Fragment restored = fragmentManager.findFragmentByTag(tag);
            if (restored != null) {
                transaction.remove(restored);
            }
        }
        transaction.add(R.id.fragment_container, healthFragment, "health");
        transaction.add(R.id.fragment_container, sleepFragment, "sleep");
        transaction.add(R.id.fragment_container, askFragment, "ask");
        transaction.add(R.id.fragment_container, deviceFragment, "device");
        transaction.add(R.id.fragment_container, mineFragment, "mine");

        // 初始都隐藏
        transaction.hide(sleepFragment);
        transaction.hide(askFragment);
        transaction.hide(deviceFragment);
        transaction.hide(mineFragment);

        // The commit runs asynchronously, so currentFragment is set directly below rather than
        // read back from the manager.
        transaction.commitAllowingStateLoss();

        // Because this equals healthFragment, the switchFragment(healthFragment) call in initViews
        // returns at once; health is visible only because it is the one fragment left unhidden.
        currentFragment = healthFragment;
    }

    /**
     * 设置底部导航点击事件
     */
    private void initListener() {

        // Checking a button, by a tap or by toSleepFragment or toAskFragment, arrives here and
        // maps the button id to its fragment; ids not listed change nothing.
        viewbinding.rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //这里是单选按钮的监听事件
                switch (checkedId) {
                    case R.id.rb_health: // 健康（首页）
                        switchFragment(healthFragment);
                        break;
                    case R.id.rb_sleep: // 睡眠
                        switchFragment(sleepFragment);
                        break;
                    case R.id.rb_ask: // 问答
                        switchFragment(askFragment);

                        break;

                    case R.id.rb_device: // 设备
                        switchFragment(deviceFragment);
                        break;
                    case R.id.rb_miine: // 我的
                        switchFragment(mineFragment);
                        break;

                }
            }
        });

    }
    /**
     * 切换Fragment显示
     * @param targetFragment 需要显示的目标Fragment
     */
    private void switchFragment(Fragment targetFragment) {
        // 如果目标Fragment就是当前显示的，不做处理
        if (targetFragment == null || targetFragment == currentFragment) {
            // A null target or a repeat tap returns before a transaction is built, so no empty
            // commit is made.
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 获取所有当前已添加的Fragment并隐藏
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            // Every fragment the manager holds is hidden, not just currentFragment, so only the
            // target stays visible; the target is skipped so it is not hidden and shown in one
            // transaction.
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment != targetFragment) {
                    transaction.hide(fragment);
                }
            }
        }

        // 显示目标Fragment
        transaction.show(targetFragment);
        transaction.commitAllowingStateLoss();

        // 更新当前Fragment引用
        currentFragment = targetFragment;
    }


    /**
     * Checks the tab button instead of switching directly, so the listener shows the fragment and
     * the bottom bar highlight stays in step with it.
     */
    public void toSleepFragment(){
        viewbinding.rbSleep.setChecked(true);
    }

    public void toAskFragment(){
        viewbinding.rbAsk.setChecked(true);
    }

    /**
     * 同步天气数据
     */
    public void SyncWeather(){
        // Weather is pushed only while DeviceInfoConfig reports a connected watch; otherwise the
        // call does nothing.
        if (DeviceInfoConfig.is_connected) {
            UserData.getInstance(this).IsWeatherSync();  //同步天气数据到手表
        }
    }


    //订阅微信通知事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatNotify(WeChatNotifyEvent event) {
        // 处理微信通知事件
         String type = event.type; // 通知类型
         // Types not listed fall to default and are dropped.
         switch (type) {
             case "sms":
                 // 处理短信通知
                 handlePhoneMessageCall(event.title,event.text);
                 break;
             case "video":
                 // 处理微信视频通知
                 handleWeChatVideoCall(event.title,event.text);
                 break;
             case "voice":
                 // 处理微信语音通知
                 handleWeChatVoiceCall(event.title,event.text);
                 break;


             case "message":
                 // 处理微信消息通知
                 handleWeChatMessageCall(event.title,event.text);
                 break;
             case "call":
                 // 处理来电通知（PhoneStateReceiver）
                 handlePhoneCall(event.title,event.text);
                 break;
             default:
                 break;
         }



    }


    // 处理微信电话通知的函数
    private void handleWeChatVoiceCall(String title, String text) {
        //app端发送微信语音通知
        YCBTClient.appSengMessageToDevice(5, title == null ? "" : title, text == null ? "" : text, new BleDataResponse() {
            // A null title or text is sent as an empty string, and the device's reply is not
            // inspected. The voice, video and message handlers all pass type 5, so the watch
            // receives them in the same way.
            @Override
            public void onDataResponse(int code, float ratio, HashMap resultMap) {
            }
        });

    }

    // 处理微信视频通知的函数
    private void handleWeChatVideoCall(String title, String text) {
        //app端发送微信视频通知
        YCBTClient.appSengMessageToDevice(5, title == null ? "" : title, text == null ? "" : text, new BleDataResponse() {
            @Override
            public void onDataResponse(int code, float ratio, HashMap resultMap) {
            }
        });

    }

    // 处理微信消息通知的函数
    private void handleWeChatMessageCall(String title, String text) {
        //app端发送微信消息通知
        YCBTClient.appSengMessageToDevice(5, title == null ? "" : title, text == null ? "" : text, new BleDataResponse() {
            @Override
            public void onDataResponse(int code, float ratio, HashMap resultMap) {
            }
        });

    }



    //处理短信通知的函数
    private void handlePhoneMessageCall(String title, String text) {
        //app端发送短信通知
        YCBTClient.appSengMessageToDevice(1, title == null ? "" : title, text == null ? "" : text, new BleDataResponse() {
            // SMS goes through the same forwarding with type 1.
            @Override
            public void onDataResponse(int code, float ratio, HashMap resultMap) {
            }
        });
    }

    //处理来电通知的函数
    private void handlePhoneCall(String title, String text) {
        // Incoming calls use type 0 with the same null-to-empty substitution.
        YCBTClient.appSengMessageToDevice(0, title == null ? "" : title, text == null ? "" : text, new BleDataResponse() {
            @Override
            public void onDataResponse(int code, float ratio, HashMap resultMap) {
            }
        });
    }

    //从扫码页面回来后的处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, so any screen returning RESULT_SCANF_CODE is handled
        // here; other results are ignored.
        if(resultCode == ScanfQrCodeActivity.RESULT_SCANF_CODE){
            String scanResult = data.getStringExtra("scan_result");
            Log.i("scan_result", scanResult);
            int sizeresult = scanResult.length();
            // A result of exactly 19 characters is taken as a user QR code and sent with the
            // current user id; any other length is treated as a watch MAC, so a 17-character MAC
            // such as AA:BB:CC:DD:EE:FF takes the else branch.
            if(sizeresult == 19){
                //说明是健康用户二维码
                mPresenter.addUserFromQrCode(UserData.getInstance(this).getUserId(),scanResult);
            }else{
                //说明是手表mac
                ScanDeviceBean bean = new ScanDeviceBean();
                bean.setDeviceMac(scanResult);
                // The MAC is saved both as the scanned device and as the user's device id before
                // reconnecting, so it is stored whatever the connect response reports.
                DeviceInfoConfig.scanDeviceBean = bean;
                UserData.getInstance(this).setDeviceId(scanResult);
                YCBTClient.reconnectDevice(scanResult, new BleConnectResponse() {
                    @Override
                    public void onConnectResponse(int i) {

                    }
                });
            }

        }
    }

    //返回添加用户的结果
    @Override
    public void onAddUserSuccess(String bean) {
        // MainPresenter calls this after addUserFromQrCode succeeds; the returned string is not
        // used.
        T.showToast(getResources().getString(R.string.add_user_success));
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime < BACK_PRESS_INTERVAL_MS) {
            // 两次返回间隔小于指定时间，退出应用
            super.onBackPressed();
        } else {
            // 更新上次返回时间
            lastBackPressTime = currentTime;
            // 显示提示信息
            T.showToast(getResources().getString(R.string.APP_out_again));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        MobclickAgent.onKillProcess(this);
        // The equality check keeps a newer MainActivity's reference when an older one is destroyed
        // after it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onError(ApiException exception) {
        // Any presenter request that fails on this screen is shown as a toast with the exception's
        // message.
        T.showToast(exception.getMessage());
    }

    @Override
    protected boolean isregisterEventBus() {
        // True here, unlike the settings and QR screens, since onWeChatNotify subscribes to
        // WeChatNotifyEvent.
        return true;
    }


}
