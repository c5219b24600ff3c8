/*
 * Reducer that replaces the promotion list state's request params, store params and response, and
 * rebuilds the paging config from that response. A null response keeps paging open (hasMore true)
 * with cursor 0. Otherwise the cursor becomes the count of promotions returned: 20 promotions with
 * hasMore false gives config (false, 20).
 */
package com.bytedance.android.shopping.store

import com.bytedance.android.shopping.store.repository.api.StoreRequestParam
import com.bytedance.android.shopping.store.repository.model.StorePromotionsState

class ApplyPromotionResponse(
    private val requestParam: StoreRequestParam,
    private val storeParam: StoreParam,
    private val response: StorePromotionsState?,
) : Function1<StorePromotionListState, StorePromotionListState> {

    override fun invoke(state: StorePromotionListState): StorePromotionListState {
        val substate = state.substate
        return StorePromotionListState(
            requestParam,
            storeParam,
            response,
            substate.copy(
                PromotionListConfig(
                    response?.hasMore ?: true,
                    response?.promotions?.size ?: 0
                )
            )
        )
    }
}
