/*
 * Shows the signed-in user's profile page. It loads the user's data and the count of pending
 * family applications through MainPresenter, and sends each menu tap either to another screen or
 * to a not-available toast. The view binding is created in getContentViewLayoutID, and every
 * listener and callback writes through it, so it must exist before setListeners runs from
 * initViews. onResume asks the presenter for both the user info and the application list. When the
 * results come back, onGetUserInfoSuccess fills the cached qrcode, avatar, gender and age fields
 * and copies them into UserData, and onGetFamilyApplicationListSuccess updates the badge. The QR
 * code and health report screens then receive those cached fields as extras.
 */
package com.galvanor.yiboshi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.FamilyCareActivity;
import com.galvanor.yiboshi.activity.FeedbackActivity;
import com.galvanor.yiboshi.activity.HealthReportMainActivity;
import com.galvanor.yiboshi.activity.QrCodeActivity;
import com.galvanor.yiboshi.activity.ScanfQrCodeActivity;
import com.galvanor.yiboshi.activity.SettingAboutActivity;
import com.galvanor.yiboshi.activity.UserInfoActivity;
import com.galvanor.yiboshi.base.BaseFragment;
import com.galvanor.yiboshi.bean.MessageBean;
import com.galvanor.yiboshi.bean.UserInfoBean;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.FragmentMineBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.utils.T;
import com.galvanor.yiboshi.utils.TimeUtils;

import java.util.List;

/**
 * 我的
 */
public class MineFragment extends BaseFragment<MainPresenter> implements IMainContract.MainView {
    /**
     * 视图绑定
     */
    FragmentMineBinding viewbinding;
    /**
     * 性别
     */
    private String gender = "";
    /**
     * 年龄
     */
    private String age = "";
    /**
     * 二维码
     */
    private String qrcode = "";
    /**
     * 头像
     */
    private String header_url = "";

    @Override
    protected View getContentViewLayoutID() {
        // Keeps the binding in a field because the click listeners and presenter callbacks later
        // reach every view through it; the root returned here is the fragment's content.
        viewbinding = FragmentMineBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setListeners();
    }

    @Override
    protected MainPresenter createPresenter() {
        // Hands this fragment to the presenter as its MainView, which is how the
        // onGetUserInfoSuccess, onGetFamilyApplicationListSuccess and onError callbacks below
        // receive its results.
        return new MainPresenter(this);
    }

