package com.galvanor.yiboshi.base;

/**
 * Holds the view the presenter reports to, from construction until onDestory.
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public BasePresenter(V view) {
        this.mView = view;
    }

    /**
     * 页面销毁时断开与页面的联系
     */
    public void onDestory() {
        mView = null;
    }
}
