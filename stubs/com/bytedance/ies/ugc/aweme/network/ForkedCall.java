// Part of the stand-in network SDK (see RetrofitFactory): a retrofit2.Call for a request that
// ForkedServiceMethod built, read with Retrofit's converter the way Retrofit reads its own calls.
package com.bytedance.ies.ugc.aweme.network;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

final class ForkedCall<T> implements Call<T> {
    private final okhttp3.Call.Factory callFactory;
    private final Request request;
    private final Converter<ResponseBody, T> converter;
    private final okhttp3.Call raw;

    ForkedCall(okhttp3.Call.Factory callFactory, Request request, Converter<ResponseBody, T> converter) {
        this.callFactory = callFactory;
        this.request = request;
        this.converter = converter;
        // The OkHttp call is built here along with this object, whereas Retrofit's own call builds
        // it lazily on first use.
        this.raw = callFactory.newCall(request);
    }

    @Override
    public Response<T> execute() throws IOException {
        return parse(raw.execute());
    }

    @Override
    public void enqueue(Callback<T> callback) {
        raw.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    response = parse(rawResponse);
                } catch (Throwable t) {
                    callback.onFailure(ForkedCall.this, t);
                    return;
                }
                // An exception thrown by the callback escapes to OkHttp's dispatcher thread,
                // whereas Retrofit catches and prints it.
                callback.onResponse(ForkedCall.this, response);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onFailure(ForkedCall.this, e);
            }
        });
    }

    private Response<T> parse(okhttp3.Response rawResponse) throws IOException {
        ResponseBody body = rawResponse.body();
        okhttp3.Response bare = rawResponse.newBuilder().body(null).build();
        try {
            int code = rawResponse.code();
            if (code < 200 || code >= 300) {
                Buffer buffer = new Buffer();
                body.source().readAll(buffer);
                return Response.error(ResponseBody.create(body.contentType(), body.contentLength(), buffer), bare);
            }
            if (code == 204 || code == 205) {
                return Response.success(null, bare);
            }
            return Response.success(converter.convert(body), bare);
        } finally {
            body.close();
        }
    }

    @Override
    public boolean isExecuted() {
        return raw.isExecuted();
    }

    @Override
    public void cancel() {
        raw.cancel();
    }

    @Override
    public boolean isCanceled() {
        return raw.isCanceled();
    }

    @Override
    public Call<T> clone() {
        return new ForkedCall<>(callFactory, request, converter);
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public Timeout timeout() {
        return raw.timeout();
    }
}
