/*
 * Collects the profile a user fills in after sign-up, checks that every field is set, submits it
 * through the presenter's edit call and then opens the main screen. Each field is chosen in a
 * wheel picker or popup. The result goes to the field's text view and, for skin, height, weight
 * and the four habit fields, also to a value field that edit sends. The text views double as the
 * record of what has been chosen. Choosing an avatar starts its upload at once, and the uploading
 * and editPending flags let a submit made mid-upload wait for onUploadFileSuccess before sending.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityCompleteProfileBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.pop.NicknameEditPopWindow;
import com.galvanor.yiboshi.pop.SkinSelectPopWindow;
import com.galvanor.yiboshi.utils.GlideEngine;
import com.galvanor.yiboshi.utils.T;
import com.galvanor.yiboshi.utils.TimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Presenter results come back through the MainView callbacks at the end of the class:
 * onUploadFileSuccess, onEditSuccess and onError drive the upload-then-edit flow.
 */
public class CompleteProfileActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    /**
     * Assigned in getContentViewLayoutID; every handler below reads and writes the form through
     * it.
     */
    ActivityCompleteProfileBinding viewbinding;

    /**
     * Display strings for the wheels. A picker reports only a position, and each select handler
     * maps that position back through these lists, so list order decides both the text shown and
     * the codes sent.
     */
    private ArrayList<String> list_height = new ArrayList<>();
    private ArrayList<String> list_weight = new ArrayList<>();
    private ArrayList<String> list_sleep_schedule = new ArrayList<>();
    private ArrayList<String> list_sex = new ArrayList<>();
    private ArrayList<String> list_sleep_time = new ArrayList<>();
    private ArrayList<String> list_run_times = new ArrayList<>();
    private ArrayList<String> list_blood_status = new ArrayList<>();
    /**
     * Kept in a field because the custom layout's cancel and confirm buttons are wired inside the
     * builder chain, before build returns, and need the finished picker to dismiss it.
     */
    private TimePickerView pvCustomTime;

    /**
     * Shared by every options picker. Each setter reassigns it just before show, so the custom
     * buttons always act on the picker that is currently open.
     */
    private OptionsPickerView pvOptions;

    /**
     * Stays empty until an upload succeeds. While an upload is in flight, editProfile waits and
     * submits once onUploadFileSuccess stores the new URL.
     */
    String header_url="";
    File file_header = null;
    /**
     * True from the moment an image is picked until the upload answers or fails; editProfile
     * checks it so the edit is not sent without the new header_url.
     */
    private boolean uploading = false;
    /**
     * Set when the user submits while uploading is true; onUploadFileSuccess then replays
     * editProfile once and clears it.
     */
    private boolean editPending = false;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityCompleteProfileBinding.inflate(getLayoutInflater());


        return viewbinding.getRoot();
    }



    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The nickname label starts as the stored phone number, so submitting without editing it
        // sends the phone number as the nickname.
        viewbinding.tvNickname.setText(UserData.getInstance(this).getPhone());
        // Three schedule entries; the select handler turns position 0, 1 or 2 into code 1, 2 or 3.
        list_sleep_schedule.add(getResources().getString(R.string.sleep_schedule_picker1));
        list_sleep_schedule.add(getResources().getString(R.string.sleep_schedule_picker2));
        list_sleep_schedule.add(getResources().getString(R.string.sleep_schedule_picker3));


        list_sex.add(getResources().getString(R.string.man));
        list_sex.add(getResources().getString(R.string.woman));


        // The first and last entries get '<' and '>' prefixes so they read as open-ended ranges.
        list_sleep_time.add("<" + getResources().getString(R.string.sleep_time_picker1));
        list_sleep_time.add(getResources().getString(R.string.sleep_time_picker2));
        list_sleep_time.add(getResources().getString(R.string.sleep_time_picker3));
        list_sleep_time.add(getResources().getString(R.string.sleep_time_picker4));
        list_sleep_time.add(">" + getResources().getString(R.string.sleep_time_picker5));

        // Added in resource order 1, 2, 4, 3, 5. Codes follow list position, so picking the third
        // entry shows run_times_picker4 but sends run_times 3.
        list_run_times.add(getResources().getString(R.string.run_times_picker1));
        list_run_times.add(getResources().getString(R.string.run_times_picker2));
        list_run_times.add(getResources().getString(R.string.run_times_picker4));
        list_run_times.add(getResources().getString(R.string.run_times_picker3));
        list_run_times.add(getResources().getString(R.string.run_times_picker5));

        list_blood_status.add(getResources().getString(R.string.blood_status_picker1));
        list_blood_status.add(getResources().getString(R.string.blood_status_picker2));
        list_blood_status.add(getResources().getString(R.string.blood_status_picker3));


        // Heights run from 50 to 249, one entry per centimetre, so an entry's index is the height
        // minus 50; the entry for 170 sits at index 120. Weights run from 10 to 249 in the same
        // way with offset 10.
        for (int i = 50; i < 250; i++) {
            list_height.add(i + getResources().getString(R.string.cm));
        }
        for (int i = 10; i < 250; i++) {
            list_weight.add(i + getResources().getString(R.string.kg));
        }

        // Unlike the other fields, whose handlers take a View argument, the avatar row is wired
        // here in code.
        viewbinding.relHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAvatar();

            }
        });
    }

    @Override
    public void onError(ApiException e) {
        // Any failure, of the upload or the edit, clears both flags and the loading dialog. A
        // queued submit is dropped, header_url keeps its earlier value, and the user has to tap
        // again.
        uploading = false;
        editPending = false;
        loading_dismiss();
    }

    public void toBack(View view) {
        finish();

    }

    /**
     * Takes a View so it can act as a click handler; validation and the wait for an upload live in
     * editProfile.
     */
    public void toNext(View view) {
        editProfile();


    }

    /**
     * Only the label changes. Its text is what editProfile sends and onEditSuccess stores, so
     * there is no separate nickname field. The left button leaves the label as it was.
     */
    public void setNickName(View view) {
        NicknameEditPopWindow nickname = new NicknameEditPopWindow(this,
                getResources().getString(R.string.nickname_edit),
                getResources().getString(R.string.nickname_hint),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                new NicknameEditPopWindow.OnDeviceMatchPopClickListener() {
                    @Override
                    public void onRightClick(String name) {
                        viewbinding.tvNickname.setText(name);
                    }



                    @Override
                    public void onLeftClick() {

                    }
                });
        nickname.showPopupWindow();
    }
    /**
     * Opens a single-image gallery without the camera option. The chosen file is uploaded right
     * away rather than at submit time.
     */
    public void setAvatar() {

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {

                        // Set before the upload call so that a submit straight after picking waits
                        // for the new URL instead of sending the old one.
                        uploading = true;
                        // Only the first result is read; setMaxSelectNum(1) limits the selection
                        // to one image.
                        mPresenter.uploadFile(new File(result.get(0).getRealPath()));
                        // The preview is drawn from the local file, so it appears even if the
                        // upload later fails.
                        Glide.with(CompleteProfileActivity.this).load(result.get(0).getRealPath())
                                .circleCrop().into(viewbinding.igHeader);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }




    /**
     * Opens a year-month-day wheel. It starts at the date already in the label, or at today when
     * the label is empty.
     */
    public void setBirthday(View view) {
        Calendar selectedDate;

        if (viewbinding.tvBirthday.getText().toString().isEmpty()) {
            selectedDate = Calendar.getInstance();
        } else {

            // Parsed with the same yyyy-MM-dd pattern that getTime writes, so reopening the picker
            // starts at the saved date.
            selectedDate = TimeUtils.stringToCalendar(viewbinding.tvBirthday.getText().toString(), "yyyy-MM-dd");
        }


        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900. The end date is
        // today, which keeps future birthdays off the wheel.
        startDate.set( 1900, 0,1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // This text is what editProfile sends and what onEditSuccess turns into an age.
                String time = getTime(date);
                viewbinding.tvBirthday.setText(time);
            }
        })
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel);
                        final TextView btnConfirm = (TextView) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.birthday2));

                        // Cancel only dismisses. onTimeSelect never runs, so the label keeps its
                        // previous date.
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm first hands the wheel's current date to onTimeSelect,
                                // which fills the label, and then closes the picker.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(1.8f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

        pvCustomTime.show();
    }

    /**
     * Sex is sent as the displayed string, not as a code. The wheel opens on the second entry only
     * when the label already equals the woman string; otherwise it opens on the first.
     */
    public void setSex(View view) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String s = list_sex.get(options1);
                viewbinding.tvSex.setText(s);

            }
        })

                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setSelectOptions(viewbinding.tvSex.getText().toString().equals(getResources().getString(R.string.woman))?1:0)//选择的默认位置
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        final Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.sex));

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissing without returnData leaves the label and any stored
                                // value untouched; the other pickers below work the same way.
                                pvOptions.dismiss();
                            }
                        });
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
        // Entries are supplied after build, and the starting index given to the builder picks
        // among them.
        pvOptions.setPicker(list_sex);//添加数据
        pvOptions.show();
    }

    /**
     * The height field keeps only the number. The unit string is stripped from the chosen entry,
     * so the entry for 180 stores "180", and that number minus 50 reopens the wheel on the same
     * entry. With the default "170" the wheel opens at index 120.
     */
    public void setheight(View view) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String s = list_height.get(options1);
                // Storing the bare number is what makes Integer.parseInt on the next opening
                // succeed, and it is also the form edit receives.
                height = s.replace(getResources().getString(R.string.cm), "");
                viewbinding.tvHeight.setText(s);

            }
        })

                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setSelectOptions(height.isEmpty() ? 169 : Integer.parseInt(height)-50)//选择的默认位置
                .setItemVisibleCount(3)//设置一页显示条数
                .setLineSpacingMultiplier(1.8f)//设置line spacing multiplier，行间距
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        final Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.height));

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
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
        pvOptions.setPicker(list_height);//添加数据
        pvOptions.show();
    }

    /**
     * Works like setheight with offset 10. The default "65" opens at index 55, and picking index
     * 70 stores "80".
     */
    public void setWeight(View view) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String s = list_weight.get(options1);
                weight = s.replace(getResources().getString(R.string.kg), "");
                viewbinding.tvWeight.setText(s);

            }
        })

                .setContentTextSize(20)
                .setSelectOptions(weight.isEmpty() ? 169 : Integer.parseInt(weight)-10)//选择的默认位置
                .setItemVisibleCount(3)//设置一页显示条数
                .setLineSpacingMultiplier(1.8f)//设置line spacing multiplier，行间距
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        final Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.weight));

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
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
        pvOptions.setPicker(list_weight);//添加数据
        pvOptions.show();
    }

    /**
     * The popup receives the current skin so it can show the existing choice. Confirming stores
     * type 1 to 6 and swaps the text placeholder for a swatch image. skin stays 0 until then,
     * which editProfile rejects.
     */
    public void setskin(View view) {
        SkinSelectPopWindow skinSelectPop = new SkinSelectPopWindow(this,
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                skin,
                new SkinSelectPopWindow.OnDeviceMatchPopClickListener() {

                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick(int type) {
                        viewbinding.igSkin.setVisibility(View.VISIBLE);
                        viewbinding.tvSkin.setVisibility(View.GONE);
                        skin = type;
                        // Each type loads its own swatch drawable into the image view that was
                        // just made visible.
                        switch (type) {
                            case 1:
                                Glide.with(CompleteProfileActivity.this).load(R.drawable.shape_skin1_unchecked).into(viewbinding.igSkin);
                                break;
                            case 2:
                                Glide.with(CompleteProfileActivity.this).load(R.drawable.shape_skin2_unchecked).into(viewbinding.igSkin);
                                break;
                            case 3:
                                Glide.with(CompleteProfileActivity.this).load(R.drawable.shape_skin3_unchecked).into(viewbinding.igSkin);
                                break;
                            case 4:
                                Glide.with(CompleteProfileActivity.this).load(R.drawable.shape_skin4_unchecked).into(viewbinding.igSkin);
                                break;
                            case 5:
                                Glide.with(CompleteProfileActivity.this).load(R.drawable.shape_skin5_unchecked).into(viewbinding.igSkin);
                                break;
                            case 6:
                                Glide.with(CompleteProfileActivity.this).load(R.drawable.shape_skin6_unchecked).into(viewbinding.igSkin);
                                break;
                        }

                    }
                });

        skinSelectPop.showPopupWindow();
    }

    /**
     * sleep holds a 1-based code: position i is stored as i + 1, and the wheel reopens at sleep -
     * 1. The default 1 therefore opens on the first entry even while the label is still blank.
     */
    public void setSleepSchedule(View view) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                sleep = options1 + 1;
                String s = list_sleep_schedule.get(options1);

                viewbinding.tvSleepSchedule.setText(s);

            }
        })

                .setContentTextSize(20)
                .setItemVisibleCount(3)//设置一页显示条数
                .setSelectOptions(sleep-1)//选择的默认位置
                .setLineSpacingMultiplier(1.8f)//设置line spacing multiplier，行间距
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        final Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.sleep_schedule));

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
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
        pvOptions.setPicker(list_sleep_schedule);//添加数据
        pvOptions.show();
    }

    /**
     * The default 3 opens the five-entry wheel on its middle item, index 2. Choosing the first
     * entry stores 1.
     */
    public void setSleepTime(View view) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                sleep_time = options1 + 1;
                String s = list_sleep_time.get(options1);
                viewbinding.tvSleepTime.setText(s);


            }
        })

                .setContentTextSize(20)
                .setItemVisibleCount(5)//设置一页显示条数
                .setSelectOptions(sleep_time-1)//选择的默认位置
                .setLineSpacingMultiplier(1.8f)//设置line spacing multiplier，行间距
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        final Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.sleep_time));

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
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
        pvOptions.setPicker(list_sleep_time);//添加数据
        pvOptions.show();
    }

    /**
     * The default 2 opens at index 1, which shows run_times_picker2 given the list order.
     */
    public void setRunTimes(View view) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                run_times = options1 + 1;
                String s = list_run_times.get(options1);
                viewbinding.tvRunTimes.setText(s);

            }
        })

                .setContentTextSize(20)
                .setItemVisibleCount(5)//设置一页显示条数
                .setSelectOptions(run_times-1)//选择的默认位置
                .setLineSpacingMultiplier(1.8f)//设置line spacing multiplier，行间距
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        final Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.run_times));

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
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
        pvOptions.setPicker(list_run_times);//添加数据
        pvOptions.show();
    }

    /**
     * The default 2 opens the three-entry wheel on its middle entry; picking the last entry stores
     * 3.
     */
    public void setbloodSugarStatus(View view) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                blood_sugar = options1 + 1;
                String s = list_blood_status.get(options1);

                viewbinding.tvBloodSugarStatus.setText(s);

            }
        })

                .setContentTextSize(20)
                .setItemVisibleCount(3)//设置一页显示条数
                .setSelectOptions(blood_sugar-1)//选择的默认位置
                .setLineSpacingMultiplier(1.8f)//设置line spacing multiplier，行间距
                .setTextColorCenter(getResources().getColor(R.color.orange_fb))
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                        final Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
                        tvTitle.setText(getResources().getString(R.string.blood_sugar_status));

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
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
        pvOptions.setPicker(list_blood_status);//添加数据
        pvOptions.show();
    }

    /**
     * Uses the yyyy-MM-dd pattern that setBirthday parses back. A new formatter is built on each
     * call with the default locale and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(date);
        return time;
    }

    /**
     * Values sent to edit. skin 0 means not chosen. The habit codes are picker positions plus one,
     * and their defaults only seed each wheel's starting position, because editProfile also
     * requires the matching label to be filled.
     */
    private int skin=0;
    private int sleep=1;
    private int sleep_time=3;
    private int run_times=2;
    private int blood_sugar=2;
    private String height="170";
    private String weight="65";
    /**
     * Checks the fields in form order and stops at the first missing one with a toast, so each tap
     * reports one problem. The labels, not these defaults, decide whether a field counts as
     * filled; skin is checked through its code because its label is hidden once a swatch is
     * chosen.
     */
    public void editProfile(){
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

        if(skin<=0){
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

        // The dialog is shown before the upload check so it also covers the wait.
        // onUploadFileSuccess dismisses it before replaying this method, which then shows it
        // again.
        loading_show();
        // A submit made mid-upload only queues the request. The edit is sent later from
        // onUploadFileSuccess with the new header_url.
        if (uploading) {
            editPending = true;
            return;
        }

        // Sex, birthday and nickname go as label text, height and weight as number strings, skin
        // as its digit string, and the four habit fields as ints. header_url is empty when no
        // avatar has been uploaded.
        mPresenter.edit(UserData.getInstance(this).getUserId(),
                UserData.getInstance(this).getUserName(),
                viewbinding.tvNickname.getText().toString(),
                viewbinding.tvBirthday.getText().toString(),
                viewbinding.tvSex.getText().toString(),
                height,
                weight,
                ""+skin,
                sleep,
                sleep_time,
                run_times,
                blood_sugar,
                header_url
                );
    }

    @Override
    public void onUploadFileSuccess(UploadFileBean bean) {
        // The URL is stored and uploading cleared before the replay. If uploading were still true,
        // editProfile would just queue itself again.
        header_url = bean.getUrl();
        uploading = false;
        if (editPending) {
            editPending = false;
            loading_dismiss();
            // The replay repeats every check, which pass unless a label was changed while the
            // upload ran.
            editProfile();
        }
    }

    /**
     * Only nickname, sex and age are copied into UserData. Height, weight, skin and the habit
     * codes exist only in the edit request.
     */
    @Override
    public void onEditSuccess(String bean) {

        UserData.getInstance(this).setNickName(viewbinding.tvNickname.getText().toString()); // 设置昵称为viewbinding.tvNickname的文本
        UserData.getInstance(this).setSex(viewbinding.tvSex.getText().toString()); // 设置性别为viewbinding.tvSex的文本
        UserData.getInstance(this).setAge(""+TimeUtils.getAge(viewbinding.tvBirthday.getText().toString())); // 设置年龄为从viewbinding.tvBirthday文本中提取的年龄

        loading_dismiss();

        // The main screen opens and this one finishes, so going back does not return to the form.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
