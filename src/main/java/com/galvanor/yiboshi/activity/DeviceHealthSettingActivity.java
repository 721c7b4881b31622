/*
 * Lets the user set a connected band's heart-rate monitoring, heart-rate alarm limits and
 * sedentary reminders, and shows toggles for women's health options. On start the toggle listeners
 * are attached, then getData copies the stored values from DeviceInfoConfig.deviceUserConfig into
 * the widgets and the int fields. Switches, pickers and the repeat popup change those fields first
 * and then call setAutoCheck, setHeartRateError or setLongSitNotice. Those three methods read the
 * fields, write them back into the shared config and send them to the band through YCBTClient. The
 * women's health toggles only change the screen and send nothing.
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
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityHealthSettingBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.pop.RepeatPopWindow;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.response.BleDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The int fields are a working copy of the device settings. The three send methods read them
 * rather than taking values as arguments, so each handler must update a field before it calls one
 * of them.
 */
public class DeviceHealthSettingActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {

    /**
     * Every handler and getData reach the widgets through this binding, so it must be set before
     * any of them run.
     */
    ActivityHealthSettingBinding viewbinding;
    /**
     * Picker labels are stored as strings and turned back into numbers with Integer.parseInt.
     * Their order matters, because each picker computes its starting row from the current value
     * using that order.
     */
    List<String> list_check_space_time = new ArrayList<>();
    List<String> list_notice_space_time = new ArrayList<>();
    List<String> list_heart_rate_lower_limit = new ArrayList<>();
    List<String> list_heart_rate_upper_limit = new ArrayList<>();
    /**
     * Each picker method replaces this field. The cancel and confirm buttons read the field rather
     * than a local, so they act on the picker that was built most recently.
     */
    private OptionsPickerView pvOptions;
    /**
     * getData overwrites this default with the stored interval. setAutoCheck sends whatever value
     * it holds at the time of the call.
     */
    private int check_space_time = 30;//检测间隔	设置实时检测时间间隔
    private int heart_rate_lower_limit = 50;//心率下限设置为50
    private int heart_rate_upper_limit = 120;//心率上限设置为120
    private int notice_space_time = 30;//久坐提醒提醒间隔	设置久坐提醒提示时间间隔
    private int repeat_type = 3;//重复 0-无 1-工作日 2-周末 3-每天

    @Override
    protected View getContentViewLayoutID() {
        // Inflates the view binding and returns its root view as the screen's content.
        viewbinding = ActivityHealthSettingBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Adding the labels in ascending order lets setSpaceTime and setHeartRateUpperLimit derive
        // a row index arithmetically. For example, 40 minutes is row (40 - 30) / 10 = 1.
        list_check_space_time.add("30");
        list_check_space_time.add("40");
        list_check_space_time.add("50");
        list_check_space_time.add("60");

        list_notice_space_time.add("30");
        list_notice_space_time.add("45");
        list_notice_space_time.add("60");

        list_heart_rate_lower_limit.add("40");
        list_heart_rate_lower_limit.add("45");
        list_heart_rate_lower_limit.add("50");//"默认50"

        list_heart_rate_upper_limit.add("100");
        list_heart_rate_upper_limit.add("110");
        list_heart_rate_upper_limit.add("120");//"默认120"
        list_heart_rate_upper_limit.add("130");
        list_heart_rate_upper_limit.add("140");
        list_heart_rate_upper_limit.add("150");

        // The listeners are attached before getData calls setChecked. The isPressed guard in each
        // listener keeps those programmatic changes from sending commands to the band.
        setListener();
        getData();
    }

