package com.ss.android.ugc.aweme;

import com.ss.android.ugc.aweme.profile.model.User;

/** The current user and the login state, as the rest of the app reads them. */
public interface IAccountUserService {
    boolean isLogin();

    String getCurUserId();

    String getCurSecUserId();

    User getCurUser();

    String getNickName();

    boolean isUidContactPermisioned();

    boolean isChildrenMode();

    boolean hasUpdated();

    String getPhoneCountryCode();
}
