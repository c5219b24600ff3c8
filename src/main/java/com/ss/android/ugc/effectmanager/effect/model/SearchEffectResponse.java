/*
 * Holds one page of keyword search results as Gson reads them: the found effects, the collected
 * and bound ones, the cursor and has_more paging pair, and the status code. checkValid tests the
 * status code and the effects list together.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The effects found for a keyword (a page of them), with the collected and bound ones. */
public class SearchEffectResponse implements Serializable {
    /**
     * All three lists start empty, so keys missing from the JSON leave them empty rather than
     * null.
     */
    private List<Effect> effects = new ArrayList<>();
    private List<Effect> collection = new ArrayList<>();
    @SerializedName("bind_effects")
    private List<Effect> bindEffects = new ArrayList<>();
    private int cursor;
    @SerializedName("has_more")
    private boolean hasMore;
    @SerializedName("status_code")
    private int statusCode;

    /** True when the server answered success with a list. */
    public boolean checkValid() {
        // Only effects is null-checked; collection and bindEffects may still be null if the JSON
        // sets them so. Example: status_code 0 with effects [] is valid, while status_code 1 is
        // invalid whatever the lists hold.
        return statusCode == 0 && effects != null;
    }

    public List<Effect> getEffects() {
        return effects;
    }

    public void setEffects(List<Effect> effects) {
        this.effects = effects;
    }

    public List<Effect> getCollection() {
        return collection;
    }

    public void setCollection(List<Effect> collection) {
        this.collection = collection;
    }

    public List<Effect> getBindEffects() {
        return bindEffects;
    }

    public void setBindEffects(List<Effect> bindEffects) {
        this.bindEffects = bindEffects;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
