/*
 * Holds one category of a channel fetch's answer, as listed in EffectChannelResponse's
 * categoryResponseList, with full Effect objects rather than ids. Every list field starts empty so
 * that a key missing from the JSON still yields an empty list, while a JSON null or a null passed
 * in sets it to null. The full list is read from the JSON key "effects" even though the field is
 * totalEffects, and "tags_updated_at" fills tagsUpdateTime, whose alternate is "tagsUpdateTime"
 * rather than the "tagsUpdatedAt" spelling used by EffectCategoryModel. Icons are plain url
 * strings here, unlike the icon objects of EffectCategoryModel.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A category of a channel with its effects: the whole list, the ones added or deleted since the last
 * fetch, and the front/rear and collection effects.
 */
public class EffectCategoryResponse implements Serializable {
    private String id;
    private String name;
    private String key;
    /**
     * Unannotated, so read from "icon_normal_url" as a single url string.
     */
    private String icon_normal_url;
    private String icon_selected_url;
    @SerializedName(value = "effects", alternate = {"totalEffects"})
    private List<Effect> totalEffects = new ArrayList<>();
    @SerializedName(value = "added_effects", alternate = {"addedEffects"})
    private List<Effect> addedEffects = new ArrayList<>();
    @SerializedName(value = "deleted_effects", alternate = {"deletedEffects"})
    private List<Effect> deletedEffects = new ArrayList<>();
    @SerializedName(value = "front_effect", alternate = {"frontEffect"})
    private List<Effect> frontEffect = new ArrayList<>();
    @SerializedName(value = "rear_effect", alternate = {"rearEffect"})
    private List<Effect> rearEffect = new ArrayList<>();
    /**
     * Uses the same key "collection" that EffectChannelResponse maps to its collections field.
     */
    @SerializedName(value = "collection", alternate = {"collectionEffect"})
    private List<Effect> collectionEffect = new ArrayList<>();
    private String extra;
    private List<String> tags = new ArrayList<>();
    @SerializedName(value = "tags_updated_at", alternate = {"tagsUpdateTime"})
    private String tagsUpdateTime;
    @SerializedName(value = "is_default", alternate = {"isDefault"})
    private boolean isDefault;

    public EffectCategoryResponse() {
    }

    /**
     * Sets only the six given fields; the added, deleted, front, rear and collection lists keep
     * their empty defaults, and the icon urls, extra and isDefault stay null or false. A null
     * totalEffects or tags argument is stored as is, replacing the empty default.
     */
    public EffectCategoryResponse(String id, String name, String key, List<Effect> totalEffects, List<String> tags,
            String tagsUpdateTime) {
        this.id = id;
        this.name = name;
        this.key = key;
        this.totalEffects = totalEffects;
        this.tags = tags;
        this.tagsUpdateTime = tagsUpdateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIcon_normal_url() {
        return icon_normal_url;
    }

    public void setIcon_normal_url(String icon_normal_url) {
        this.icon_normal_url = icon_normal_url;
    }

    public String getIcon_selected_url() {
        return icon_selected_url;
    }

    public void setIcon_selected_url(String icon_selected_url) {
        this.icon_selected_url = icon_selected_url;
    }

    public List<Effect> getTotalEffects() {
        return totalEffects;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getTotalEffects().
     */
    public void setTotalEffects(List<Effect> totalEffects) {
        this.totalEffects = totalEffects;
    }

    public List<Effect> getAddedEffects() {
        return addedEffects;
    }

    public void setAddedEffects(List<Effect> addedEffects) {
        this.addedEffects = addedEffects;
    }

    public List<Effect> getDeletedEffects() {
        return deletedEffects;
    }

    public void setDeletedEffects(List<Effect> deletedEffects) {
        this.deletedEffects = deletedEffects;
    }

    public List<Effect> getFrontEffect() {
        return frontEffect;
    }

    public void setFrontEffect(List<Effect> frontEffect) {
        this.frontEffect = frontEffect;
    }

    public List<Effect> getRearEffect() {
        return rearEffect;
    }

    public void setRearEffect(List<Effect> rearEffect) {
        this.rearEffect = rearEffect;
    }

    public List<Effect> getCollectionEffect() {
        return collectionEffect;
    }

    public void setCollectionEffect(List<Effect> collectionEffect) {
        this.collectionEffect = collectionEffect;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getTagsUpdateTime() {
        return tagsUpdateTime;
    }

    public void setTagsUpdateTime(String tagsUpdateTime) {
        this.tagsUpdateTime = tagsUpdateTime;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

}
