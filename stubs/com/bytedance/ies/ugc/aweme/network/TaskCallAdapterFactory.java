// Part of the stand-in network SDK (see RetrofitFactory): serves service methods that return a bolts
// Task. The request runs in the background; a non-2xx answer faults the task with an HttpException.
package com.bytedance.ies.ugc.aweme.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import bolts.Task;
import bolts.TaskCompletionSource;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

final class TaskCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Task.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Task return type must be parameterized as Task<Foo>");
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Task<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Task<Object> adapt(Call<Object> call) {
                TaskCompletionSource<Object> source = new TaskCompletionSource<>();
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> c, Response<Object> response) {
                        if (response.isSuccessful()) {
                            source.setResult(response.body());
                        } else {
                            source.setError(new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> c, Throwable t) {
                        source.setError(t instanceof Exception ? (Exception) t : new Exception(t));
                    }
                });
                return source.getTask();
            }
        };
    }
}
