/*
 * Holds one page of provider stickers as Gson reads it; cursor and hasMore are the paging pair
 * that goes with the page.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of provider stickers, with the cursor of the next page and the search tips.
 */
public class ProviderEffectModel implements Serializable {
    /**
     * Starts as an empty list, so a reply with no sticker_list key reads as empty rather than
     * null; an explicit JSON null or setStickerList(null) still leaves it null.
     */
    @SerializedName(value = "sticker_list", alternate = {"stickerList"})
    private List<ProviderEffect> stickerList = new ArrayList<>();
    private int cursor;
    @SerializedName(value = "has_more", alternate = {"hasMore"})
    private boolean hasMore;
    @SerializedName(value = "search_tips", alternate = {"searchTips"})
    private String searchTips;

    public ProviderEffectModel() {
    }

    public List<ProviderEffect> getStickerList() {
        return stickerList;
    }

    public void setStickerList(List<ProviderEffect> stickerList) {
        this.stickerList = stickerList;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    /**
     * Returns the same field as hasMore(), under the getter spelling.
     */
    public boolean getHasMore() {
        return hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getSearchTips() {
        return searchTips;
    }

    public void setSearchTips(String searchTips) {
        this.searchTips = searchTips;
    }
}
