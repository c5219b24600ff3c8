package com.ss.android.ugc.aweme.account.model;

import com.ss.android.ugc.aweme.profile.model.User;

/** A user as an account request answers it. */
public class UserModel {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
