/*
 * Holds one sticker parsed from JSON: Gson fills each field from the key named in its
 * SerializedName, and a key missing from the JSON leaves the field at 0 or null.
 */
package com.ss.android.ugc.aweme.emoji.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** A sticker (emoji image) sent with a comment: its id, animated image, kind and size. */
public class Emoji implements Serializable {
    @SerializedName("id")
    private long id;

    /**
     * Null when the JSON has no animate_url key.
     */
    @SerializedName("animate_url")
    private UrlModel animateUrl;

    @SerializedName("sticker_type")
    private int stickerType;

    /**
     * Width and height are taken as the JSON gives them, with no check; either is 0 when absent,
     * so a ratio built from them must guard against a zero height.
     */
    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public UrlModel getAnimateUrl() {
        return animateUrl;
    }

    public void setAnimateUrl(UrlModel animateUrl) {
        this.animateUrl = animateUrl;
    }

    public int getStickerType() {
        return stickerType;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
