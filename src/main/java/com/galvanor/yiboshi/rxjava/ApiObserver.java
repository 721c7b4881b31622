/*
 * Base RxJava Observer for API calls that ties a loading indicator on an optional BaseView to the
 * subscription's lifetime and turns any error into an ApiException. onSubscribe shows the loading
 * view, and onComplete or onError hides it, in each case only when loading is enabled and a view
 * exists. A failure is printed, converted by ErrorHandler.handleException, then passed to the
 * ApiException overload, whose default shows a toast; subclasses supply onNext.
 */
package com.galvanor.yiboshi.rxjava;

import com.galvanor.yiboshi.base.BaseView;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.http.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ApiObserver<T> implements Observer<T> {
    /**
     * Passed to showLoading and dismissLoading; only the int constructor sets it, so it is
     * otherwise 0.
     */
    private int type = 0;
    private BaseView mBaseView;
    private boolean showToast = true;
    private boolean isshowLoading = true;



    public  ApiObserver(BaseView mBaseView, int loading) {
        this.mBaseView = mBaseView;
        showToast = mBaseView != null;
        this.type=loading;
    }
    public  ApiObserver() {
    }
    public ApiObserver(BaseView mBaseView, boolean showToast) {
        this.mBaseView = mBaseView;
        this.showToast = showToast;
    }
    public ApiObserver(BaseView mBaseView, boolean showToast, boolean isshowLoading) {
        this.mBaseView = mBaseView;
        this.showToast = showToast;
        this.isshowLoading = isshowLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (isshowLoading && mBaseView != null)
            mBaseView.showLoading(type);
    }

    @Override
    public void onComplete() {
        if (isshowLoading && mBaseView != null)
            mBaseView.dismissLoading(type);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (isshowLoading&&mBaseView != null)
            mBaseView.dismissLoading(type);
        // Resolves to the ApiException overload below rather than recursing, since
        // handleException's result is passed as the argument.
        onError(ErrorHandler.handleException(e,
                showToast));
    }

    public void onError(ApiException e) {
        // 全限定名：类型参数T会遮蔽工具类T
        com.galvanor.yiboshi.utils.T.showToast(e.getMessage());
    }


}
