package com.ss.android.ugc.aweme.framework.services;

import com.bytedance.ies.ugc.aweme.network.IRetrofit;

import java.util.List;

import okhttp3.Interceptor;

/**
 * Makes the Retrofit clients of the app's API services.
 */
public interface IRetrofitService {
    IRetrofit createNewRetrofit(String baseUrl);

    /** interceptors (may be null) run on each request, in order, before it is sent. */
    IRetrofit createNewRetrofit(String baseUrl, List<Interceptor> interceptors);

    /** The API of that interface on a client for the address. */
    default <T> T retrofitCreate(String baseUrl, Class<T> service) {
        return createNewRetrofit(baseUrl).create(service);
    }
}
