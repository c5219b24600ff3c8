/*
 * Every overload passes its work to the five-argument showLogin, filling in null for a missing
 * bundle or callback. The Fragment overloads pass the fragment's activity, or null when the
 * fragment itself is null. That method checks the login state first. It then stores the enter-from
 * and enter-method on the login service before anything can stop it. When there is a callback, it
 * registers it with AccountService.awaitResult for the login action before DYLoginActivity is
 * started.
 */
package com.ss.android.ugc.aweme.login;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.AccountService;
import com.ss.android.ugc.aweme.IAccountService;
import com.ss.android.ugc.aweme.ILoginService;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.account.white.login.DYLoginActivity;
import com.ss.android.ugc.aweme.base.component.ResultCallback;

/**
 * Entry to login from the app's pages: a logged-in user gets the callback at once; otherwise the
 * entry point is recorded for the events after login and the login page (DYLoginActivity) opens;
 * the callback hears whether it ended with a login.
 */
public final class LoginHelper {
    private LoginHelper() {
    }

    public static void showLogin(Activity activity, String enterFrom, String enterMethod) {
        showLogin(activity, enterFrom, enterMethod, null, null);
    }

    public static void showLogin(Activity activity, String enterFrom, String enterMethod, Bundle bundle) {
        showLogin(activity, enterFrom, enterMethod, bundle, null);
    }

    public static void showLogin(Activity activity, String enterFrom, String enterMethod, ResultCallback callback) {
        showLogin(activity, enterFrom, enterMethod, null, callback);
    }

    public static void showLogin(Fragment fragment, String enterFrom, String enterMethod, ResultCallback callback) {
        showLogin(fragment != null ? fragment.getActivity() : null, enterFrom, enterMethod, null, callback);
    }

    public static void showLogin(Activity activity, String enterFrom, String enterMethod, Bundle bundle, ResultCallback callback) {
        // An already logged-in user only gets onResultOK. No entry point is recorded and no page
        // opens.
        if (AccountProxyService.userService().isLogin()) {
            if (callback != null) {
                callback.onResultOK();
            }
            return;
        }
        ILoginService loginService = AccountProxyService.loginService();
        loginService.setLoginMobEnterFrom(enterFrom);
        loginService.setLoginMobEnterMethod(enterMethod);
        // A null activity (for instance from a fragment whose getActivity is null) stops here,
        // after the entry point has been recorded. In that case the callback is never called,
        // because it is registered only below.
        if (activity == null) {
            return;
        }
        if (callback != null) {
            AccountService.awaitResult(IAccountService.ACTION_LOGIN, (action, result, extra) -> {
                // Any result other than RESULT_SUCCESS counts as a cancel. The bundle the page was
                // opened with is handed back to onResultCancelled, and it may be null.
                if (result == IAccountService.RESULT_SUCCESS) {
                    callback.onResultOK();
                } else {
                    callback.onResultCancelled(bundle);
                }
            });
        }
        DYLoginActivity.start(activity, enterFrom, enterMethod, bundle);
    }

    public static void login(Activity activity, String enterFrom, String enterMethod, ResultCallback callback) {
        showLogin(activity, enterFrom, enterMethod, null, callback);
    }

    public static void launchLogin(Fragment fragment, String enterFrom, String enterMethod, Bundle bundle) {
        showLogin(fragment != null ? fragment.getActivity() : null, enterFrom, enterMethod, bundle, null);
    }
}
