/*
 * Base for the app's screens, wiring a content view, a presenter, optional EventBus registration
 * and a loading dialog into the Activity lifecycle. onCreate makes the status bar transparent with
 * light mode, sets the subclass's view, creates the presenter, registers with EventBus if asked,
 * builds the loading dialog and only then calls initViews. onDestroy undoes the EventBus
 * registration and tells the presenter it is being destroyed, while bindAutoDispose lets
 * presenters tie Rx subscriptions to the same ON_DESTROY event. Static helpers read the installed
 * package's version code and name.
 */
package com.galvanor.yiboshi.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.galvanor.yiboshi.dialog.LoadingDialog;
import com.galvanor.yiboshi.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity implements BaseView {
    public AudioManager mAm;
    public LoadingDialog dialog_loading;
    protected P mPresenter;

    /**
     * Called twice in onCreate, once for the null check and once for setContentView; returning
     * null makes onCreate throw IllegalArgumentException.
     */
    protected abstract View getContentViewLayoutID();

    /**
     * Called once in onCreate after setContentView; a null result is tolerated, since onDestroy
     * checks mPresenter before use.
     */
    protected abstract P createPresenter();
    protected abstract void initViews(Bundle savedInstanceState);
    protected abstract boolean isregisterEventBus();

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        // Stays 0 when the package lookup throws NameNotFoundException.
        int versionCode = 0;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        String versionName = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName= pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView();
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        StatusBarUtil.setLightMode(this);
        if (getContentViewLayoutID() != null) {
            setContentView(getContentViewLayoutID());
        } else {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }

        mPresenter = createPresenter();

        if(isregisterEventBus()) {
            EventBus.getDefault().register(this); // 某些界面可不需要订阅事件
        }


        mAm = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        //加载loading
        dialog_loading = new LoadingDialog.Builder(this)
                .setMessage("")
                .setCancelable(true)
                .setCancelOutside(false).create();
        // Runs last, so subclasses can use mPresenter, mAm and the loading dialog here.
        initViews(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }

    @Override
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        // Rx chains using this converter are disposed when the activity reaches ON_DESTROY, so
        // their callbacks stop once the screen is gone.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    public void onBack(View view) {
        finish();
    }

    public void gotoActivity(Class<?> clz) {
        Intent intent = new Intent(this, clz);
        // Only this overload adds FLAG_ACTIVITY_NEW_TASK; the Bundle overload starts the activity
        // without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void gotoActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The isShowing checks here and in loading_dismiss make repeated show or dismiss calls
     * harmless.
     */
    public void loading_show() {
        if (dialog_loading != null) {
            if (!dialog_loading.isShowing()) {
                dialog_loading.show();
            }
        }
    }

    public void loading_dismiss() {
        if (dialog_loading != null) {
            if (dialog_loading.isShowing()) {
                dialog_loading.dismiss();
            }
        }
    }

}
