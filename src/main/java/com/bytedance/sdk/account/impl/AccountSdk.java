package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.api.AccountSession;
import com.bytedance.sdk.account.api.UserApi;
import com.bytedance.sdk.account.api.e;
import com.ss.android.ugc.aweme.user.UserManager;

/**
 * The account SDK's entry: its APIs bound to a context, and the current session, which is the app's
 * signed-in user.
 */
public final class AccountSdk {
    private AccountSdk() {
    }

    public static AccountApi getAccountApi(Context context) {
        return new AccountApiImpl(context);
    }

    public static AccountApi createAccountApi(Context context) {
        return new AccountApiImpl(context);
    }

    public static UserApi getUserApi(Context context) {
        return new UserApiImpl(context);
    }

    /** The mobile account API (codes, logins, binding, mobile and password changes). */
    public static e getInstance(Context context) {
        return d.b(context);
    }

    public static e getApi(Context context) {
        return d.b(context);
    }

    public static e createApi(Context context) {
        return d.b(context);
    }

    public static AccountSession getSession(Context context) {
        return Session.INSTANCE;
    }

    /** Logged in while the app has a current user; the account is named after the user's nickname. */
    private static final class Session implements AccountSession {
        static final Session INSTANCE = new Session();

        @Override
        public boolean isLogin() {
            return UserManager.inst().isLogin();
        }

        @Override
        public String getAccountName() {
            return isLogin() ? UserManager.inst().getCurUser().getNickname() : null;
        }
    }
}
