/*
 * Serializable result of one promotion-list fetch, filled by
 * transformFromStorePromotionsResponseDTO. Its lists and searchHint default to empty, while
 * statusMsg is nullable.
 */
package com.bytedance.android.shopping.store.repository.model

import com.bytedance.android.shopping.store.dto.PromotionItem
import java.io.Serializable

class StorePromotionsState : Serializable {
    var statusCode: Int = 0
    var statusMsg: String? = ""
    var promotions: List<PromotionItem> = emptyList()
    var columns: List<ColumnItem> = emptyList()
    var count: Int = 0
    var hasMore: Boolean = false
    var searchHint: String = ""
    var rows: List<RowItem> = emptyList()
}
