package com.ss.android.ugc.aweme.services;

import com.ss.android.ugc.aweme.framework.services.IUserService;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;

/** Static access to the registered IUserService (null when none is registered). */
public final class UserService {
    private UserService() {
    }

    public static IUserService createIUserServicebyMonsterPlugin(boolean create) {
        return ServiceManager.get().getService(IUserService.class);
    }
}
