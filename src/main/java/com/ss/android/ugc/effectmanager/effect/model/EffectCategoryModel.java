/*
 * Describes a single category of a panel as Gson reads it for PanelInfoModel's category list,
 * holding only its effects' ids rather than full Effect objects. Unlike the response models, no
 * field has an initializer, so effects and tags are null, not empty, when their keys are missing,
 * and callers must check before iterating. icon and icon_selected are nested
 * EffectCategoryIconsModel objects read from keys of the same names.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * One category (tab) of a panel: its key, name, icons and tags, and the ids of its effects.
 */
public class EffectCategoryModel implements Serializable {
    private String id;
    private String name;
    private String key;
    private EffectCategoryIconsModel icon;
    private EffectCategoryIconsModel icon_selected;
    /**
     * Effect ids as strings; the full Effect objects are not held here.
     */
    private List<String> effects;
    private String extra;
    private List<String> tags;
    /**
     * Read from "tags_updated_at" or "tagsUpdatedAt" and kept as a String without parsing.
     */
    @SerializedName(value = "tags_updated_at", alternate = {"tagsUpdatedAt"})
    private String tagsUpdatedAt;
    /**
     * Primitive boolean read from "is_default" or "isDefault"; a missing key leaves false.
     */
    @SerializedName(value = "is_default", alternate = {"isDefault"})
    private boolean isDefault;

    public EffectCategoryModel() {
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

    public EffectCategoryIconsModel getIcon() {
        return icon;
    }

    public void setIcon(EffectCategoryIconsModel icon) {
        this.icon = icon;
    }

    public EffectCategoryIconsModel getIcon_selected() {
        return icon_selected;
    }

    public void setIcon_selected(EffectCategoryIconsModel icon_selected) {
        this.icon_selected = icon_selected;
    }

    public List<String> getEffects() {
        return effects;
    }

    public void setEffects(List<String> effects) {
        this.effects = effects;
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

    public String getTagsUpdatedAt() {
        return tagsUpdatedAt;
    }

    public void setTagsUpdatedAt(String tagsUpdatedAt) {
        this.tagsUpdatedAt = tagsUpdatedAt;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }


    /** The same as getTagsUpdatedAt(), under the name some callers use. */
    public String getTagsUpdateTime() {
        return tagsUpdatedAt;
    }
}
