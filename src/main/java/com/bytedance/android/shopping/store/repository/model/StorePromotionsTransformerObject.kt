package com.bytedance.android.shopping.store.repository.model

import com.bytedance.android.shopping.store.repository.response.PromotionListResponse

/** The promotions mapping under the name the shop's model calls it by. */
object StorePromotionsTransformer {
    @JvmStatic
    fun transformFromStorePromotionsResponseDTO(
        state: StorePromotionsState,
        responseDTO: PromotionListResponse
    ): StorePromotionsState = state.transformFromStorePromotionsResponseDTO(responseDTO)
}
