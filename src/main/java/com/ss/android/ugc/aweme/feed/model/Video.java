/*
 * Holds the media description of a video as Gson fills it from the feed JSON: download, cover and
 * original cover URLs, pixel size, duration and ratio, with plain getters and setters and no
 * logic.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** A video's addresses and shape: play and download URLs, covers, size and duration (ms). */
public class Video implements Serializable {
    /**
     * Gson sets a field only when its key is in the JSON, so an absent URL stays null and an
     * absent number stays 0.
     */
    @SerializedName("download_addr")
    private UrlModel downloadAddr;

    @SerializedName("cover")
    private UrlModel cover;

    @SerializedName("origin_cover")
    private UrlModel originCover;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("duration")
    private int duration;

    /**
     * The ratio is kept as the string the server sends; nothing here parses it or checks it
     * against width and height.
     */
    @SerializedName("ratio")
    private String ratio;

    public UrlModel getDownloadAddr() {
        return downloadAddr;
    }

    public void setDownloadAddr(UrlModel downloadAddr) {
        this.downloadAddr = downloadAddr;
    }

    public UrlModel getCover() {
        return cover;
    }

    public void setCover(UrlModel cover) {
        this.cover = cover;
    }

    public UrlModel getOriginCover() {
        return originCover;
    }

    public void setOriginCover(UrlModel originCover) {
        this.originCover = originCover;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
