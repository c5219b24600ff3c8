/*
 * Converts a shop guide response into a ShopGuideItem wrapped in a Single, for flatMap in
 * StoreModel.fetchShopGuide. Missing text becomes an empty string and a missing display flag
 * becomes false, so those two fields of the item are never null. The icon and status code pass
 * through unchanged.
 */
package com.bytedance.android.shopping.store

import com.bytedance.android.shopping.store.repository.model.ShopGuideItem
import com.bytedance.android.shopping.store.repository.response.ShopGuideResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

object ShopGuideMapper : Function<ShopGuideResponse, SingleSource<ShopGuideItem>> {

    override fun apply(userProperty: ShopGuideResponse): SingleSource<ShopGuideItem> {

        val shopGuideText = userProperty.shopGuideText ?: ""
        val shopGuideIcon = userProperty.shopGuideIcon
        val shopGuideDisplay = userProperty.shopGuideDisplay ?: false
        val shopGuideItem = ShopGuideItem().apply {
                this.shopGuideDisplay = shopGuideDisplay
                this.shopGuideText = shopGuideText
                this.shopGuideIcon = shopGuideIcon
                this.statusCode = userProperty.statusCode
        }
        return Single.just(shopGuideItem)
    }
}
