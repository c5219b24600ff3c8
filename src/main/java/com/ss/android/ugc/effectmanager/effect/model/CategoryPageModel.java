/*
 * Wraps one category page as the category-page fetch returns it to listener f; categoryEffects
 * stays null when its key is absent, and url_prefix, having no annotation, is read from the key of
 * that exact name.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A page of one category, as the category-page fetch answers it.
 */
public class CategoryPageModel implements Serializable {
    @SerializedName(value = "category_effects", alternate = {"categoryEffects"})
    private CategoryEffectModel categoryEffects;
    private List<String> url_prefix;

    public CategoryPageModel() {
    }

    public CategoryEffectModel getCategoryEffects() {
        return categoryEffects;
    }

    public void setCategoryEffects(CategoryEffectModel categoryEffects) {
        this.categoryEffects = categoryEffects;
    }

    public List<String> getUrl_prefix() {
        return url_prefix;
    }

    public void setUrl_prefix(List<String> url_prefix) {
        this.url_prefix = url_prefix;
    }
}
