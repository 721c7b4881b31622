/*
 * Holds one static transformer, for use with compose on an HttpResult stream, so that thread
 * switching and the success check on the envelope's code sit in one place and not at each request.
 */
package com.galvanor.yiboshi.rxjava;

import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.http.HttpResult;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * 请求在 IO 线程执行、结果回到主线程，并拆开外层：code 为 200 时发出 data（data 为 null 时不发出，直接完成），
     * 否则以 msg 为说明的 ApiException 结束。
     */
    public static <T> ObservableTransformer<HttpResult<T>, T> apiChildTransformer() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> {
                    // This runs after observeOn, so the check and the error are delivered on the
                    // main thread. Only an exact 200 counts as success.
                    if (result.getCode() != 200) {
                        return Observable.error(new ApiException(result.getMessage()));
                    }
                    return result.getResponse() == null ? Observable.<T>empty() : Observable.just(result.getResponse());
                });
    }
}
