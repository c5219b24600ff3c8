// Part of the stand-in network SDK (see RetrofitFactory): an IRetrofit over one retrofit2.Retrofit.
// Methods annotated with the fork's com.bytedance.retrofit2.http annotations, which Retrofit does not
// read, are built by ForkedServiceMethod; every other method is Retrofit's own.
package com.bytedance.ies.ugc.aweme.network;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

final class RetrofitClient implements IRetrofit {
    private final Retrofit retrofit;

    RetrofitClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public <T> T create(Class<T> service) {
        T real = retrofit.create(service);
        if (!ForkedServiceMethod.usesFork(service)) {
            return real;
        }
        Map<Method, ForkedServiceMethod> forked = new ConcurrentHashMap<>();
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() != Object.class && ForkedServiceMethod.isForked(method)) {
                return forked.computeIfAbsent(method, m -> new ForkedServiceMethod(retrofit, m)).invoke(args);
            }
            try {
                return method.invoke(real, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        };
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, handler));
    }
}
