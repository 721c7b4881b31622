/*
 * Lets the user choose a bedtime hour and minute and turn a sleep reminder on or off, then sends
 * both to the band through YCBTClient and stores them in DeviceInfoConfig.deviceUserConfig. The
 * fields start_sleep_h, start_sleep_min and check_on hold the shared state: initViews fills them
 * from the stored config, the time picker and the checkbox listener overwrite them, and save reads
 * them. Nothing reaches the device or the stored config until save runs, so leaving the screen
 * without saving drops any new pick.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.databinding.ActivitySleepGoalSettingBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.utils.T;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.response.BleDataResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class SleepGoalSettingActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView{

    ActivitySleepGoalSettingBinding viewbinding;
    /**
     * Bedtime hour and minute as set by the picker or loaded from config; both stay 0 until
     * initViews loads the stored values.
     */
    private int start_sleep_h=0;
    private int start_sleep_min=0;
    /**
     * Reminder switch as an int, 1 for on and 0 for off when the checkbox sets it; save spreads it
     * into the repeat value.
     */
    private int check_on=0;
    /**
     * Kept in a field so the cancel and confirm buttons wired inside the picker's custom layout
     * can reach the picker that owns them.
     */
    private TimePickerView pvCustomTime;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivitySleepGoalSettingBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        viewbinding.cbCanReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only on real touches: the setChecked calls at the end of initViews run
                // after this listener is attached, and this guard stops them from rewriting
                // check_on.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked == true) {
                    check_on = 1;
                } else {
                    check_on = 0;
                }
            }
        });

        // Load the saved bedtime and switch so the screen opens on the last saved values.
        start_sleep_h= DeviceInfoConfig.deviceUserConfig.getSleeptimehour();
        start_sleep_min=DeviceInfoConfig.deviceUserConfig.getSleeptimemin();
        check_on=DeviceInfoConfig.deviceUserConfig.getSleepswitch();
        // Zero-pads both parts, so hour 7 and minute 5 show as 07:05.
        viewbinding.tvExpectSleepTime.setText(String.format("%02d:%02d", start_sleep_h, start_sleep_min));

        // Any stored switch value other than 0 shows the box as checked.
        if(check_on==0){
            viewbinding.cbCanReminder.setChecked(false);
        }else{
            viewbinding.cbCanReminder.setChecked(true);
        }
    }

    public void sleepTime(View view){
        // A new picker is built on every call, and it opens on the current clock time, not on the
        // saved bedtime.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label and both numbers are read from the same chosen Date, so the text on
                // screen and the fields that save sends always agree.
                String timestr = TimeUtils.getTime(date,"HH:mm");
                start_sleep_h=Integer.parseInt(TimeUtils.getTime(date,"HH"));
                start_sleep_min=Integer.parseInt(TimeUtils.getTime(date,"mm"));
                viewbinding.tvExpectSleepTime.setText(timestr);
            }
        })
                .setContentTextSize(20) // 文字大小
                .setTextColorCenter(getResources().getColor(R.color.orange_fb)) // 文字颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title); // 标题
                        TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                        TextView ivConfirm = (TextView) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.sex));
                        // Cancel closes the picker without calling returnData, so the fields and
                        // the label keep their earlier values.
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        ivConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel values to the OnTimeSelectListener
                                // above, which updates the fields and the label before the picker
                                // closes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时、分
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f) //设置间距倍数
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();
        pvCustomTime.show();

    }

    public void save(View view){
        // Copies the switch into all eight low bits: check_on 1 gives 0b11111111 = 255, and
        // check_on 0 gives 0.
        int repeat_value=(check_on<<7)|(check_on<<6)|(check_on<<5)|(check_on<<4)|(check_on<<3)|(check_on<<2)|(check_on<<1)|(check_on);

        // The device's reply only goes to the log; the local save and the success toast below run
        // at once, whether or not the device accepts the setting.
        YCBTClient.settingSleepRemind(start_sleep_h, start_sleep_min, repeat_value, new BleDataResponse() {
            @Override
            public void onDataResponse(int i, float v, HashMap hashMap) {
                Log.i("settingSleepRemind","code="+i);
                Log.i("settingSleepRemind","v="+v);
                Log.i("settingSleepRemind","hashMap="+hashMap.toString());
            }
        });
        Log.i("sleep_goal","start_sleep_h==" + start_sleep_h);
        Log.i("sleep_goal","start_sleep_min==" + start_sleep_min);
        Log.i("sleep_goal","repeat_value==" + repeat_value);
        // Stored so initViews shows these values the next time the screen opens.
        DeviceInfoConfig.deviceUserConfig.setSleeptimehour(start_sleep_h);
        DeviceInfoConfig.deviceUserConfig.setSleeptimemin(start_sleep_min);
        DeviceInfoConfig.deviceUserConfig.setSleepswitch(check_on);

        T.showToast(getResources().getString(R.string.save_success));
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