    public void setListener() {
        //自动检测开关
        viewbinding.cbAutoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked from getData leaves the button unpressed, so the listener returns
                // here. Only a real touch goes on to send a setting to the device.
                if (!buttonView.isPressed()) {
                    return;
                }
                //YCBTSDK打开自动检测
                if (isChecked) {
                    // Sends the switch state together with the current check_space_time, so
                    // turning the switch on re-sends the last chosen interval as well.
                    setAutoCheck(1);
                    viewbinding.linearAutoCheckMore.setVisibility(View.VISIBLE);
                } else {
                    setAutoCheck(0);
                    viewbinding.linearAutoCheckMore.setVisibility(View.GONE);
                }
            }
        });

        //心率异常提醒开关
        viewbinding.cbHeartRateAbnormalAlarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                //YCBTSDK打开心率异常提醒
                if (isChecked) {
                    // Both the on and off paths send the current upper and lower limits along with
                    // the switch value.
                    setHeartRateError(1);
                    viewbinding.linearHeartRateAbnormalAlarmMore.setVisibility(View.VISIBLE);
                } else {
                    setHeartRateError(0);
                    viewbinding.linearHeartRateAbnormalAlarmMore.setVisibility(View.GONE);
                }
            }
        });

        //女性健康提醒
        viewbinding.cbFemaleHealthReminderSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                //开关打开-显示更多
                if (isChecked) {
                    // This switch changes only the visibility of the extra rows. Nothing is
                    // written to the config or sent to the band.
                    viewbinding.linearFemaleHealthReminderSettingMore.setVisibility(View.VISIBLE);
                } else {
                    viewbinding.linearFemaleHealthReminderSettingMore.setVisibility(View.GONE);
                }
            }
        });

        //久坐提醒开关
        viewbinding.cbLongSitReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                //开关打开-显示更多
                if (isChecked) {
                    // Sends the whole sedentary-reminder frame, including the interval and the day
                    // bits built from repeat_type, with bit 7 set to the new switch state.
                    setLongSitNotice(1);
                    viewbinding.linearLongSitReminderMore.setVisibility(View.VISIBLE);
                } else {
                    setLongSitNotice(0);
                    viewbinding.linearLongSitReminderMore.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Reads the shared config once and mirrors it into the switches, labels, visibility of the
     * detail panels and the fields that the send methods later use. It does not talk to the band.
     */
    public void getData() {
        //自动检测开关
        viewbinding.cbAutoCheck.setChecked(DeviceInfoConfig.deviceUserConfig.getHeartMonitorTye() == 1 ? true : false);
        //检测间隔
        viewbinding.tvCheckSpaceTime.setText(DeviceInfoConfig.deviceUserConfig.getHeartMonitorInterval() + getResources().getString(R.string.min));
        // Keeps the field in step with the label, so a later setAutoCheck call re-sends the stored
        // interval instead of the default of 30.
        check_space_time = DeviceInfoConfig.deviceUserConfig.getHeartMonitorInterval();

        //自动检测开关
        if (DeviceInfoConfig.deviceUserConfig.getHeartMonitorTye() == 1) {
            viewbinding.linearAutoCheckMore.setVisibility(View.VISIBLE);
        } else {
            viewbinding.linearAutoCheckMore.setVisibility(View.GONE);
        }

        //心率异常开关
        viewbinding.cbHeartRateAbnormalAlarm.setChecked(DeviceInfoConfig.deviceUserConfig.getHeartAlarmSwitch() == 1 ? true : false);
        //心率异常上限报警
        viewbinding.tvHeartRateAlarmUpperLimit.setText(DeviceInfoConfig.deviceUserConfig.getHeartAlarmValue() + getResources().getString(R.string.bpm));
        //心率
        viewbinding.tvHeartRateAlarmLowerLimit.setText(UserData.getInstance(this).getHeartRateAlarmLowerLimit() + getResources().getString(R.string.bpm));

        // The upper limit is shown from the config, but the lower limit label comes from UserData.
        // The lower limit field itself still comes from the config, and that field is what
        // setHeartRateError sends.
        heart_rate_upper_limit = DeviceInfoConfig.deviceUserConfig.getHeartAlarmValue();
        heart_rate_lower_limit = DeviceInfoConfig.deviceUserConfig.getHeartAlarmLowValue();

        //心率异常开关
        if (DeviceInfoConfig.deviceUserConfig.getHeartAlarmSwitch() == 1) {
            viewbinding.linearHeartRateAbnormalAlarmMore.setVisibility(View.VISIBLE);
        } else {
            viewbinding.linearHeartRateAbnormalAlarmMore.setVisibility(View.GONE);
        }

        //久坐提醒
        int longSitRepeat = 0;
        int longSitRepeatEd = 0;
        int longSitRepeatEs = 0;
        int longSitRepeatEr = 0;
        int longSitRepeatEt = 0;
        int longSitRepeatEf = 0;
        int longSitRepeatEe = 0;
        // The stored repeat byte packs Monday to Sunday into bits 0 to 6 and the reminder switch
        // into bit 7. For example, 0x9F (binary 1001 1111) decodes to switch on, Monday to Friday
        // set and weekend clear.
        int longSitRepeatEv = 0;
        //bitB7 开关
        longSitRepeat = (DeviceInfoConfig.deviceUserConfig.getLongSitRepeat() >> 7) & 1;
        //B0 周一
        longSitRepeatEd = DeviceInfoConfig.deviceUserConfig.getLongSitRepeat() & 1;
        //B1 周二
        longSitRepeatEs = (DeviceInfoConfig.deviceUserConfig.getLongSitRepeat() >> 1) & 1;
        //B2 周三
        longSitRepeatEr = (DeviceInfoConfig.deviceUserConfig.getLongSitRepeat() >> 2) & 1;
        //B3 周四
        longSitRepeatEt = (DeviceInfoConfig.deviceUserConfig.getLongSitRepeat() >> 3) & 1;
        //B4 周五
        longSitRepeatEf = (DeviceInfoConfig.deviceUserConfig.getLongSitRepeat() >> 4) & 1;
        //B5 周六
        longSitRepeatEe = (DeviceInfoConfig.deviceUserConfig.getLongSitRepeat() >> 5) & 1;
        //B6 周日
        longSitRepeatEv = (DeviceInfoConfig.deviceUserConfig.getLongSitRepeat() >> 6) & 1;

        //久坐提醒开关
        viewbinding.cbLongSitReminder.setChecked(longSitRepeat == 1 ? true : false);
        //间隔-时间间隔  提醒时间段
        viewbinding.tvInterval.setText(DeviceInfoConfig.deviceUserConfig.getLongSitInterval() + getResources().getString(R.string.min));
        notice_space_time = DeviceInfoConfig.deviceUserConfig.getLongSitInterval();

        // Only four day patterns are recognised: none, Monday to Friday, Saturday and Sunday, or
        // all seven days. Any other combination matches no branch, so repeat_type keeps its
        // default of 3 and the repeat label is left as it is.
        if (longSitRepeatEd == 0
                && longSitRepeatEs == 0
                && longSitRepeatEr == 0
                && longSitRepeatEt == 0
                && longSitRepeatEf == 0
                && longSitRepeatEe == 0
                && longSitRepeatEv == 0) {
            //禁用
            repeat_type = 0;
            // No days selected shows an empty repeat label.
            viewbinding.tvRepeat.setText("");
        } else if (longSitRepeatEd == 1
                && longSitRepeatEs == 1
                && longSitRepeatEr == 1
                && longSitRepeatEt == 1
                && longSitRepeatEf == 1
                && longSitRepeatEe == 0
                && longSitRepeatEv == 0) {
            //工作日
            repeat_type = 1;
            viewbinding.tvRepeat.setText(getResources().getString(R.string.workday));
        } else if (longSitRepeatEd == 0
                && longSitRepeatEs == 0
                && longSitRepeatEr == 0
                && longSitRepeatEt == 0
                && longSitRepeatEf == 0
                && longSitRepeatEe == 1
                && longSitRepeatEv == 1) {
            //周末
            repeat_type = 2;
            viewbinding.tvRepeat.setText(getResources().getString(R.string.weekend));
        } else if (longSitRepeatEd == 1
                && longSitRepeatEs == 1
                && longSitRepeatEr == 1
                && longSitRepeatEt == 1
                && longSitRepeatEf == 1
                && longSitRepeatEe == 1
                && longSitRepeatEv == 1) {
            //每天
            repeat_type = 3;
            // Every day is shown as the workday and weekend labels joined together.
            viewbinding.tvRepeat.setText(getResources().getString(R.string.workday) + "、" + getResources().getString(R.string.weekend));
        }
        //久坐提醒开关
        if (longSitRepeat == 1) {
            // The detail panel follows bit 7 of the stored byte, the same bit that sets the switch
            // above.
            viewbinding.linearLongSitReminderMore.setVisibility(View.VISIBLE);
        } else {
            viewbinding.linearLongSitReminderMore.setVisibility(View.GONE);
        }
    }

    //设置实时检测时间间隔
    public void setSpaceTime(View v) {
        // Opens a single-column picker for the monitoring interval. The starting row is
        // (check_space_time - 30) / 10, so 30 maps to 0 and 60 maps to 3, and a value of 0 falls
        // back to row 0.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options2, View v) {
                //返回的分别是三个级别的选中位置
                check_space_time = Integer.parseInt(list_check_space_time.get(options1));
                // Only options1 is used because the picker has one column. The field is set before
                // setAutoCheck(1) is called, because that method sends the field, and choosing an
                // interval also turns monitoring on.
                viewbinding.tvCheckSpaceTime.setText(check_space_time + getResources().getString(R.string.min));
                //同时打开自动检测
                setAutoCheck(1);
            }
        }).setContentTextSize(20)
                .setSelectOptions(check_space_time == 0 ? 0 : (check_space_time - 30) / 10)
                //设置选中项文字颜色
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        final Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.check_spacing_time));
                        //取消按钮
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without calling returnData. The select
                                // listener therefore never runs and no field changes.
                                pvOptions.dismiss();
                            }
                        });

                        //确认按钮
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // returnData passes the current wheel row to the
                                // OnOptionsSelectListener, which updates the field and sends the
                                // setting. Dismiss then closes the picker.
                                pvOptions.returnData();

                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        // The picker shows these strings, and the row the user selects indexes back into the same
        // list inside onOptionsSelect.
        pvOptions.setPicker(list_check_space_time);
        pvOptions.show();
    }

    //心率下限
    public void setHeartRateLowerLimit(View v) {
        // The starting row is looked up directly: 45 gives row 1, 50 gives row 2, and any other
        // value, including 40, gives row 0.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options2, View v) {
                //返回的分别是三个级别的选中位置
                heart_rate_lower_limit = Integer.parseInt(list_heart_rate_lower_limit.get(options1));
                viewbinding.tvHeartRateAlarmLowerLimit.setText(heart_rate_lower_limit + getResources().getString(R.string.bpm));
                // The chosen lower limit is also saved as a string in UserData, which is where
                // getData reads the lower limit label from on the next visit.
                UserData.getInstance(DeviceHealthSettingActivity.this).setHeartRateAlarmLowerLimit(heart_rate_lower_limit + "");
                setHeartRateError(1);
            }
        }).setContentTextSize(20)
                .setSelectOptions(heart_rate_lower_limit == 45 ? 1 : heart_rate_lower_limit == 50 ? 2 : 0)
                //设置选中项文字颜色
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        final Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.heart_rate_alarm_lower_limit));
                        //取消按钮
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });

                        //确认按钮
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
        pvOptions.setPicker(list_heart_rate_lower_limit);
        pvOptions.show();
    }

    //心率上限
    public void setHeartRateUpperLimit(View v) {
        // The starting row is (heart_rate_upper_limit - 100) / 10, so 120 gives row 2 and 150
        // gives row 5. A value of 0 gives row 0.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options2, View v) {
                //返回的分别是三个级别的选中位置
                heart_rate_upper_limit = Integer.parseInt(list_heart_rate_upper_limit.get(options1));
                viewbinding.tvHeartRateAlarmUpperLimit.setText(heart_rate_upper_limit + getResources().getString(R.string.bpm));
                setHeartRateError(1);
            }
        }).setContentTextSize(20)
                .setSelectOptions(heart_rate_upper_limit == 0 ? 0 : (heart_rate_upper_limit - 100) / 10)
                //设置选中项文字颜色
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        final Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.heart_rate_alarm_upper_limit));
                        //取消按钮
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });

                        //确认按钮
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

    //间隔  提醒间隔
    public void setInterval(View v) {
        // The starting row for the reminder interval is 1 for 45 minutes, 2 for 60 minutes, and 0
        // for anything else, such as 30.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options2, View v) {
                //返回的分别是三个级别的选中位置
                notice_space_time = Integer.parseInt(list_notice_space_time.get(options1));
                viewbinding.tvInterval.setText(notice_space_time + getResources().getString(R.string.min));
                // Picking an interval also turns the sedentary reminder on, and the new
                // notice_space_time is sent along with the current repeat_type.
                setLongSitNotice(1);
            }
        }).setContentTextSize(20)
                .setSelectOptions(notice_space_time == 45 ? 1 : notice_space_time == 60 ? 2 : 0)
                //设置选中项文字颜色
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        final Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.notice_spacing_time));
                        //取消按钮
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });

                        //确认按钮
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
        pvOptions.setPicker(list_notice_space_time);
        pvOptions.show();
    }

    //重复
    public void setRepeat(View v) {
        // The popup starts on the current repeat_type. Only the right button's callback carries a
        // chosen type, and the left button's callback does nothing.
        RepeatPopWindow window = new RepeatPopWindow(this, repeat_type, new RepeatPopWindow.OnDeviceMatchPopClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick(int type) {
                // The field is stored before setLongSitNotice runs, because that method builds the
                // day bits from repeat_type. The label texts here are the same ones getData uses
                // for each type.
                repeat_type = type;
                if (repeat_type == 0) {
                    viewbinding.tvRepeat.setText("");
                } else if (repeat_type == 1) {
                    viewbinding.tvRepeat.setText(getResources().getString(R.string.workday));
                } else if (repeat_type == 2) {
                    viewbinding.tvRepeat.setText(getResources().getString(R.string.weekend));
                } else if (repeat_type == 3) {
                    viewbinding.tvRepeat.setText(getResources().getString(R.string.workday) + "、" + getResources().getString(R.string.weekend));
                }
                //改变重复后手动触发刷新
                setLongSitNotice(1);
            }
        });
        // The popup is shown at once. Its result arrives later through onRightClick.
        window.showPopupWindow();
    }

    //指标单位
    public void setIndicatorUnit(View v) {
        // Opens the unit settings screen. The call has no effect on this screen's state.
        gotoActivity(UnitSettingActivity.class);
    }

    //经期提醒
    public void linear_women_setting1(View v) {
        // These four handlers take a View, which is the signature a layout onClick handler needs.
        // Each one only flips its checkbox, and none of them stores or sends anything.
        if (viewbinding.cbWomenHealthSetting1.isChecked()) {
            viewbinding.cbWomenHealthSetting1.setChecked(false);
        } else {
            viewbinding.cbWomenHealthSetting1.setChecked(true);
        }
    }

    //停止避孕日期
    public void linear_women_setting2(View v) {
        if (viewbinding.cbWomenHealthSetting2.isChecked()) {
            viewbinding.cbWomenHealthSetting2.setChecked(false);
        } else {
            viewbinding.cbWomenHealthSetting2.setChecked(true);
        }
    }

    //关闭排卵日
    public void linear_women_setting3(View v) {
        if (viewbinding.cbWomenHealthSetting3.isChecked()) {
            viewbinding.cbWomenHealthSetting3.setChecked(false);
        } else {
            viewbinding.cbWomenHealthSetting3.setChecked(true);
        }
    }

    //最早准备怀孕时间
    public void linear_women_setting4(View v) {
        if (viewbinding.cbWomenHealthSetting4.isChecked()) {
            viewbinding.cbWomenHealthSetting4.setChecked(false);
        } else {
            viewbinding.cbWomenHealthSetting4.setChecked(true);
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        // Passes this activity to MainPresenter as its view. No method in this class calls the
        // presenter.
        return new MainPresenter(this);
    }

    @Override
    public void onError(ApiException ex) {

    }

    //自动检测
    public void setAutoCheck(int deviceKebieMonitor) {
        // The shared config is updated before the Bluetooth call and whatever the band replies,
        // because the callback below ignores its result. deviceKebieMonitor is expected to be 0
        // for off or 1 for on.
        Log.i("check_space_time", check_space_time + "");
        DeviceInfoConfig.deviceUserConfig.setHeartMonitorTye(deviceKebieMonitor);
        DeviceInfoConfig.deviceUserConfig.setHeartMonitorInterval(check_space_time);
        //参数1 开关 0-关闭 1-开启
        //参数2 时间间隔 单位分钟
        YCBTClient.settingHeartMonitor(deviceKebieMonitor, check_space_time, new BleDataResponse() {
            @Override
            public void onDataResponse(int i, float v, HashMap hashMap) {

            }
        });
    }

    //心率异常警告
    public void setHeartRateError(int deviceKebieMonitor) {
        // Stores the switch and both limits in the shared config and then sends them in the order
        // switch, upper limit, lower limit. The band's reply is not examined.
        DeviceInfoConfig.deviceUserConfig.setHeartAlarmSwitch(deviceKebieMonitor);
        DeviceInfoConfig.deviceUserConfig.setHeartAlarmValue(heart_rate_upper_limit);
        DeviceInfoConfig.deviceUserConfig.setHeartAlarmLowValue(heart_rate_lower_limit);
        //参数1 开关 0-关闭 1-开启
        //参数2 心率上限警示
        //参数3 心率下限警示
        YCBTClient.settingHeartAlarm(deviceKebieMonitor, heart_rate_upper_limit, heart_rate_lower_limit, new BleDataResponse() {
            @Override
            public void onDataResponse(int i, float v, HashMap hashMap) {

            }
        });
    }

    //久坐提醒
    public void setLongSitNotice(int deviceKebieMonitor) {
        // The two time windows are fixed here at 8:00 to 12:00 and 14:30 to 21:00, and only the
        // interval and the repeat byte vary between calls.
        int longSitStartHour = 8;
        int longSitStartMin = 0;
        int longSitEndHour = 12;
        int longSitEndMin = 0;
        int longSitLunchStartHour = 14;
        int longSitLunchStartMin = 30;
        int longSitLunchEndHour = 21;
        int longSitLunchEndMin = 0;
        int longSitInterval = notice_space_time;
        //B0 周一
        int longSitRepeat = 0;
        //B1 周二
        int Repeat2 = 0;
        //B2 周三
        int Repeat3 = 0;
        //B3 周四
        int Repeat4 = 0;
        //B4 周五
        int Repeat5 = 0;
        //B5 周六
        int Repeat6 = 0;
        //B6 周日
        int Repeat7 = 0;

        //重复 0-无 1-工作日 2-周末 3-每天
        if (repeat_type == 0) {
            //禁用
        } else if (repeat_type == 1) {
            //工作日(周一至周五)
            longSitRepeat = 1;
            Repeat2 = 1;
            Repeat3 = 1;
            Repeat4 = 1;
            Repeat5 = 1;
        } else if (repeat_type == 2) {
            //周末
            Repeat6 = 1;
            Repeat7 = 1;
        } else if (repeat_type == 3) {
            //每天
            longSitRepeat = 1;
            Repeat2 = 1;
            Repeat3 = 1;
            Repeat4 = 1;
            Repeat5 = 1;
            Repeat6 = 1;
            Repeat7 = 1;
        }
        //重复/开关配置 bitB7 开关 B6-周日 b5-周六  b4-周五...B0 周一 1-开启每周这天提醒
        int longSitRepeatEd = longSitRepeat << 0; //周一
        int longSitRepeatEs = Repeat2 << 1; //周二
        int longSitRepeatEr = Repeat3 << 2; //周三
        int longSitRepeatEt = Repeat4 << 3; //周四
        int longSitRepeatEf = Repeat5 << 4; //周五
        int longSitRepeatEe = Repeat6 << 5; //周六
        int longSitRepeatEv = Repeat7 << 6; //周日
        // The switch goes into bit 7 and is OR'd with the day bits. For example, workdays with the
        // switch on give 0x80 | 0x1F = 0x9F (159), weekend gives 0x80 | 0x60 = 0xE0 (224), and
        // every day gives 0xFF (255). This works only when deviceKebieMonitor is 0 or 1.
        int longSitRepeatX = deviceKebieMonitor << 7;
        //叠加
        longSitRepeat = longSitRepeatX | longSitRepeatEd | longSitRepeatEs | longSitRepeatEr | longSitRepeatEt | longSitRepeatEf | longSitRepeatEe | longSitRepeatEv;

        // Writing back the same packed byte that getData decodes keeps the switch and repeat label
        // consistent the next time the screen opens.
        DeviceInfoConfig.deviceUserConfig.setLongSitRepeat(longSitRepeat);
        DeviceInfoConfig.deviceUserConfig.setLongSitInterval(longSitInterval);
        // The arguments go in the order first window start and end, second window start and end,
        // interval in minutes, then the packed repeat byte. The reply callback is empty.
        YCBTClient.settingLongsite(longSitStartHour, longSitStartMin, longSitEndHour, longSitEndMin, longSitLunchStartHour, longSitLunchStartMin, longSitLunchEndHour, longSitLunchEndMin, longSitInterval, longSitRepeat, new BleDataResponse() {
            @Override
            public void onDataResponse(int i, float v, HashMap hashMap) {

            }
        });
    }
}
