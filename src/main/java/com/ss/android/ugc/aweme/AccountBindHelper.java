package com.ss.android.ugc.aweme;

import com.ss.android.ugc.aweme.account.result.AccountResult;

/** Binding and unbinding third-party accounts; listeners hear how it went. */
public class AccountBindHelper {
    /** Hears a bind (reported as a login) or a failed or undone one (reported as a logout). */
    public interface AccountListener {
        void onLogin(AccountResult accountResult);

        void onLogout(AccountResult accountResult);
    }
}
