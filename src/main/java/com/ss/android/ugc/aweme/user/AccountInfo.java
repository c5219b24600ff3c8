/*
 * Holds one stored account. It is built either from an app User or from a passport AccountSession,
 * and both factories stamp the running app's APP_ID. The current-user flag is transient and is
 * never written with the stored data. It is set by whoever loads the list. Two getter pairs read
 * the same field under two names.
 */
package com.ss.android.ugc.aweme.user;

import com.ss.android.account.AccountSession;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.profile.model.User;

/**
 * A user kept by the multi-account list (stored as JSON): uid, the app it signed in to, name and
 * avatar, and the VCD data of a linked account (userKey, extraInfo).
 */
public class AccountInfo {
    private String uid;
    private String appId;
    private String secUid;
    private String nickName;
    private String imgUrl;
    private String userKey;
    private String extraInfo;
    /**
     * transient keeps this out of serialization, so a read-back account is false until
     * setCurrentUser.
     */
    private transient boolean isCurrentUser;

    public AccountInfo() {
    }

    public AccountInfo(String uid, String appId, String secUid, String nickName, String imgUrl, String userKey, String extraInfo) {
        this.uid = uid;
        this.appId = appId;
        this.secUid = secUid;
        this.nickName = nickName;
        this.imgUrl = imgUrl;
        this.userKey = userKey;
        this.extraInfo = extraInfo;
    }

    /** The signed-in app user. */
    public static AccountInfo fromUser(User user) {
        // Takes the first thumbnail URL, or an empty string when the thumbnail or its URL list is
        // missing or empty.
        String avatar = user.getAvatarThumb() != null && user.getAvatarThumb().getUrlList() != null
                && !user.getAvatarThumb().getUrlList().isEmpty() ? user.getAvatarThumb().getUrlList().get(0) : "";
        // App users carry no linked-account data, so userKey and extraInfo are stored as empty
        // strings.
        return new AccountInfo(user.getUid(), String.valueOf(AwemeApplication.APP_ID), user.getSecUid(),
                user.getNickname(), avatar, "", "");
    }

    /** The user of a passport answer. */
    public static AccountInfo fromTTUser(AccountSession session) {
        // The session's fields are copied as they are, nulls included.
        return new AccountInfo(session.userId, String.valueOf(AwemeApplication.APP_ID), session.secUserId,
                session.name, session.avatarUrl, session.userKey, session.extraInfo);
    }

    public String getUid() {
        return uid;
    }

    public String getAppId() {
        return appId;
    }

    public String getSecUid() {
        return secUid;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Reads the same field as getNickName.
     */
    public String getNickname() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Reads the same field as getImgUrl.
     */
    public String getAvatarUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public void setCurrentUser(boolean currentUser) {
        isCurrentUser = currentUser;
    }
}
