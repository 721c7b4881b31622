/*
 * Shows and edits the signed-in user's profile: nickname, avatar, birthday, sex, height, weight,
 * skin tone, sleep schedule, sleep duration, exercise frequency and blood-sugar status. On start
 * it fills the option lists and asks the presenter for the user info, and onGetUserInfoSuccess
 * copies the reply into both the text views and the numeric fields. Each set* handler opens a
 * picker or popup whose callback writes the chosen value back into a text view and, for coded
 * choices, into a 1-based int field. Saving checks that every required field is filled, then
 * either sends the edit at once or first uploads a newly picked avatar and sends the edit from the
 * upload callback. The presenter reports back through the MainView callbacks, which close the
 * loading dialog opened by the save.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.UploadFileBean;
import com.galvanor.yiboshi.bean.UserInfoBean;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityUserInfoBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.pop.NicknameEditPopWindow;
import com.galvanor.yiboshi.pop.SkinSelectPopWindow;
import com.galvanor.yiboshi.utils.DebouncingOnClickListener;
import com.galvanor.yiboshi.utils.GlideEngine;
import com.galvanor.yiboshi.utils.T;
import com.galvanor.yiboshi.utils.TimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Picker state lives in fields, not only in views, because the edit request needs the bare number
 * or code rather than the displayed label.
 */
