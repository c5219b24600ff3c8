/*
 * Holds the user fields a shopping page reads, each filled by Gson from the key on its
 * @SerializedName. It is Serializable, which works only while avatarMedium is null or a
 * serializable UrlModel.
 */
package com.ss.android.ugc.aweme.commerce.service.models;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** The few fields of a user (mostly a shop owner or author) that the shopping pages show. */
public class CommerceUser implements Serializable {

    @SerializedName("uid")
    private String uid;

    @SerializedName("sec_uid")
    private String secUid;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar_medium")
    private UrlModel avatarMedium;

    /**
     * Plain int, so an absent follow_status reads as 0.
     */
    @SerializedName("follow_status")
    private int followStatus;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSecUid() {
        return secUid;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public UrlModel getAvatarMedium() {
        return avatarMedium;
    }

    public void setAvatarMedium(UrlModel avatarMedium) {
        this.avatarMedium = avatarMedium;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
