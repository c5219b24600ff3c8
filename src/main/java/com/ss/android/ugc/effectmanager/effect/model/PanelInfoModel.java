/*
 * Holds the answer of a panel-info fetch: the panel, its categories as EffectCategoryModel entries
 * carrying only effect ids, and one page of effects as a CategoryEffectModel. The front and rear
 * effects are single id strings here, not Effect lists as in EffectChannelResponse. categoryList
 * starts empty, while panel, categoryEffectModel, urlPrefix and version stay null when their keys
 * are missing.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A panel's categories and the first category's effects, as the panel-info fetch answers it.
 */
public class PanelInfoModel implements Serializable {
    private EffectPanelModel panel;
    @SerializedName(value = "category_list", alternate = {"categoryList"})
    private List<EffectCategoryModel> categoryList = new ArrayList<>();
    /**
     * Read from "category_effects"; the alternate is the field name "categoryEffectModel", not
     * "categoryEffects" as in CategoryPageModel.
     */
    @SerializedName(value = "category_effects", alternate = {"categoryEffectModel"})
    private CategoryEffectModel categoryEffectModel;
    @SerializedName(value = "front_effect_id", alternate = {"frontEffectId"})
    private String frontEffectId;
    @SerializedName(value = "rear_effect_id", alternate = {"rearEffectId"})
    private String rearEffectId;
    @SerializedName(value = "url_prefix", alternate = {"urlPrefix"})
    private List<String> urlPrefix;
    /**
     * Unannotated, so read from "version" and kept as a String that nothing here interprets.
     */
    private String version;

    public PanelInfoModel() {
    }

    public EffectPanelModel getPanel() {
        return panel;
    }

    public void setPanel(EffectPanelModel panel) {
        this.panel = panel;
    }

    public List<EffectCategoryModel> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<EffectCategoryModel> categoryList) {
        this.categoryList = categoryList;
    }

    public CategoryEffectModel getCategoryEffectModel() {
        return categoryEffectModel;
    }

    public void setCategoryEffectModel(CategoryEffectModel categoryEffectModel) {
        this.categoryEffectModel = categoryEffectModel;
    }

    public String getFrontEffectId() {
        return frontEffectId;
    }

    public void setFrontEffectId(String frontEffectId) {
        this.frontEffectId = frontEffectId;
    }

    public String getRearEffectId() {
        return rearEffectId;
    }

    public void setRearEffectId(String rearEffectId) {
        this.rearEffectId = rearEffectId;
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
