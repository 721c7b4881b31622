/*
 * Walks the user through settings after a device is bound, one screen at a time: call reminder,
 * then weather sync, then a final screen. The step field records which screen is shown. toNext
 * saves the current checkbox into UserData, swaps which layout group is visible and advances step.
 * skip saves the current choice and closes this screen, plus AddDeviceActivity.instance when that
 * is set. Both click handlers branch on step, so its value must match the visible layout.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityDeviceBindingSuccessBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

public class DeviceBindingSuccessActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityDeviceBindingSuccessBinding viewbinding;
    /**
     * Current screen: 1 is call reminder, 2 is weather sync, 3 is the final screen; only toNext
     * advances it.
     */
    private int step = 1;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityDeviceBindingSuccessBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        onListener();
    }

    public void onListener() {
        viewbinding.cbCallReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        viewbinding.cbWeatherSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    /**
     * Saves the choice for the current step and then always finishes, so later steps are not
     * shown. Skipping at step 1 stores weather sync as false, since that screen is never reached;
     * at step 3 nothing is saved.
     */
    public void skip(View view) {
        if (step == 1) {
            if (viewbinding.cbCallReminder.isChecked()) {
                UserData.getInstance(this).setCallReminder(true);
            } else {
                UserData.getInstance(this).setCallReminder(false);
            }
            UserData.getInstance(DeviceBindingSuccessActivity.this).setWeatherSync(false);
            viewbinding.linearStep1.setVisibility(View.GONE);
            viewbinding.linearStep2.setVisibility(View.VISIBLE);
        } else if (step == 2) {
            if (viewbinding.cbWeatherSync.isChecked()) {
                UserData.getInstance(this).setWeatherSync(true);
            } else {
                UserData.getInstance(this).setWeatherSync(false);
            }
            viewbinding.relStep12.setVisibility(View.GONE);
            viewbinding.relStep3.setVisibility(View.VISIBLE);
        }

        // Closes the add-device screen if it is still open, so going back does not return to it.
        if (AddDeviceActivity.instance != null) {
            AddDeviceActivity.instance.finish();
        }
        finish();
    }

    /**
     * Each call saves the visible step's checkbox and moves one step forward. For example, step 1
     * with the box checked stores call reminder true, shows linearStep2 and sets step to 2; a call
     * at step 3 finishes both screens.
     */
    public void toNext(View view) {
        if (step == 1) {
            if (viewbinding.cbCallReminder.isChecked()) {
                UserData.getInstance(this).setCallReminder(true);
            } else {
                UserData.getInstance(this).setCallReminder(false);
            }
            viewbinding.linearStep1.setVisibility(View.GONE);
            viewbinding.linearStep2.setVisibility(View.VISIBLE);
            step = 2;
        } else if (step == 2) {
            if (viewbinding.cbWeatherSync.isChecked()) {
                UserData.getInstance(this).setWeatherSync(true);
            } else {
                UserData.getInstance(this).setWeatherSync(false);
            }
            viewbinding.relStep12.setVisibility(View.GONE);
            viewbinding.relStep3.setVisibility(View.VISIBLE);
            step = 3;
        } else if (step == 3) {
            if (AddDeviceActivity.instance != null) {
                AddDeviceActivity.instance.finish();
            }
            finish();
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        // The presenter receives this activity as its MainView.
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    public void onError(ApiException apiException) {

    }
}
