package com.ss.android.ugc.aweme;

import android.os.Handler;

import com.ss.android.account.AccountSession;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.AccountInfo;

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

    /** Signs the user of a passport answer in, or refreshes the signed-in one with it. */
    void updateUserInfo(AccountSession session);

    /**
     * Reads the signed-in user from the server (ApiServerException when it fails) and keeps it; a
     * handler also gets it as the obj of a message.
     */
    User queryUser(Handler handler, boolean force) throws Exception;

    void queryUser(Handler handler);

    /** Keeps user data read elsewhere as the signed-in user's. */
    void queryUserSync(User user);

    /** Whether the signed-in user registered in the partner app. */
    boolean isHotsoonUser();

    /** The stored multi-account record of uid, or null. */
    AccountInfo findSignificanUserInfo(String uid);

    /** Forgets the stored user of uid (the reason is for the log). */
    void delete(String uid, String reason);
}
