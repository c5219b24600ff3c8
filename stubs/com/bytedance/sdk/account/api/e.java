// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The SDK's mobile account API: codes, logins, binding, mobile and password changes. The
// obfuscated overloads a(...) are the SDK's own names for sending a code, binding a phone and
// checking a code for a safe verification.
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.callback.ModifyMobileApiCallback;
import com.bytedance.sdk.account.api.callback.SetPasswordApiCallback;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;
import com.bytedance.sdk.account.api.response.vcd.VcdUsersResponse;
import com.bytedance.sdk.account.callbacks.mobile.login.TrustedEnvLoginCallback;
import com.bytedance.sdk.account.f.b.a.n;
import com.bytedance.sdk.account.f.b.a.o;
import com.bytedance.sdk.account.mobile.callback.api.LoginApiCallback;
import com.bytedance.sdk.account.mobile.callback.api.VerifyApiCallback;
import com.bytedance.sdk.account.platform.callback.base.ChangePhoneApiCallback;
import com.bytedance.sdk.account.platform.callback.base.UpdatePasswordApiCallback;
import com.ss.android.account.ThirdPartyLoginCallback;

import java.util.Map;

public interface e {
    /** Sends a code to the mobile for the given reason (type). */
    void a(String mobile, String captcha, int type, int unbindExist, String ticket, int ticketType, int checkRegister,
           String shareTicket, String unusableMobileTicket, Map extraInfo, n callback);

    /** Binds the mobile to the signed-in user with its code. */
    void a(String mobile, String code, String captcha, int unbindExist, com.bytedance.sdk.account.f.b.a.b callback);

    /** Binds the mobile with its code to the account a third-party login left unfinished (profile key). */
    void a(String mobile, String code, String profileKey, String captcha, com.bytedance.sdk.account.f.b.a.a_2 callback);

    /** Binds a mobile verified some other way (the map's verify_ticket) to the profile key's account. */
    void a(String mobile, String code, String profileKey, String captcha, Map extra, com.bytedance.sdk.account.f.b.a.a_2 callback);

    /** Checks a code sent for a safe verification; the answer carries a ticket. */
    void a(String code, int type, boolean secure, int scene, String shareTicket, o callback);

    void changeMobile(String mobile, String code, String captcha, String ticket, Map extendInfo, ChangePhoneApiCallback callback);

    void modifyMobile(String notLoginTicket, String target, String scene, String oldMobile, ModifyMobileApiCallback callback);

    void setPassword(String password, SetPasswordApiCallback callback);

    void updatePassword(String code, String password, String captcha, UpdatePasswordApiCallback callback);

    void loginWithPassword(String mobile, String password, String captcha,
                           com.bytedance.sdk.account.login.callback.base.AccountCallback callback);

    void loginWithSmsCode(String mobile, String code, String captcha, LoginApiCallback callback);

    void loginByTrustedEnv(String secUid, boolean v3, String dTicket, int lastLoginMethod, long lastLoginTime,
                           String lastLoginPlatform, TrustedEnvLoginCallback callback);

    void queryVcdAccountInfo(AccountCallback<VcdUsersResponse> callback);

    /** Switches to another account signed in on this device (its user id); the answer carries that user. */
    void switchAccount(String toUserId, com.bytedance.sdk.account.api.a.e<com.bytedance.sdk.account.api.c.f> callback);

    /** The signed-in user and the account linked with it in a sister app (VCD). */
    void queryVcdAccountList(AccountCallback<com.bytedance.sdk.account.api.call.response.AccountApiResponse> callback);

    /** Switches to the account linked with the signed-in one (its user id). */
    void switchVcdAccount(String toUserId, com.bytedance.sdk.account.api.a.a.b_2<com.bytedance.sdk.account.api.call.e> callback);

    void checkSmsCode(String code, int type, boolean secure, int scene, String shareTicket, VerifyApiCallback callback);

    /** Third-party sign-in: not available here, every attempt fails. */
    void platformLogin(String platform, Map extra, ThirdPartyLoginCallback callback);
}
