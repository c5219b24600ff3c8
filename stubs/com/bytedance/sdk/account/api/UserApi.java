// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The SDK's user API: platform configuration, authorisation, user info and third-party profiles.
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.ss.android.account.UserInfoListener;

import java.util.Map;

/**
 * Declares seven abstract user requests with no bodies here; each one reports through an
 * ApiCallback or a UserInfoListener.
 */
public interface UserApi {
    void fetchPlatformConfig(String requestType, ApiCallback<BaseApiResponse> callback);

    void fetchAuthorizeInfo(String extra, int platform, String platformAppId, ApiCallback<BaseApiResponse> callback);

    void getUserInfo(String sessionKey, Map extraParams, UserInfoListener listener);

    void fetchUserProfile(String extra, String profileSessionKey, String profileSec, long profileUserId, Map extraParams, UserInfoListener listener);

    void bindPlatformAccountWithCallback(String extra, String profileSessionKey, String profileSec, long profileUserId, Map extraParams, UserInfoListener listener);

    void bindPlatformAccount(String extra, String profileSessionKey, String profileSec, long profileUserId, Map extraParams, ApiCallback<UserResponse> callback);

    void fetchUserAccount(String extra, String profileSessionKey, String profileSec, long profileUserId, Map extraParams, ApiCallback<UserResponse> callback);
}
