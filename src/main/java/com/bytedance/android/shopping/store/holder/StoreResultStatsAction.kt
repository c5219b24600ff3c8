/*
 * Sends analytics for one store result. Each invocation first sends a product click event built
 * from the item and the list state. It then sends a promotion show event only when the holder has
 * a listener.
 */
package com.bytedance.android.shopping.store.holder

import com.bytedance.android.shopping.common.util.SortTypeMapper
import com.bytedance.android.shopping.event.PromotionShowEvent
import com.bytedance.android.shopping.event.ProductClickEvent
import com.bytedance.android.shopping.store.StorePromotionListState
import com.bytedance.android.shopping.store.dto.PromotionItem

internal class StoreResultStatsAction(
    private val holder: StoreResultHolder,
    private val item: PromotionItem
) : Function1<StorePromotionListState, Unit?> {
    override fun invoke(state: StorePromotionListState): Unit? {
        ProductClickEvent().apply {
            userId = state.storeParam.userInfo.uid
            // The item's coupon presence becomes the flag string "1" or "0".
            couponStatus = if (item.hasCoupon()) "1" else "0"
            elasticType = item.elasticType
            carrierType = state.storeParam.carrierType
            promotionId = item.promotionId
            lastAwemeId = item.lastAwemeId
            enterFrom = state.storeParam.pageName
            // The click event takes commodityType as an Int, while the show event below receives
            // it unconverted.
            commodityType = item.commodityType.toInt()
            enterMethod = state.storeParam.enterMethod
            // The request's column id is mapped to the reported sort type.
            sortType = SortTypeMapper.mapColumnId(state.requestParam.columnId)
            followStatus = state.storeParam.userInfo.followStatus
        }.send()

        // The second event is only sent when the holder has a listener; otherwise null is returned
        if (holder.listener == null) {
            return null
        }
        PromotionShowEvent().apply {
            userId = state.storeParam.userInfo.uid
            // orEmpty turns a null promotion id into an empty string here, whereas the click event
            // above takes it as it is.
            promotionId = item.promotionId.orEmpty()
            commodityType = item.commodityType
            enterFrom = state.storeParam.pageName
            elasticType = item.elasticType
            lastAwemeId = item.lastAwemeId
        }.send()
        return Unit
    }

}
