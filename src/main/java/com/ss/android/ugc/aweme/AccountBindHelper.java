package com.ss.android.ugc.aweme;

import com.ss.android.ugc.aweme.account.result.AccountResult;

/** Binding and unbinding third-party accounts; listeners hear how it went. */
public class AccountBindHelper {
    /** The partner video app whose account can be bound for syncing. */
    public static final String PLATFORM_HUOSHAN = "huoshan";

    /** Hears a bind (reported as a login) or a failed or undone one (reported as a logout). */
    public interface AccountListener {
        void onLogin(AccountResult accountResult);

        void onLogout(AccountResult accountResult);
    }

    /**
     * Binds the account of the platform. Third-party sign-in is an outside service, not part of
     * this app: the bind does not happen and the listener hears it as undone (onLogout).
     */
    public static void bind(android.app.Activity activity, String platform, AccountListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onLogout(new AccountResult(false, 0, null)));
    }

    /**
     * Unbinds the platform's account. As no bind can happen here, there is nothing to undo: the
     * listener hears it as failed (onLogout).
     */
    public void unBind(android.app.Activity activity, com.ss.android.ugc.aweme.account.bind.PlatformBindInfo info,
                       AccountListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onLogout(new AccountResult(false, 0, null)));
    }

    /** Whether the platform's account is bound; never, as binds cannot happen here. */
    public static boolean isBound(String platform) {
        return false;
    }
}
