// Part of the stand-in network SDK (see RetrofitFactory): serves service methods that return Guava's
// ListenableFuture. The request runs in the background; cancelling the future cancels it, and a
// non-2xx answer fails the future with an HttpException.
package com.bytedance.ies.ugc.aweme.network;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A call is enqueued in the future's constructor, so the request starts as soon as the service
 * method returns, not when the future is read. A 2xx answer completes the future with the
 * converted body, which Retrofit leaves null for an empty 204 or 205 answer, and a failed transfer
 * fails it with the same Throwable.
 */
final class FutureCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        if (raw != ListenableFuture.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(raw.getSimpleName() + " return type must be parameterized");
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, CallFuture<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public CallFuture<Object> adapt(Call<Object> call) {
                return new CallFuture<>(call);
            }
        };
    }

    private static final class CallFuture<T> extends AbstractFuture<T> {
        private final Call<T> call;

        CallFuture(Call<T> call) {
            this.call = call;
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> c, Response<T> response) {
                    if (response.isSuccessful()) {
                        set(response.body());
                    } else {
                        setException(new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<T> c, Throwable t) {
                    setException(t);
                }
            });
        }

        @Override
        protected void afterDone() {
            if (isCancelled()) {
                call.cancel();
            }
        }
    }
}
