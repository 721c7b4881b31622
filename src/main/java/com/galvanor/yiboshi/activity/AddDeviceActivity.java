/*
 * Lists watches found by a 60-second BLE scan and lets the user pick one, or scan a QR code that
 * holds a MAC. Each search first checks Bluetooth permissions on Android 12 and later. A grant
 * starts the scan from onRequestPermissionsResult, and a denial ends with a toast. Each hit is
 * added both to list and to the adapter, so a tapped position maps back to its bean. A
 * CountDownTimer runs beside the scan and shows the search-again prompt if nothing was found.
 * Choosing a watch records it in DeviceInfoConfig.scanDeviceBean and in UserData's device id
 * before the next screen opens.
 */
package com.galvanor.yiboshi.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.adapter.DeviceListAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityAddDeviceBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.pop.DeviceMatchPopWindow;
import com.galvanor.yiboshi.utils.T;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.bean.ScanDeviceBean;
import com.yucheng.ycbtsdk.response.BleConnectResponse;
import com.yucheng.ycbtsdk.response.BleScanResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加手表：搜索附近的手表，选中并确认配对后进入 DeviceBindingActivity。
 * 绑定流程结束时 DeviceBindingSuccessActivity 通过 instance 关闭本页。
 */
public class AddDeviceActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    /**
     * The request code matched in onRequestPermissionsResult; results for other requests go only
     * to super.
     */
    private static final int REQUEST_BLUETOOTH_PERMISSIONS = 1001;
    /**
     * Set in initViews and cleared in onDestroy only while it still points to this activity, so an
     * older instance being destroyed cannot wipe a newer one.
     */
    public static AddDeviceActivity instance = null;
    ActivityAddDeviceBinding viewbinding;
    DeviceListAdapter adapter;
    /**
     * 搜索结果，顺序与列表一致，点击时按位置取
     */
    List<ScanDeviceBean> list = new ArrayList<>();
    /**
     * Non-null only while a search window is running. searchDevice cancels any old timer before it
     * creates a new one, so two timers never overlap.
     */
    private CountDownTimer searchCountDownTimer;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityAddDeviceBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        instance = this;
        adapter = new DeviceListAdapter(this);
        viewbinding.recyclerviewDevice.setLayoutManager(new LinearLayoutManager(this));
        viewbinding.recyclerviewDevice.setAdapter(adapter);
        adapter.setList(list);
        Glide.with(this).asGif().load(R.mipmap.loading001).into(viewbinding.igListRefreshing);
        onListener();
        checkBluetoothPermissionAndSearch();
    }

    public void onListener() {
        viewbinding.tvSearchAgain.setOnClickListener(v -> {
            T.showToast(getResources().getString(R.string.search_again_tip));
            checkBluetoothPermissionAndSearch();
        });
        viewbinding.igRefresh.setOnClickListener(v -> {
            T.showToast(getResources().getString(R.string.search_again_tip));
            checkBluetoothPermissionAndSearch();
        });
        viewbinding.tvScanfMatch.setOnClickListener(v ->
                startActivityForResult(new Intent(this, ScanfQrCodeActivity.class), 10001));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Position i indexes list, which works only because list and the adapter receive
                // the same beans in the same order.
                showMatch(list.get(i));
            }
        });
    }

    // 确认与选中的手表配对
    public void showMatch(ScanDeviceBean bean) {
        new DeviceMatchPopWindow(this, "是否与" + bean.getDeviceName() + "配对？",
                getResources().getString(R.string.cancel), getResources().getString(R.string.confirm),
                new DeviceMatchPopWindow.OnDeviceMatchPopClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        // 与 DeviceFragment 相同：先记下选中的手表和 MAC，再进入绑定页
                        YCBTClient.stopScanBle();
                        // The chosen bean and its MAC are stored before the binding screen opens,
                        // since that screen reads them from shared state rather than from the
                        // Intent.
                        DeviceInfoConfig.scanDeviceBean = bean;
                        UserData.getInstance(AddDeviceActivity.this).setDeviceId(bean.getDeviceMac());
                        startActivity(new Intent(AddDeviceActivity.this, DeviceBindingActivity.class));
                    }
                }).showPopupWindow();
    }

    // 搜索设备
    public void searchDevice() {
        // Stops the running scan and timer first, so results or the timeout from an earlier search
        // cannot land in this one.
        YCBTClient.stopScanBle();
        if (searchCountDownTimer != null) {
            searchCountDownTimer.cancel();
            searchCountDownTimer = null;
        }
        // Both the backing list and the adapter are emptied, which keeps positions aligned for the
        // new search.
        list.clear();
        adapter.setList(null);

        viewbinding.relSearch.setVisibility(View.VISIBLE);
        viewbinding.tvSearchAgain.setVisibility(View.GONE);
        viewbinding.recyclerviewDevice.setVisibility(View.GONE);
        viewbinding.tvSearchTip.setText(getResources().getString(R.string.search_device_tip));

        // Null beans are ignored. Each hit changes views and list on the UI thread through
        // runOnUiThread, and the first hit swaps the searching panel for the list. The argument 60
        // pairs with the 60000 ms timer below.
        YCBTClient.startScanBle(new BleScanResponse() {
            @Override
            public void onScanResponse(int i, ScanDeviceBean scanDeviceBean) {
                if (scanDeviceBean != null) {
                    runOnUiThread(() -> {
                        viewbinding.relSearch.setVisibility(View.GONE);
                        viewbinding.recyclerviewDevice.setVisibility(View.VISIBLE);
                        list.add(scanDeviceBean);
                        adapter.addData(scanDeviceBean);
                    });
                }
            }
        }, 60);

        // 60 秒内没有搜到设备时显示重新搜索
        searchCountDownTimer = new CountDownTimer(60000, 1000) {
            // onTick does nothing, so the 1000 ms interval has no visible effect.
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // The prompt appears only when nothing was found; after one hit or more, the list
                // stays as it is.
                if (list.size() == 0) {
                    viewbinding.tvSearchAgain.setVisibility(View.VISIBLE);
                    viewbinding.tvSearchTip.setText(getResources().getString(R.string.search_device_tip2));
                }
                // Cleared so the next search and onDestroy do not keep a timer that has already
                // finished.
                searchCountDownTimer = null;
            }
        };
        searchCountDownTimer.start();
    }

    private void checkBluetoothPermissionAndSearch() {
        // Below Android 12 (API 31) there is no runtime check here. On 12 and later, both
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted, and if either is missing, both are
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
            // Returns without scanning; the scan starts later from onRequestPermissionsResult once
            // the user grants.
            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_BLUETOOTH_PERMISSIONS);
            return;
        }
        searchDevice();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_BLUETOOTH_PERMISSIONS) {
            // Android delivers an empty array when the request is interrupted, and that case ends
            // silently, with no toast.
            if (grantResults.length == 0) {
                return;
            }
            // One denied permission is enough to stop with a toast; searchDevice runs only when
            // every result is granted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    T.showToast("需要蓝牙权限才能搜索设备");
                    return;
                }
            }
            searchDevice();
        }
    }

    //扫码配对：二维码里是手表的 MAC，与 MainActivity 一样直接连接
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code 10001. The scanner must put the
        // MAC in a scan_result extra when it returns RESULT_SCANF_CODE.
        if (resultCode == ScanfQrCodeActivity.RESULT_SCANF_CODE) {
            connectScannedWatch(this, data.getStringExtra("scan_result"));
        }
    }

    // 与 MainActivity 相同：先记下手表的 MAC，设备页连上后据此绑定（ConnectDeviceActivity 也用）
    static void connectScannedWatch(Context context, String mac) {
        // Only the MAC is set on this bean. It becomes the shared scanDeviceBean and the stored
        // device id before the reconnect is attempted.
        ScanDeviceBean bean = new ScanDeviceBean();
        bean.setDeviceMac(mac);
        DeviceInfoConfig.scanDeviceBean = bean;
        UserData.getInstance(context).setDeviceId(mac);
        // The response callback is empty. Progress reaches screens through the BLE state listener
        // that MyApplication registers, which posts EventBus events.
        YCBTClient.reconnectDevice(mac, new BleConnectResponse() {
            @Override
            public void onConnectResponse(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and stopping the scan here keeps both from calling back into views
        // after destruction.
        if (searchCountDownTimer != null) {
            searchCountDownTimer.cancel();
            searchCountDownTimer = null;
        }
        YCBTClient.stopScanBle();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(ApiException e) {

    }
}
