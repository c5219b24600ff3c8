package com.ss.android.ugc.tools.effect.page

/** Where the paging of a category stands: the next offset, sorting position, version, whether more follow, and the category. */
open class CategoryCursor(
    val cursor: Int,
    val sortingPosition: Int,
    val version: String?,
    val hasMore: Boolean,
    val categoryKey: String
)

/** The cursor of a first load: no category yet, offset 0. */
sealed class EffectStartCursor : CategoryCursor(0, 0, "", true, "") {
    object Start : EffectStartCursor()
}

/** Where the paging of a provider's (or a search's) stickers stands: the next offset and whether more follow. */
open class ProviderCursor(val cursor: Int, val hasMore: Boolean)

/** The cursor of a provider's first page. */
sealed class ProviderStartCursor : ProviderCursor(0, true) {
    object Start : ProviderStartCursor()
}
