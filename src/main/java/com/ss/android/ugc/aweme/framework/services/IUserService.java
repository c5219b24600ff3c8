package com.ss.android.ugc.aweme.framework.services;

import com.ss.android.ugc.aweme.profile.model.User;

/**
 * The signed-in user, as the account module serves it.
 */
public interface IUserService {
    /** Uid of the signed-in user; empty or "0" when nobody is signed in. */
    String getCurrentUserID();

    User getCurrentUser();
}
