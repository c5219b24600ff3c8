/*
 * Copies a ShopRowDto into a ShopRow the caller supplies and returns that same object. A null name
 * becomes empty, a null number becomes 0 and a null withData becomes false, while id is copied as
 * is.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2

import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model.ShopRowDto

object ShopRowMapper {

    //用ShopRowDto的数据填充shopRow并返回它
    @JvmStatic
    fun toShopRow(shopRow: ShopRow, shopRowDto: ShopRowDto): ShopRow {
        shopRow.id = shopRowDto.id
        shopRow.name = shopRowDto.name.orEmpty()
        shopRow.number = shopRowDto.number ?: 0
        shopRow.withData = shopRowDto.withData ?: false
        return shopRow
    }
}
