/*
 * One recorded login that can be parcelled: who logged in, which way, the name and avatar shown
 * for it, and the instant it lapses. The full constructor sets each field once, and the getters
 * only read them. Parcelling writes the fields in a fixed order. The Parcel constructor reads them
 * back in that same order, and TPLoginMethod adds its own field after them.
 */
package com.ss.android.ugc.aweme.account.login.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One recorded login of a user on this device: the way, the user shown for it, and when it expires. */
public class BaseLoginMethod implements Parcelable {
    /** A recorded login counts for 60 days. */
    public static final long VALIDITY_MILLIS = 60L * 24 * 3600 * 1000;

    private String uid;
    private LoginMethodName loginMethodName;
    private String username;
    private String userAvatarUrl;
    /**
     * An absolute time in epoch milliseconds, since isExpired compares it with
     * System.currentTimeMillis().
     */
    private long expires;

    /**
     * Leaves every field null and sets expires to 0, so such an object already counts as expired.
     */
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

    /**
     * The comparison is strict, so a record whose expiry equals the current millisecond still
     * counts as valid.
     */
    public boolean isExpired() {
        return expires < System.currentTimeMillis();
    }

    protected BaseLoginMethod(Parcel in) {
        uid = in.readString();
        String name = in.readString();
        // The way is sent as its constant name. A null name gives a null way, and a name that
        // matches no constant makes valueOf throw IllegalArgumentException.
        loginMethodName = name != null ? LoginMethodName.valueOf(name) : null;
        username = in.readString();
        userAvatarUrl = in.readString();
        expires = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(loginMethodName != null ? loginMethodName.name() : null);
        dest.writeString(username);
        dest.writeString(userAvatarUrl);
        dest.writeLong(expires);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseLoginMethod> CREATOR = new Creator<BaseLoginMethod>() {
        @Override
        public BaseLoginMethod createFromParcel(Parcel in) {
            return new BaseLoginMethod(in);
        }

        @Override
        public BaseLoginMethod[] newArray(int size) {
            return new BaseLoginMethod[size];
        }
    };

    @Override
    public String toString() {
        return loginMethodName + "(" + uid + ")";
    }
}
