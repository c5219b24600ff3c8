/*
 * A mutable holder for one beauty tab. No-argument construction still gives a non-null category
 * response. The extra starts with BeautyCategoryExtra's defaults (all genders, every region shown,
 * not default, not exclusive), and the option list starts empty.
 */
package com.ss.android.ugc.aweme.tools.beauty;

import com.ss.android.ugc.aweme.beauty.ComposerBeauty;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import java.util.ArrayList;
import java.util.List;

/** One tab of the beauty panel: the category as the effect platform sent it, its settings, and its options. */
public class BeautyCategory {
    private EffectCategoryResponse categoryResponse;
    private BeautyCategoryExtra beautyCategoryExtra = new BeautyCategoryExtra();
    private List<ComposerBeauty> beautyList = new ArrayList<>();
    private boolean selected;

    public BeautyCategory() {
        this(new EffectCategoryResponse());
    }

    public BeautyCategory(EffectCategoryResponse categoryResponse) {
        this.categoryResponse = categoryResponse;
    }

    public EffectCategoryResponse getCategoryResponse() {
        return categoryResponse;
    }

    public void setCategoryResponse(EffectCategoryResponse categoryResponse) {
        this.categoryResponse = categoryResponse;
    }

    public BeautyCategoryExtra getBeautyCategoryExtra() {
        return beautyCategoryExtra;
    }

    public void setBeautyCategoryExtra(BeautyCategoryExtra beautyCategoryExtra) {
        this.beautyCategoryExtra = beautyCategoryExtra;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show in this category.
     */
    public List<ComposerBeauty> getBeautyList() {
        return beautyList;
    }

    public void setBeautyList(List<ComposerBeauty> beautyList) {
        this.beautyList = beautyList;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Prints a null id when there is no response. Example: id 12 with three options gives
        // "BeautyCategory{id=12, size=3}".
        return "BeautyCategory{id=" + (categoryResponse != null ? categoryResponse.getId() : null) + ", size=" + beautyList.size() + '}';
    }
}
