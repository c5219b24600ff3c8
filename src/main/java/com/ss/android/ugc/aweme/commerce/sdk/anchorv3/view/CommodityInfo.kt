package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import com.ss.android.ugc.aweme.base.model.UrlModel

/**
 * images defaults to an empty list but can still be passed null explicitly.
 */
class CommodityInfo(
        @JvmField val cover: UrlModel?,
        @JvmField val images: List<UrlModel>? = emptyList(),
        @JvmField val title: String?,
        @JvmField val width: Int,
        @JvmField val height: Int
) {
    /** The picture of a recommended goods item, with its price (cents) and sales. */
    constructor(image: UrlModel?, title: String?, price: Int, sales: Int) :
        this(image, emptyList(), title, image?.width ?: 0, image?.height ?: 0) {
        this.price = price
        this.sales = sales
    }

    @JvmField
    val image: UrlModel? = cover

    @JvmField
    var price: Int = 0

    @JvmField
    var sales: Int = 0

    /** Badges shown before the title. */
    val labels: List<UrlModel>?
        get() = images
}
