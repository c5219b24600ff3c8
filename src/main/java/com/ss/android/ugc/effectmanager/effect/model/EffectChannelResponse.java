package com.ss.android.ugc.effectmanager.effect.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a channel (panel) fetch answers: every effect of the panel, its categories, and the front,
 * rear and collection effects.
 */
public class EffectChannelResponse implements Serializable {
    private String panel;
    private EffectPanelModel panelModel;
    private List<Effect> allCategoryEffects = new ArrayList<>();
    private List<EffectCategoryResponse> categoryResponseList = new ArrayList<>();
    private List<Effect> frontEffect = new ArrayList<>();
    private List<Effect> rearEffect = new ArrayList<>();
    private List<Effect> collections = new ArrayList<>();
    private List<String> urlPrefix;
    private String version;

    public EffectChannelResponse() {
    }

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
