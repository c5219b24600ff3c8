package com.ss.android.ugc.aweme;

import android.content.Context;
import android.os.Bundle;

/** The account module's entry: the user service, the login entry and phone binding. */
public interface IAccountService {
    /** Result codes handed to {@link ActionCallback#onResult}: the action, then its outcome. */
    int ACTION_BIND_MOBILE = 7;
    int RESULT_SUCCESS = 1;
    int RESULT_FAIL = 0;

    /** Hears the outcome of an account action: action, result code and an extra object. */
    interface ActionCallback {
        void onResult(int action, int result, Object extra);
    }

    /** The callback for a phone bind. */
    interface AccountBindCallback extends ActionCallback {
    }

    IAccountUserService userService();

    ILoginService loginService();

    /**
     * Opens phone binding. Sign-in is an outside service, so the stand-in cannot bind: the
     * callback hears {@link #ACTION_BIND_MOBILE} with {@link #RESULT_FAIL}.
     */
    void bindMobile(Context context, String enterFrom, Bundle extra, ActionCallback callback);
}
