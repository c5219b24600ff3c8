/*
 * Holds one challenge (hashtag) as Gson reads it from JSON. Each field is bound to its JSON key by
 * @SerializedName, so a field can be renamed freely but a changed key stops that value from being
 * read. It is Serializable, so it can be put into a Bundle, and ChallengeConverter fills only its
 * cid and name.
 */
package com.ss.android.ugc.aweme.shortvideo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One challenge (hashtag) of a suggestion or search list. */
public class ChallengeItem implements Serializable {

    @SerializedName("cid")
    private String cid;

    @SerializedName("cha_name")
    private String challengeName;

    @SerializedName("group_id")
    private String groupId;

    /**
     * A long, so large counts keep their value; a list without view_count leaves it at 0.
     */
    @SerializedName("view_count")
    private long viewCount;

    /** How the server offers it in a recommended list; 2: not to be shown. */
    @SerializedName("status")
    private int status;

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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
