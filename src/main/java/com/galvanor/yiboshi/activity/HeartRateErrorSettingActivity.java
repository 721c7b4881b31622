/*
 * Lets the user switch a heart-rate alarm on or off and choose its lower and upper limits from
 * fixed picker lists, then pushes each change to the band and to the stored device config.
 * initViews reads the stored switch and limits from DeviceInfoConfig.deviceUserConfig and shows
 * them, and only then attaches the switch listener. Every user action, whether a switch tap or a
 * confirmed picker row, ends in setting(). setting() sends the current switch state and both
 * limits through YCBTClient and writes the same three values back to the config. The two limit
 * fields are the shared state that the pickers update and setting() reads.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.databinding.ActivityHeartRateErrorSettingBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.response.BleDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeartRateErrorSettingActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView{

    ActivityHeartRateErrorSettingBinding viewbinding;
    private OptionsPickerView pvOptions;
    /**
     * Picker rows are strings, and the selected row is parsed back to an int, so every entry must
     * be a plain integer.
     */
    List<String> list_heart_rate_lower_limit = new ArrayList<>();
    List<String> list_heart_rate_upper_limit = new ArrayList<>();

    /**
     * initViews replaces this with the stored lower limit when one has been stored; otherwise it
     * stays at 40 until a picker choice changes it.
     */
    private int heart_rate_lower_limit = 40;

    /**
     * After initViews this holds the stored upper limit, copied even when it is 0, and only the
     * upper-limit picker changes it.
     */
    private int heart_rate_upper_limit = 130;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityHeartRateErrorSettingBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The lower-limit rows are 40, 45 and 50 in that order, and setHeartRateLowerLimit finds a
        // value's row by these positions, so reordering or inserting rows breaks its preselection.
        list_heart_rate_lower_limit.add("40");
        list_heart_rate_lower_limit.add("45");
        list_heart_rate_lower_limit.add("50");

        // Upper-limit rows step by 10 from 100, which lets setHeartRateUpperLimit compute the
        // preselected row as (value - 100) / 10; changing the start or the step here breaks that
        // formula.
        list_heart_rate_upper_limit.add("100");
        list_heart_rate_upper_limit.add("110");
        list_heart_rate_upper_limit.add("120");
        list_heart_rate_upper_limit.add("130");
        list_heart_rate_upper_limit.add("140");
        list_heart_rate_upper_limit.add("150");



        // A stored switch value of 0 hides both limit rows and unchecks the switch; any other
        // value shows them and checks it.
        if (DeviceInfoConfig.deviceUserConfig.getHeartAlarmSwitch() == 0){
            viewbinding.cbSwitch.setChecked(false);
            viewbinding.relHeartRateAlarmLowerLimit.setVisibility(View.GONE);
            viewbinding.relHeartRateAlarmUpperLimit.setVisibility(View.GONE);
        } else {
            viewbinding.cbSwitch.setChecked(true);
            viewbinding.relHeartRateAlarmLowerLimit.setVisibility(View.VISIBLE);
            viewbinding.relHeartRateAlarmUpperLimit.setVisibility(View.VISIBLE);
        }

        // The upper limit is taken as stored, 0 included, while a stored lower limit of 0 leaves
        // the default of 40 in place. For example, stored values of 0 and 0 show a lower limit of
        // 40 and an upper limit of 0.
        heart_rate_upper_limit = DeviceInfoConfig.deviceUserConfig.getHeartAlarmValue();
        if (DeviceInfoConfig.deviceUserConfig.getHeartAlarmLowValue() != 0) {
            heart_rate_lower_limit = DeviceInfoConfig.deviceUserConfig.getHeartAlarmLowValue();
        }

        viewbinding.tvHeartRateAlarmLowerLimit.setText(heart_rate_lower_limit+ getResources().getString(R.string.bpm));
        viewbinding.tvHeartRateAlarmUpperLimit.setText(heart_rate_upper_limit+ getResources().getString(R.string.bpm));
        // The listener is attached after the setChecked calls above, so restoring the saved state
        // sends nothing to the device.
        setListener();
    }

    public void setListener(){
        viewbinding.cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes made while the user presses the switch go on; a change made by
                // setChecked alone returns here without calling setting().
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    viewbinding.relHeartRateAlarmLowerLimit.setVisibility(View.VISIBLE);
                    viewbinding.relHeartRateAlarmUpperLimit.setVisibility(View.VISIBLE);
                }else {
                    viewbinding.relHeartRateAlarmLowerLimit.setVisibility(View.GONE);
                    viewbinding.relHeartRateAlarmUpperLimit.setVisibility(View.GONE);
                }
                // This runs both when the alarm is turned on and when it is turned off, so turning
                // it off also reaches the device and the config.
                setting();
            }
        });
    }




    /**
     * Builds a new picker on every call and keeps it in pvOptions so the Cancel and
     * Confirm buttons can dismiss it. Preselects row 1 for 45, row 2 for 50 and row 0 for any
     * other value.
     */
    public void setHeartRateLowerLimit(View view){
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Receives the row chosen when Confirm calls returnData(). options1 indexes
            // list_heart_rate_lower_limit, and the parsed value is shown and sent at once.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                heart_rate_lower_limit = Integer.parseInt(list_heart_rate_lower_limit.get(options1));
                viewbinding.tvHeartRateAlarmLowerLimit.setText(heart_rate_lower_limit + getResources().getString(R.string.bpm));
                setting();
            }
        }).setContentTextSize(20)
                .setSelectOptions(heart_rate_lower_limit==45 ? 1 : heart_rate_lower_limit == 50 ? 2 : 0)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        final Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.heart_rate_alarm_lower_limit));
                        //取消
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only dismisses the picker, so the field, the label and
                                // the device keep their previous values.
                                pvOptions.dismiss();
                            }
                        });
                        //确定
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData() passes the highlighted row to onOptionsSelect
                                // above, which updates the field and calls setting(); only after
                                // that does the picker close.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvOptions.setPicker(list_heart_rate_lower_limit);
        pvOptions.show();
    }



    /**
     * Builds and shows a fresh upper-limit picker in pvOptions, in the same way as the lower-limit
     * picker, with the current limit preselected. The row comes from (value - 100) / 10: 130 gives
     * (130 - 100) / 10 = 3, the "130" row, and a stored 0 falls back to row 0, the "100" row.
     */
    public void setHeartRateUpperLimit(View view){
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Parses the chosen row (row 4, for example, gives 140), then updates the label
                // and pushes the new value with setting().
                heart_rate_upper_limit = Integer.parseInt(list_heart_rate_upper_limit.get(options1));
                viewbinding.tvHeartRateAlarmUpperLimit.setText(heart_rate_upper_limit + getResources().getString(R.string.bpm));
                setting();
            }
        }).setContentTextSize(20)
                .setSelectOptions(heart_rate_upper_limit==0 ? 0 : (heart_rate_upper_limit - 100) / 10)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        final Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.heart_rate_alarm_upper_limit));
                        //取消
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                        //确定
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvOptions.setPicker(list_heart_rate_upper_limit);
        pvOptions.show();
    }









    /**
     * Sends the switch state as 1 or 0 to the band together with both limits, passing the upper
     * limit before the lower one, then stores the same values in deviceUserConfig. The response
     * callback is empty and the config is written right after the call is issued, so the stored
     * values change whatever the device replies.
     */
    public void setting(){
        int on = viewbinding.cbSwitch.isChecked()?1:0;
        Log.i("settingHeartAlarmDuration","on=="+on);
        Log.i("settingHeartAlarmDuration","heart_rate_lower_limit=="+heart_rate_lower_limit);
        Log.i("settingHeartAlarmDuration","heart_rate_upper_limit=="+heart_rate_upper_limit);
        YCBTClient.settingHeartAlarmDuration(on, heart_rate_upper_limit, heart_rate_lower_limit, 10, 10, new BleDataResponse() {
            @Override
            public void onDataResponse(int i, float v, HashMap hashMap) {
            }
        });
        DeviceInfoConfig.deviceUserConfig.setHeartAlarmSwitch(on);
        DeviceInfoConfig.deviceUserConfig.setHeartAlarmLowValue(heart_rate_lower_limit);
        DeviceInfoConfig.deviceUserConfig.setHeartAlarmValue(heart_rate_upper_limit);
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    public void onError(ApiException e) {

    }
}
