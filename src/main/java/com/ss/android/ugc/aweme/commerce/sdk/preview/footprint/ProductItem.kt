/*
 * Holds one product shown in the footprint list. Name, price and image come through the
 * constructor; the other fields start null and are set afterward, as FootprintParams does with id,
 * detailUrl and position.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.footprint

import com.ss.android.ugc.aweme.base.model.UrlModel

class ProductItem(
    name: String,
    price: String,
    imageUrl: UrlModel
) {

    @JvmField
    var detailUrl: String? = null

    @JvmField
    var title: String? = null

    @JvmField
    var subtitle: String? = null

    @JvmField
    var brand: String? = null

    @JvmField
    var id: String? = null

    /**
     * -1 until a list index is assigned.
     */
    @JvmField
    var position = -1

    @JvmField
    var name: String

    @JvmField
    var price: String

    @JvmField
    var imageUrl: UrlModel

    @JvmField
    var url: String? = null

    init {
        this.name = name
        this.price = price
        this.imageUrl = imageUrl
    }
}
