/*
 * Provides a retry policy shaped for RxJava's retryWhen. For each upstream error it returns a
 * delayed signal to resubscribe when the error is an IOException and attempts remain; otherwise it
 * returns an error that stops retrying. The attempt counter lives in the instance and is never
 * reset.
 */
package com.galvanor.yiboshi.http;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RetryWhenNetworkException implements Function<Observable<? extends Throwable>, Observable<?>> {

    private int maxConnectCount;
    private int currentRetryCount = 0;
    private int waitRetryTime = 0;

    public RetryWhenNetworkException(int maxConnectCount) {
        this.maxConnectCount = maxConnectCount;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> throwableObservable) throws Exception {
        return throwableObservable
                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        Log.d("RetryWhenNetworkException", "发生异常 = " + throwable.toString());
                        if (throwable instanceof IOException) {
                            Log.d("RetryWhenNetworkException", "属于网络异常，需重试");

                            if (currentRetryCount < maxConnectCount) {
                                currentRetryCount++;

                                Log.e("RetryWhenNetworkException", "重试次数 = " + currentRetryCount);

                                // The delay grows linearly: 1000 ms before the first retry, 1500
                                // ms before the second, 2000 ms before the third.
                                waitRetryTime = 500 + currentRetryCount * 500;

                                Log.e("RetryWhenNetworkException", "等待时间 =" + waitRetryTime);
                                // Emitting an item, whatever its value, is what makes retryWhen
                                // resubscribe once the delay has passed.
                                return Observable.just(1).delay(waitRetryTime, TimeUnit.MILLISECONDS);
                            } else {
                                // After maxConnectCount retries, the next IOException ends the
                                // stream with this error.
                                return Observable.error(new Throwable("重试次数已超过设置次数 = " + currentRetryCount + "，即 不再重试;" + throwable));
                            }
                        } else {
                            Log.e("RetryWhenNetworkException", "发生了非网络异常（非I/O异常）");
                            return Observable.error(throwable);
                        }
                    }
                });
    }
}
