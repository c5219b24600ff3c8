/*
 * Carries one page of a category's effects from Gson to the page listeners, such as u, which
 * receive it whole. Gson fills it through the no-argument constructor, so each list field keeps
 * its empty ArrayList when its key is missing from the JSON, while a JSON null still sets the list
 * to null. Each annotated field is read from its snake_case key or its camelCase alternate, and
 * Gson writes the snake_case one back.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a category's effects: the effects, the collected and bound ones, and where the next page
 * starts.
 */
public class CategoryEffectModel implements Serializable {
    @SerializedName(value = "category_key", alternate = {"categoryKey"})
    private String categoryKey;
    /**
     * No annotation, so the JSON key is the field name "effects".
     */
    private List<Effect> effects = new ArrayList<>();
    @SerializedName(value = "collection", alternate = {"collectEffects"})
    private List<Effect> collectEffects = new ArrayList<>();
    @SerializedName(value = "bind_effects", alternate = {"bindEffects"})
    private List<Effect> bindEffects = new ArrayList<>();
    /**
     * Primitive int, so a missing key leaves 0 rather than null.
     */
    private int cursor;
    @SerializedName(value = "sorting_position", alternate = {"sortingPosition"})
    private int sortingPosition;
    private String version;
    @SerializedName(value = "has_more", alternate = {"hasMore"})
    private boolean hasMore;

    public CategoryEffectModel() {
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public List<Effect> getEffects() {
        return effects;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show here,
     * and a null argument makes getEffects() return null.
     */
    public void setEffects(List<Effect> effects) {
        this.effects = effects;
    }

    public List<Effect> getCollectEffects() {
        return collectEffects;
    }

    public void setCollectEffects(List<Effect> collectEffects) {
        this.collectEffects = collectEffects;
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

    public int getSortingPosition() {
        return sortingPosition;
    }

    public void setSortingPosition(int sortingPosition) {
        this.sortingPosition = sortingPosition;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    /**
     * Returns the same field as getHasMore(); the two differ only in name, and a missing
     * "has_more" key leaves false.
     */
    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
