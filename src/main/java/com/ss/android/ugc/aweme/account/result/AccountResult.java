package com.ss.android.ugc.aweme.account.result;

import com.ss.android.ugc.aweme.profile.model.User;

/**
 * Outcome of a login, logout or bind: whether it succeeded, which action it was and the user it
 * concerns (null on logout).
 */
public class AccountResult {
    public static final int ACTION_LOGIN = 1;
    public static final int ACTION_LOGOUT = 2;
    public static final int ACTION_BIND = 3;

    public final boolean success;
    public final int action;
    public final User user;

    public AccountResult(boolean success, int action, User user) {
        this.success = success;
        this.action = action;
        this.user = user;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getAction() {
        return action;
    }

    public User getUser() {
        return user;
    }
}
