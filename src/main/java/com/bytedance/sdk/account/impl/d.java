package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.api.ApiUrls;
import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.e;
import com.bytedance.sdk.account.api.response.LoginApiResponse;
import com.bytedance.sdk.account.network.ApiRequest;

import java.util.Map;

/**
 * The account SDK's short entry: b(context) the mobile API, a(context) the session of this
 * device, a() the caller of a passport path.
 */
public final class d {
    private d() {
    }

    public static e b(Context context) {
        return com.bytedance.sdk.account.d.d.b(context);
    }

    public static Session a(Context context) {
        return Session.INSTANCE;
    }

    public static Caller a() {
        return Caller.INSTANCE;
    }

    /** The device's session: the uid it belongs to. */
    public static final class Session {
        static final Session INSTANCE = new Session();
        private volatile String uid = "";

        /** Marks the session as the given user's. */
        public void a(String uid) {
            this.uid = uid == null ? "" : uid;
        }

        public String uid() {
            return uid;
        }
    }

    /** Sends a form to a passport path; the callback hears the login answer. */
    public static final class Caller {
        static final Caller INSTANCE = new Caller();

        public void a(String path, Map params, ApiCallback<? super LoginApiResponse> callback) {
            LoginApiResponse response = new LoginApiResponse();
            response.fill(new ApiRequest.RequestBuilder().url(ApiUrls.AccountUrls.url(path)).params(params).post().send());
            if (callback != null) {
                callback.onResponse(response);
            }
        }
    }
}
