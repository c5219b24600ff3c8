// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The SDK's account API. The three requests made with a carrier token (profile, action, session) are
// the SDK's own: they send the token to the passport server and hand its answer to the listener.
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.MaskMobileCallback;
import com.bytedance.sdk.account.api.call.AccountApiResponse;
import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.LogoutOthersResponse;
import com.bytedance.sdk.account.api.call.LogoutResponse;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.api.callback.ApiActionListener;
import com.bytedance.sdk.account.api.callback.BindPhoneCallback;
import com.bytedance.sdk.account.api.callback.EditProfileCallback;
import com.bytedance.sdk.account.api.callback.PlatformInfoCallback;
import com.bytedance.sdk.account.api.callback.SwitchUserCallback;
import com.bytedance.sdk.account.api.callback.UserInfoCallback;
import com.bytedance.sdk.account.api.callback.auth.AuthAccountCallback;
import com.bytedance.sdk.account.api.callback.auth.AuthorizeVcdCallback;
import com.bytedance.sdk.account.api.callback.auth.SwitchAccountCallback;
import com.bytedance.sdk.account.api.response.ActionResponse;
import com.bytedance.sdk.account.mobile.request.callback.AccountCallback;
import com.bytedance.sdk.account.mobile.request.callback.BindThirdPartyCallback;
import com.bytedance.sdk.account.mobile.request.callback.CheckStatusCallback;
import com.bytedance.sdk.account.mobile.request.callback.LoginCallback;
import com.bytedance.sdk.account.mobile.request.callback.OneLoginCallback;
import com.bytedance.sdk.account.mobile.request.callback.RegisterCallback;
import com.bytedance.sdk.account.mobile.request.callback.RegisterWithFieldsCallback;
import com.bytedance.sdk.account.mobile.request.callback.ResolveAccountCallback;
import com.bytedance.sdk.account.mobile.request.callback.SendCodeCallback;
import com.bytedance.sdk.account.mobile.request.callback.SendSmsCodeCallback;
import com.bytedance.sdk.account.mobile.request.callback.SendWithExtrasCallback;
import com.bytedance.sdk.account.mobile.request.callback.SubmitVerificationCallback;
import com.bytedance.sdk.account.mobile.request.callback.UpdateProfileCallback;
import com.bytedance.sdk.account.mobile.request.callback.VerificationCallback;
import com.bytedance.sdk.account.mobile.request.callback.VerifyIdentityCallback;
import com.bytedance.sdk.account.model.callback.listener.ProfileListener;
import com.bytedance.sdk.account.model.callback.listener.UpdateProfileListener;
import com.bytedance.sdk.account.model.data.ProfileParams;
import com.bytedance.sdk.account.model.data.UpdateProfileParams;
import com.bytedance.sdk.account.network.ApiRequest;

import org.json.JSONObject;

import java.util.Map;

/**
 * Declares the account requests as abstract methods, and only three default methods have bodies
 * here. Each of those three builds a POST request through the static tokenRequest, sending the
 * token, net type, scene, type and extra params to a passport path. It fills a response from the
 * JSON answer and then calls the listener's onSuccess, or onError with the response's error code.
 */
public interface AccountApi {
    void loginSimple(String mobile, String code, int actionType, LoginCallback callback);

    void loginWithCredentials(String mobile, String code, int actionType, int identityType, String email, int loginType,
                              int serviceType, String promotionCode, String trackId, Map extras, LoginCallback callback);

    void oneLogin(String secUserId, boolean v3Interface, String dticket, Integer lastLoginWay, Long lastLoginTime,
                  String lastLoginPlatform, OneLoginCallback callback);

    void requestPasswordReset(String mobile, String code, int actionType, LoginCallback callback);

    void oneLoginMaskMobile(String encryptedMobile, Map<String, String> headerMap, MaskMobileCallback<UserResponse> callback);

    void logout(String reason, Map extraParams, ApiCallback<LogoutResponse> callback);

    void registerWithExtras(String semiWebToken, String mobile, String code, String password, Map inviteParams, RegisterCallback callback);

    void registerWithPhone(String semiWebToken, String mobile, String code, String password, RegisterCallback callback);

    void submitWithFields(String semiWebToken, String mobile, String fieldsStr, String platform, Map extras, RegisterWithFieldsCallback callback);

