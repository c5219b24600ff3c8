package com.ss.android.ugc.aweme.commerce.sdk.store

import com.bytedance.jedi.arch.ext.list.IListState
import com.bytedance.jedi.arch.ext.list.ListState
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.api.StoreRequestParam
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2.StorePromotions
import com.ss.android.ugc.aweme.commerce.service.models.Promotion

/**
 * The state of one goods page of the (older) shop: its request, the page's params, the latest
 * answer (respVO, the seeded first answer or a refresh's; also read as response), and the paged
 * list. hasMore turns true when the videos of the list were fetched after it was shown, so the
 * cells update.
 */
data class StorePromotionListState(
    val requestParam: StoreRequestParam = StoreRequestParam(),
    val storeParam: StoreSearchParams = StoreSearchParams(),
    val respVO: StorePromotions? = null,
    val hasMore: Boolean = false,
    val updateVideoData: Boolean = false,
    override val substate: ListState<Promotion, StoreListConfig> = ListState(StoreListConfig())
) : IListState<Promotion, StoreListConfig> {
    val response: StorePromotions? get() = respVO

    override fun newSubstate(sub: ListState<Promotion, StoreListConfig>): StorePromotionListState =
        copy(substate = sub)
}
