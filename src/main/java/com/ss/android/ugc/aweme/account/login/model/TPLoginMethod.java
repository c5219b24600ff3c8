package com.ss.android.ugc.aweme.account.login.model;

/** A recorded third-party login: the platform it went through. */
public class TPLoginMethod extends BaseLoginMethod {
    private String platform;

    public TPLoginMethod() {
    }

    public TPLoginMethod(String uid, String platform, String username, String userAvatarUrl, long expires) {
        super(uid, LoginMethodName.THIRD_PARTY, username, userAvatarUrl, expires);
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
