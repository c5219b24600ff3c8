/*
 * Implements AccountApi by turning each call into one request to the account service and starting
 * it. A method either hands its arguments to a static create factory on a request class, or builds
 * an ApiRequest itself: it sets a URL from AccountUrls or UserUrls, fills a parameter map, and
 * ends with post() or get(). It then wraps that request in a request or task object with the
 * stored Context and the caller's callback and calls execute(). Every method is void, so results
 * can only come back through the callback handed to those objects. The only shared state is the
 * Context given to the constructor, and several methods log to AccountMonitor before building
 * their request.
 */
package com.bytedance.sdk.account.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.LogoutTask;
import com.bytedance.sdk.account.MaskMobileCallback;
import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.api.ApiUrls.AccountUrls;
import com.bytedance.sdk.account.api.ApiUrls.UserUrls;
import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.LogoutOthersResponse;
import com.bytedance.sdk.account.api.call.LogoutResponse;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.api.callback.BindPhoneCallback;
import com.bytedance.sdk.account.api.callback.EditProfileCallback;
import com.bytedance.sdk.account.api.callback.PlatformInfoCallback;
import com.bytedance.sdk.account.api.callback.SwitchUserCallback;
import com.bytedance.sdk.account.api.callback.UserInfoCallback;
import com.bytedance.sdk.account.api.callback.auth.AuthAccountCallback;
import com.bytedance.sdk.account.api.callback.auth.AuthorizeVcdCallback;
import com.bytedance.sdk.account.api.callback.auth.SwitchAccountCallback;
import com.bytedance.sdk.account.mobile.params.LoginParams;
import com.bytedance.sdk.account.mobile.params.RegisterParams;
import com.bytedance.sdk.account.mobile.params.UpdateProfileParams;
import com.bytedance.sdk.account.mobile.request.BindThirdPartyRequest;
import com.bytedance.sdk.account.mobile.request.CheckStatusRequest;
import com.bytedance.sdk.account.mobile.request.LoginRequest;
import com.bytedance.sdk.account.mobile.request.LogoutOthersRequest;
import com.bytedance.sdk.account.mobile.request.OneLoginRequest;
import com.bytedance.sdk.account.mobile.request.PasswordResetRequest;
import com.bytedance.sdk.account.mobile.request.RegisterRequest;
import com.bytedance.sdk.account.mobile.request.ResolveAccountRequest;
import com.bytedance.sdk.account.mobile.request.SendAuthCodeRequest;
import com.bytedance.sdk.account.mobile.request.SendCodeRequest;
import com.bytedance.sdk.account.mobile.request.SendSmsCodeRequest;
import com.bytedance.sdk.account.mobile.request.SendWithExtrasRequest;
import com.bytedance.sdk.account.mobile.request.SubmitVerificationRequest;
import com.bytedance.sdk.account.mobile.request.SubmitWithFieldsRequest;
import com.bytedance.sdk.account.mobile.request.UpdateProfileRequest;
import com.bytedance.sdk.account.mobile.request.VerificationRequest;
import com.bytedance.sdk.account.mobile.request.VerifyIdentityRequest;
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
import com.bytedance.sdk.account.monitor.AccountMonitor;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.ApiRequest.RequestBuilder;
import com.bytedance.sdk.account.task.BindPhoneTask;
import com.bytedance.sdk.account.task.FetchAccountInfoTask;
import com.bytedance.sdk.account.task.LoadPlatformInfoTask;
import com.bytedance.sdk.account.task.OneLoginMaskMobileTask;
import com.bytedance.sdk.account.task.SafeVerifyTask;
import com.bytedance.sdk.account.task.SwitchAccountTask;
import com.bytedance.sdk.account.task.auth.AuthorizeVcdRequest;
import com.bytedance.sdk.account.task.auth.GetAuthAccountRequest;
import com.bytedance.sdk.account.task.auth.SwitchAccountRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Package-private, so code outside this package works with it only through the AccountApi
 * interface.
 */
final class AccountApiImpl implements AccountApi {
    /**
     * Passed to every request and task object built here; it is set once in the constructor and
     * never reassigned in this class.
     */
    Context context;

    public AccountApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void loginSimple(String mobile, String code, int actionType, LoginCallback callback) {
        // The same loginParams object feeds both LoginRequest.builder and the LoginRequest
        // constructor, so the fields sent and the params the request object holds come from one
        // source; the last two constructor values are fixed at 0 and -1.
        LoginParams loginParams = new LoginParams(mobile, code, actionType, 0, -1);
        ApiRequest request = LoginRequest.builder(loginParams)
                .url(AccountUrls.hostUrl()).post();
        new LoginRequest(context, request, loginParams, callback).execute();
    }

