/*
 * Asks the server to add a family member, either by the phone number typed in or by the text read
 * from a QR scan. Both paths call the presenter with the current user's id. The presenter answers
 * through onAddUserSuccess or onError, and each answer is shown only as a toast.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityAddFamilyBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.utils.T;

/**
 * 添加家人：按手机号申请，或扫对方的二维码。FamilyCareActivity 回到前台时刷新列表。
 */
public class AddFamilyActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityAddFamilyBinding viewbinding;

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityAddFamilyBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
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
    protected void initViews(Bundle savedInstanceState) {
        viewbinding.tvAddFamily.setOnClickListener(v -> addFamily());
    }

    public void addFamily() {
        String phone = viewbinding.etPhone.getText().toString();
        // Uses LoginActivity's phone check; an invalid number shows a toast and sends nothing.
        if (!LoginActivity.isStrictValidPhoneNumber(phone)) {
            T.showToast(getResources().getString(R.string.et_phone_tip));
            return;
        }
        mPresenter.addUserFromPhone(UserData.getInstance(this).getUserId(), phone);
    }

    /**
     * Layout click handler: scans the family member's QR code.
     */
    public void scanf(View view) {
        // Opened with request code 10001, but onActivityResult checks only the result code.
        startActivityForResult(new Intent(this, ScanfQrCodeActivity.class), 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ScanfQrCodeActivity.RESULT_SCANF_CODE) {
            // The scanned text goes to the presenter unparsed, as the QR code argument.
            mPresenter.addUserFromQrCode(UserData.getInstance(this).getUserId(), data.getStringExtra("scan_result"));
        }
    }

    //返回添加用户的结果
    @Override
    public void onAddUserSuccess(String bean) {
        // The returned string is not read; a fixed success message is shown.
        T.showToast(getResources().getString(R.string.add_user_success));
    }

    @Override
    public void onError(ApiException e) {
        T.showToast(e.getMessage());
    }
}
