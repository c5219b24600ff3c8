package com.ss.android.ugc.aweme.services;

import com.ss.android.ugc.aweme.framework.services.IUserService;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;

/** The app's IUserService: the signed-in user, read from {@link UserManager}. */
public class UserService implements IUserService {
    /** The registered IUserService; this one is registered when there is none yet. */
    public static IUserService createIUserServicebyMonsterPlugin(boolean create) {
        ServiceManager manager = ServiceManager.get();
        synchronized (UserService.class) {
            IUserService service = manager.getService(IUserService.class);
            if (service == null) {
                service = new UserService();
                manager.bind(IUserService.class, service);
            }
            return service;
        }
    }

    /** The signed-in user's uid, or "" when nobody is signed in. */
    @Override
    public String getCurrentUserID() {
        return UserManager.inst().getCurUserId();
    }

    /** The signed-in user, or null when nobody is signed in. */
    @Override
    public User getCurrentUser() {
        UserManager manager = UserManager.inst();
        return manager.isLogin() ? manager.getCurUser() : null;
    }
}
