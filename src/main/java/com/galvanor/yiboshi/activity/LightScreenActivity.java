/*
 * Shows one switch that turns the watch's raise-screen setting on or off through YCBTClient. The
 * switch starts from the handupswitch value cached in DeviceInfoConfig.deviceUserConfig. Each
 * toggle sends 1 or 0 to the device. When the device answers with code 0, the same value is
 * written back into the cache and a success toast is shown.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.databinding.ActivityLightScreenBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.utils.T;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.response.BleDataResponse;

import java.util.HashMap;

public class LightScreenActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityLightScreenBinding viewbinding;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityLightScreenBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // If the cached config is null, or holds a value other than 0 or 1, the switch keeps the
        // checked state set in its layout.
        if (DeviceInfoConfig.deviceUserConfig != null) {
            if (DeviceInfoConfig.deviceUserConfig.getHandupswitch() == 1) {
                viewbinding.cbSwitch.setChecked(true);
            } else if (DeviceInfoConfig.deviceUserConfig.getHandupswitch() == 0) {
                viewbinding.cbSwitch.setChecked(false);
            }
        }
        // The listener is attached after the initial setChecked calls, so restoring the cached
        // state does not send a command to the device.
        viewbinding.cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    YCBTClient.settingRaiseScreen(1, new BleDataResponse() {
                        @Override
                        public void onDataResponse(int i, float v, HashMap hashMap) {
                            // A non-zero code counts as failure. The cache is not updated and no
                            // toast is shown, but the switch stays in the position the user moved
                            // it to.
                            if (i != 0) {
                                return;
                            }
                            // The cache is written only after the device confirms, so it follows
                            // the device rather than the switch.
                            if (DeviceInfoConfig.deviceUserConfig != null) {
                                DeviceInfoConfig.deviceUserConfig.setHandupswitch(1);
                            }
                            T.showToast(getResources().getString(R.string.open_success));
                        }
                    });
                } else {
                    YCBTClient.settingRaiseScreen(0, new BleDataResponse() {
                        @Override
                        public void onDataResponse(int i, float v, HashMap hashMap) {
                            if (i != 0) {
                                return;
                            }
                            if (DeviceInfoConfig.deviceUserConfig != null) {
                                DeviceInfoConfig.deviceUserConfig.setHandupswitch(0);
                            }
                            T.showToast(getResources().getString(R.string.close_success));
                        }
                    });
                }
            }
        });
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onError(ApiException e) {

    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }
}