    void safeVerify(String notLoginTicket, String target, String scene, String oldMobile, EditProfileCallback callback);

    void resolveAccount(String token, String from, String scene, ResolveAccountCallback callback);

    void sendAuthCode(String from, String mobile, String scene, AccountCallback callback);

    void checkStatus(String from, String mobile, String code, CheckStatusCallback callback);

    void sendWithExtras(String scene, String semiWebToken, String mobile, int actionType, Map headerMap, SendWithExtrasCallback callback);

    void bindThirdParty(String token, String from, String profileKey, int bindLogicType, BindThirdPartyCallback callback);

    void verifyIdentity(String from, String nationality, String mobile, int actionType, VerifyIdentityCallback callback);

    void updateProfile(String avatar, String nickname, Integer gender, String description, UpdateProfileCallback callback);

    void bindPhone(String mobile, String code, Integer type, BindPhoneCallback callback);

    void performAccountAction(int actionType, VerificationCallback callback);

    void switchAccount(long switchUserAid, Map extraParams, SwitchAccountCallback callback);

    void fetchUserInfo(String from, UserInfoCallback callback);

    void getAuthAccount(AuthAccountCallback callback);

    void authorizeVcd(Long secondaryUserId, Boolean doUnbind, String scope, AuthorizeVcdCallback callback);

    void logoutOthers(ApiCallback<LogoutOthersResponse> callback);

    void loadPlatformInfo(String from, PlatformInfoCallback callback);

    void requestVerification(String mobile, int actionType, boolean oldMobileNotLogin, int serviceType, String phoneOs, SendCodeCallback callback);

    void requestVerificationDefault(String mobile, int actionType, boolean oldMobileNotLogin, SendCodeCallback callback);

    void sendSmsCode(String mobile, String smsType, String scene, String semiWebToken, SendSmsCodeCallback callback);

    void submitVerification(String semiWebToken, String mobile, String code, String password, SubmitVerificationCallback callback);

    void switchToUser(String targetUserId, SwitchUserCallback callback);

    /** Asks for the profile behind a carrier token. */
    default void requestProfileByToken(String token, String netType, String scene, int type, Map params, ProfileListener listener) {
        AccountApiResponse<ProfileParams> response = new AccountApiResponse<>();
        response.fill(tokenRequest("/passport/auth/token_profile/", token, netType, scene, type, params));
        ProfileParams profile = new ProfileParams();
        profile.jsonResult = ((BaseApiResponse) response).result;
        JSONObject data = response.dataJson();
        profile.extra = data.optString("extra", null);
        profile.sign = data.optString("sign", null);
        response.responseData = profile;
        if (response.success) {
            listener.onSuccess(response);
        } else {
            listener.onError(response, response.error);
        }
    }

    /** Makes the action (a login) behind a carrier token. */
    default void requestActionByToken(String token, String netType, Map params, ApiActionListener listener) {
        ActionResponse response = new com.bytedance.sdk.account.api.response.AuthResponse();
        response.fill(tokenRequest("/passport/auth/token_action/", token, netType, null, 0, params));
        if (response.success) {
            listener.onSuccess(response);
        } else {
            listener.onError(response, response.error);
        }
    }

    /** Binds the number behind a carrier token to the session. */
    default void requestSessionByToken(String token, String netType, String scene, int type, UpdateProfileListener listener) {
        AccountApiResponse<UpdateProfileParams> response = new AccountApiResponse<>();
        response.fill(tokenRequest("/passport/auth/token_session/", token, netType, scene, type, null));
        UpdateProfileParams session = new UpdateProfileParams();
        session.jsonResult = ((BaseApiResponse) response).result;
        session.extra = response.dataJson().optString("extra", null);
        response.responseData = session;
        if (response.success) {
            listener.onSuccess(response);
        } else {
            listener.onError(response, response.error);
        }
    }

    static JSONObject tokenRequest(String path, String token, String netType, String scene, int type, Map params) {
        return new ApiRequest.RequestBuilder()
                .url(ApiUrls.AccountUrls.url(path))
                .param("access_token", token)
                .param("net_type", netType)
                .param("scene", scene)
                .param("type", String.valueOf(type))
                .params(params)
                .post()
                .send();
    }
}
