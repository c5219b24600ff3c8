// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The base of every SDK request: execute() sends the request (ApiRequest.send, to the local passport
// server) and hands the parsed answer to the callback, on the calling thread.
package com.bytedance.sdk.account.network;

import android.content.Context;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.BaseApiResponse;

import org.json.JSONObject;

public abstract class PassportRequest<R extends BaseApiResponse> {
    protected final Context context;
    protected final ApiRequest request;
    protected final ApiCallback<R> callback;

    protected PassportRequest(Context context, ApiRequest request, ApiCallback<R> callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    /** Sends the request and hands the answer to the callback; the answer is also returned. */
    public R execute() {
        R response = newResponse();
        JSONObject answer = request.send();
        response.fill(answer);
        if (response.success) {
            onData(response, response.dataJson());
        }
        if (callback != null) {
            callback.onResponse(response);
        }
        return response;
    }

    protected abstract R newResponse();

    /** Reads the payload of a successful answer. */
    protected void onData(R response, JSONObject data) {
    }

    protected static ApiRequest.RequestBuilder builder(String path) {
        return new ApiRequest.RequestBuilder().url(com.bytedance.sdk.account.api.ApiUrls.AccountUrls.url(path));
    }
}
