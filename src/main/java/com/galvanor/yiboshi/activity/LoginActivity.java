/*
 * Runs a phone-number and SMS-code login. The phone field is prefilled from UserData, and text
 * watchers enable the get-code and login controls. getVerCode checks the number and asks the
 * presenter to send a code; when that succeeds, a 60-second countdown blocks resending. Login
 * requires the agreement box, or acceptance in a popup. It then records consent, starts analytics,
 * shows a loading indicator and calls smsLogin. On success the phone and token are stored and user
 * info is fetched, which routes to profile completion or the main screen. Errors only dismiss the
 * loading indicator.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.LoginBean;
import com.galvanor.yiboshi.bean.UserInfoBean;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityLoginBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.pop.YhxyPopWindow;
import com.galvanor.yiboshi.utils.T;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityLoginBinding viewbinding;
    
    /**
     * Holds at most one live timer: startCountDown cancels any earlier one, and onDestroy cancels
     * the last so ticks stop touching views.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Agreement state, flipped by checkAgree and set by the popup's agree button. It is not saved,
     * so it starts false every time the activity is created.
     */
    private boolean is_checked = false;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityLoginBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        viewbinding.etPhone.setText(UserData.getInstance(this).getPhone());
        onClick();
    }
    /**
     * Function:  友盟初始化
     */
    private void YmInit() {
        // The policy grant is submitted as true before init is called.
        UMConfigure.submitPolicyGrantResult(getApplicationContext(),true);
        UMConfigure.init(this, Constant.UM_APPKY, Constant.UM_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE,
                Constant.UM_PUSH_SECRET);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    /**
     * If the box is unchecked, a popup appears instead. Agreeing ticks the box and continues to
     * login; disagreeing closes the choice without sending anything.
     */
    public void login(View view) {
        if (is_checked) {
            login();
        } else {
            new YhxyPopWindow(LoginActivity.this, new YhxyPopWindow.OnYhxyPopClickListener() {
                @Override
                public void onAgreeClick() {
                    is_checked = true;
                    viewbinding.igSelect.setImageResource(R.mipmap.icon_login_checked);
                    login();
                }

                @Override
                public void onDisagreeClick() {

                }
            }).showPopupWindow();
        }
    }
    /**
     * Consent is saved and analytics initialized before the request is sent, so analytics starts
     * only after the user has agreed. The loading indicator stays up until onGetUserInfoSuccess or
     * onError dismisses it.
     */
    public void login(){
        UserData.getInstance(this).setIsAgreeUm(true);
        YmInit();
        loading_show();
        mPresenter.smsLogin(viewbinding.etPhone.getText().toString(), viewbinding.etCode.getText().toString());
    }
    public void getVerCode(View view){
        if (!isStrictValidPhoneNumber(viewbinding.etPhone.getText().toString())) {
            T.showToast(getResources().getString(R.string.et_phone_tip));
            return;
        }
        mPresenter.sendVerCode(viewbinding.etPhone.getText().toString());

    }
    public void toyhxy(View view){
        Intent intent=new Intent();
        intent.setClass(this,WebViewActivity.class);
        intent.putExtra("url",Constant.yhxy_url);
        intent.putExtra("title",getResources().getString(R.string.yhxy));
        startActivity(intent);
    }
    public void toyszc(View view){
        Intent intent=new Intent();
        intent.setClass(this,WebViewActivity.class);
        intent.putExtra("url",Constant.yszc_url);
        intent.putExtra("title",getResources().getString(R.string.yszc));
        startActivity(intent);
    }
    /**
     * 检查手机号
     */
    public static boolean isStrictValidPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        // Requires exactly 11 digits: a leading 1, a two-digit prefix from the listed ranges, then
        // 8 more digits. For example, "13912345678" matches (1, 39, 12345678). "15412345678" fails
        // because 4 is excluded after 5, and a 10-digit number fails the length check.
        String phonePattern = "^1(3[0-9]|4[5-9]|5[0-35-9]|6[6]|7[0-8]|8[0-9]|9[0-35-9])\\d{8}$";
        Pattern pattern = Pattern.compile(phonePattern);
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    /**
     * Function:  清理输入的号码
     */
    public void clearPhone(View view) {
        viewbinding.etPhone.setText("");
    }

    public void toCountryArea(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ConturyAreaActivity.class);
        // onActivityResult checks only for RESULT_OK, not for this request code.
        startActivityForResult(intent, 20001);
    }

    public void checkAgree(View view) {
        if (is_checked) {
            is_checked = !is_checked;
            viewbinding.igSelect.setImageResource(R.mipmap.icon_login_check_no);
        } else {
            is_checked = !is_checked;
            viewbinding.igSelect.setImageResource(R.mipmap.icon_login_checked);
        }
    }

    public void onClick() {
        viewbinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the get-code button; the format is checked only when
                // the button is pressed.
                if (s.length() != 0) {
                    viewbinding.tvGetVercode.setEnabled(true);
                    viewbinding.tvGetVercode.setTextColor(getResources().getColor(R.color.orange_fb));
                    viewbinding.igPhoneDelete.setVisibility(View.VISIBLE);
                } else {
                    viewbinding.tvGetVercode.setEnabled(false);
                    viewbinding.tvGetVercode.setTextColor(getResources().getColor(R.color.gray_9e));
                    viewbinding.igPhoneDelete.setVisibility(View.GONE);
                }
                // Login is enabled only when both fields are non-empty. The code field's watcher
                // applies the same rule, so whichever field changes last sets the button.
                if (s.length() == 0 || viewbinding.etCode.getText().toString().isEmpty()) {
                    viewbinding.btnLogin.setEnabled(false);
                } else {
                    viewbinding.btnLogin.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        viewbinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0 || viewbinding.etPhone.getText().toString().isEmpty()) {
                    viewbinding.btnLogin.setEnabled(false);
                } else {
                    viewbinding.btnLogin.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 60000 ms with a tick every 1000 ms. The label shows whole seconds left by
        // integer division, so 59400 ms left shows "59s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每隔1秒更新倒计时
                viewbinding.tvGetVercode.setText(getString(R.string.get_vercode_again) + "(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // 倒计时完成
                viewbinding.tvGetVercode.setText(getString(R.string.get_vercode));
                // Restores the label and colour and re-enables resending once the minute has
                // passed.
                viewbinding.tvGetVercode.setEnabled(true);
                viewbinding.tvGetVercode.setTextColor(getResources().getColor(R.color.orange_fb));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen country code is only displayed; smsLogin still receives just the phone field
        // and the code field.
        if (resultCode == RESULT_OK) {
            String country_code = data.getStringExtra("country_code");
            viewbinding.tvPhoneFrontCode.setText(country_code);
        }
    }

    //发送验证码成功
    @Override
    public void onSendVerCodeSuccess(String bean) {
        T.showToast(getResources().getString(R.string.vercode_success));
        // The button stays disabled and grey until the countdown's onFinish re-enables it.
        viewbinding.tvGetVercode.setEnabled(false);
        viewbinding.tvGetVercode.setTextColor(getResources().getColor(R.color.gray_9e));
        startCountDown();
    }

    //验证码登录成功
    @Override
    public void onSmsLoginSuccess(LoginBean bean) {

        // The phone is saved so that initViews can prefill it next time.
        UserData.getInstance(this).setPhone(viewbinding.etPhone.getText().toString());

        UserData.getInstance(this).setUserToken(bean.getTokenId());

        // The loading indicator shown in login() stays visible across this second request.
        mPresenter.getUserInfo();

    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean bean) {
        loading_dismiss();
        UserData.getInstance(this).setUserId(bean.getId());

        UserData.getInstance(this).setUserName(bean.getUserName());



        // An accountStatus of 0 sends the user to profile completion, and avatar and nickname are
        // saved only in the other case. Both branches call finish so the login screen leaves the
        // back stack.
        if (bean.getAccountStatus() == 0) {
            startActivity(new Intent(this, CompleteProfileActivity.class));
            finish();
        } else {
            UserData.getInstance(this).setUserAvatar(bean.getAvatar());
            UserData.getInstance(this).setNickName(bean.getNickName());
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onError(ApiException e) {
        // Only hides the loading indicator. Inputs, the agreement state and any running countdown
        // are left as they are, so the user can retry.
        loading_dismiss();
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }
}
