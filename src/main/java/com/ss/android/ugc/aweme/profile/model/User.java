/*
 * Holds one user's profile as Gson reads it from JSON, each field bound to its server key by
 * @SerializedName, with a plain getter and setter per field and no checks on set. The profile edit
 * page takes the signed-in user from here, writes each edit back through the setters and redraws
 * its rows from the getters; nothing in this class sends changes anywhere. Implementing
 * Serializable lets a User be carried inside Intents or Bundles.
 */
package com.ss.android.ugc.aweme.profile.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** A user as the server sends it (profile, author of a video, the logged-in user). */
public class User implements Serializable {
    @SerializedName("uid")
    private String uid;
    @SerializedName("sec_uid")
    private String secUid;
    /**
     * The edit page counts the nickname as filled in for its progress figure only when it is
     * non-empty.
     */
    @SerializedName("nickname")
    private String nickname;
    /**
     * Shown in the edit page's id row and replaced there when the id editor saves.
     */
    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("signature")
    private String signature;
    @SerializedName("avatar_thumb")
    private UrlModel avatarThumb;
    @SerializedName("avatar_medium")
    private UrlModel avatarMedium;
    /**
     * Gender code: the edit page treats 1 as male, 2 as female and 0 as not shown, and any other
     * value is displayed as not shown.
     */
    @SerializedName("gender")
    private int gender;
    /**
     * Birthday text in the form year-month-day, e.g. 1999-03-07; the edit page splits it on '-' to
     * read it and writes it back zero-padded.
     */
    @SerializedName("birthday")
    private String birthday;
    /**
     * The edit page writes 1 when the birthday is hidden and 0 otherwise, and shows the hidden
     * label only for 1.
     */
    @SerializedName("birthday_hide_level")
    private int birthdayHideLevel;
    @SerializedName("follow_status")
    private int followStatus;
    @SerializedName("follower_status")
    private int followerStatus;
    @SerializedName("aweme_count")
    private int awemeCount;
    @SerializedName("bind_phone")
    private String bindPhone;
    @SerializedName("is_phone_binded")
    private boolean phoneBinded;
    @SerializedName("phone_country_code")
    private String phoneCountryCode;
    /**
     * Given to the enterprise verify editor as its starting text; a null here becomes an empty
     * starting text in that editor.
     */
    @SerializedName("enterprise_verify_reason")
    private String enterpriseVerifyReason;
    @SerializedName("with_commerce_entry")
    private boolean withCommerceEntry;
    @SerializedName("user_mode")
    private int userMode;
    @SerializedName("is_uid_contact_permisioned")
    private boolean uidContactPermisioned;
    /**
     * When true, the edit activity hosts the teenager edit page instead of the full one.
     */
    @SerializedName("is_children_mode")
    private boolean childrenMode;
    @SerializedName("register_from")
    private String registerFrom;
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

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public UrlModel getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(UrlModel avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public UrlModel getAvatarMedium() {
        return avatarMedium;
    }

    public void setAvatarMedium(UrlModel avatarMedium) {
        this.avatarMedium = avatarMedium;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getBirthdayHideLevel() {
        return birthdayHideLevel;
    }

    public void setBirthdayHideLevel(int birthdayHideLevel) {
        this.birthdayHideLevel = birthdayHideLevel;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getFollowerStatus() {
        return followerStatus;
    }

    public void setFollowerStatus(int followerStatus) {
        this.followerStatus = followerStatus;
    }

    public int getAwemeCount() {
        return awemeCount;
    }

    public void setAwemeCount(int awemeCount) {
        this.awemeCount = awemeCount;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public boolean isPhoneBinded() {
        return phoneBinded;
    }

    public void setPhoneBinded(boolean phoneBinded) {
        this.phoneBinded = phoneBinded;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public String getEnterpriseVerifyReason() {
        return enterpriseVerifyReason;
    }

    public void setEnterpriseVerifyReason(String enterpriseVerifyReason) {
        this.enterpriseVerifyReason = enterpriseVerifyReason;
    }

    public boolean isWithCommerceEntry() {
        return withCommerceEntry;
    }

    public void setWithCommerceEntry(boolean withCommerceEntry) {
        this.withCommerceEntry = withCommerceEntry;
    }

    public int getUserMode() {
        return userMode;
    }

    public void setUserMode(int userMode) {
        this.userMode = userMode;
    }

    public boolean isUidContactPermisioned() {
        return uidContactPermisioned;
    }

    public void setUidContactPermisioned(boolean uidContactPermisioned) {
        this.uidContactPermisioned = uidContactPermisioned;
    }

    public boolean isChildrenMode() {
        return childrenMode;
    }

    public void setChildrenMode(boolean childrenMode) {
        this.childrenMode = childrenMode;
    }

    /** The app the user registered in ("aweme", "hotsoon" …); null when unknown. */
    public String getRegisterFrom() {
        return registerFrom;
    }

    public void setRegisterFrom(String registerFrom) {
        this.registerFrom = registerFrom;
    }
}
