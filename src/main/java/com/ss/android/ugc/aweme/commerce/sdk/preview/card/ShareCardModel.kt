package com.ss.android.ugc.aweme.commerce.sdk.preview.card

import com.ss.android.ugc.aweme.base.model.UrlModel

/**
 * What a goods share card shows and names: the channel picked in the share panel (shareType), the
 * author and video the goods item was shared from, the goods item (title, price in cents, picture)
 * and its meta params for the QR code.
 */
class ShareCardModel(
    @JvmField val shareType: String?,
    @JvmField val authorId: String?,
    @JvmField val secUid: String?,
    @JvmField val itemId: String?,
    @JvmField val goodsMetaParams: String?,
    @JvmField val productId: String?,
    @JvmField val title: String,
    @JvmField val price: Int,
    @JvmField val imageUrl: UrlModel?,
    @JvmField val promotionId: String?,
    promotionSource: Long
) {
    /** The goods item's source, as the share key names it. */
    @JvmField
    val sourceId: String = promotionSource.toString()

    /** A link of its own to share instead of the card's image (none for goods cards). */
    @JvmField
    val linkUrl: String? = null
}
