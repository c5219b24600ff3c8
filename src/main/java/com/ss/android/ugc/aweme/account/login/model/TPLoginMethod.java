/*
 * A recorded login whose way is fixed to THIRD_PARTY and which also keeps the platform it went
 * through. It is parcelled as the base record followed by the platform string. Its Parcel
 * constructor therefore calls the base one first, so the leading fields are read before the
 * platform.
 */
package com.ss.android.ugc.aweme.account.login.model;

import android.os.Parcel;

/** A recorded third-party login: the platform it went through. */
public class TPLoginMethod extends BaseLoginMethod {
    private String platform;

    public TPLoginMethod() {
    }

    /**
     * The way is always THIRD_PARTY; the platform is stored exactly as given.
     */
    public TPLoginMethod(String uid, String platform, String username, String userAvatarUrl, long expires) {
        super(uid, LoginMethodName.THIRD_PARTY, username, userAvatarUrl, expires);
        this.platform = platform;
    }

    protected TPLoginMethod(Parcel in) {
        super(in);
        platform = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(platform);
    }

    public static final Creator<TPLoginMethod> CREATOR = new Creator<TPLoginMethod>() {
        @Override
        public TPLoginMethod createFromParcel(Parcel in) {
            return new TPLoginMethod(in);
        }

        @Override
        public TPLoginMethod[] newArray(int size) {
            return new TPLoginMethod[size];
        }
    };

    public String getPlatform() {
        return platform;
    }
}
