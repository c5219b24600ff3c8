package com.ss.android.ugc.aweme.user;

import com.ss.android.ugc.aweme.profile.model.User;

/**
 * Holds the current user and the login state. Sign-in is an outside service: until something
 * calls {@link #login(User)} nobody is logged in and the current user is an empty User.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private User curUser = new User();
    private boolean login;
    private boolean updated;

    public static UserManager inst() {
        return INSTANCE;
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isLogin() {
        return login;
    }

    /** Never null: an empty User while nobody is logged in. */
    public synchronized User getCurUser() {
        return curUser;
    }

    public User getCurrentUser() {
        return getCurUser();
    }

    /** The logged-in user's uid, or "" while nobody is logged in. */
    public synchronized String getCurUserId() {
        return login && curUser.getUid() != null ? curUser.getUid() : "";
    }

    public synchronized String getCurSecUserId() {
        return login && curUser.getSecUid() != null ? curUser.getSecUid() : "";
    }

    /** True once user data has arrived for the logged-in user. */
    public synchronized boolean hasUpdated() {
        return updated;
    }

    /** Makes user the current one (a login, or fresh data for the same user). */
    public synchronized void login(User user) {
        curUser = user != null ? user : new User();
        login = user != null;
        updated = login;
    }

    public synchronized void logout() {
        curUser = new User();
        login = false;
        updated = false;
    }
}
