// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The mobile account API (api.e): each call is one form request to the local passport server;
// mobiles, codes and passwords are sent encoded with StringUtils.encryptWithXor, as the SDK does.
// The answer reaches the callback on the calling thread. Third-party sign-in is not rebuilt: it fails.
package com.bytedance.sdk.account.d;

import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.ApiUrls;
import com.bytedance.sdk.account.api.call.AccountApiResponse;
import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.api.call.VerifyResponse;
import com.bytedance.sdk.account.api.callback.ModifyMobileApiCallback;
import com.bytedance.sdk.account.api.callback.SetPasswordApiCallback;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;
import com.bytedance.sdk.account.api.e;
import com.bytedance.sdk.account.api.response.ApiResponse;
import com.bytedance.sdk.account.api.response.SetPasswordResponse;
import com.bytedance.sdk.account.api.response.vcd.VcdUsersResponse;
import com.bytedance.sdk.account.callbacks.mobile.login.TrustedEnvLoginCallback;
import com.bytedance.sdk.account.f.b.a.n;
import com.bytedance.sdk.account.f.b.a.o;
import com.bytedance.sdk.account.login.model.LoginResult;
import com.bytedance.sdk.account.mobile.callback.api.LoginApiCallback;
import com.bytedance.sdk.account.mobile.callback.api.VerifyApiCallback;
import com.bytedance.sdk.account.mobile.response.LoginResponse;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.platform.callback.base.ChangePhoneApiCallback;
import com.bytedance.sdk.account.platform.callback.base.UpdatePasswordApiCallback;
import com.bytedance.sdk.account.platform.model.ChangePhoneData;
import com.bytedance.sdk.account.platform.model.UpdatePasswordData;
import com.ss.android.account.ThirdPartyLoginCallback;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class PassportClient implements e {
    private final Context context;

    PassportClient(Context context) {
        this.context = context;
    }

    @Override
    public void a(String mobile, String captcha, int type, int unbindExist, String ticket, int ticketType, int checkRegister,
                  String shareTicket, String unusableMobileTicket, Map extraInfo, n callback) {
        Map<String, String> form = form("mobile", xor(mobile), "type", String.valueOf(type), "ticket", ticket,
                "ticket_type", String.valueOf(ticketType), "share_ticket", shareTicket,
                "unusable_mobile_ticket", unusableMobileTicket);
        putAll(form, extraInfo);
        com.bytedance.sdk.account.api.call.d<com.bytedance.sdk.account.f.a.o> response = new com.bytedance.sdk.account.api.call.d<>();
        JSONObject answer = send("/passport/mobile/send_code/v1/", form, response);
        response.a = new com.bytedance.sdk.account.f.a.o(answer);
        deliver(callback, response);
    }

    @Override
    public void a(String mobile, String code, String captcha, int unbindExist, com.bytedance.sdk.account.f.b.a.b callback) {
        com.bytedance.sdk.account.api.call.d<com.bytedance.sdk.account.f.a.b> response = new com.bytedance.sdk.account.api.call.d<>();
        JSONObject answer = send("/passport/mobile/bind/v1/", form("mobile", xor(mobile), "code", xor(code),
                "unbind_exist", String.valueOf(unbindExist)), response);
        response.a = new com.bytedance.sdk.account.f.a.b(answer);
        deliver(callback, response);
    }

    @Override
    public void a(String mobile, String code, String profileKey, String captcha, com.bytedance.sdk.account.f.b.a.a_2 callback) {
        a(mobile, code, profileKey, captcha, null, callback);
    }

    @Override
    public void a(String mobile, String code, String profileKey, String captcha, Map extra,
                  com.bytedance.sdk.account.f.b.a.a_2 callback) {
        Map<String, String> form = form("mobile", xor(mobile), "code", xor(code), "profile_key", profileKey);
        putAll(form, extra);
        com.bytedance.sdk.account.api.call.d<com.bytedance.sdk.account.f.a.a_2> response = new com.bytedance.sdk.account.api.call.d<>();
        JSONObject answer = send("/passport/mobile/bind/v1/", form, response);
        response.a = new com.bytedance.sdk.account.f.a.a_2(answer);
        deliver(callback, response);
    }

    @Override
    public void a(String code, int type, boolean secure, int scene, String shareTicket, o callback) {
        com.bytedance.sdk.account.api.call.f response = new com.bytedance.sdk.account.api.call.f();
        send("/passport/mobile/check_code/", form("code", xor(code), "type", String.valueOf(type),
                "share_ticket", shareTicket), response);
        deliver(callback, response);
    }

    @Override
    public void changeMobile(String mobile, String code, String captcha, String ticket, Map extendInfo, ChangePhoneApiCallback callback) {
        Map<String, String> form = form("mobile", xor(mobile), "code", xor(code), "ticket", ticket);
        putAll(form, extendInfo);
        AccountApiResponse<ChangePhoneData> response = new AccountApiResponse<>();
        response.setPayload(new ChangePhoneData(send("/passport/mobile/change/v1/", form, response)));
        deliver(callback, response);
    }

    @Override
    public void modifyMobile(String notLoginTicket, String target, String scene, String oldMobile, ModifyMobileApiCallback callback) {
        ApiResponse response = new ApiResponse();
        send("/passport/shark/safe_verify/", form("not_login_ticket", notLoginTicket, "target", target,
                "scene", scene, "old_mobile", xor(oldMobile)), response);
        deliver(callback, response);
    }

    @Override
    public void setPassword(String password, SetPasswordApiCallback callback) {
        SetPasswordResponse response = new SetPasswordResponse();
        send("/passport/password/set/", form("password", xor(password)), response);
        deliver(callback, response);
    }

    @Override
    public void updatePassword(String code, String password, String captcha, UpdatePasswordApiCallback callback) {
        AccountApiResponse<UpdatePasswordData> response = new AccountApiResponse<>();
        response.setPayload(new UpdatePasswordData(send("/passport/password/change/",
                form("code", xor(code), "password", xor(password)), response)));
        deliver(callback, response);
    }

    @Override
    public void loginWithPassword(String mobile, String password, String captcha,
                                  com.bytedance.sdk.account.login.callback.base.AccountCallback callback) {
        AccountApiResponse<LoginResult> response = new AccountApiResponse<>();
        response.setPayload(new LoginResult(send("/passport/user/login/",
                form("mobile", xor(mobile), "password", xor(password)), response)));
        if (callback == null) {
            return;
        }
        if (response.success) {
            callback.onSuccess(response);
        } else {
            callback.onError(response, response.error);
        }
    }

    @Override
    public void loginWithSmsCode(String mobile, String code, String captcha, LoginApiCallback callback) {
        AccountApiResponse<LoginResponse> response = new AccountApiResponse<>();
        response.setPayload(new LoginResponse(send("/passport/mobile/sms_login/",
                form("mobile", xor(mobile), "code", xor(code)), response)));
        deliver(callback, response);
    }

    @Override
    public void loginByTrustedEnv(String secUid, boolean v3, String dTicket, int lastLoginMethod, long lastLoginTime,
                                  String lastLoginPlatform, TrustedEnvLoginCallback callback) {
        UserResponse response = new UserResponse();
        send("/passport/user/trusted_env_login/", form("sec_user_id", secUid, "d_ticket", xor(dTicket),
                "last_login_way", String.valueOf(lastLoginMethod), "last_login_time", String.valueOf(lastLoginTime),
                "last_login_platform", lastLoginPlatform), response);
        deliver(callback, response);
    }

    @Override
    public void queryVcdAccountInfo(AccountCallback<VcdUsersResponse> callback) {
        VcdUsersResponse response = new VcdUsersResponse();
        send("/passport/vcd/account_info/", form(), response);
        deliver(callback, response);
    }

    @Override
    public void switchAccount(String toUserId, com.bytedance.sdk.account.api.a.e<com.bytedance.sdk.account.api.c.f> callback) {
        com.bytedance.sdk.account.api.c.f response = new com.bytedance.sdk.account.api.c.f();
        send("/passport/account/switch/", form("to_user_id", toUserId), response);
        deliver(callback, response);
    }

    @Override
    public void queryVcdAccountList(AccountCallback<com.bytedance.sdk.account.api.call.response.AccountApiResponse> callback) {
        com.bytedance.sdk.account.api.call.response.AccountApiResponse response = new com.bytedance.sdk.account.api.call.response.AccountApiResponse();
        send("/passport/vcd/account_info/", form(), response);
        deliver(callback, response);
    }

    @Override
    public void switchVcdAccount(String toUserId, com.bytedance.sdk.account.api.a.a.b_2<com.bytedance.sdk.account.api.call.e> callback) {
        com.bytedance.sdk.account.api.call.e response = new com.bytedance.sdk.account.api.call.e();
        send("/passport/vcd/switch/", form("to_user_id", toUserId), response);
        deliver(callback, response);
    }

    @Override
    public void checkSmsCode(String code, int type, boolean secure, int scene, String shareTicket, VerifyApiCallback callback) {
        VerifyResponse response = new VerifyResponse();
        send("/passport/mobile/check_code/", form("code", xor(code), "type", String.valueOf(type),
                "share_ticket", shareTicket), response);
        deliver(callback, response);
    }

    @Override
    public void platformLogin(String platform, Map extra, ThirdPartyLoginCallback callback) {
        UserResponse response = new UserResponse();
        response.fill(ApiRequest.failure(-1, "third-party sign-in with " + platform + " is not available"));
        if (callback != null) {
            callback.onLoginError(response);
        }
    }

    /** Sends the form and fills the response with the answer, which it returns. */
    private static JSONObject send(String path, Map<String, String> form, BaseApiResponse response) {
        JSONObject answer = new ApiRequest.RequestBuilder().url(ApiUrls.AccountUrls.url(path)).params(form).post().send();
        response.fill(answer);
        return answer;
    }

    private static <R extends BaseApiResponse> void deliver(ApiCallback<R> callback, R response) {
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    /** Key-value pairs in order; null values are left out. */
    private static Map<String, String> form(String... pairs) {
        Map<String, String> form = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                form.put(pairs[i], pairs[i + 1]);
            }
        }
        return form;
    }

    private static void putAll(Map<String, String> form, Map extra) {
        if (extra != null) {
            for (Object key : extra.keySet()) {
                Object value = extra.get(key);
                if (value != null) {
                    form.put(String.valueOf(key), String.valueOf(value));
                }
            }
        }
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }
}
