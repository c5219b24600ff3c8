package com.ss.android.ugc.aweme.account.login.model;

/** One recorded login of a user on this device: the way, the user shown for it, and when it expires. */
public class BaseLoginMethod {
    /** A recorded login counts for 60 days. */
    public static final long VALIDITY_MILLIS = 60L * 24 * 3600 * 1000;

    private String uid;
    private LoginMethodName loginMethodName;
    private String username;
    private String userAvatarUrl;
    private long expires;

    public BaseLoginMethod() {
    }

    public BaseLoginMethod(String uid, LoginMethodName loginMethodName, String username, String userAvatarUrl, long expires) {
        this.uid = uid;
        this.loginMethodName = loginMethodName;
        this.username = username;
        this.userAvatarUrl = userAvatarUrl;
        this.expires = expires;
    }

    public String getUid() {
        return uid;
    }

    public LoginMethodName getLoginMethodName() {
        return loginMethodName;
    }

    public String getUsername() {
        return username;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public long getExpires() {
        return expires;
    }

    public boolean isExpired() {
        return expires < System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return loginMethodName + "(" + uid + ")";
    }
}
