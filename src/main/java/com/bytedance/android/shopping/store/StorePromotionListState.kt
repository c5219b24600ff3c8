/*
 * Immutable state for the store promotion list, holding the request and store parameters, the last
 * response and a list substate of promotion items paged by PromotionListConfig.
 */
package com.bytedance.android.shopping.store

import com.bytedance.android.shopping.store.dto.PromotionItem
import com.bytedance.android.shopping.store.repository.api.StoreRequestParam
import com.bytedance.android.shopping.store.repository.model.StorePromotionsState
import com.bytedance.jedi.arch.ext.list.IListState
import com.bytedance.jedi.arch.ext.list.ListState

data class StorePromotionListState(
    val requestParam: StoreRequestParam = StoreRequestParam(),
    val storeParam: StoreParam = StoreParam(),
    val response: StorePromotionsState? = null,
    override val substate: ListState<PromotionItem, PromotionListConfig> = ListState(PromotionListConfig())
) : IListState<PromotionItem, PromotionListConfig> {

    /**
     * Returns a copy with only the list substate replaced, keeping requestParam, storeParam and
     * response unchanged.
     */
    override fun newSubstate(sub: ListState<PromotionItem, PromotionListConfig>): StorePromotionListState {
        return copy(substate = sub)
    }
}
