/*
 * Hands out service proxies from one cached Retrofit instance whose OkHttp client adds the token
 * to each request. The instance is rebuilt whenever the configured base address changes, and
 * services created earlier keep using the old one.
 */
package com.galvanor.yiboshi.http;

import com.galvanor.yiboshi.MyApplication;
import com.galvanor.yiboshi.data.Constant;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.rxjava.HttpResultTypeAdapterFactory;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口实例。Every request carries the login token in the "token" header once the user has
 * one.
 */
public class RetrofitManager {
    private static Retrofit retrofit;

    public static <S> S create(Class<S> service) {
        return getRetrofit().create(service);
    }

    private static synchronized Retrofit getRetrofit() {
        // Read on every call; Retrofit requires this address to end with "/" and throws otherwise.
        String baseUrl = Constant.baseUrl();
        // Rebuilds when the address has changed: switching the property from one server to another
        // makes the next create build a new client and a new Retrofit.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        // The token is read for each request rather than when the client is built,
                        // so a login or logout applies to the next call without a rebuild.
                        String token = UserData.getInstance(MyApplication.getContext()).getUserToken();
                        // Empty means logged out, and the request then goes out without the
                        // header.
                        if (!token.isEmpty()) {
                            builder.header("token", token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .registerTypeAdapterFactory(new HttpResultTypeAdapterFactory()).create()))
                    .addCallAdapterFactory(FRxJava2CallAdapterFactory.createWithScheduler())
                    .build();
        }
        return retrofit;
    }
}
