// Part of the stand-in network SDK (see RetrofitFactory): serves service methods that return the
// fork's com.bytedance.retrofit2.Call over a real retrofit2.Call.
package com.bytedance.ies.ugc.aweme.network;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Headers;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Each SsResponse carries Retrofit's status code, every header pair copied in order (repeated
 * names stay separate entries), and the converted body, which is null for a non-2xx answer that
 * still reaches onResponse. Enqueued results are handed to Retrofit's callback executor, which on
 * Android defaults to the main thread, or run directly on the answering thread when there is none.
 */
final class SsCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Call.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo>");
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Executor executor = retrofit.callbackExecutor();
        return new CallAdapter<Object, Call<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(retrofit2.Call<Object> call) {
                return new SsCall<>(call, executor);
            }
        };
    }

    private static final class SsCall<T> implements Call<T> {
        private final retrofit2.Call<T> call;
        private final Executor executor;

        SsCall(retrofit2.Call<T> call, Executor executor) {
            this.call = call;
            this.executor = executor;
        }

        @Override
        public SsResponse<T> execute() throws IOException {
            return toSs(call.execute());
        }

        @Override
        public void enqueue(Callback<T> callback) {
            call.enqueue(new retrofit2.Callback<T>() {
                @Override
                public void onResponse(retrofit2.Call<T> c, retrofit2.Response<T> response) {
                    SsResponse<T> ss = toSs(response);
                    deliver(() -> callback.onResponse(SsCall.this, ss));
                }

                @Override
                public void onFailure(retrofit2.Call<T> c, Throwable t) {
                    deliver(() -> callback.onFailure(SsCall.this, t));
                }
            });
        }

        private void deliver(Runnable runnable) {
            if (executor != null) {
                executor.execute(runnable);
            } else {
                runnable.run();
            }
        }

        private static <T> SsResponse<T> toSs(retrofit2.Response<T> response) {
            Headers headers = response.headers();
            List<Header> list = new ArrayList<>(headers.size());
            for (int i = 0; i < headers.size(); i++) {
                list.add(new Header(headers.name(i), headers.value(i)));
            }
            return new SsResponse<>(new Response(response.code(), list), response.body());
        }
    }
}
