// Stand-in for the maker's network SDK (com.bytedance.ies.ugc.aweme.network), which no registry serves.
// Builds real Retrofit clients (OkHttp, Gson, RxJava2, bolts Task, ListenableFuture and the fork's Call)
// whose OkHttpClient hands every request to the in-process LocalServer: nothing leaves the device.
package com.bytedance.ies.ugc.aweme.network;

import com.bytedance.ies.ugc.aweme.network.local.LocalServer;
import com.google.gson.Gson;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements IRetrofitFactory {
    static final Gson GSON = new Gson();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(LocalServer.interceptor())
            .build();

    /**
     * The one factory of the app: the one bound in ServiceManager, else a new one that is bound
     * there. The flag is ignored.
     */
    public static IRetrofitFactory createIRetrofitFactorybyMonsterPlugin(boolean ignored) {
        synchronized (RetrofitFactory.class) {
            IRetrofitFactory factory = ServiceManager.get().getService(IRetrofitFactory.class);
            if (factory == null) {
                factory = new RetrofitFactory();
                ServiceManager.get().bind(IRetrofitFactory.class, factory);
            }
            return factory;
        }
    }

    @Override
    public IRetrofit create(String baseUrl) {
        return createBuilder(baseUrl).build();
    }

    @Override
    public Builder createBuilder(String baseUrl) {
        return new RetrofitBuilder(baseUrl);
    }

    /** A host without scheme gets https; a path without the final "/" gets one (Retrofit needs it). */
    static HttpUrl baseUrl(String url) {
        String full = url.contains("://") ? url : "https://" + url;
        if (!full.endsWith("/")) {
            full += "/";
        }
        return HttpUrl.get(full);
    }

    private final class RetrofitBuilder implements Builder {
        private final String baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();

        RetrofitBuilder(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        @Override
        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        @Override
        public IRetrofit build() {
            OkHttpClient.Builder clientBuilder = client.newBuilder();
            // before the local server, which answers without passing the request on
            clientBuilder.interceptors().addAll(0, interceptors);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl(baseUrl))
                    .client(clientBuilder.build())
                    .addCallAdapterFactory(new SsCallAdapterFactory())
                    .addCallAdapterFactory(new TaskCallAdapterFactory())
                    .addCallAdapterFactory(new FutureCallAdapterFactory())
                    // synchronous: callers choose the thread with subscribeOn
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .build();
            return new RetrofitClient(retrofit);
        }
    }
}
