package com.ss.android.ugc.aweme.account;

import com.ss.android.ugc.aweme.IAccountUserService;

/** Short static access to the user side of the registered account service. */
public final class AccountUserProxyService {
    private AccountUserProxyService() {
    }

    public static IAccountUserService get() {
        return AccountProxyService.userService();
    }

    public static IAccountUserService userService() {
        return get();
    }
}
