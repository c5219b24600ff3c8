/*
 * Fills a StorePromotions that the caller supplies from a PromotionList response and returns the
 * same object. statusCode and statusMsg are copied directly. The other fields turn nulls into
 * empty lists, 0, false or an empty string.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2

import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model.PromotionList

object StorePromotionsMapper {
    @JvmStatic
    fun toStorePromotions(
            storePromotions: StorePromotions,
            promotionList: PromotionList
    ): StorePromotions {
        storePromotions.statusCode = promotionList.statusCode
        storePromotions.statusMsg = promotionList.statusMsg
        storePromotions.promotions = promotionList.promotions.orEmpty()

        // Each column DTO is passed with a new FilterColumn to FilterColumnMapper, and the order
        // is kept. A null columns list gives an empty list.
        storePromotions.columns = promotionList.columns
                ?.map { FilterColumnMapper.toFilterColumn(FilterColumn(), it) }.orEmpty()

        storePromotions.count = promotionList.count ?: 0
        storePromotions.hasMore = promotionList.hasMore ?: false
        storePromotions.searchHint = promotionList.searchHint.orEmpty()

        // Rows are mapped the same way: each one gets a fresh ShopRow through ShopRowMapper, and a
        // null list gives an empty one.
        storePromotions.rows = promotionList.rows
                ?.map { ShopRowMapper.toShopRow(ShopRow(), it) }
                .orEmpty()

        return storePromotions
    }
}
