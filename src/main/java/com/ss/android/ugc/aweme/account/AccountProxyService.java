package com.ss.android.ugc.aweme.account;

import com.ss.android.ugc.aweme.AccountService;
import com.ss.android.ugc.aweme.IAccountService;
import com.ss.android.ugc.aweme.IAccountUserService;
import com.ss.android.ugc.aweme.ILoginService;

/** Short static access to the registered account service. */
public final class AccountProxyService {
    private AccountProxyService() {
    }

    public static IAccountService get() {
        return AccountService.createIAccountServicebyMonsterPlugin(false);
    }

    public static IAccountService accountService() {
        return get();
    }

    /** The account service, for the calls (bindMobile) made on it through this name. */
    public static IAccountService getUserService() {
        return get();
    }

    public static IAccountUserService userService() {
        return get().userService();
    }

    public static ILoginService loginService() {
        return get().loginService();
    }
}
