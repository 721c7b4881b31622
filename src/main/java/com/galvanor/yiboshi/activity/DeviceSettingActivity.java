/*
 * Settings screen for the device in use. On start it loads the bound device list, which is kept
 * only to choose a replacement after an unbind. Most buttons either open another screen or show a
 * not-available toast. Contact sync needs READ_CONTACTS first: the screen requests it and opens
 * the sync screen once it is granted. Unbinding asks for confirmation and sends the scanned
 * device's MAC to the presenter. On success it picks the next device id, disconnects Bluetooth,
 * posts a disconnect event and closes.
 */
package com.galvanor.yiboshi.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.DeviceListBean;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityDeviceSettingBinding;
import com.galvanor.yiboshi.event.DeviceDisconnectEvent;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.pop.DeviceUnbindPopWindow;
import com.galvanor.yiboshi.pop.DeviceUnbindSuccessPopWindow;
import com.galvanor.yiboshi.utils.T;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备设置
 */
public class DeviceSettingActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityDeviceSettingBinding viewbinding;
    /**
     * This request code ties the contacts permission request to its result in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CONTACTS = 1002;
    private static final String TAG = "DeviceSettingActivity";
    /**
     * Filled by the bound-list callback and read only when an unbind succeeds; it is not shown on
     * screen.
     */
    List<DeviceListBean> list = new ArrayList<>();


    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityDeviceSettingBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The list is fetched up front so a replacement device can be chosen when an unbind
        // succeeds. If the unbind finishes before the list arrives, the list is empty and the
        // stored id is cleared.
        mPresenter.deviceBindingList(UserData.getInstance(this).getUserId());//获取设备绑定列表
    }


    /**
     * These public handlers take a single View, the signature that android:onClick needs.
     * searchDevice, deviceNockSetting and wxStepSync only show a not-available toast.
     */
    public void searchDevice(View view) {
        T.showToast(getResources().getString(R.string.no_function_tip));
    }

    public void lightScreenSetting(View view) {
        gotoActivity(LightScreenActivity.class);
    }

    public void deviceNockSetting(View view) {
        T.showToast(getResources().getString(R.string.no_function_tip));
    }

    public void callListSync(View view) {
        // 检查通讯录权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "请先授予通讯录权限", Toast.LENGTH_SHORT).show();
            checkContactsPermission();
        } else {
            gotoActivity(ContactListSyncActivity.class);
        }
    }

    public void wxStepSync(View view) {
        T.showToast(getResources().getString(R.string.no_function_tip));
    }

    public void aboutDevice(View view) {
        gotoActivity(AboutDeviceActivity.class);
    }

    public void unbinding(View view) {
        new DeviceUnbindPopWindow(DeviceSettingActivity.this,
                getResources().getString(R.string.unbind_tip0),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.unbind_comfirm),
                new DeviceUnbindPopWindow.OnDeviceMatchPopClickListener() {
                    @Override
                    public void onRightClick() {
                        // Unbinds the device in use, identified by the MAC of the scanned device
                        // bean.
                        mPresenter.unbindDevice(UserData.getInstance(DeviceSettingActivity.this).getUserId(),
                                DeviceInfoConfig.scanDeviceBean.getDeviceMac());
                    }

                    @Override
                    public void onLeftClick() {

                    }
                }).showPopupWindow();
    }

    public void unbindSuccessDevice(String imeinumer) {
        new DeviceUnbindSuccessPopWindow(DeviceSettingActivity.this,
                getResources().getString(R.string.unbind_success),
                getResources().getString(R.string.unbind_tip1) + "智盾D2" + getResources().getString(R.string.unbind_tip2),
                getResources().getString(R.string.know),
                new DeviceUnbindSuccessPopWindow.OnDeviceMatchPopClickListener() {
                    @Override
                    public void onConfirmClick() {

                    }
                }).showPopupWindow();
    }

    /**
     * Requests only when the permission is missing. In this class it is called only after that
     * check has already failed, so the else branch just logs.
     */
    private void checkContactsPermission() {
        // 检查是否已经授权
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // 未授权，需要请求授权
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    PERMISSION_REQUEST_CONTACTS);
        } else {
            // 已经授权，可以直接进行通讯录读取操作
            Log.d(TAG, "通讯录权限已授予");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CONTACTS) {
            // An empty result array, as when the request is interrupted, falls to the denied
            // branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户授予了权限
                Log.d(TAG, "通讯录权限已授予");
                Toast.makeText(this, "通讯录权限已授予", Toast.LENGTH_SHORT).show();
                gotoActivity(ContactListSyncActivity.class);
            } else {
                // 用户拒绝了权限
                Toast.makeText(this, "需要通讯录权限才能同步联系人", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(ApiException apiException) {

    }

    @Override
    public void onUnbindDeviceSuccess(String bean) {
        //断开当前设备，并把绑定列表中第一个不是当前设备的设为当前设备

        if (list.size() == 0 || list.size() == 1) UserData.getInstance(this).setDeviceId("");
        else {
            // Takes the first bound device whose IMEI number differs from the stored id, then stores
            // that device's IMEI number as the new id.
            DeviceListBean bean1 = list.stream()
                    .filter(bean2 -> !bean2.getImeiNumber().equals(UserData.getInstance(this).getDeviceId())) // 过滤条件
                    .findFirst() // 获取第一个匹配的元素
                    .orElse(null); // 如果找不到，则返回 null
            UserData.getInstance(this).setDeviceId(bean1 == null ? "" : bean1.getImeiNumber());
        }
        // The disconnect and the event come after the new id is stored; the screen then closes.
        YCBTClient.disconnectBle();//断开连接
        Log.i("ConnectStatusCallBack", "断开连接000");
        EventBus.getDefault().post(new DeviceDisconnectEvent());
        T.showToast(getResources().getString(R.string.unbind_success));
        finish();
    }

    @Override
    public void onDeviceBindingListSuccess(List<DeviceListBean> bean) {
        list.clear();
        // The list is only stored; nothing is redrawn because it is not displayed.
        list.addAll(bean);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }
}