    /**
     * The header block and the personal-information row both lead to toPersonalInformation, so
     * both open the same user info screen.
     */
    public void setListeners() {
        //头像姓名--个人信息
        viewbinding.linearHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPersonalInformation();
            }
        });
        //扫码
        viewbinding.igScanf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toScanf();
            }
        });
        //查看二维码
        viewbinding.igCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toCheckCode();
            }
        });
        //家庭关怀
        viewbinding.relFamilyCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toFamilyCare();
            }
        });
        //健康报告
        viewbinding.relHealthReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toHealthReport();
            }
        });
        //服药提醒
        viewbinding.relMedicationReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toMedicationReminder();
            }
        });
        //手动录入
        viewbinding.relManualAddRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toManualAddRecord();
            }
        });
        //个人信息
        viewbinding.relPersonalInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPersonalInformation();
            }
        });
        //使用指南
        viewbinding.relUserGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toUserGuide();
            }
        });
        //设置和关于
        viewbinding.relSettingsAndAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSettingsAndAbout();
            }
        });
        //在线客服
        viewbinding.relOnlineCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toOnlineCustomerService();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile on every resume, so changes made on a screen opened from here appear
        // after returning.
        mPresenter.getUserInfo();
        // The badge count is requested for the user id stored in UserData.
        mPresenter.getFamilyApplicationList(UserData.getInstance(getActivity()).getUserId());
    }

    @Override
    public void onVisiable() {
        super.onVisiable();
        // Refreshes only the application badge when the fragment becomes visible; the profile
        // itself is reloaded only in onResume.
        mPresenter.getFamilyApplicationList(UserData.getInstance(getActivity()).getUserId());
    }

    /**
     * 扫码
     */
    public void toScanf() {
        Intent intent = new Intent(getActivity(), ScanfQrCodeActivity.class);
        // Request code 10001 marks the result coming back from the scanner screen.
        startActivityForResult(intent, 10001);
    }

    /**
     * 查看二维码
     */
    public void toCheckCode() {
        Intent intent = new Intent();
        // These extras hold whatever the last onGetUserInfoSuccess stored; before the first
        // response arrives, qrcode and header_url are still empty strings and the nickname is
        // whatever the text view shows.
        intent.putExtra("qrcode", qrcode);
        intent.putExtra("nickname", viewbinding.tvNickname.getText().toString());
        intent.putExtra("header_url", header_url);
        intent.setClass(getActivity(), QrCodeActivity.class);
        startActivity(intent);
    }


    /**
     * 家庭关怀
     */
    public void toFamilyCare() {
        Intent intent = new Intent(getActivity(), FamilyCareActivity.class);
        startActivity(intent);
    }

    /**
     * 健康报告
     */
    public void toHealthReport() {
        Intent intent = new Intent();
        // Age and gender are sent as strings, for example "35" and the server's sex value; both
        // stay empty until the user info has loaded once.
        intent.putExtra("age", age);
        intent.putExtra("gender", gender);
        intent.setClass(getActivity(), HealthReportMainActivity.class);
        startActivity(intent);
    }

    /**
     * 服药提醒
     */
    public void toMedicationReminder() {
        // Medication reminder, manual entry and user guide all show this same not-available toast
        // instead of opening a screen.
        T.showToast(getResources().getString(R.string.no_function_tip));
    }

    /**
     * 手动录入
     */
    public void toManualAddRecord() {
        T.showToast(getResources().getString(R.string.no_function_tip));
    }

    /**
     * 个人信息
     */
    public void toPersonalInformation() {
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        startActivity(intent);
    }

    /**
     * 使用指南
     */
    public void toUserGuide() {
        T.showToast(getResources().getString(R.string.no_function_tip));
    }

    /**
     * 设置和关于
     */
    public void toSettingsAndAbout() {
        Intent intent = new Intent(getActivity(), SettingAboutActivity.class);
        startActivity(intent);
    }

    /**
     * 在线客服
     */
    public void toOnlineCustomerService() {
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intent);
    }

    @Override
    public void onError(ApiException e) {

    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean mUer) {
        // Caches the values that toCheckCode and toHealthReport later pass on as extras.
        qrcode = mUer.getBase64Image();
        header_url = mUer.getAvatar();
        gender = mUer.getSex();
        // Appending an empty string turns getAge's number into text, so a birth date that gives 35
        // stores "35".
        age = TimeUtils.getAge(mUer.getBirthDate()) + "";
        // Also writes sex, age, avatar and nickname into UserData, the same store this fragment
        // reads the user id from.
        UserData.getInstance(getActivity()).setSex(gender);
        UserData.getInstance(getActivity()).setAge(age);
        UserData.getInstance(getActivity()).setUserAvatar(mUer.getAvatar());
        UserData.getInstance(getActivity()).setNickName(mUer.getNickName());
        // Shows the nickname, then has Glide load the avatar URL cropped to a circle into the
        // header image view.
        viewbinding.tvNickname.setText(mUer.getNickName());
        ((RequestBuilder) Glide.with(this).load(mUer.getAvatar()).circleCrop()).into(viewbinding.igUserHead);
    }

    @Override
    public void onGetFamilyApplicationListSuccess(List<MessageBean> mBeanList) {
        // A null or empty list removes the badge from the layout with GONE; otherwise the badge
        // shows the list size, so three pending applications display "3".
        if (mBeanList == null || mBeanList.size() == 0) {
            viewbinding.tvNumberMsg.setVisibility(View.GONE);
        } else {
            viewbinding.tvNumberMsg.setVisibility(View.VISIBLE);
            viewbinding.tvNumberMsg.setText(mBeanList.size() + "");
        }
    }
}
