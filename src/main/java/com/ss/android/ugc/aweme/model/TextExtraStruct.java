/*
 * A Gson-mapped, Serializable record of one marked span of text. Each field is filled from the
 * JSON key named in its SerializedName, and getters and setters read and write the fields one to
 * one. clone gives a separate copy of the whole record.
 */
package com.ss.android.ugc.aweme.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A marked span of a video's text (a mention, a hashtag …): where it starts and ends and what it points at. */
public class TextExtraStruct implements Serializable, Cloneable {
    /**
     * Gson matches these keys by their JSON names. A field can be renamed freely, but changing a
     * SerializedName value stops that key from being parsed.
     */
    @SerializedName("start")
    private int start;

    @SerializedName("end")
    private int end;

    @SerializedName("type")
    private int type;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("sec_uid")
    private String secUid;

    @SerializedName("hashtag_name")
    private String hashTagName;

    @SerializedName("cid")
    private String cid;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSecUid() {
        return secUid;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    public String getHashTagName() {
        return hashTagName;
    }

    public void setHashTagName(String hashTagName) {
        this.hashTagName = hashTagName;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    @Override
    public TextExtraStruct clone() {
        try {
            // Object.clone copies the fields one by one. Every field is an int or an immutable
            // String, so the copy shares no mutable state with the original.
            return (TextExtraStruct) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot be reached, because the class implements Cloneable. The AssertionError
            // turns the checked exception into an unchecked one, so clone needs no throws clause.
            throw new AssertionError(e);
        }
    }
}