    @Override
    public final void loginWithCredentials(String mobile, String code, int actionType, int identityType, String email,
                                           int loginType, int serviceType, String promotionCode, String trackId, Map extras, LoginCallback callback) {
        // identityType and serviceType are not forwarded; 0 is sent in their place.
        LoginParams loginParams = new LoginParams(mobile, code, actionType, 0, email, loginType, 0, promotionCode, trackId, extras);
        // Same flow as loginSimple: the builder is seeded from the params, the host URL is set,
        // and the request is sent as a POST.
        ApiRequest request = LoginRequest.builder(loginParams)
                .url(AccountUrls.hostUrl()).post();
        new LoginRequest(context, request, loginParams, callback).execute();
    }

    @Override
    public final void oneLogin(String secUserId, boolean v3Interface, String dticket,
                               Integer lastLoginWay, Long lastLoginTime, String lastLoginPlatform,
                               final OneLoginCallback callback) {
        // Logs to AccountMonitor before any request is built, so the log entry exists even if
        // building the request fails.
        AccountMonitor.log(7, null);
        RequestBuilder request = new RequestBuilder()
                .url(AccountUrls.url("/passport/device/one_login/"));
        // encrypted and mix_mode are always "1"; every other key is added only when its argument
        // is present, so a null or empty value leaves the key out instead of sending it blank.
        Map<String, String> params = new HashMap<>();
        params.put("encrypted", "1");
        params.put("mix_mode", "1");
        if (!TextUtils.isEmpty(secUserId)) {
            params.put("sec_user_id", secUserId);
        }
        if (!TextUtils.isEmpty(dticket)) {
            // The raw dticket never goes into the map; only the output of
            // StringUtils.encryptWithXor is sent under d_ticket.
            params.put("d_ticket", StringUtils.encryptWithXor(dticket));
        }
        // The boxed Integer and Long let null mean absent; for example, lastLoginWay 3 is sent as
        // "last_login_way"="3", while null omits the key.
        if (lastLoginWay != null) {
            params.put("last_login_way", String.valueOf(lastLoginWay));
        }
        if (lastLoginTime != null) {
            params.put("last_login_time", String.valueOf(lastLoginTime));
        }
        if (!TextUtils.isEmpty(lastLoginPlatform)) {
            params.put("last_login_platform", lastLoginPlatform);
        }
        // Unlike most calls in this class, these parameters go out on a GET request.
        new OneLoginRequest(context, request.params(params).get(), callback).execute();
    }

    @Override
    public final void requestPasswordReset(String mobile, String code, int actionType, LoginCallback callback) {
        PasswordResetRequest.create(context, mobile, code, actionType, 0, callback).execute();
    }

    @Override
    public final void oneLoginMaskMobile(String encryptedMobile, Map<String, String> headerMap, MaskMobileCallback<UserResponse> callback) {
        RequestBuilder builder = new RequestBuilder()
                .url(AccountUrls.url("/passport/auth/mask_mobile_one_login/"));
        Map<String, String> params = new HashMap<String, String>();
        // TextUtils.isEmpty is true for both null and "", so either case sends the request with no
        // mask_mobile key.
        if (!TextUtils.isEmpty(encryptedMobile)) {
            params.put("mask_mobile", encryptedMobile);
        }
        // params(params, headerMap) attaches the body map and the caller's header map together
        // before the POST is built.
        new OneLoginMaskMobileTask(context, builder.params(params, headerMap).post(), callback).execute();
    }

    @Override
    public final void logout(String reason, Map extraParams, ApiCallback<LogoutResponse> callback) {
        // reason is used twice: as the logout_from request parameter and as a separate argument to
        // LogoutTask. extraParams are added after it on the same POST.
        new LogoutTask(context, new RequestBuilder()
                .url(UserUrls.url("/passport/user/logout/"))
                .param("logout_from", reason)
                .params(extraParams).post(), reason, callback).execute();
    }

    @Override
    public final void registerWithExtras(String semiWebToken, String mobile, String code, String password,
                                         Map inviteParams, RegisterCallback callback) {
        AccountMonitor.log(2, semiWebToken);
        // Unlike registerWithPhone, this variant carries inviteParams, and params.extras is passed
        // as a second argument to params(...) next to the map from RegisterRequest.buildParams.
        RegisterParams params = new RegisterParams(semiWebToken, mobile, code, password, inviteParams);
        RegisterRequest request = new RegisterRequest(context,new RequestBuilder().url(AccountUrls.apiUrl())
                .params(RegisterRequest.buildParams(params), params.extras)
                .post(), params, callback);
        request.execute();
    }

