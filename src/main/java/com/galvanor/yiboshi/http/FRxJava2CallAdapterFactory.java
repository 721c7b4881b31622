/*
 * Wraps Retrofit's RxJava2 call adapter so each RxJava return type runs its request on the IO
 * scheduler, delivers results on the Android main thread and retries failures through
 * RetryWhenNetworkException. get asks the wrapped factory for an adapter and, when one exists,
 * records which RxJava type the service method declares. FCallAdapter then adapts the call, turns
 * the result into an Observable, adds the threading and retry operators, and converts it back to
 * the declared type.
 */
package com.galvanor.yiboshi.http;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 包装RxJava2CallAdapterFactory，统一切换线程并在失败时重试
 */
public class FRxJava2CallAdapterFactory extends CallAdapter.Factory {
    /**
     * Created with Schedulers.io(), so the calls it adapts already subscribe on the IO scheduler.
     */
    private RxJava2CallAdapterFactory wrappedCallAdapterFactory;

    private FRxJava2CallAdapterFactory() {
        wrappedCallAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());
    }

    /**
     * 用于获取RxCallAdapterFactory
     */
    public static FRxJava2CallAdapterFactory createWithScheduler() {
        return new FRxJava2CallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A null from the wrapped factory means the return type is not one it handles; returning
        // null lets Retrofit try its next registered factory.
        CallAdapter<?, ?> adapter = wrappedCallAdapterFactory.get(returnType, annotations, retrofit);
        if (adapter == null) {
            return null;
        }
        // Only the raw class is compared, so Single<User> and Single<List<User>> both set
        // isSingle; a plain Observable leaves all four flags false.
        Class<?> rawType = getRawType(returnType);
        boolean isCompletable = rawType == Completable.class;
        boolean isFlowable = rawType == Flowable.class;
        boolean isSingle = rawType == Single.class;
        boolean isMaybe = rawType == Maybe.class;
        return new FCallAdapter<>(adapter, isCompletable, isFlowable, isMaybe, isSingle);
    }

    /**
     * Its flags tell adapt which cast to use going in and which conversion to use going out; at
     * most one flag is true because each compares the same raw class.
     */
    private static class FCallAdapter<R> implements CallAdapter<R, Object> {
        private CallAdapter wrapped;
        private final boolean isCompletable;
        private final boolean isFlowable;
        private final boolean isSingle;
        private final boolean isMaybe;

        /**
         * The parameter order is completable, flowable, maybe, single, and get passes its flags in
         * exactly that order.
         */
        FCallAdapter(CallAdapter callAdapter, boolean completable, boolean flowable, boolean maybe, boolean single) {
            this.wrapped = callAdapter;
            this.isCompletable = completable;
            this.isFlowable = flowable;
            this.isMaybe = maybe;
            this.isSingle = single;
        }

        @Override
        public Type responseType() {
            // Reports the wrapped adapter's body type so Retrofit picks the converter for the same
            // type.
            return wrapped.responseType();
        }

        /**
         * 把Call<R>转换成Observable：IO线程请求，主线程回调，失败时重试；再转回接口声明的类型
         */
        @Override
        public Object adapt(Call<R> call) {
            String value = call.request().header("retryOnFailure");
            boolean retryOnFailure = false;
            if (value != null) {
                retryOnFailure = Boolean.valueOf(value);
            }
            // The request runs on the IO thread and results are delivered on the main thread, so
            // subscribers may update views. retryWhen resubscribes as RetryWhenNetworkException(2)
            // decides. A Single, Maybe, Completable or Flowable goes through as an Observable.
            Object adapted = wrapped.adapt(call);
            Observable<?> observable = isFlowable ? ((Flowable<?>) adapted).toObservable()
                    : isSingle ? ((Single<?>) adapted).toObservable()
                    : isMaybe ? ((Maybe<?>) adapted).toObservable()
                    : isCompletable ? ((Completable) adapted).toObservable() : (Observable<?>) adapted;
            observable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doAfterNext(new Consumer() {
                @Override
                public void accept(Object response) throws Exception {

                }
            }).retryWhen(new RetryWhenNetworkException(2));
            // Converts back to the declared type. Flowable keeps only the latest item under
            // backpressure. singleOrError fails on zero items or more than one. singleElement
            // completes empty on no item and fails on more than one. ignoreElements passes on only
            // completion or error.
            return isFlowable ? observable.toFlowable(BackpressureStrategy.LATEST)
                    : isSingle ? observable.singleOrError()
                    : isMaybe ? observable.singleElement()
                    : isCompletable ? observable.ignoreElements() : observable;
        }
    }
}
