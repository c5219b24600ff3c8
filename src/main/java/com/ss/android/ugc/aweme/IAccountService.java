package com.ss.android.ugc.aweme;

import android.content.Context;
import android.os.Bundle;

/** The account module's entry: the user service, the login entry and phone binding. */
public interface IAccountService {
    /** Result codes handed to {@link ActionCallback#onResult}: the action, then its outcome. */
    int ACTION_LOGIN = 1;
    int ACTION_BIND_MOBILE = 7;
    int ACTION_SET_PASSWORD = 8;
    int RESULT_SUCCESS = 1;
    int RESULT_FAIL = 0;

    /** Hears the outcome of an account action: action, result code and an extra object. */
    interface ActionCallback {
        void onResult(int action, int result, Object extra);
    }

    /** The callback for a phone bind. */
    interface AccountBindCallback extends ActionCallback {
    }

    /** The options of the login under way. */
    final class LoginParam {
        /** The login only signs in: no profile steps follow it. */
        public boolean onlyLogin;
    }

    /** The options of the login under way; null when none was given. */
    LoginParam getLoginParam();

    /** Whether the server flagged the (masked) number as high-risk for rebinding. */
    boolean isHighRiskPhone(String maskedPhone);

    IAccountUserService userService();

    ILoginService loginService();

    /** Switches the signed-in account to another one stored on this device. */
    IAccountSwitcherService accountSwitcherService();

    /** The face-liveness steps of second and two-step verification. */
    com.ss.android.ugc.aweme.services.TwoStepVerificationService twoStepVerificationService();

    /** Opens phone binding; the callback hears {@link #ACTION_BIND_MOBILE} with its result. */
    void bindMobile(Context context, String enterFrom, Bundle extra, ActionCallback callback);
}
