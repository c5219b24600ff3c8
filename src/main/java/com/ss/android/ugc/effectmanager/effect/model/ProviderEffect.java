/*
 * Holds one provider sticker as read from JSON, with two StickerBean images nested in it; Gson
 * fills the fields and accepts either the snake_case or the camelCase key wherever an alternate is
 * given. Identity rests on id alone, so sets and maps treat two stickers with the same id as one,
 * whatever their title, path or images.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A sticker from an outside provider (a gif search, say): its id and title, the sticker and its
 * thumbnail, where a click goes, and the local path once it is downloaded.
 */
public class ProviderEffect implements Serializable {
    private String id;
    private String title;
    /**
     * Gson reads click_url or clickUrl into this field and writes it out as click_url.
     */
    @SerializedName(value = "click_url", alternate = {"clickUrl"})
    private String clickUrl;
    /**
     * Stays null until something sets a local copy's path; it plays no part in equality.
     */
    private String path;
    private StickerBean sticker;
    @SerializedName(value = "thumbnail_sticker", alternate = {"thumbnailSticker"})
    private StickerBean thumbnailSticker;

    public ProviderEffect() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public StickerBean getSticker() {
        return sticker;
    }

    public void setSticker(StickerBean sticker) {
        this.sticker = sticker;
    }

    public StickerBean getThumbnailSticker() {
        return thumbnailSticker;
    }

    public void setThumbnailSticker(StickerBean thumbnailSticker) {
        this.thumbnailSticker = thumbnailSticker;
    }

    /**
     * Compares by id only. Two effects with null ids are equal, and an effect with an id never
     * equals one without.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProviderEffect)) {
            return false;
        }
        ProviderEffect other = (ProviderEffect) o;
        return id != null ? id.equals(other.id) : other.id == null;
    }

    /**
     * Hashes the same single field that equals reads, giving 0 for a null id, so equal effects
     * always share a hash.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /** One image of the sticker: its url, size in pixels and bytes. */
    public class StickerBean implements Serializable {
        private String url;
        private int width;
        private int height;
        /**
         * A byte count kept as a long, so values past the int range do not overflow.
         */
        private long size;

        public StickerBean() {
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }
}
