/*
 * Shows the watch's connection state and, when no device id is stored, scans for nearby Bluetooth
 * devices so the user can pick one, bind it and open its settings screens. Scan results go into
 * both the list field and the adapter. A tap stores the chosen result in
 * DeviceInfoConfig.scanDeviceBean and the user's device id, then opens the binding screen.
 * Connection progress arrives as EventBus events on the main thread. Once reads and writes
 * succeed, the handler fetches the device's info, name and user config, caches the connection
 * locally, and asks the presenter whether the device is bound to the user, binding it in
 * onQueryBindDeviceSuccess when it is not. State is shared through static fields of
 * DeviceInfoConfig and the UserData and DeviceBlutoothData singletons, so other screens read what
 * this fragment writes.
 */
package com.galvanor.yiboshi.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.AddDeviceActivity;
import com.galvanor.yiboshi.activity.DeviceBindingActivity;
import com.galvanor.yiboshi.activity.DeviceHealthSettingActivity;
import com.galvanor.yiboshi.activity.DeviceManageActivity;
import com.galvanor.yiboshi.activity.DeviceMessageActivity;
import com.galvanor.yiboshi.activity.DeviceSettingActivity;
import com.galvanor.yiboshi.activity.ScanfQrCodeActivity;
import com.galvanor.yiboshi.adapter.DeviceListAdapter;
import com.galvanor.yiboshi.base.BaseFragment;
import com.galvanor.yiboshi.bean.DeviceInfo;
import com.galvanor.yiboshi.bean.DeviceUserConfig;
import com.galvanor.yiboshi.data.DeviceBlutoothData;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.FragmentDeviceBinding;
import com.galvanor.yiboshi.event.DeviceConnectStatusEvent;
import com.galvanor.yiboshi.event.DeviceConnectedEvent;
import com.galvanor.yiboshi.event.DeviceConnectingEvent;
import com.galvanor.yiboshi.event.DeviceDisconnectEvent;
import com.galvanor.yiboshi.event.DeviceReadWriteOkEvent;
import com.galvanor.yiboshi.event.ReceiveDeviceInfoEvent;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.pop.DeleteFamilyPopWindow;
import com.galvanor.yiboshi.pop.MainMorePopWindow;
import com.galvanor.yiboshi.service.WeChatCallNotificationListener;
import com.galvanor.yiboshi.utils.NotificationListenerHelper;
import com.galvanor.yiboshi.utils.T;
import com.galvanor.yiboshi.utils.Utils;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.bean.ScanDeviceBean;
import com.yucheng.ycbtsdk.response.BleConnectResponse;
import com.yucheng.ycbtsdk.response.BleDataResponse;
import com.yucheng.ycbtsdk.response.BleScanResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DeviceFragment extends BaseFragment<MainPresenter> implements IMainContract.MainView {
    /**
     * The two request codes let onRequestPermissionsResult tell the Bluetooth flow from the
     * location flow; they only need to differ from each other.
     */
    private static final int REQUEST_BLUETOOTH_PERMISSIONS = 1001;
    private static final int REQUEST_LOCATION_PERMISSIONS = 1002;
    FragmentDeviceBinding viewbinding;
    DeviceListAdapter adapter;

    /**
     * Requested only on Android 12 and above, because requestBluetoothPermissions does nothing on
     * older releases.
     */
    private final String[] bluetoothPermissions = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };
    /**
     * Both entries must be granted before the location banner is hidden, both in
     * hasLocationPermissions and in the permission result handler.
     */
    private final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Mirrors the adapter's rows, and the item click handler indexes it by adapter position, so it
     * must change in step with the adapter. searchDevice clears both, and the scan callback
     * appends to both.
     */
    List<ScanDeviceBean> list = new ArrayList<>();
    /**
     * Null whenever no search window is running; it is cancelled and cleared before a new search
     * starts and in onDestroy.
     */
    private CountDownTimer searchCountDownTimer;//倒计时
    /**
     * True from the start of a scan until its 60-second timer finishes.
     */
    private boolean is_search_device = false;

    private BroadcastReceiver weChatCallReceiver;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        return true;
    }

    @Override
    protected View getContentViewLayoutID() {
        // Every other method reaches views through viewbinding, which stays null until this
        // inflation has run.
        viewbinding = FragmentDeviceBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


        adapter = new DeviceListAdapter(getContext());
        viewbinding.recyclerviewDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        viewbinding.recyclerviewDevice.setAdapter(adapter);

        // Both loading indicators are animated GIFs; the handlers below only toggle their
        // visibility.
        Glide.with(getActivity()).asGif().load(R.mipmap.loading001).into(viewbinding.igRefreshConnecting);
        Glide.with(getActivity()).asGif().load(R.mipmap.loading001).into(viewbinding.igListRefreshing);

        adapter.setList(list);

        // With a stored device id, the fragment starts in the bound-but-disconnected layout: the
        // connect button is shown, and the connecting spinner and battery row are hidden. This is
        // the same layout DisConnectCallBack shows for a bound device.
        if (!UserData.getInstance(getActivity()).getDeviceId().isEmpty()) {
            viewbinding.linearConnectedDevice.setVisibility(View.VISIBLE);
            viewbinding.linearDeviceDisconnected.setVisibility(View.VISIBLE);
            viewbinding.tvConnect.setVisibility(View.VISIBLE);
            viewbinding.igRefreshConnecting.setVisibility(View.GONE);
            viewbinding.linearBattery.setVisibility(View.GONE);

        }

        // Listeners are wired after the adapter exists, because onListener also sets the adapter's
        // item click listener.
        onListener();
    }


    /**
     * Wires every tap on the screen. The message, health and device setting entries first check
     * DeviceInfoConfig.is_connected and show the connect-device toast instead of opening a screen
     * when the device is not connected.
     */
    public void onListener() {

        viewbinding.tvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectDevice();
            }
        });

        viewbinding.tvSwitchDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDevice();
            }
        });

        viewbinding.linearDialMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wearMarket();
            }
        });

        viewbinding.linearMsgNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceInfoConfig.is_connected) {
                    T.showToast(getResources().getString(R.string.connect_device_tip));
                    return;
                }
                messageNotice();
            }
        });
        // A view keeps only one click listener, so this registration replaces the one set just
        // above, and a tap on the dial market shows the no-function toast.
        viewbinding.linearDialMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                T.showToast(getResources().getString(R.string.no_function_tip));
            }
        });
        viewbinding.linearHealthSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceInfoConfig.is_connected) {
                    T.showToast(getResources().getString(R.string.connect_device_tip));
                    return;
                }
                healthParamSetting();
            }
        });
        viewbinding.linearDeviceSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceInfoConfig.is_connected) {
                    T.showToast(getResources().getString(R.string.connect_device_tip));
                    return;
                }
                deviceSetting();
            }
        });

        viewbinding.igAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The open button inside the location banner starts the system location permission
        // request; the result is handled under REQUEST_LOCATION_PERMISSIONS.
        viewbinding.tvToopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 请求位置权限
                requestLocationPermissions();
            }
        });

        // Replaces the empty listener set earlier on the same view. On Android 12 and above,
        // permissions are checked first, then whether the adapter is on. The add menu opens only
        // when both pass, otherwise the enable-Bluetooth prompt is shown. When permissions are
        // missing, only the request is made, and a later grant starts a search through
        // onRequestPermissionsResult rather than opening this menu.
        viewbinding.igAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 为Android 12+版本添加蓝牙权限检查
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (hasBluetoothPermissions()) {
                        if (checkSystemBluetooth()) {
                            showMore();
                        } else {
                            showOpenSystemBluetooth();
                        }
                    } else {
                        requestBluetoothPermissions();
                    }
                } else {
                    // 对于低于Android 12的版本，不需要检查蓝牙权限
                    if (checkSystemBluetooth()) {
                        showMore();
                    } else {
                        showOpenSystemBluetooth();
                    }
                }
            }
        });

        // This hides the banner only until hasLocationPermissions runs again, which happens on
        // every connection and shows it again if a location permission is still missing.
        viewbinding.igCloseLocationTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewbinding.relLocationPermission.setVisibility(View.GONE);
            }
        });


        // Both re-search entries go through the same permission check, so a missing Bluetooth
        // permission turns the tap into a permission request.
        viewbinding.tvSearchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T.showToast(getResources().getString(R.string.search_again_tip));
                checkBluetoothPermissionAndSearch();
            }
        });
        viewbinding.igRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T.showToast(getResources().getString(R.string.search_again_tip));
                checkBluetoothPermissionAndSearch();
            }
        });

        // Position i indexes list, which matches the adapter rows. The MAC is saved as the device
        // id before the binding screen opens, so onResume will not start a new search when the
        // user comes back.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                Intent intent = new Intent();
                DeviceInfoConfig.scanDeviceBean = list.get(i);
                UserData.getInstance(getActivity()).setDeviceId(DeviceInfoConfig.scanDeviceBean.getDeviceMac());
                intent.setClass(getActivity(), DeviceBindingActivity.class);
                startActivity(intent);
            }
        });


    }


    // 搜索设备
    public void searchDevice() {
        // No scan runs while a device is connected.
        if (DeviceInfoConfig.is_connected) {
            return;
        }

        // Stopping the previous scan and timer first keeps two scans or two countdowns from
        // running at once, for example when search-again is tapped mid-search.
        YCBTClient.stopScanBle();
        if (searchCountDownTimer != null) {
            searchCountDownTimer.cancel();
            searchCountDownTimer = null;
        }


        // Clearing both the list and the adapter keeps indexes aligned for the click handler.
        list.clear();
        adapter.setList(null);
        is_search_device = true;

        // Shows the searching panel and hides both the list and the search-again button until the
        // first result or the timeout.
        viewbinding.relSearch.setVisibility(View.VISIBLE);
        viewbinding.tvSearchAgain.setVisibility(View.GONE);
        viewbinding.recyclerviewDevice.setVisibility(View.GONE);
        viewbinding.tvSearchTip.setText(getResources().getString(R.string.search_device_tip));

        // Each result is handed to the UI thread. A null bean, or a fragment no longer attached to
        // an activity, is ignored. Results are appended in arrival order with no check against
        // MACs already listed. The first result hides the searching panel.
        YCBTClient.startScanBle(new BleScanResponse() {
            @Override
            public void onScanResponse(int i, ScanDeviceBean scanDeviceBean) {

                if (scanDeviceBean != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() { //必须在Ui线程中运行
                        @Override
                        public void run() {
                            //扫描结果有数据时 隐藏搜索界面
                            viewbinding.relSearch.setVisibility(View.GONE);
                            viewbinding.recyclerviewDevice.setVisibility(View.VISIBLE);
                            list.add(scanDeviceBean);
                            adapter.addData(scanDeviceBean);
                        }
                    });
                }
            }
        }, 60);


        // The 60000 ms window with 1000 ms ticks gives a 60-second timeout, and the ticks do
        // nothing. When it ends with no results, the search-again button and the second tip
        // appear; with results, the list stays as it is. Clearing the field tells the next
        // searchDevice that no timer is pending.
        searchCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (list.size() == 0) {
                    viewbinding.tvSearchAgain.setVisibility(View.VISIBLE);
                    viewbinding.tvSearchTip.setText(getResources().getString(R.string.search_device_tip2));
                }
                is_search_device = false;
                searchCountDownTimer = null;
            }
        };
        searchCountDownTimer.start();

    }


    // 连接设备
    public void connectDevice() {
        // Only a stored device id triggers a connect, and that id is used as the MAC for
        // getRemoteDevice. The response callback is empty, so the UI changes only through the
        // EventBus handlers below.
        if (!UserData.getInstance(getActivity()).getDeviceId().isEmpty()) {
            Log.i("MainActivity", "点击连接主动连接设备: " + UserData.getInstance(getActivity()).getDeviceId());
            YCBTClient.connectBleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(UserData.getInstance(getActivity()).getDeviceId()), new BleConnectResponse() {
                @Override
                public void onConnectResponse(int i) {

                }
            });
        }
    }

    // 切换设备
    public void switchDevice() {
        // Opens the device management screen without checking the connection state.
        Intent intent = new Intent();
        intent.setClass(getActivity(), DeviceManageActivity.class);
        startActivity(intent);
    }

    //进入消息通知
    public void messageNotice() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), DeviceMessageActivity.class);
        startActivity(intent);
    }

    public void wearMarket() {

    }

    // 健康指标设置
    public void healthParamSetting() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), DeviceHealthSettingActivity.class);
        startActivity(intent);
    }

    // 设备设置
    public void deviceSetting() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), DeviceSettingActivity.class);
        startActivity(intent);
    }


    public void getDeviceInfo() {
        // The device-info reply is read from its "data" map through getIntValue and
        // getStringValue, so a missing or mistyped key becomes 0 or "" rather than failing.
        // ReceiveDeviceInfoEvent is posted only when the map is present.
        YCBTClient.getDeviceInfo(new BleDataResponse() {
            @Override
            public void onDataResponse(int code, float ratio, HashMap hashMap) {
                Log.i("getDeviceInfo", "hashMap==" + hashMap.toString());
                HashMap data = (HashMap) hashMap.get("data");

                // 安全处理，避免 NullPointerException
                if (data != null) {
                    DeviceInfoConfig.deviceInfo = new DeviceInfo(
                            getIntValue(data, "deviceId", 0),
                            getStringValue(data, "deviceVersion", ""),
                            getIntValue(data, "deviceBatteryState", 0),
                            getIntValue(data, "deviceBatteryValue", 0),
                            getIntValue(data, "deviceMainVersion", 0),
                            getIntValue(data, "deviceSubVersion", 0),
                            getIntValue(data, "devicetBindState", 0),
                            getIntValue(data, "devicetSyncState", 0),
                            getIntValue(data, "bleAgreementSubVersion", 0),
                            getIntValue(data, "bleAgreementMainVersion", 0),
                            getIntValue(data, "bloodAlgoSubVersion", 0),
                            getIntValue(data, "bloodAlgoMainVersion", 0),
                            getIntValue(data, "tpSubVersion", 0),
                            getIntValue(data, "tpMainVersion", 0),
                            getIntValue(data, "bloodSugarSubVersion", 0),
                            getIntValue(data, "bloodSugarMainVersion", 0),
                            getIntValue(data, "uiSubVersion", 0),
                            getIntValue(data, "uiMainVersion", 0),
                            getIntValue(data, "hardwareType", 0)
                    );

                    EventBus.getDefault().post(new ReceiveDeviceInfoEvent());
                } else {
                    Log.e("DeviceFragment", "data is null in response");
                }

                // 无论 data 是否为 null，都从缓存加载设备信息
                loadDeviceInfoFromCache();


                // A detached fragment has no activity to post to, so the UI update is skipped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("getDeviceInfo", "tvBattery==" + DeviceInfoConfig.deviceInfo.getDeviceBatteryValue());

                        // The battery value is shown both as text and as progress; for example, 76
                        // gives the text "76" and progress 76.
                        viewbinding.tvBattery.setText(DeviceInfoConfig.deviceInfo.getDeviceBatteryValue() + "");
                        viewbinding.progressBattery.setProgress(DeviceInfoConfig.deviceInfo.getDeviceBatteryValue());
                        if (DeviceInfoConfig.scanDeviceBean != null) {
                            viewbinding.tvDeviceName.setText(DeviceInfoConfig.scanDeviceBean.getDeviceName());
                        }
                    }
                });
            }
        });
        // This request runs independently of getDeviceInfo, and its string reply is stored as
        // DeviceInfoConfig.device_type.
        YCBTClient.getDeviceName(new BleDataResponse() {
            @Override
            public void onDataResponse(int code, float ratio, HashMap resultMap) {
                Log.i("getDeviceName", "hashMap==" + resultMap.toString());
                String str = (String) resultMap.get("data");
                DeviceInfoConfig.device_type = str;
            }
        });
    }


    public void getDeviceConfig() {
        // The reply's "data" map becomes DeviceUserConfig. The WeChat and call reminder flags are
        // then derived from message switch 0, and notification listening is set up if either flag
        // is on.
        YCBTClient.getDeviceUserConfig(new BleDataResponse() {
            @Override
            public void onDataResponse(int code, float ratio, HashMap resultMap) {
                Log.i("getDeviceConfig", "hashMap==" + resultMap.toString());
                HashMap data = (HashMap) resultMap.get("data");

                // 安全处理，避免 NullPointerException
                if (data != null) {
                    DeviceInfoConfig.deviceUserConfig = new DeviceUserConfig(data);
                    int cfg0_point = DeviceInfoConfig.deviceUserConfig.getMessageSwitch0();
                    // Shift binds tighter than &, so this reads (value >> 4) & 1. For example, a
                    // switch value of 80 (binary 1010000) gives 1 here, and 80 >> 6 & 1 also gives
                    // 1.
                    int cfg_WeChat = cfg0_point >> 4 & 1; // 第5位表示微信消息提醒开关 0没有，1有
                    int cfg_Phone = cfg0_point >> 6 & 1; // 第7位表示来电消息提醒开关 0没有，1有

                    DeviceInfoConfig.PhoneMsgToDevice = (cfg_Phone == 1);
                    DeviceInfoConfig.WxMsgToDevice = (cfg_WeChat == 1);

                    // Either reminder being on is enough to make sure the notification listener is
                    // enabled and bound.
                    if (cfg_WeChat == 1 || cfg_Phone == 1) {

                        listenWx();
                    }

                    Log.i("getDeviceConfig", DeviceInfoConfig.deviceUserConfig.toString());
                } else {
                    Log.e("getDeviceConfig", "data is null in response");
                }
            }
        });
    }


    //是否支持
    public void getDeviceFunction() {
        // Only logs whether the device reports the sleep remind function.
        boolean has_function = YCBTClient.isSupportFunction("isHasSleepRemind");
        Log.i("has_function", String.valueOf(has_function));


    }


    /**
     * 从缓存中加载设备信息到 DeviceInfoConfig
     */
    private void loadDeviceInfoFromCache() {
        try {
            // Reads back what receiveConected saved in DeviceBlutoothData. With no cached MAC, it
            // returns without touching DeviceInfoConfig or the device id.
            String deviceMac = DeviceBlutoothData.getInstance(getActivity()).getDeviceMac();

            if (deviceMac == null || deviceMac.isEmpty()) {
                Log.i("DeviceFragment", "缓存中没有设备信息");
                Log.i("11111111111112222222222222222", "缓存中没有设备信息");
                return;
            }

            String deviceName = DeviceBlutoothData.getInstance(getActivity()).getDeviceName();
            String advMac = DeviceBlutoothData.getInstance(getActivity()).getAdvMac();

            ScanDeviceBean scanDeviceBean = new ScanDeviceBean();
            scanDeviceBean.setDeviceMac(deviceMac);
            scanDeviceBean.setDeviceName(deviceName);
            scanDeviceBean.setAdvMac(advMac);

            // Replaces whatever scanDeviceBean held, including one chosen from the scan list, with
            // the cached values.
            DeviceInfoConfig.scanDeviceBean = scanDeviceBean;

            UserData.getInstance(getActivity()).setDeviceId(DeviceInfoConfig.scanDeviceBean.getDeviceMac());
            // The bind query is posted to the UI thread because this method runs inside an SDK
            // reply. Its answer arrives in onQueryBindDeviceSuccess, which reads the
            // scanDeviceBean set just above. Any exception here, including one from a null
            // activity, is logged and swallowed.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.queryBindDevice(UserData.getInstance(getActivity()).getUserId(), DeviceInfoConfig.scanDeviceBean.getDeviceMac());
                }
            });

            Log.i("DeviceFragment", "设备信息已加载到 DeviceInfoConfig: MAC=" + deviceMac + ", Name=" + deviceName);

        } catch (Exception e) {
            Log.e("DeviceFragment", "加载设备信息失败: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * 从 HashMap 中安全获取 int 值
     *
     * @param hashMap      数据源
     * @param key          键名
     * @param defaultValue 默认值
     * @return 获取到的值，如果不存在或类型不匹配则返回默认值
     */
    private int getIntValue(HashMap hashMap, String key, int defaultValue) {
        // A null map or a missing key yields defaultValue.
        if (hashMap == null) {
            return defaultValue;
        }
        Object value = hashMap.get(key);
        // Any Number is narrowed with intValue. For example, Long 85 gives 85, Double 3.7 gives 3,
        // and the String "85" falls through to defaultValue.
        if (value instanceof Integer) {
            return (Integer) value;
        } else if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return defaultValue;
    }

    /**
     * 从 HashMap 中安全获取 String 值
     *
     * @param hashMap      数据源
     * @param key          键名
     * @param defaultValue 默认值
     * @return 获取到的值，如果不存在或类型不匹配则返回默认值
     */
    private String getStringValue(HashMap hashMap, String key, String defaultValue) {
        // A null map yields defaultValue.
        if (hashMap == null) {
            return defaultValue;
        }
        Object value = hashMap.get(key);
        // Only real String values are returned. A number such as 12 stored under the key gives
        // defaultValue, not "12".
        if (value instanceof String) {
            return (String) value;
        }
        return defaultValue;
    }

    /**
     * 检查位置权限状态并更新UI
     */
    public void hasLocationPermissions() {
        // 检查精细位置权限
        boolean fineLocationGranted = ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // 检查粗略位置权限
        boolean coarseLocationGranted = ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // Both permissions are required to hide the banner; fine denied with coarse granted still
        // shows it.
        if (fineLocationGranted && coarseLocationGranted) {
            viewbinding.relLocationPermission.setVisibility(View.GONE);
        } else {
            viewbinding.relLocationPermission.setVisibility(View.VISIBLE);
        }
    }

    public void showMore() {
        // The QR option waits 150 ms before launching the scanner with request code 10001. The
        // connect option opens the add-device screen at once.
        MainMorePopWindow addPopWindow = new MainMorePopWindow(getActivity(), new MainMorePopWindow.OnDeviceMatchPopClickListener() {
            @Override
            public void onScanfClick() {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Intent intent = new Intent(getActivity(), ScanfQrCodeActivity.class);
                    startActivityForResult(intent, 10001);
                }, 150);  // 延迟150毫秒执行
            }

            @Override
            public void onConnectClick() {
                startActivity(new Intent(getActivity(), AddDeviceActivity.class));
            }
        });
        // The popup is anchored under the add button, 10 dp lower after conversion to pixels.
        addPopWindow.setOffsetY(Utils.dpToPx(getActivity(), 10));
        addPopWindow.showPopupWindow(viewbinding.igAddDevice);
    }


    @Override
    public void onResume() {
        super.onResume();

        // A search starts only while no device id is stored. With an id, the bound layout from
        // initViews stays, and nothing connects automatically here.
        if (UserData.getInstance(getActivity()).getDeviceId().isEmpty()) {
            Log.i("DeviceFragment", "onResume: 没有绑定设备，开始搜索");
            checkBluetoothPermissionAndSearch();
        }
    }


    @Override
    public void onVisiable() {
        super.onVisiable();

    }




    /**
     * 请求位置权限
     */
    private void requestLocationPermissions() {
        // The rationale toast appears only when the system asks for it, typically after an earlier
        // denial. The request is made in either case.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            Toast.makeText(getContext(), "需要位置权限才能使用此功能", Toast.LENGTH_SHORT).show();
        }
        requestPermissions(locationPermissions, REQUEST_LOCATION_PERMISSIONS);
    }

    /**
     * 检查蓝牙权限并搜索设备
     */
    private void checkBluetoothPermissionAndSearch() {
        // Below Android 12, scanning needs no runtime Bluetooth permission here, so the search
        // starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasBluetoothPermissions()) {
                searchDevice();
            } else {
                requestBluetoothPermissions();
            }
        } else {
            searchDevice();
        }
    }


    private boolean checkSystemBluetooth() {
        // A phone without a Bluetooth adapter is treated the same as Bluetooth being switched off.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }


    private void showOpenSystemBluetooth() {
        //显示提示框提示用户开启蓝牙
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            DeleteFamilyPopWindow tip = new DeleteFamilyPopWindow(getActivity(), getResources().getString(R.string.connect_device_tip_no_bluetooth), getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), new DeleteFamilyPopWindow.OnDeviceMatchPopClickListener() {
                @Override
                public void onRightClick() {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // Nothing is done when the phone has no adapter or Bluetooth is already on.
                    // On Android 12 and above, without BLUETOOTH_CONNECT, enable is not called at all.
                    if (bluetoothAdapter == null || bluetoothAdapter.isEnabled()) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // The result of enable is not checked here; the user taps the add button again
                    // once Bluetooth is on.
                    bluetoothAdapter.enable();
                }

                @Override
                public void onLeftClick() {

                }
            });
            tip.showPopupWindow();
        }, 150);  // 延迟150毫秒执行
    }


    /**
     * 检查Android 12+版本蓝牙权限
     */
    private boolean hasBluetoothPermissions() {
        // Releases before Android 12 have no runtime scan or connect permission, so this counts as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true; // 低于Android 12不需要检查
        }
        // Both scan and connect must be granted; either one missing sends the caller to
        // requestBluetoothPermissions.
        return ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(),
                        Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求Android 12+版本蓝牙权限
     */
    private void requestBluetoothPermissions() {
        // Below Android 12 nothing is requested, so the result handler never sees
        // REQUEST_BLUETOOTH_PERMISSIONS on those releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermissions(bluetoothPermissions, REQUEST_BLUETOOTH_PERMISSIONS);
        }
    }


    //监听手机消息
    public void listenWx() {
        // If notification access is off, the system settings screen is opened. The rebind request
        // for the listener service is made either way.
        if (!NotificationListenerHelper.isNotificationListenerEnabled(getActivity())) {
            NotificationListenerHelper.openNotificationListenerSettings(getActivity());
        }
        NotificationListenerService.requestRebind(
                new ComponentName(requireContext(), WeChatCallNotificationListener.class)
        );
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_BLUETOOTH_PERMISSIONS) {
            // 传统的蓝牙权限处理逻辑
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            // A grant goes straight to a search, even when the request started from the add
            // button.
            if (allGranted) {
                searchDevice();
            } else {
                Toast.makeText(getContext(), "需要蓝牙权限才能搜索设备", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_LOCATION_PERMISSIONS) {
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            // A denial leaves the banner as it was.
            if (allGranted) {
                viewbinding.relLocationPermission.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Marks the device connected and shows the connected layout with the battery row. It then
     * saves scanDeviceBean to DeviceBlutoothData, which loadDeviceInfoFromCache reads back later.
     * It is called from both ConnectedCallBack and ReadWriteOkCallBack, and repeated calls write
     * the same values again.
     */
    public void receiveConected() {
        Log.i("DeviceFragment", "连接成功，更新 UI 和缓存");

        DeviceInfoConfig.is_connected = true;
        viewbinding.linearConnectedDevice.setVisibility(View.VISIBLE);
        viewbinding.linearDeviceDisconnected.setVisibility(View.GONE);
        viewbinding.linearAddDevice.setVisibility(View.GONE);

        viewbinding.linearBattery.setVisibility(View.VISIBLE);

        // 保存设备信息到本地缓存
        try {
            // With no scanDeviceBean, nothing is cached, but the connected layout and flag are
            // still set.
            if (DeviceInfoConfig.scanDeviceBean != null) {
                Log.i("DeviceFragment", "保存设备信息到缓存: MAC=" + DeviceInfoConfig.scanDeviceBean.getDeviceMac() +
                        ", Name=" + DeviceInfoConfig.scanDeviceBean.getDeviceName() +
                        ", AdvMac=" + DeviceInfoConfig.scanDeviceBean.getAdvMac());

                JSONObject deviceJson = new JSONObject();
                deviceJson.put("deviceMac", DeviceInfoConfig.scanDeviceBean.getDeviceMac());
                deviceJson.put("deviceName", DeviceInfoConfig.scanDeviceBean.getDeviceName());
                deviceJson.put("advMac", DeviceInfoConfig.scanDeviceBean.getAdvMac());

                DeviceBlutoothData.getInstance(getActivity()).setDeviceMac(DeviceInfoConfig.scanDeviceBean.getDeviceMac());
                DeviceBlutoothData.getInstance(getActivity()).setDeviceName(DeviceInfoConfig.scanDeviceBean.getDeviceName());
                DeviceBlutoothData.getInstance(getActivity()).setAdvMac(DeviceInfoConfig.scanDeviceBean.getAdvMac());

            }
        } catch (Exception e) {
            Log.e("DeviceFragment", "保存设备信息失败: " + e.getMessage());
            e.printStackTrace();
        }

        // The location banner is checked again on every connection.
        hasLocationPermissions();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ConnectedCallBack(DeviceConnectedEvent event) {
        Log.i("ConnectStatusCallBack", "连接成功");
        receiveConected();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DisConnectCallBack(DeviceDisconnectEvent event) {
        Log.i("ConnectStatusCallBack", "断开连接");

        // 只有在之前是已连接状态时才更新断开UI
        if (DeviceInfoConfig.is_connected) {
            DeviceInfoConfig.is_connected = false;

            // The stored device id decides the layout: empty shows the add-device layout, while a
            // bound id shows the same disconnected layout as initViews with the connect button.
            if (UserData.getInstance(getActivity()).getDeviceId().isEmpty()) {
                // 设备已解绑，显示未绑定界面
                viewbinding.linearAddDevice.setVisibility(View.VISIBLE);
                viewbinding.linearConnectedDevice.setVisibility(View.GONE);
            } else {
                // 设备已绑定但断开连接，显示断开界面
                viewbinding.linearConnectedDevice.setVisibility(View.VISIBLE);
                viewbinding.linearDeviceDisconnected.setVisibility(View.VISIBLE);
                viewbinding.tvConnect.setVisibility(View.VISIBLE);
                viewbinding.igRefreshConnecting.setVisibility(View.GONE);
                viewbinding.linearBattery.setVisibility(View.GONE);
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ConnectingCallBack(DeviceConnectingEvent event) {
        Log.i("ConnectStatusCallBack", "连接中");

        viewbinding.tvConnect.setVisibility(View.GONE);
        viewbinding.igRefreshConnecting.setVisibility(View.VISIBLE);
        viewbinding.linearBattery.setVisibility(View.GONE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReadWriteOkCallBack(DeviceReadWriteOkEvent event) {
        Log.i("ConnectStatusCallBack", "读写成功");
        //蓝牙读写成功后才能给设备发送数据，来电提醒等功能以此为准
        getDeviceInfo();
        getDeviceConfig();
        receiveConected();

        // receiveConected has just set is_connected, so this branch depends only on the user's
        // stored call reminder choice.
        if (DeviceInfoConfig.is_connected) {
            if (UserData.getInstance(getActivity()).IsCallReminder()) {
                // The notify setting is sent only when call reminders are on, and its reply is
                // ignored.
                YCBTClient.settingNotify(1, 128, 0, 0, new BleDataResponse() {
                    @Override
                    public void onDataResponse(int i, float v, HashMap hashMap) {

                    }
                });
            }

        }

        Log.i("setBonding", "setBonding");
        // Bonding is enabled and requested on every read-write success, followed by a measurement
        // start whose reply is ignored.
        YCBTClient.setBonding(true);
        YCBTClient.createBond();
        YCBTClient.appStartMeasurement(1, 0, new BleDataResponse() {
            @Override
            public void onDataResponse(int i, float v, HashMap hashMap) {

            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ConnectStatusCallBack(DeviceConnectStatusEvent event) {
        // Only logs the status code.
        Log.i("ConnectStatusCallBack", "event.code==" + event.code);

        if (event.code != 6 && event.code != 3 && event.code != 5) {
            int code = event.code;
        }
    }

    @Override
    public void onDestroy() {
        if (searchCountDownTimer != null) {
            searchCountDownTimer.cancel();
            searchCountDownTimer = null;
        }
        //销毁时停止蓝牙扫描
        YCBTClient.stopScanBle();
        super.onDestroy();
    }

    @Override
    public void onBindDeviceSuccess(String bean) {

    }

    @Override
    public void onQueryBindDeviceSuccess(Boolean bean) {
        if (!bean) {
            //绑定设备
            Log.i("bindDevice", DeviceInfoConfig.scanDeviceBean.getDeviceMac());
            Log.i("bindDevice", DeviceInfoConfig.scanDeviceBean.getDeviceName());
            mPresenter.bindDevice(UserData.getInstance(getActivity()).getUserId(), DeviceInfoConfig.scanDeviceBean.getDeviceMac(), "", DeviceInfoConfig.scanDeviceBean.getDeviceName());
        }

    }

    @Override
    public void onError(ApiException e) {

    }
}