    @Override
    public final void registerWithPhone(String semiWebToken, String mobile, String code, String password, RegisterCallback callback) {
        AccountMonitor.log(2, semiWebToken);
        RegisterParams params = new RegisterParams(semiWebToken, mobile, code, password);
        // Same endpoint and flow as registerWithExtras, but only the map from buildParams is
        // attached.
        RegisterRequest request = new RegisterRequest(context,new RequestBuilder().url(AccountUrls.apiUrl())
                .params(RegisterRequest.buildParams(params)).post(), params, callback);
        request.execute();
    }

    @Override
    public final void submitWithFields(String semiWebToken, String mobile, String fieldsStr, String platform, Map extras,
                                       RegisterWithFieldsCallback callback) {
        SubmitWithFieldsRequest.create(context, semiWebToken, mobile, fieldsStr, platform, extras, callback).execute();
    }

    @Override
    public final void safeVerify(String notLoginTicket, String target, String scene, String oldMobile, EditProfileCallback callback) {
        RequestBuilder request = new RequestBuilder().url(AccountUrls.url("/passport/shark/safe_verify/"));
        // Each of the four optional values is added only when it is non-empty, and mix_mode is
        // always "1", so even a call with all arguments empty still sends mix_mode.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(notLoginTicket)) {
            params.put("not_login_ticket", notLoginTicket);
        }
        if (!TextUtils.isEmpty(target)) {
            params.put("target", target);
        }
        if (!TextUtils.isEmpty(scene)) {
            params.put("scene", scene);
        }
        if (!TextUtils.isEmpty(oldMobile)) {
            // old_mobile is sent only after passing through StringUtils.encryptWithXor; the plain
            // number is never put in the map.
            params.put("old_mobile", StringUtils.encryptWithXor(oldMobile));
        }
        params.put("mix_mode", "1");
        new SafeVerifyTask(context, request.params(params).post(), callback).execute();
    }

    @Override
    public final void resolveAccount(String token, String from, String scene, ResolveAccountCallback callback) {
        ResolveAccountRequest.create(context, token, from, scene, callback).execute();
    }

    @Override
    public final void sendAuthCode(String from, String mobile, String scene, final AccountCallback callback) {
        // from is passed to AccountMonitor and also to the request factory.
        AccountMonitor.log(3, from);
        SendAuthCodeRequest.create(context, from, mobile, scene, callback).execute();
    }

    @Override
    public final void checkStatus(String from, String mobile, String code, CheckStatusCallback callback) {
        CheckStatusRequest.create(context, from, mobile, code, callback).execute();
    }

    @Override
    public final void sendWithExtras(String scene, String semiWebToken, String mobile, int actionType, Map headerMap, SendWithExtrasCallback callback) {
        SendWithExtrasRequest.create(context, scene, semiWebToken, mobile, actionType, headerMap, callback).execute();
    }

    @Override
    public final void bindThirdParty(String token, String from, String profileKey, int bindLogicType, BindThirdPartyCallback callback) {
        // The bind logic type is always sent as 1.
        UpdateProfileParams params = new UpdateProfileParams(token, from, profileKey, 1);
        // Parameters come from the UpdateProfileParams object, not directly from the arguments, so
        // what is sent matches what BindThirdPartyRequest receives.
        RequestBuilder request = new RequestBuilder().url(AccountUrls.apiUrl());
        Map<String, String> map = new HashMap<>();
        // token and from are added without an emptiness check, unlike profile_key below, and both
        // pass through encryptWithXor first.
        map.put("token", StringUtils.encryptWithXor(params.token));
        map.put("from", StringUtils.encryptWithXor(params.from));
        if (!TextUtils.isEmpty(params.profileKey)) {
            map.put("profile_key", params.profileKey);
        }
        // String.valueOf turns the stored int into its decimal text, so 1 is sent as "1".
        map.put("bind_logic_type", String.valueOf(params.bindLogicType));
        map.put("mix_mode", "1");
        new BindThirdPartyRequest(context, request.params(map).post(), params, callback).execute();
    }

    @Override
    public final void verifyIdentity(String from, String nationality, String mobile, int actionType, VerifyIdentityCallback callback) {
        // null is passed in the factory's fourth position, between nationality and mobile.
        VerifyIdentityRequest.create(context, from, nationality, null, mobile, actionType, callback).execute();
    }

    @Override
    public final void updateProfile(String avatar, String nickname, Integer gender, String description, UpdateProfileCallback callback) {
        // Logs the avatar value before the profile update request is created.
        AccountMonitor.log(2, avatar);
        UpdateProfileRequest.create(context, avatar, nickname, gender, description, callback).execute();
    }

    @Override
    public final void bindPhone(String mobile, String code, Integer type, BindPhoneCallback callback) {
        AccountMonitor.log(1, null);
        // The factory gets null in its third position, after mobile and code.
        BindPhoneTask.create(context, mobile, code, null, callback).execute();
    }

    @Override
    public final void performAccountAction(int actionType, VerificationCallback callback) {
        VerificationRequest.create(context, actionType, callback).execute();
    }

    @Override
    public final void switchAccount(long switchUserAid, Map extraParams, SwitchAccountCallback callback) {
        // switchUserAid is sent as decimal text, e.g. 1001L becomes "switch_user_aid"="1001", and
        // extraParams are added after it on the same POST.
        new SwitchAccountRequest(context, new RequestBuilder()
                .url(AccountUrls.url("/passport/vcd/switch_account/"))
                .param("switch_user_aid", String.valueOf(switchUserAid)).params(extraParams).post(), callback).execute();
    }

    @Override
    public final void fetchUserInfo(String from, UserInfoCallback callback) {
        FetchAccountInfoTask.create(context, from, callback).execute();
    }

    @Override
    public final void getAuthAccount(AuthAccountCallback callback) {
        // A GET with no parameters; only the callback and the fixed path make up the call.
        new GetAuthAccountRequest(context, new RequestBuilder().url(AccountUrls.url("/passport/vcd/get_auth_account/")).get(), callback).execute();
    }

    @Override
    public final void authorizeVcd(Long secondaryUserId, Boolean doUnbind, String scope, AuthorizeVcdCallback callback) {
        RequestBuilder request = new RequestBuilder().url(AccountUrls.url("/user/vcd/authorize/"));
        // Each key is added only when its argument is present: secondaryUserId 42 and doUnbind
        // true give "secondary_user_id"="42" and "unbind"="true", while null for either leaves
        // that key out.
        Map<String, String> map = new HashMap<>();
        if (secondaryUserId != null) {
            map.put("secondary_user_id", String.valueOf(secondaryUserId));
        }
        if (doUnbind != null) {
            map.put("unbind", String.valueOf(doUnbind));
        }
        if (!TextUtils.isEmpty(scope)) {
            map.put("scope", scope);
        }
        new AuthorizeVcdRequest(context, request.params(map).post(), callback).execute();
    }

    @Override
    public final void logoutOthers(ApiCallback<LogoutOthersResponse> callback) {
        // A POST with no parameters, sent to the fixed logout_others path.
        new LogoutOthersRequest(context, new RequestBuilder().url(AccountUrls.url("/passport/account/logout_others/")).post(), callback).execute();
    }

    @Override
    public final void loadPlatformInfo(String from, PlatformInfoCallback callback) {
        LoadPlatformInfoTask.create(context, from, callback).execute();
    }

    @Override
    public final void requestVerification(String mobile, int actionType, boolean oldMobileNotLogin,
                                          int serviceType, String phoneOs,
                                          SendCodeCallback callback) {
        // Forwards all five values, including serviceType and phoneOs, to the six-argument
        // SendCodeRequest factory.
        SendCodeRequest.create(context, mobile, actionType, oldMobileNotLogin, serviceType, phoneOs, callback).execute();
    }

    @Override
    public final void requestVerificationDefault(String mobile, int actionType,
                                                 boolean oldMobileNotLogin, SendCodeCallback callback) {
        // Always sends action type 23 with the old-mobile flag cleared.
        SendCodeRequest.create(context, mobile, 23, false, callback).execute();
    }

    @Override
    public final void sendSmsCode(String mobile, String smsType, String scene, String semiWebToken,
                                  SendSmsCodeCallback callback) {
        // The factory also gets a fixed true after semiWebToken, which callers of this method
        // cannot change.
        SendSmsCodeRequest.create(context, mobile, smsType, scene, semiWebToken, true, callback).execute();
    }

    @Override
    public final void submitVerification(String semiWebToken, String mobile, String code, String password,
                                         SubmitVerificationCallback callback) {
        SubmitVerificationRequest.create(context, semiWebToken, mobile, code, password, callback).execute();
    }

    @Override
    public final void switchToUser(String targetUserId, SwitchUserCallback callback) {
        // targetUserId is sent as given under to_user_id, with no emptiness check.
        new SwitchAccountTask(context, new RequestBuilder()
                .url(AccountUrls.url("/passport/account/switch/"))
                .param("to_user_id", targetUserId).post(), callback).execute();
    }
}
