package com.ss.android.ugc.aweme;

/** Where the login that is under way was started from, for the profile-edit events after it. */
public interface ILoginService {
    String getLoginMobEnterFrom();

    String getLoginMobEnterMethod();

    void setLoginMobEnterFrom(String enterFrom);

    void setLoginMobEnterMethod(String enterMethod);
}
