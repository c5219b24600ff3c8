package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

/** The "guess you like" title above the recommended videos of the goods detail page. */
class AnchorPromoItem {
    override fun equals(other: Any?): Boolean = other is AnchorPromoItem

    override fun hashCode(): Int = AnchorPromoItem::class.hashCode()
}
