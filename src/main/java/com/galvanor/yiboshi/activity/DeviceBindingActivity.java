/*
 * Connects to the device chosen earlier (DeviceInfoConfig.scanDeviceBean) and shows binding
 * progress. initViews shows the device name, styles the failure hint and starts connectDevice. The
 * connect callback is empty, so results arrive as DeviceConnectStatusEvent through EventBus,
 * delivered on the main thread to ConnectStatusCallBack and passed on to receiveConnectStatus.
 * receiveConnectStatus updates the shared is_connected flag, switches which views are visible and
 * sets the status field. btnClick then reads status to decide what the bottom button does; a
 * Connected code skips the button and goes straight to DeviceBindingSuccessActivity.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityDeviceBindingBinding;
import com.galvanor.yiboshi.event.DeviceConnectStatusEvent;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.pop.DeviceMatchPopWindow;
import com.yucheng.ycbtsdk.Constants;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.response.BleConnectResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceBindingActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {

    ActivityDeviceBindingBinding viewbinding;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityDeviceBindingBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Relies on scanDeviceBean having been filled by an earlier screen; the device name is
        // appended after the device_current label.
        viewbinding.tvDeviceCurrent.setText(getResources().getString(R.string.device_current) + DeviceInfoConfig.scanDeviceBean.getDeviceName());
        setTextStyle();
        connectDevice();
    }

    public void setTextStyle(){
        String original = "绑定失败，无法连接设备！查看帮助";
        SpannableString spannableString = new SpannableString(original);
        int start_underline = 0;
        int end_underline = "绑定失败，无法连接设备！查看帮助".length();
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline covers the whole string, all 16 characters including the help text.
        spannableString.setSpan(underlineSpan, start_underline, end_underline, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int start_color = 0;
        // Ends just after the full-width exclamation mark, so red covers characters 0 to 12 and
        // the underline still runs to 16.
        int end_color = "绑定失败，无法连接设备！".length();
        // Opaque red in ARGB form.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF0000);
        spannableString.setSpan(colorSpan, start_color, end_color, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The indexOf result is 12 for this text; the guard skips the span if the phrase were
        // missing.
        int start_clickable = original.indexOf("查看帮助");
        if (start_clickable >= 0) {
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.black_24));
            spannableString.setSpan(colorSpan2, start_clickable, start_clickable + "查看帮助".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Only colour and underline spans are applied to this text.
        viewbinding.tvBindingFailed.setText(spannableString);
    }

    public void connectDevice(){
        // Status 0 marks a connection in progress; btnClick ignores clicks while status is 0.
        status = 0;
        // The callback body is empty; connection results are taken from DeviceConnectStatusEvent
        // instead.
        YCBTClient.connectBleDevice(DeviceInfoConfig.scanDeviceBean.device, new BleConnectResponse() {
            @Override
            public void onConnectResponse(int i) {
            }
        });
    }

    /**
     * Status is 0 while connecting, 1 after a failure (which is also the start value), and 2 is
     * the value btnClick treats as ready to save the auto-update choice.
     */
    private int status = 1;   // status = 1 绑定失败，status = 2 设置自动升级后进入绑定成功页
    /**
     * Status 1 offers a reconnect prompt; status 2 saves the auto-update setting and moves on; any
     * other value does nothing.
     */
    public void btnClick(View view){
        // 绑定失败，需要重新连接
        if (status == 1){
            showBindingFailed();
        }
        else if (status == 2) {
            // 是否使能自动升级
            if (viewbinding.rbUpdateAuto.isChecked()){
                // Stores the radio button state as the automatic OTA update preference.
                UserData.getInstance(this).setOtaAutoUpdate(true);
            }else{
                UserData.getInstance(this).setOtaAutoUpdate(false);
            }
            // Finishing after the start keeps back navigation from returning to this screen.
            startActivity(new Intent(this,DeviceBindingSuccessActivity.class));
            finish();
        }
    }

    /**
     * The right button calls connectDevice, which resets status to 0 until the next event arrives.
     */
    public void showBindingFailed(){
        String tip = getResources().getString(R.string.match_again_tip);
        String left = getResources().getString(R.string.match_out);
        String right = getResources().getString(R.string.match_again);
        new DeviceMatchPopWindow(this, tip, left, right, new DeviceMatchPopWindow.OnDeviceMatchPopClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                connectDevice();
            }
        }).showPopupWindow();
    }

    public void showBindingOut(){
        String tip = getResources().getString(R.string.device_out_tip);
        String left = getResources().getString(R.string.cancel);
        String right = getResources().getString(R.string.confirm);
        new DeviceMatchPopWindow(this, tip, left, right, new DeviceMatchPopWindow.OnDeviceMatchPopClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

            }
        }).showPopupWindow();
    }

    public void receiveConnectStatus(int code){
        // Sets is_connected before leaving so later screens see the device as connected.
        if (code == Constants.BLEState.Connected){ // 连接成功，跳转到绑定成功页面
            DeviceInfoConfig.is_connected = true;
            startActivity(new Intent(this,DeviceBindingSuccessActivity.class));
            finish();
        }
        else if (code == Constants.BLEState.Disconnect){ // 连接失败，需要重新连接
            // Status 1 makes the next button press show the reconnect prompt; the retry views and
            // failure hint become visible, and the auto-update row is hidden.
            DeviceInfoConfig.is_connected = false;
            status = 1;
            viewbinding.relUnbinding.setVisibility(View.GONE);
            viewbinding.linearConnectAgain.setVisibility(View.VISIBLE);
            viewbinding.tvBtn.setText(getResources().getString(R.string.again));
            viewbinding.tvBindingStatus.setText(getResources().getString(R.string.binding_failed));
            viewbinding.linearUpateAuto.setVisibility(View.GONE);
            viewbinding.tvBindingFailed.setVisibility(View.VISIBLE);
        }
        else if (code == Constants.BLEState.Connecting){ // 正在连接中，需要等待
            // Back to waiting: status 0 disables the button and all failure views are hidden.
            // Codes other than these three change nothing.
            DeviceInfoConfig.is_connected = false;
            status = 0;
            viewbinding.relUnbinding.setVisibility(View.GONE);
            viewbinding.linearConnectAgain.setVisibility(View.GONE);
            viewbinding.tvBtn.setText(getResources().getString(R.string.keep_on));
            viewbinding.tvBindingStatus.setText(getResources().getString(R.string.devcie_bindinging));
            viewbinding.linearUpateAuto.setVisibility(View.GONE);
            viewbinding.tvBindingFailed.setVisibility(View.GONE);
        }

    }

    @Override
    public void onError(ApiException e) {

    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so receiveConnectStatus can change
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ConnectStatusCallBack(DeviceConnectStatusEvent event){
        Log.i("DeviceConnectStatusEvent",""+event.code);
        int code = event.code;
        receiveConnectStatus(code);
    }

    @Override
    protected boolean isregisterEventBus() {
        // Returns true, unlike the other screens here, because this screen depends on the
        // connection events subscribed above.
        return true;
    }
}