public class UserInfoActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    /**
     * Assigned in getContentViewLayoutID, so every other method depends on that running first.
     */
    ActivityUserInfoBinding viewbinding;
    /**
     * Kept in a field so the custom layout's buttons, created inside the builder call, can reach
     * the picker once it has been built.
     */
    private TimePickerView pvCustomTime;
    private OptionsPickerView pvOptions;
    /**
     * Label lists whose index order matters: the 1-based codes in the int fields below are these
     * indices plus one, and the height and weight lists are offset from their first number.
     */
    private ArrayList<String> list_height = new ArrayList<String>();
    private ArrayList<String> list_weight = new ArrayList<String>();
    /**
     * Three labels; index 0 matches code 1 in sleep.
     */
    private ArrayList<String> list_sleep_schedule = new ArrayList<String>();
    /**
     * Index 0 is the man label and index 1 the woman label, which setSex relies on when choosing
     * the starting row.
     */
    private ArrayList<String> list_sex = new ArrayList<String>();
    /**
     * Five labels, the first prefixed with "<" and the last with ">" to mark open-ended ranges.
     */
    private ArrayList<String> list_sleep_time = new ArrayList<String>();
    private ArrayList<String> list_run_times = new ArrayList<String>();
    private ArrayList<String> list_blood_status = new ArrayList<String>();
    /**
     * Digits only, with the unit label removed, for example "170" rather than "170cm"; empty until
     * a value is loaded or picked.
     */
    private String height = "";
    private String weight = "";
    /**
     * Zero means no skin tone chosen yet and makes saveUserInfo refuse to save; values 1 to 6 each
     * have their own drawable.
     */
    private int skin = 0;
    /**
     * These four codes default to 1, so their pickers start on the first row before any user info
     * has arrived.
     */
    private int sleep = 1;
    private int sleep_time = 1;
    private int run_times = 1;
    private int blood_sugar = 1;
    /**
     * URL of the avatar already on the server; sent with every edit and replaced after a
     * successful upload.
     */
    private String header_url = "";
    /**
     * Taken from the user info reply and passed on to the QR code screen; empty until that reply
     * arrives.
     */
    private String qrcode = "";
    /**
     * Local path of a newly picked avatar that has not been uploaded yet; a non-empty value sends
     * saveUserInfo through the upload step first.
     */
    private String upload_url = "";

    @Override
    protected View getContentViewLayoutID() {
        // The binding must exist before initViews, since that method and every handler reach the
        // views through it.
        viewbinding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The lists are filled here, before the user info request, because onGetUserInfoSuccess
        // maps codes to labels by indexing into them.
        list_sleep_schedule.add(getResources().getString(R.string.sleep_schedule_picker1));
        list_sleep_schedule.add(getResources().getString(R.string.sleep_schedule_picker2));
        list_sleep_schedule.add(getResources().getString(R.string.sleep_schedule_picker3));
        list_sex.add(getResources().getString(R.string.man));
        list_sex.add(getResources().getString(R.string.woman));
        // The "<" and ">" prefixes are added in code, so the first and last labels differ from
        // their string resources.
        list_sleep_time.add("<"+getResources().getString(R.string.sleep_time_picker1));
        list_sleep_time.add(getResources().getString(R.string.sleep_time_picker2));
        list_sleep_time.add(getResources().getString(R.string.sleep_time_picker3));
        list_sleep_time.add(getResources().getString(R.string.sleep_time_picker4));
        list_sleep_time.add(">"+getResources().getString(R.string.sleep_time_picker5));
        list_run_times.add(getResources().getString(R.string.run_times_picker1));
        list_run_times.add(getResources().getString(R.string.run_times_picker2));
        list_run_times.add(getResources().getString(R.string.run_times_picker3));
        list_run_times.add(getResources().getString(R.string.run_times_picker4));
        list_run_times.add(getResources().getString(R.string.run_times_picker5));
        list_blood_status.add(getResources().getString(R.string.blood_status_picker1));
        list_blood_status.add(getResources().getString(R.string.blood_status_picker2));
        list_blood_status.add(getResources().getString(R.string.blood_status_picker3));
        // 200 entries from 50 to 249 cm, so index i holds 50 + i; a height of 170 sits at index
        // 120.
        for(int i = 50;i < 250;++i){
            list_height.add(i+getResources().getString(R.string.cm));
        }
        // 240 entries from 10 to 249 kg, so index i holds 10 + i; a weight of 65 sits at index 55.
        for(int i = 10;i < 250;++i){
            list_weight.add(i+getResources().getString(R.string.kg));
        }
        // The 1000 ms debounce keeps a double tap from starting two saves and two uploads.
        viewbinding.tvSave.setOnClickListener(new DebouncingOnClickListener(1000L) {
            @Override
            public void onDebouncedClick(View v) {
                saveUserInfo(v);
            }
        });
        // The views stay empty until this request succeeds, so saving before then stops at the
        // first empty-field check.
        mPresenter.getUserInfo();
    }

    /**
     * Checks run in screen order and stop at the first empty field with a toast, so only one
     * problem is reported per tap. The View parameter is not used.
     */
    public void saveUserInfo(View view){
        // Each check reads the displayed text rather than the fields, so a value counts as filled
        // as soon as its label is shown.
        if(viewbinding.tvBirthday.getText().toString().isEmpty()){
            T.showToast(getResources().getString(R.string.please_select_birthday));
            return;
        }
        if(viewbinding.tvSex.getText().toString().isEmpty()){
            T.showToast(getResources().getString(R.string.please_select_gender));
            return;
        }
        if(viewbinding.tvHeight.getText().toString().isEmpty()){
            T.showToast(getResources().getString(R.string.please_select_height));
            return;
        }
        if(viewbinding.tvWeight.getText().toString().isEmpty()){
            T.showToast(getResources().getString(R.string.please_select_weight));
            return;
        }
        // Skin has no text view to test, so the int field is checked instead; 0 is its unset
        // value.
        if(skin <= 0){
            T.showToast(getResources().getString(R.string.please_select_skin_color));
            return;
        }
        if(viewbinding.tvSleepSchedule.getText().toString().isEmpty()){
            T.showToast(getResources().getString(R.string.please_select_sleep_time));
            return;
        }
        if(viewbinding.tvSleepTime.getText().toString().isEmpty()){
            T.showToast(getResources().getString(R.string.please_select_sleep_duration));
            return;
        }
        if(viewbinding.tvRunTimes.getText().toString().isEmpty()){
            T.showToast(getResources().getString(R.string.please_select_exercise_frequency));
            return;
        }
        if(viewbinding.tvBloodSugarStatus.getText().toString().isEmpty()){
            T.showToast(getResources().getString(R.string.please_select_blood_sugar_status));
            return;
        }
        // The loading dialog opened here is closed only by onEditSuccess or onError, so every path
        // that reaches the server has to end in one of them.
        loading_show();
        // Without a pending avatar the edit is sent at once with the existing header_url; sex goes
        // out as its display label and skin as a string.
        if(upload_url.isEmpty()) {
            mPresenter.edit(UserData.getInstance(this).getUserId(), UserData.getInstance(this).getUserName(), viewbinding.tvNickname.getText().toString(),
                    viewbinding.tvBirthday.getText().toString(), viewbinding.tvSex.getText().toString(), height, weight, skin + "", sleep, sleep_time, run_times, blood_sugar, header_url);
        }else{
            // With a pending avatar the edit waits: onUploadFileSuccess sends it after replacing
            // header_url with the uploaded URL.
            mPresenter.uploadFile(new File(upload_url));
        }
    }

    /**
     * Only the nickname text view changes; the new name reaches the server on the next save. The
     * View parameter is not used.
     */
    public void setNickName(View view){
        new NicknameEditPopWindow(this, getResources().getString(R.string.nickname_edit), getResources().getString(R.string.nickname_hint),
                getResources().getString(R.string.cancel), getResources().getString(R.string.confirm),new NicknameEditPopWindow.OnDeviceMatchPopClickListener() {
            @Override
            public void onRightClick(String input) {
                // The cancel (left) button leaves the current nickname as it is.
                viewbinding.tvNickname.setText(input);
            }

            @Override
            public void onLeftClick() {

            }
        }).showPopupWindow();
    }

    /**
     * Picks at most one image from the gallery without a camera entry, shows it straight away and
     * leaves the upload to saveUserInfo.
     */
    public void setAvatar(View view) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the local path is stored; header_url keeps the old server URL until
                        // an upload succeeds.
                        upload_url = result.get(0).getRealPath();
                        // The preview is cropped to a circle, the same way the server avatar is
                        // shown in onGetUserInfoSuccess.
                        Glide.with(UserInfoActivity.this).load(result.get(0).getRealPath()).circleCrop().into(viewbinding.igHeader);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Opens the QR code screen with the values loaded so far; before the user info arrives, qrcode
     * and header_url are still empty.
     */
    public void toQrCode(View view){
        Intent intent = new Intent();
        // Taken from the nickname view, so a name edited but not yet saved is passed on as well.
        intent.putExtra("qrcode",qrcode);
        intent.putExtra("nickname",viewbinding.tvNickname.getText().toString());
        intent.putExtra("header_url",header_url);
        intent.setClass(this,QrCodeActivity.class);
        startActivity(intent);
    }

    /**
     * Builds a year-month-day picker that opens on the date already shown and writes the choice
     * back as yyyy-MM-dd text.
     */
    public void setBirthday(View view) {
        // Parses with the same pattern getTime writes, so a date picked earlier reopens on the
        // same day.
        Calendar selectedDate = TimeUtils.stringToCalendar(viewbinding.tvBirthday.getText().toString(),"yyyy-MM-dd");
        Calendar startDate = Calendar.getInstance();//起始时间
        // Calendar months start at 0, so month 01 is February and the range starts on 1 February
        // 1900.
        startDate.set(1900,01,01);
        Calendar endDate = Calendar.getInstance();//终止时间
        // Only the date fields are set from today, so the upper limit is today and a future
        // birthday cannot be picked.
        endDate.set(endDate.get(Calendar.YEAR),endDate.get(Calendar.MONTH),endDate.get(Calendar.DATE));

        // Built anew on every tap and stored in pvCustomTime before show(), so the layout buttons,
        // which only fire after show(), always find it assigned.
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The label is the only copy of the birthday; saveUserInfo and onUploadFileSuccess
                // read it back from the view.
                String time = getTime(date);
                viewbinding.tvBirthday.setText(time);
            }
        })
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setItemVisibleCount(5)
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The ids come from the custom layout; the view held in tvSubmit is wired
                        // as the cancel button.
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_cancel);
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.birthday2));
                        // Cancel closes the picker without calling the select listener, so the
                        // birthday stays as it was.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's current date to the
                                // OnTimeSelectListener above, and only then is the picker closed.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setDividerColor(getResources().getColor(R.color.trans))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.8f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // Only the year, month and day columns are shown, set by the type flags above, so the
        // hour, minute and second labels go unused.
        pvCustomTime.show();
    }

    /**
     * All option pickers share the pvOptions field. Each layout's buttons act on
     * whatever that field holds, which is the picker built most recently.
     */
    public void setSex(View view) {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // The starting row is 1 only when the shown text equals the woman label; empty or any
            // other text starts on row 0.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes list_sex; only the label is stored, and that label is what
                // saveUserInfo sends as the sex.
                String tx = list_sex.get(options1);
                viewbinding.tvSex.setText(tx);
            }
        })
                .setContentTextSize(20)
                .setSelectOptions(viewbinding.tvSex.getText().toString().equals(getResources().getString(R.string.woman))?1:0)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button tvSubmit = (Button) v.findViewById(R.id.btn_cancel);
                        final Button tvConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.sex));
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        // The picker gets its data after build(), so list_sex has to be filled by initViews before
        // any tap.
        pvOptions.setPicker(list_sex);
        pvOptions.show();
    }

    /**
     * The starting row is height minus 50, the inverse of the list's offset: a stored "170" opens
     * on index 120, "170cm". An empty height starts at 50 cm. The View parameter is not used.
     */
    public void setheight(View view) {
        //条件选择器height_picker
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The row index maps back to the label, for example index 120 to "170cm".
                String tx = list_height.get(options1);
                // Removing the cm label leaves just the number, "170", which is what the edit
                // sends and what the starting-row calculation parses.
                height = tx.replace(getResources().getString(R.string.cm),"");
                viewbinding.tvHeight.setText(tx);
            }
        })
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setSelectOptions(height.isEmpty() ? 0 : Integer.parseInt(height)-50)
                .setItemVisibleCount(3)
                .setLineSpacingMultiplier(1.8f)
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button tvSubmit = (Button) v.findViewById(R.id.btn_cancel);
                        final Button tvConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.height));
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        // Shares the field with the other option pickers, so opening this picker replaces whatever
        // pvOptions held before.
        pvOptions.setPicker(list_height);
        pvOptions.show();
    }

    /**
     * Like setheight, but offset by 10: a stored "65" opens on index 55, and an empty weight
     * starts at 10 kg. The View parameter is not used.
     */
    public void setWeight(View view) {
        //条件选择器weight_picker
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Index 55 gives "65kg" here, since the list starts at 10.
                String tx = list_weight.get(options1);
                // The kg label is stripped so only the digits are stored and sent.
                weight = tx.replace(getResources().getString(R.string.kg),"");
                viewbinding.tvWeight.setText(tx);
            }
        })
                .setContentTextSize(20)
                .setSelectOptions(weight.isEmpty() ? 0 : Integer.parseInt(weight)-10)
                .setItemVisibleCount(3)
                .setLineSpacingMultiplier(1.8f)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button tvSubmit = (Button) v.findViewById(R.id.btn_cancel);
                        final Button tvConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.weight));
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvOptions.setPicker(list_weight);
        pvOptions.show();
    }

    /**
     * The popup gets the current skin value so it can show it as selected; a confirmed value
     * replaces skin and swaps the swatch image. The View parameter is not used.
     */
    public void setskin(View view) {
        new SkinSelectPopWindow(this, getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), skin,new SkinSelectPopWindow.OnDeviceMatchPopClickListener() {
            @Override
            public void onRightClick(int input) {
                // Stored before the switch, so a value outside 1 to 6 still counts as chosen when
                // saving even though no swatch image is loaded for it.
                skin = input;
                // Each code 1 to 6 loads its own drawable; any other value leaves the previous
                // image in place.
                switch (skin){
                    case 1:
                        Glide.with(UserInfoActivity.this).load(R.drawable.shape_skin1_unchecked).into(viewbinding.igSkin);
                        break;
                    case 2:
                        Glide.with(UserInfoActivity.this).load(R.drawable.shape_skin2_unchecked).into(viewbinding.igSkin);
                        break;
                    case 3:
                        Glide.with(UserInfoActivity.this).load(R.drawable.shape_skin3_unchecked).into(viewbinding.igSkin);
                        break;
                    case 4:
                        Glide.with(UserInfoActivity.this).load(R.drawable.shape_skin4_unchecked).into(viewbinding.igSkin);
                        break;
                    case 5:
                        Glide.with(UserInfoActivity.this).load(R.drawable.shape_skin5_unchecked).into(viewbinding.igSkin);
                        break;
                    case 6:
                        Glide.with(UserInfoActivity.this).load(R.drawable.shape_skin6_unchecked).into(viewbinding.igSkin);
                        break;
                }
            }

            @Override
            public void onLeftClick() {

            }
        }).showPopupWindow();
    }

    /**
     * Shows three rows and starts on row sleep - 1, so the default code 1 opens on the first
     * label. The View parameter is not used.
     */
    public void setSleepSchedule(View view) {
        //条件选择器sleep_schedule_picker
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The code is the row index plus one: row 0 becomes 1 and row 2 becomes 3,
                // matching how onGetUserInfoSuccess indexes with code minus one.
                sleep = options1+1;
                String tx = list_sleep_schedule.get(options1);
                viewbinding.tvSleepSchedule.setText(tx);
            }
        })
                .setContentTextSize(20)
                .setItemVisibleCount(3)
                .setSelectOptions(sleep - 1)
                .setLineSpacingMultiplier(1.8f)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button tvSubmit = (Button) v.findViewById(R.id.btn_cancel);
                        final Button tvConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.sleep_schedule));
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvOptions.setPicker(list_sleep_schedule);
        pvOptions.show();
    }

    /**
     * Uses the same 1-based mapping over the five sleep-time labels and shows all five rows at
     * once. The View parameter is not used.
     */
    public void setSleepTime(View view) {
        //条件选择器sleep_picker
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Row 4, the ">" label, gives code 5.
                sleep_time = options1+1;
                String tx = list_sleep_time.get(options1);
                viewbinding.tvSleepTime.setText(tx);
            }
        })
                .setContentTextSize(20)
                .setItemVisibleCount(5)
                .setSelectOptions(sleep_time - 1)
                .setLineSpacingMultiplier(1.8f)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button tvSubmit = (Button) v.findViewById(R.id.btn_cancel);
                        final Button tvConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.sleep_time));
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvOptions.setPicker(list_sleep_time);
        pvOptions.show();
    }

    /**
     * Uses the same 1-based mapping over the five run-times labels. The View parameter is not
     * used.
     */
    public void setRunTimes(View view) {
        //条件选择器run_times
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The code, not the label, is what saveUserInfo sends as the exercise frequency.
                run_times = options1+1;
                String tx = list_run_times.get(options1);
                viewbinding.tvRunTimes.setText(tx);
            }
        })
                .setContentTextSize(20)
                .setItemVisibleCount(5)
                .setSelectOptions(run_times - 1)
                .setLineSpacingMultiplier(1.8f)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button tvSubmit = (Button) v.findViewById(R.id.btn_cancel);
                        final Button tvConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.run_times));
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvOptions.setPicker(list_run_times);
        pvOptions.show();
    }

    /**
     * Uses the same 1-based mapping over the three blood-status labels, starting on row
     * blood_sugar - 1. The View parameter is not used.
     */
    public void setbloodSugarStatus(View view) {
        //条件选择器blood_picker
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Row 0 gives code 1, row 2 gives code 3.
                blood_sugar = options1+1;
                String tx = list_blood_status.get(options1);
                viewbinding.tvBloodSugarStatus.setText(tx);
            }
        })
                .setContentTextSize(20)
                .setItemVisibleCount(3)
                .setSelectOptions(blood_sugar - 1)
                .setLineSpacingMultiplier(1.8f)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button tvSubmit = (Button) v.findViewById(R.id.btn_cancel);
                        final Button tvConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.blood_sugar_status));
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvOptions.setPicker(list_blood_status);
        pvOptions.show();
    }

    /**
     * Logs the chosen time in milliseconds for debugging, then returns only the date part.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Its pattern must stay the same as the one in setBirthday, or reopening the picker could
        // not parse the text it wrote.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * This is the second step of a save with a new avatar; the loading dialog opened in
     * saveUserInfo is still showing.
     */
    @Override
    public void onUploadFileSuccess(UploadFileBean bean) {
        // The uploaded URL replaces the old avatar URL, so this edit and any later one send the
        // new avatar.
        header_url = bean.getUrl();
        // Cleared once the upload succeeds, so a later save goes straight to edit instead of
        // uploading the same file again; if the upload fails, the path is kept and the next save
        // retries it.
        upload_url = "";
        // Reads the form again at this point, so changes made while the upload ran are included in
        // the edit.
        mPresenter.edit(UserData.getInstance(this).getUserId(),UserData.getInstance(this).getUserName(),viewbinding.tvNickname.getText().toString(),
                viewbinding.tvBirthday.getText().toString(),viewbinding.tvSex.getText().toString(),height,weight,skin+"",sleep,sleep_time,run_times,blood_sugar,header_url);
    }

    /**
     * Fills every view and field from the server reply so a save without changes sends the same
     * values back.
     */
    @Override
    public void onGetUserInfoSuccess(UserInfoBean bean) {
        viewbinding.tvNickname.setText(bean.getNickName());
        Glide.with(this).load(bean.getAvatar()).circleCrop().into(viewbinding.igHeader);
        // Stored so an edit without a new avatar keeps the current one.
        header_url = bean.getAvatar();
        // Only stored here; it is used when the QR code screen is opened.
        qrcode = bean.getBase64Image();
        viewbinding.tvBirthday.setText(bean.getBirthDate());
        viewbinding.tvSex.setText(bean.getSex());
        // A literal "cm" is appended here, while the picker strips the cm string resource; height
        // itself is stored without a unit so the picker can parse it.
        viewbinding.tvHeight.setText(bean.getHeight()+"cm");
        height = bean.getHeight();
        weight = bean.getWeight();
        viewbinding.tvWeight.setText(bean.getWeight()+"kg");
        // Each code is expected to be 1 up to the list size; a code of 0 or one past the end makes
        // get throw IndexOutOfBoundsException before the remaining fields are set.
        viewbinding.tvSleepSchedule.setText(list_sleep_schedule.get(bean.getDailyRoutineHabits()-1));
        viewbinding.tvSleepTime.setText(list_sleep_time.get(bean.getSleepDuration()-1));
        viewbinding.tvRunTimes.setText(list_run_times.get(bean.getExerciseFrequency()-1));
        viewbinding.tvBloodSugarStatus.setText(list_blood_status.get(bean.getBloodGlucoseStatus()-1));
        // A missing skin color counts as 1, so a profile without one can still be saved; a
        // non-numeric string makes parseInt throw NumberFormatException.
        skin = Integer.parseInt(bean.getSkinColor()==null?"1":bean.getSkinColor());
        sleep = bean.getDailyRoutineHabits();
        sleep_time = bean.getSleepDuration();
        run_times = bean.getExerciseFrequency();
        blood_sugar = bean.getBloodGlucoseStatus();
        // The same mapping as in setskin; codes outside 1 to 6 leave the swatch as it is.
        switch (skin){
            case 1:
                Glide.with(this).load(R.drawable.shape_skin1_unchecked).into(viewbinding.igSkin);
                break;
            case 2:
                Glide.with(this).load(R.drawable.shape_skin2_unchecked).into(viewbinding.igSkin);
                break;
            case 3:
                Glide.with(this).load(R.drawable.shape_skin3_unchecked).into(viewbinding.igSkin);
                break;
            case 4:
                Glide.with(this).load(R.drawable.shape_skin4_unchecked).into(viewbinding.igSkin);
                break;
            case 5:
                Glide.with(this).load(R.drawable.shape_skin5_unchecked).into(viewbinding.igSkin);
                break;
            case 6:
                Glide.with(this).load(R.drawable.shape_skin6_unchecked).into(viewbinding.igSkin);
                break;
        }
    }

    /**
     * The reply string is not used; success only closes the dialog and shows a toast, and the
     * views already hold the saved values.
     */
    @Override
    public void onEditSuccess(String bean) {
        loading_dismiss();
        T.showToast(getResources().getString(R.string.edit_success));
    }

    /**
     * The presenter gets this activity as its view, which is how the MainView callbacks below are
     * reached.
     */
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Closes the loading dialog opened by a save whether the upload or the edit failed; no message
     * is shown here, and the form keeps its values for another try.
     */
    @Override
    public void onError(ApiException e) {
        loading_dismiss();
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }
}
