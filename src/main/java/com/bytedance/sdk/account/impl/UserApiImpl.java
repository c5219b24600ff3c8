/*
 * Implements UserApi by building one request per call and running it through a platform task with
 * the stored Context and the caller's callback or listener. Four of the methods build their
 * request with UserRequestFactory.newBuilder, which takes seven positional values. Methods that
 * share a task class differ only in which slot profileSec takes and which URL and HTTP method are
 * used. profileUserId is always converted with String.valueOf before it is sent.
 */
package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.api.ApiUrls.UserUrls;
import com.bytedance.sdk.account.api.UserApi;
import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.monitor.AccountMonitor;
import com.bytedance.sdk.account.network.ApiRequest.RequestBuilder;
import com.bytedance.sdk.account.platform.FetchAuthorizeInfoTask;
import com.bytedance.sdk.account.platform.FetchUserAccountTask;
import com.bytedance.sdk.account.platform.FetchUserInfoTask;
import com.bytedance.sdk.account.platform.FetchUserProfileTask;
import com.ss.android.account.UserInfoListener;

import java.util.Map;

/**
 * Package-private, so code outside this package works with it only through the UserApi interface.
 */
final class UserApiImpl implements UserApi {

    /**
     * Shared by every task created here and set only in the constructor.
     */
    Context context;

    public UserApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void fetchPlatformConfig(String requestType, ApiCallback<BaseApiResponse> callback) {
        // requestType is sent as the platform parameter of a POST to UserUrls.platformUrl().
        FetchAuthorizeInfoTask task = new FetchAuthorizeInfoTask(context,
                new RequestBuilder().param("platform", requestType)
                        .url(UserUrls.platformUrl()).post(),
                callback);
        task.execute();
    }

    @Override
    public final void fetchAuthorizeInfo(String extra, int platform, String platformAppId, ApiCallback<BaseApiResponse> callback) {
        FetchAuthorizeInfoTask.create(context, extra, platform, platformAppId, callback).execute();
    }

    @Override
    public final void getUserInfo(String sessionKey, Map extraParams, UserInfoListener listener) {
        // Every slot except the first is null, so the GET to /2/user/info/ carries only what the
        // builder derives from sessionKey.
        new FetchUserInfoTask(context,
                UserRequestFactory.newBuilder(sessionKey, null, null, null, null, null, null)
                        .url(UserUrls.url("/2/user/info/")).get(), listener).execute();
    }

    @Override
    public final void fetchUserProfile(String extra, String profileSessionKey, String profileSec, long profileUserId,
                                       Map extraParams, UserInfoListener listener) {
        FetchUserProfileTask task = new FetchUserProfileTask(context,
                UserRequestFactory.newBuilder(profileSessionKey, profileSec, String.valueOf(profileUserId), null, null,
                        extra, extraParams)
                        .url(UserUrls.profileUrl()).post(), listener);
        task.execute();
    }

    @Override
    public final void bindPlatformAccountWithCallback(String extra, String profileSessionKey, String profileSec, long profileUserId,
                                                      Map extraParams, UserInfoListener listener) {
        FetchUserProfileTask task = new FetchUserProfileTask(context,
                UserRequestFactory.newBuilder(profileSessionKey, null, String.valueOf(profileUserId), profileSec, null,
                        extra, extraParams)
                        .url(UserUrls.profileUrl()).post(), listener);
        task.execute();
    }

    @Override
    public final void bindPlatformAccount(String extra, String profileSessionKey, String profileSec, long profileUserId,
                                          Map extraParams, ApiCallback<UserResponse> callback) {
        // Logs with the session key before the request is built, as fetchUserAccount does.
        AccountMonitor.log(6, profileSessionKey);
        FetchUserAccountTask task = new FetchUserAccountTask(context,
                UserRequestFactory.newBuilder(profileSessionKey, null, String.valueOf(profileUserId), profileSec, null,
                        extra, extraParams)
                        .url(UserUrls.accountUrl()).build()
                        .post(), callback);
        task.execute();
    }

    @Override
    public final void fetchUserAccount(String extra, String profileSessionKey, String profileSec, long profileUserId,
                                       Map extraParams, ApiCallback<UserResponse> callback) {
        AccountMonitor.log(6, profileSessionKey);
        FetchUserAccountTask task = new FetchUserAccountTask(context,
                UserRequestFactory.newBuilder(profileSessionKey, profileSec, String.valueOf(profileUserId), null, null,
                        extra, extraParams)
                        .url(UserUrls.accountUrl()).build()
                        .post(), callback);
        task.execute();
    }
}
