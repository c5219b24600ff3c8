/*
 * Holds a panel's whole channel answer, which g's onSuccess receives: a flat list of effects in
 * allCategoryEffects plus one EffectCategoryResponse per category, each with its own effect lists.
 * The flat list and the per-category lists are separate objects and nothing here keeps them
 * consistent. List fields default to empty ArrayLists, except urlPrefix, which stays null when its
 * key is missing.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a channel (panel) fetch answers: every effect of the panel, its categories, and the front,
 * rear and collection effects.
 */
public class EffectChannelResponse implements Serializable {
    /**
     * Unannotated, so Gson reads panel and panelModel from the keys "panel" and "panelModel".
     */
    private String panel;
    private EffectPanelModel panelModel;
    @SerializedName(value = "all_category_effects", alternate = {"allCategoryEffects"})
    private List<Effect> allCategoryEffects = new ArrayList<>();
    /**
     * The JSON key is the singular "category", yet it holds the list of all categories.
     */
    @SerializedName(value = "category", alternate = {"categoryResponseList"})
    private List<EffectCategoryResponse> categoryResponseList = new ArrayList<>();
    @SerializedName(value = "front_effect", alternate = {"frontEffect"})
    private List<Effect> frontEffect = new ArrayList<>();
    @SerializedName(value = "rear_effect", alternate = {"rearEffect"})
    private List<Effect> rearEffect = new ArrayList<>();
    @SerializedName(value = "collection", alternate = {"collections"})
    private List<Effect> collections = new ArrayList<>();
    @SerializedName(value = "url_prefix", alternate = {"urlPrefix"})
    private List<String> urlPrefix;
    private String version;

    public EffectChannelResponse() {
    }

    /**
     * Sets only the panel name; panelModel, urlPrefix and version stay null and every list stays
     * empty, so the object reads as an empty answer for that panel.
     */
    public EffectChannelResponse(String panel) {
        this.panel = panel;
    }

    public String getPanel() {
        return panel;
    }

    public void setPanel(String panel) {
        this.panel = panel;
    }

    public EffectPanelModel getPanelModel() {
        return panelModel;
    }

    public void setPanelModel(EffectPanelModel panelModel) {
        this.panelModel = panelModel;
    }

    public List<Effect> getAllCategoryEffects() {
        return allCategoryEffects;
    }

    public void setAllCategoryEffects(List<Effect> allCategoryEffects) {
        this.allCategoryEffects = allCategoryEffects;
    }

    public List<EffectCategoryResponse> getCategoryResponseList() {
        return categoryResponseList;
    }

    public void setCategoryResponseList(List<EffectCategoryResponse> categoryResponseList) {
        this.categoryResponseList = categoryResponseList;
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

    public List<Effect> getCollections() {
        return collections;
    }

    public void setCollections(List<Effect> collections) {
        this.collections = collections;
    }

    public List<String> getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(List<String> urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
