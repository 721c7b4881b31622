/*
 * Base for presenter-backed fragments. A subclass supplies its view, presenter and EventBus
 * choice, and this class drives creation in onCreateView and teardown in onDestroy. Teardown
 * unregisters from EventBus and detaches the presenter from the fragment. bindAutoDispose lets
 * subclasses end RxJava streams at that same point.
 */
package com.galvanor.yiboshi.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * onCreateView runs the same order as BaseActivity.onCreate: content view, presenter, EventBus,
 * then initViews. onVisiable is called each time the fragment is shown again after hide().
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P mPresenter;

    protected abstract View getContentViewLayoutID();

    protected abstract P createPresenter();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract boolean isregisterEventBus();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null view fails with IllegalArgumentException before any presenter is created or
        // EventBus registration made.
        View view = getContentViewLayoutID();
        if (view == null) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        mPresenter = createPresenter();
        // The isRegistered check avoids a second register call when onCreateView runs again for
        // the same fragment instance; EventBus throws on a duplicate registration.
        if (isregisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); // 某些界面可不需要订阅事件
        }
        initViews(savedInstanceState);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to shown calls onVisiable. The first display is not a hidden-state change,
        // so initViews has to handle it.
        if (!hidden) {
            onVisiable();
        }
    }

    /**
     * 切换到本页（show）时调用
     */
    public void onVisiable() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded, because subclasses that opted out were never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // mPresenter is still null if onCreateView never ran. onDestory drops the presenter's
        // reference to this fragment.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }

    /**
     * Streams converted with this are disposed at ON_DESTROY.
     */
    @Override
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        // Uses the fragment's own lifecycle, not its view lifecycle, so streams stay alive after
        // onDestroyView until the fragment itself is destroyed.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
