/*
 * Opens the product page for a tapped store result. When invoked with the current list state, it
 * combines the item's ids with the page name and user ids from that state. It then passes them to
 * the router from EcRouterHelper, tagging the entry as a store-product click from the store page.
 */
package com.bytedance.android.shopping.store.holder

import com.bytedance.android.ec.core.router.EcRouterHelper
import com.bytedance.android.shopping.store.StorePromotionListState
import com.bytedance.android.shopping.store.dto.PromotionItem

internal class StoreResultClickAction(
    private val holder: StoreResultHolder,
    private val item: PromotionItem
) : Function1<StorePromotionListState, kotlin.Unit> {


    override fun invoke(state: StorePromotionListState) {
        val context = holder.itemView.context
        // A null promotion id reaches the router as an empty string.
        val id = item.promotionId.orEmpty()
        val enterFrom = state.storeParam.pageName
        val enterMethod = "click_store_product"
        val awemeId = item.lastAwemeId
        val uid = state.storeParam.userInfo.uid
        val secUid = state.storeParam.userInfo.secUid
        val expectId = item.productId
        val enterParams = "store_page"
        EcRouterHelper.getRouter()
            .openStoreProduct(
                context,
                id,
                enterFrom,
                enterMethod,
                awemeId,
                uid,
                secUid,
                expectId,
                enterParams = enterParams
            )
    }

}
