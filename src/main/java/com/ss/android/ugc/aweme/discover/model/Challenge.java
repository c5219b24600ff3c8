/*
 * Gson model of a hashtag challenge: each field is filled from the JSON key in its SerializedName,
 * so a Java name may differ from its key, and is read or changed through plain getters and
 * setters. Identity rests on cid alone: equals and hashCode use nothing else, so two objects with
 * the same cid but other names or counts count as one in sets and maps. The class is Serializable,
 * so writing it out also needs Music, UrlModel and CommerceChallengeTask to be serializable.
 */
package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;
import java.util.List;

/** A challenge (hashtag): id, name, description, counts and the music it is tied to. */
public class Challenge implements Serializable {
    /**
     * The only field equals and hashCode look at; when it is null the challenge equals nothing but
     * itself.
     */
    @SerializedName("cid")
    private String cid;

    @SerializedName("cha_name")
    private String challengeName;

    @SerializedName("desc")
    private String desc;

    @SerializedName("user_count")
    private int userCount;

    @SerializedName("view_count")
    private long viewCount;

    @SerializedName("type")
    private int type;

    /**
     * Read from is_commerce; on its own it does not make a commerce challenge valid, as
     * isCommerceAndValid also asks for tied music.
     */
    @SerializedName("is_commerce")
    private boolean isCommerce;

    @SerializedName("is_vs_challenge")
    private boolean isVsChallenge;

    @SerializedName("vertical_type")
    private int verticalType;

    @SerializedName("media_source")
    private String mediaSource;

    /**
     * Null when the JSON has no connect_music, and possibly empty when it has; isCommerceAndValid
     * checks both.
     */
    @SerializedName("connect_music")
    private List<Music> connectMusics;

    @SerializedName("collect_stat")
    private int collectStatus;

    @SerializedName("schema")
    private String schema;

    @SerializedName("cover_item")
    private UrlModel coverItem;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public void setChallengeName(String challengeName) {
        this.challengeName = challengeName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCommerce() {
        return isCommerce;
    }

    public void setCommerce(boolean isCommerce) {
        this.isCommerce = isCommerce;
    }

    public boolean isVsChallenge() {
        return isVsChallenge;
    }

    public void setVsChallenge(boolean isVsChallenge) {
        this.isVsChallenge = isVsChallenge;
    }

    public int getVerticalType() {
        return verticalType;
    }

    public void setVerticalType(int verticalType) {
        this.verticalType = verticalType;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public List<Music> getConnectMusics() {
        return connectMusics;
    }

    public void setConnectMusics(List<Music> connectMusics) {
        this.connectMusics = connectMusics;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public UrlModel getCoverItem() {
        return coverItem;
    }

    public void setCoverItem(UrlModel coverItem) {
        this.coverItem = coverItem;
    }

    /** The commerce task joined by shooting for this hashtag, or null. */
    @SerializedName("commerce_task")
    private CommerceChallengeTask commerceTask;

    /**
     * Has no setter, so only Gson fills it from the commerce_task key, and it stays null when that
     * key is missing.
     */
    public CommerceChallengeTask getCommerceTask() {
        return commerceTask;
    }

    /** A commerce challenge counts only when it carries its tied music. */
    public boolean isCommerceAndValid() {
        return isCommerce && connectMusics != null && !connectMusics.isEmpty();
    }

    @SerializedName("display_count")
    private long displayCount;

    /**
     * Read from sub_type but named tag; getTag and setTag are its only accessors.
     */
    @SerializedName("sub_type")
    private int tag;

    @SerializedName("hashtag_profile")
    private String challengeProfileUrl;

    /** The count the challenge shows (views or plays). */
    public long getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(long displayCount) {
        this.displayCount = displayCount;
    }

    /** The flag drawn beside it: 1 new, 2 hot, 0 none. */
    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getChallengeProfileUrl() {
        return challengeProfileUrl;
    }

    public void setChallengeProfileUrl(String challengeProfileUrl) {
        this.challengeProfileUrl = challengeProfileUrl;
    }

    /** Two challenges are the same challenge when their ids are. */
    @Override
    public boolean equals(Object o) {
        // && binds tighter than ||, so the test is: the same object, or a Challenge whose non-null
        // cid equals the other's. Two challenges with null cid are unequal unless they are one
        // object, while a with cid "1" equals b with cid "1" whatever else differs.
        return this == o || o instanceof Challenge && cid != null && cid.equals(((Challenge) o).cid);
    }

    @Override
    public int hashCode() {
        // A null cid hashes to 0; equal challenges share a non-null cid and so the same hash, as
        // HashMap and HashSet need.
        return cid == null ? 0 : cid.hashCode();
    }
}
