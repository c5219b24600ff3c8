/*
 * Hands out one shared IRetrofitService and builds Retrofit clients through the network SDK's
 * RetrofitFactory. createIRetrofitServicebyMonsterPlugin asks ServiceManager first and binds a new
 * RetrofitService only when none is bound, so every later call gets that same instance. Each
 * createNewRetrofit call makes a fresh builder for the base URL, adds any given interceptors in
 * list order, and builds a new client.
 */
package com.ss.android.ugc.aweme.services;

import com.bytedance.ies.ugc.aweme.network.IRetrofit;
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory;
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;

import java.util.List;

import okhttp3.Interceptor;

/**
 * The app's IRetrofitService: clients from the network SDK's RetrofitFactory.
 */
public class RetrofitService implements IRetrofitService {

    /**
     * The one IRetrofitService: the one bound in ServiceManager, else a RetrofitService that is
     * bound there. The flag is ignored.
     */
    public static IRetrofitService createIRetrofitServicebyMonsterPlugin(boolean ignored) {
        // The class lock makes the lookup and the bind one step, so two threads arriving together
        // cannot bind two different services.
        synchronized (RetrofitService.class) {
            IRetrofitService service = ServiceManager.get().getService(IRetrofitService.class);
            if (service == null) {
                service = new RetrofitService();
                ServiceManager.get().bind(IRetrofitService.class, service);
            }
            return service;
        }
    }

    @Override
    public IRetrofit createNewRetrofit(String baseUrl) {
        return createNewRetrofit(baseUrl, null);
    }

    @Override
    public IRetrofit createNewRetrofit(String baseUrl, List<Interceptor> interceptors) {
        IRetrofitFactory.Builder builder = RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false).createBuilder(baseUrl);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }
}
