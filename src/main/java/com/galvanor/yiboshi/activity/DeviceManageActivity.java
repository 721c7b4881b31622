/*
 * Lists the devices bound to the user and lets the user unbind them. Each resume asks the
 * presenter for the bound list, and the list callback refills the one list the adapter holds. A
 * delete tap records the target and whether it is the device in use, then a confirm dialog picks a
 * device to fall back to and asks the presenter to unbind. On success, the in-use case stores the
 * fallback id, disconnects Bluetooth and posts a disconnect event before reloading the list;
 * otherwise it only reloads.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.adapter.DeviceManageAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.DeviceListBean;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityDeviceManageBinding;
import com.galvanor.yiboshi.event.DeviceDisconnectEvent;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.pop.DeviceUnbindPopWindow;
import com.galvanor.yiboshi.pop.DeviceUnbindSuccessPopWindow;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备管理
 */
public class DeviceManageActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityDeviceManageBinding viewbinding;
    DeviceManageAdapter adapter;
    /**
     * The same instance is given to the adapter and refilled in place by the list callback, so the
     * adapter rows and the positions in the delete callback refer to the same items.
     */
    List<DeviceListBean> list = new ArrayList<>();
    /**
     * These three fields carry state from the confirm dialog to the unbind result, which arrives
     * later in a separate callback. That callback has no other way to know which device was
     * removed, whether it was in use, or which device replaces it.
     */
    private String unbind_imeinumer = "";
    private boolean is_current = false;
    private String next_deviceId = "";

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityDeviceManageBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new DeviceManageAdapter(this);
        viewbinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        viewbinding.recyclerview.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnDeleteListener((position, bean) -> {
            // A row counts as the device in use when its IMEI number equals the MAC of the scanned
            // device bean.
            boolean is_current_device = bean.getImeiNumber().equals(DeviceInfoConfig.scanDeviceBean.getDeviceMac());
            unbindDevice(position, bean.getImeiNumber(), is_current_device);
        });
        onListener();
    }

    public void onListener() {
        viewbinding.tvAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(AddDeviceActivity.class);
            }
        });
    }

    public void unbindDevice(int position, String imeinumer, boolean is_current_device) {
        unbind_imeinumer = imeinumer;
        is_current = is_current_device;
        new DeviceUnbindPopWindow(DeviceManageActivity.this,
                getResources().getString(R.string.unbind_tip0),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.unbind_comfirm),
                new DeviceUnbindPopWindow.OnDeviceMatchPopClickListener() {
                    @Override
                    public void onRightClick() {
                        // The fallback is the row after the deleted one, wrapping to the first.
                        // With three rows, deleting position 1 picks position 2 and deleting
                        // position 2 picks position 0. A single row leaves no fallback, so the
                        // stored id becomes empty.
                        if (list.size() == 1) next_deviceId = "";
                        else if (position == list.size() - 1)
                            next_deviceId = list.get(0).getImeiNumber();
                        else next_deviceId = list.get(position + 1).getImeiNumber();

                        // The fallback is computed before the request, from the list as it is now,
                        // because the list is reloaded after the unbind succeeds.
                        mPresenter.unbindDevice(UserData.getInstance(DeviceManageActivity.this).getUserId(), imeinumer);
                    }

                    @Override
                    public void onLeftClick() {

                    }
                }).showPopupWindow();
    }

    public void unbindSuccessDevice(String imeinumer) {
        new DeviceUnbindSuccessPopWindow(DeviceManageActivity.this,
                getResources().getString(R.string.unbind_success),
                getResources().getString(R.string.unbind_tip1) + "智盾D2" + getResources().getString(R.string.unbind_tip2),
                getResources().getString(R.string.know),
                new DeviceUnbindSuccessPopWindow.OnDeviceMatchPopClickListener() {
                    @Override
                    public void onConfirmClick() {

                    }
                }).showPopupWindow();
    }

    @Override
    public void onError(ApiException apiException) {

    }

    @Override
    public void onDeviceBindingListSuccess(List<DeviceListBean> bean) {
        list.clear();
        list.addAll(bean);
        adapter.setList(list);
    }

    @Override
    public void onUnbindDeviceSuccess(String bean) {
        //如果当前正在使用的设备解绑列表做处理
        if (is_current) {
            // In the in-use case the steps run 500 ms later on the main looper. The stored device
            // id is set to the fallback before Bluetooth is disconnected and the disconnect event
            // is posted.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                UserData.getInstance(this).setDeviceId(next_deviceId);
                unbindSuccessDevice(unbind_imeinumer);
                YCBTClient.disconnectBle();//断开连接
                EventBus.getDefault().post(new DeviceDisconnectEvent());
                //刷新绑定列表
                mPresenter.deviceBindingList(UserData.getInstance(this).getUserId());
            }, 500);

        } else {//如果解绑的是未连接设备，仅刷新设备列表
            mPresenter.deviceBindingList(UserData.getInstance(this).getUserId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also picks up devices added on the add-device screen once the
        // user returns here.
        mPresenter.deviceBindingList(UserData.getInstance(this).getUserId());
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        // Returns false; this activity posts a disconnect event but has no event handlers of its
        // own.
        return false;
    }
}
