/*
 * Plain data holders for panels and categories, with no logic of their own. EffectChannelResponse
 * and EffectCategoryResponse carry whole Effect objects. EffectCategoryModel and PanelInfoModel
 * name effects by id and carry pages of effects through CategoryEffectModel. The wrapper responses
 * hand up EffectChannelResponse, CategoryPageModel and PanelInfoModel as their data. Most fields
 * start null, so readers must allow for missing lists.
 */
package com.ss.ugc.effectplatform.model

/** A panel's effects: all of them, by category, and the front, rear and collected ones. */
class EffectChannelResponse {
    var panel: String? = null
    var panelModel: EffectPanelModel? = null
    /**
     * This list and categoryResponseList are non-null and start empty, unlike the nullable lists
     * beside them.
     */
    var allCategoryEffects: List<Effect> = ArrayList()
    var categoryResponseList: List<EffectCategoryResponse> = ArrayList()
    var collections: List<Effect>? = null
    var frontEffect: List<Effect>? = null
    var rearEffect: List<Effect>? = null
    var urlPrefix: List<String>? = null
    var version: String? = null
}

/** One category of a panel and its effects. */
class EffectCategoryResponse {
    var id: String? = null
    var name: String? = null
    var key: String? = null
    var icon_normal_url: String? = null
    var icon_selected_url: String? = null
    var totalEffects: List<Effect>? = null
    var addedEffects: List<Effect>? = null
    var deletedEffects: List<Effect>? = null
    var frontEffect: List<Effect>? = null
    var rearEffect: List<Effect>? = null
    var collectionEffect: List<Effect>? = null
    var extra: String? = null
    var tags: List<String>? = null
    var tagsUpdateTime: String? = null
    var is_default: Boolean = false
}

/** One page of a category's effects. */
class CategoryEffectModel {
    var category_key: String? = null
    var effects: List<Effect>? = null
    var collection: List<Effect>? = null
    var bind_effects: List<Effect>? = null
    var cursor: Int = 0
    var sorting_position: Int = 0
    var version: String? = null
    var has_more: Boolean = false
}

/**
 * One category page plus the url_prefix list, which is what CategoryPageResponse wraps.
 */
class CategoryPageModel {
    var category_effects: CategoryEffectModel? = null
    var url_prefix: List<String>? = null
}

/**
 * An icon given as a uri and a list of URLs, used for both category and panel icons.
 */
class EffectCategoryIconsModel {
    var uri: String? = null
    var url_list: List<String>? = null
}

/** A category as a panel's info lists it (its effects by id). */
class EffectCategoryModel {
    var id: String? = null
    var name: String? = null
    var key: String? = null
    var icon: EffectCategoryIconsModel? = null
    var icon_selected: EffectCategoryIconsModel? = null
    /**
     * Holds effect ids only, as Strings, unlike EffectCategoryResponse, whose lists hold whole
     * Effect objects.
     */
    var effects: List<String>? = null
    var extra: String? = null
    var tags: List<String>? = null
    var tags_updated_at: String? = null
    var is_default: Boolean = false
}

class EffectPanelModel {
    var id: String? = null
    var text: String? = null
    var icon: EffectCategoryIconsModel? = null
    var tags: List<String>? = null
    var tags_updated_at: String? = null
}

/** A panel's categories, with the first category's effects. */
class PanelInfoModel {
    var panel: EffectPanelModel? = null
    var category_list: List<EffectCategoryModel>? = null
    var category_effects: CategoryEffectModel? = null
    /**
     * Single ids here, where EffectChannelResponse keeps lists of front and rear Effect objects.
     */
    var front_effect_id: String? = null
    var rear_effect_id: String? = null
    var url_prefix: List<String>? = null
    var version: String? = null
}
