package com.ss.android.ugc.aweme.tools.beautycore.views

/** Records the beauty panel's events (an option or a tab chosen, a reset) for the host's statistics. */
interface BeautyBuried {
    fun onEvent(event: String, params: Map<String, String>)

    /** An event with no parameters (the older panel's "confirm" and "cancel" of its reset dialog). */
    fun track(event: String) = onEvent(event, emptyMap())

    /** Back from an album to the categories, with what the album view recorded. */
    fun onBackToCategory(data: Any?) = onEvent("back_to_category", if (data == null) emptyMap() else mapOf("data" to data.toString()))

    fun onCategoryClicked(category: com.ss.android.ugc.aweme.tools.beautycore.BeautyCategory) =
        onEvent("click_beauty_category", mapOf("category" to (category.categoryResponse.id ?: "")))
}
