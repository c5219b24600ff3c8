/*
 * Describes a panel as embedded in EffectChannelResponse and PanelInfoModel; with no annotations,
 * each field is read from the JSON key of its own name, including the snake_case tags_updated_at,
 * and tags stays null when its key is missing.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import java.io.Serializable;
import java.util.List;

/**
 * A panel of the effect platform: its id, icon, caption and tags.
 */
public class EffectPanelModel implements Serializable {
    private String id;
    private String text;
    /**
     * The same icon type that EffectCategoryModel uses for its categories.
     */
    private EffectCategoryIconsModel icon;
    private List<String> tags;
    private String tags_updated_at;

    public EffectPanelModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public EffectCategoryIconsModel getIcon() {
        return icon;
    }

    public void setIcon(EffectCategoryIconsModel icon) {
        this.icon = icon;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getTags_updated_at() {
        return tags_updated_at;
    }

    public void setTags_updated_at(String tags_updated_at) {
        this.tags_updated_at = tags_updated_at;
    }
}
