/*
 * Final flatMap step of StoreModel.fetchPromotions, running on the main thread after its
 * observeOn. It unpacks the (response, video flag) pair and emits exactly one
 * StorePromotionsState. That state is built by StorePromotionsTransformer from the response and a
 * newly constructed StorePromotionsState.
 */
package com.bytedance.android.shopping.store

import com.bytedance.android.shopping.store.repository.model.StorePromotionsState
import com.bytedance.android.shopping.store.repository.model.StorePromotionsTransformer
import com.bytedance.android.shopping.store.repository.response.PromotionListResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object WrapPromotionResult :
    Function<Pair<PromotionListResponse, Boolean>, ObservableSource<StorePromotionsState>>{

    override fun apply(result: Pair<PromotionListResponse, Boolean>): ObservableSource<StorePromotionsState> {
        val (response, updateVideoData) = result
        return Observable
            .just(
                StorePromotionsTransformer.transformFromStorePromotionsResponseDTO(
                    StorePromotionsState(), response
                ))
    }
}
