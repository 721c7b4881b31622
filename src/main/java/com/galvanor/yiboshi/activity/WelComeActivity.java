/*
 * Startup screen that decides where the user goes next. After a short delay it checks the stored
 * token: with none it opens the login screen, otherwise it asks the presenter for the user's info,
 * and the answer arrives in onGetUserInfoSuccess or onError. Each route calls finish before
 * starting the next screen, so this one is not left in the back stack. Back has to be pressed
 * twice within two seconds to exit, and that exit ends the task and the process.
 */
package com.galvanor.yiboshi.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.UserInfoBean;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityWelcomeBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;

import java.util.List;

public class WelComeActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView{
    ActivityWelcomeBinding viewbinding;
    /**
     * Time of the last back press that showed the exit tip; starting at 0 means the first press
     * always shows it.
     */
    private long exitTime=0;
    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //无 token 进入登录页面，否则获取用户信息
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("APPtoken", "token present: " + !UserData.getInstance(WelComeActivity.this).getUserToken().isEmpty());
                if(UserData.getInstance(WelComeActivity.this).getUserToken().isEmpty()){
                    finish();
                    startActivity(new Intent(WelComeActivity.this, LoginActivity.class));
                }else{
                    mPresenter.getUserInfo();
                }
            }
        },100);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first press at 10000 ms shows the tip and records 10000; a second press
            // at 11500 ms, 1500 ms later, exits, while one at 12500 ms would show the tip again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.back_tip), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // 获取所有任务信息
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
                // 完全退出APP 需要 关闭 用完所有的activity
                if(appTasks!=null && appTasks.size()>0)
                    appTasks.get(0).finishAndRemoveTask();
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            // Consuming the press stops the default back action from closing the screen on the
            // first press.
            return true;
        }
        // Other keys, and back key events other than ACTION_DOWN, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean userInfoBean) {
        // An account status of 0 goes to profile completion; any other value goes to the main
        // screen.
        if(userInfoBean.getAccountStatus()==0){
            finish();
            startActivity(new Intent(WelComeActivity.this, CompleteProfileActivity.class));
        }else{
            finish();
            startActivity(new Intent(WelComeActivity.this, MainActivity.class));
        }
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
        // Any error while fetching user info, not only a rejected token, sends the user to the
        // login screen.
        finish();
        startActivity(new Intent(WelComeActivity.this, LoginActivity.class));
    }
}
