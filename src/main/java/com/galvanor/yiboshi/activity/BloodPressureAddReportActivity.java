/*
 * Lets the user enter one manual blood-pressure record: a check date, a check time and a
 * systolic/diastolic pair, then saves it through BloodPressureRepository. The date and time each
 * come from a wheel picker that setCheckData and setCheckTime build on each tap, and the result is
 * written back into the matching TextView as text. selectBloodPressure opens a popup seeded with
 * the last chosen pair and stores the confirmed values in fields. save reads the two texts back,
 * joins them into one timestamp and sends it with the stored pair, closing the screen only on
 * success.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityAddBloodPressureReportBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.pop.BloodPressureReportAddPopWindow;
import com.galvanor.yiboshi.room.bloodPressure.BloodPressureRepository;
import com.galvanor.yiboshi.utils.T;
import com.galvanor.yiboshi.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class BloodPressureAddReportActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {


    /**
     * Shared by both pickers; each call to setCheckData or setCheckTime replaces it, and the
     * cancel and confirm buttons act on whichever picker was built last.
     */
    private TimePickerView pvCustomTime;
    ActivityAddBloodPressureReportBinding viewbinding;
    private BloodPressureRepository repository;
    /**
     * Systolic and diastolic default to 120 and 80; they seed the popup until the user confirms a
     * pair, and save stores these fields rather than parsing the label text.
     */
    private int systolic_pressure = 120; //收缩压
    private int diastolic_pressure = 80; //舒张压

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityAddBloodPressureReportBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The repository is the only state set up here; the pickers and the popup are created on
        // each tap.
        repository = new BloodPressureRepository(this);
    }

    public void setCheckData(View view) {
        // Reopening the picker starts on the date already shown, parsed back with the same
        // yyyy-MM-dd pattern used to write it; an empty field starts on today.
        Calendar selectedDate = viewbinding.tvCheckDate.getText().toString().isEmpty() ? Calendar.getInstance() : TimeUtils.stringToCalendar(viewbinding.tvCheckDate.getText().toString(), "yyyy-MM-dd");
        // 设置可选日期范围（1900年 至 当前日期）
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so this sets day 1 of the second month of 1900 as the
        // earliest selectable date.
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // Only the date fields are reset, so endDate keeps the current time of day and today stays
        // selectable.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        // 创建自定义日期选择器
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The confirm button calls returnData, which delivers the wheel's date here; it is
                // formatted as yyyy-MM-dd so that setCheckData and save can parse it back.
                String selectDate = TimeUtils.getTime(date, "yyyy-MM-dd");
                viewbinding.tvCheckDate.setText(selectDate);
            }
        })
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = v.findViewById(R.id.tv_title);
                        final TextView btnCancel = v.findViewById(R.id.btn_cancel);
                        final TextView btnConfirm = v.findViewById(R.id.btn_confirm);

                        tvTitle.setText(getResources().getString(R.string.check_date));
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData must run before dismiss so the selection reaches
                                // onTimeSelect; cancel skips it and leaves the field unchanged.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

        pvCustomTime.show();
    }

    public void setCheckTime(View view) {
        // The field holds only HH:mm, so today's date is prefixed to form a full yyyy-MM-dd HH:mm
        // string that stringToCalendar can parse; the date part only positions the wheels and is
        // dropped again when a time is picked.
        Calendar selectedDate = viewbinding.tvCheckTime.getText().toString().isEmpty() ? Calendar.getInstance() : TimeUtils.stringToCalendar(TimeUtils.getNowTimeString("yyyy-MM-dd") + " " + viewbinding.tvCheckTime.getText().toString(), "yyyy-MM-dd HH:mm");
        // 调试日志
        Log.i("setCheckTime", viewbinding.tvCheckTime.getText().toString());
        // 设置可选日期范围
        Calendar startDate = Calendar.getInstance();
        // These set calls use zero-based months, as in setCheckData.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        // 创建自定义时间选择器
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only hours and minutes are kept, matching the two wheels that setType below
                // turns on.
                String selectDate = TimeUtils.getTime(date, "HH:mm");
                viewbinding.tvCheckTime.setText(selectDate);
            }
        })
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = v.findViewById(R.id.tv_title);
                        final TextView btnCancel = v.findViewById(R.id.btn_cancel);
                        final TextView btnConfirm = v.findViewById(R.id.btn_confirm);

                        tvTitle.setText(getResources().getString(R.string.check_time));
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
        pvCustomTime.show();

    }
    public void selectBloodPressure(View view) {

        // The popup opens on the last confirmed pair, or on 120/80 before any confirmation.
        BloodPressureReportAddPopWindow popWindow = new BloodPressureReportAddPopWindow(this,systolic_pressure,diastolic_pressure, new BloodPressureReportAddPopWindow.OnDeviceMatchPopClickListener() {
            // The left button needs no action; the fields and the label stay as they were.
            @Override
            public void onLeftClick() {

            }
            @Override
            public void onRightClick(int systolic,int diastolic) {
                //  选择的血压值 ,设置给cell
                viewbinding.tvBloodPressureValue.setText(systolic+"/"+diastolic+getResources().getString(R.string.mmhg));


                // The label shows, for example, 130/85 followed by the mmHg string, but save reads
                // these two fields and not the label, so both must be updated together.
                systolic_pressure = systolic;
                diastolic_pressure = diastolic;
            }
        });
        popWindow.showPopupWindow();
    }
    public void save(View view) {
        // The checks run in screen order and stop at the first empty field with that field's own
        // toast, so nothing is saved until date, time and value are all filled.
        if (viewbinding.tvCheckDate.getText().toString().isEmpty()) {
            T.showToast(getResources().getString(R.string.check_date_tip));
            return;
        }
        if (viewbinding.tvCheckTime.getText().toString().isEmpty()) {
            T.showToast(getResources().getString(R.string.check_time_tip));
            return;
        }
        // Here the label is set only by the popup's right button, so a non-empty label means the
        // user confirmed a pair at least once.
        if (viewbinding.tvBloodPressureValue.getText().toString().isEmpty()) {
            T.showToast(getResources().getString(R.string.blood_pressure_value_tip));
            return;
        }
        // The date text, a space and the time text form one yyyy-MM-dd HH:mm string, which
        // string2Millis converts to epoch milliseconds; the stored systolic and diastolic fields
        // go with it.
        repository.saveBloodPressure(UserData.getInstance(this).getUserId(),UserData.getInstance(this).getDeviceId()+"",TimeUtils.string2Millis(viewbinding.tvCheckDate.getText().toString()+" "+viewbinding.tvCheckTime.getText().toString(),"yyyy-MM-dd HH:mm"),systolic_pressure,diastolic_pressure,0,false,false,new BloodPressureRepository.SaveCallback() {
            @Override
            public void onSuccess() {
                T.showToast(getResources().getString(R.string.save_success));
                // The screen closes only after a successful save. An error leaves it open and
                // shows the error message.
                BloodPressureAddReportActivity.this.finish();
            }

            @Override
            public void onError(Exception exception) {
                Log.e("save", "saveBloodPressure failed", exception);
                // Shows the localized message when there is one, otherwise the exception's
                // toString, so the toast is not blank when the message is null.
                T.showToast(exception.getLocalizedMessage() != null ? exception.getLocalizedMessage() : exception.toString());
            }
        });

    }
    @Override
    public void onError(@NonNull ApiException error) {
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }
}
