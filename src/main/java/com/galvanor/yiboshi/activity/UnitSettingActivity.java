/*
 * Shows four unit choices, each as a pair of radio buttons, and saves every change both to
 * UserData and to the band. initViews checks one button per pair from the stored 0-or-1 values and
 * only then attaches the listeners. A listener that sees its own button become checked stores the
 * new value and calls setUnit, which posts sendUnit. sendUnit reads every pair from the buttons at
 * that moment and sends them in a single settingUnit call, together with the time unit taken
 * unchanged from DeviceInfoConfig.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityUnitSettingBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.response.BleDataResponse;

import java.util.HashMap;

public class UnitSettingActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView{
    ActivityUnitSettingBinding viewbinding;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityUnitSettingBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A stored length unit of 0 checks Metric and any other value checks Imperial; the other
        // three pairs follow the same 0-or-else pattern.
        if(UserData.getInstance(this).getUnitLength()==0){
            viewbinding.rbMetric.setChecked(true);
        }else{
            viewbinding.rbImperial.setChecked(true);
        }

        // For temperature, stored 0 checks Fahrenheit and any other value checks Celsius, which
        // matches the values the two temperature listeners below write.
        if(UserData.getInstance(this).getUnitTemp()==0){
            viewbinding.rbFahrenheit.setChecked(true);
        }else{
            viewbinding.rbDegreeCelsius.setChecked(true);
        }

        if(UserData.getInstance(this).getUnitBloodSugar()==0){
            viewbinding.rbMmol.setChecked(true);
        }else{
            viewbinding.rbMgdl1.setChecked(true);
        }

        if(UserData.getInstance(this).getUnitUricAcid()==0){
            viewbinding.rbUmol.setChecked(true);
        }else{
            viewbinding.rbMgdl2.setChecked(true);
        }
        // Listeners are attached only after the initial setChecked calls, so restoring the stored
        // state neither rewrites UserData nor sends a unit command.
        setListener();
    }

    /**
     * Each of the eight buttons acts only when it becomes checked, so switching a pair stores one
     * value and posts one send, not two.
     */
    public void setListener(){
        viewbinding.rbMetric.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b==true){
                    setUnit();
                    // UserData is written here whatever the device answers later; sendUnit reads
                    // the buttons, not UserData, so the order of these two calls does not matter.
                    UserData.getInstance(UnitSettingActivity.this).setUnitLength(0);
                }
            }
        });
        viewbinding.rbImperial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b==true){
                    setUnit();
                    UserData.getInstance(UnitSettingActivity.this).setUnitLength(1);
                }
            }
        });
        viewbinding.rbFahrenheit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b==true){
                    setUnit();
                    UserData.getInstance(UnitSettingActivity.this).setUnitTemp(0);

                }
            }
        });
        viewbinding.rbDegreeCelsius.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b==true){
                    setUnit();
                    UserData.getInstance(UnitSettingActivity.this).setUnitTemp(1);
                }
            }
        });
        viewbinding.rbMmol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b==true){
                    setUnit();
                    UserData.getInstance(UnitSettingActivity.this).setUnitBloodSugar(0);
                }

            }
        });
        viewbinding.rbMgdl1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b==true){
                    setUnit();
                    UserData.getInstance(UnitSettingActivity.this).setUnitBloodSugar(1);
                }
            }
        });
        viewbinding.rbUmol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b==true){
                    setUnit();
                    UserData.getInstance(UnitSettingActivity.this).setUnitUricAcid(0);
                }
            }
        });
        viewbinding.rbMgdl2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b==true){
                    setUnit();
                    UserData.getInstance(UnitSettingActivity.this).setUnitUricAcid(1);
                }
            }
        });
    }

    /**
     * Each checked change posts its own sendUnit; repeated posts are not merged.
     */
    public void  setUnit(){
        // A button's listener runs before its RadioGroup unchecks the other one; read the buttons once it has.
        viewbinding.getRoot().post(this::sendUnit);
    }

    private void sendUnit(){
        // km and height both come from the length pair: Metric gives 0 for both, Imperial gives 1
        // for both.
        int km = viewbinding.rbMetric.isChecked() ? 0:1;
        int height = viewbinding.rbMetric.isChecked() ? 0:1;
        // Sends 0 when Celsius is checked and 1 otherwise.
        int c = viewbinding.rbDegreeCelsius.isChecked() ? 0:1;
        // Not edited on this screen; the stored time unit is passed through because the same call
        // carries all six values.
        int TimeUnit= DeviceInfoConfig.deviceUserConfig.getTimeUnit();
        // Blood sugar sends 0 for mmol and 1 for its mg/dL button; uric acid below sends 0 for
        // umol and 1 for its mg/dL button.
        int blood = viewbinding.rbMmol.isChecked() ? 0:1;
        int urine = viewbinding.rbUmol.isChecked() ? 0:1;
        // The reply is not checked; by now the listener has already written the new value to
        // UserData.
        YCBTClient.settingUnit(km, height, c, TimeUnit, blood, urine, new BleDataResponse() {
            @Override
            public void onDataResponse(int i, float v, HashMap hashMap) {

            }
        });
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
    public void onError(ApiException e) {

    }
}
