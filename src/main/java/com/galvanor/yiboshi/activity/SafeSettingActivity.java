/*
 * Account security screen with two layout click handlers, one for account deletion and one for
 * logout. Logout first asks for confirmation in a DeleteFamilyPopWindow, and only its right-hand
 * callback calls MainPresenter.loginOut. The presenter's success callback, onLoginOutSuccess, then
 * does the teardown and opens LoginActivity.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivitySafeSettingBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.pop.DeleteFamilyPopWindow;
import com.yucheng.ycbtsdk.YCBTClient;

public class SafeSettingActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView{
    ActivitySafeSettingBinding viewbinding;
    /**
     * Set in initViews and cleared in onDestroy only while it still refers to this object, so an
     * older screen's destruction never wipes a newer one's reference.
     */
    public static SafeSettingActivity instance = null;
    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivitySafeSettingBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        instance = this;
    }
    /**
     * Takes a View because it is called as a layout click handler, like loginOut.
     */
    public void destoryAccount(View view){
        //注销账号
        gotoActivity(DestoryAccountActivity.class);

    }
    public void loginOut(View view){
        //退出登录
        DeleteFamilyPopWindow deleteFamilyPopWindow = new DeleteFamilyPopWindow(this, getResources().getString(R.string.login_out_tip),
                getResources().getString(R.string.cancel), getResources().getString(R.string.confirm)
                , new DeleteFamilyPopWindow.OnDeviceMatchPopClickListener() {
            @Override
            public void onRightClick() {
                //退出登录
                mPresenter.loginOut();
            }

            @Override
            public void onLeftClick() {

            }

        });
        deleteFamilyPopWindow.showPopupWindow();

    }
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    /**
     * The body is empty, so a failed logout leaves the user on this screen with no message.
     */
    @Override
    public void onError(ApiException exception) {

    }

    @Override
    public void onLoginOutSuccess(String bean) {
        //退出登录成功
        Log.i("onLoginOutSuccess","111111111");
        // Local state is cleared and the watch is disconnected before the screens close. Then
        // MainActivity, SettingAboutActivity and this screen finish, so LoginActivity is left
        // alone on the stack. A static instance that was never set, such as after process
        // restoration, is skipped.
        UserData.getInstance(this).clearCache();
        DeviceInfoConfig.is_connected = false;
        YCBTClient.disconnectBle(); //断开设备。
        if (MainActivity.instance != null) MainActivity.instance.finish();
        if (SettingAboutActivity.instance != null) SettingAboutActivity.instance.finish();
        SafeSettingActivity.this.finish();
        gotoActivity(LoginActivity.class);// 跳转到登录页面

    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
