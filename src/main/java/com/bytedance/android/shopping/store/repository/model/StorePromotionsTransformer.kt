/*
 * Copies a PromotionListResponse onto this state in place and returns it. Columns become
 * ColumnItem and rows become RowItem. Null promotions, columns, rows, count, hasMore or searchHint
 * become an empty list, 0, false or "".
 */
package com.bytedance.android.shopping.store.repository.model

import com.bytedance.android.shopping.store.repository.response.PromotionListResponse

fun StorePromotionsState.transformFromStorePromotionsResponseDTO(
    responseDTO: PromotionListResponse
): StorePromotionsState{
    statusCode = responseDTO.statusCode
    statusMsg = responseDTO.statusMsg
    promotions = responseDTO.promotions ?: emptyList()
    columns = responseDTO.columns?.map { ItemHost.transformFromColumnDTO(ColumnItem(), it) } ?: emptyList()
    count = responseDTO.count?:0
    hasMore = responseDTO.hasMore ?: false
    searchHint = responseDTO.searchHint?:""
    rows = responseDTO.rows?.map { RowItem().transformFromShopRowDTO(it) } ?: emptyList()
    return this
}
