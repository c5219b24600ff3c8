/*
 * Holds the single list state for collection goods; by default its payload has hasMore false,
 * cursor 0 and score 0.
 */
package com.ss.android.ugc.aweme.commerce.sdk.collection

import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.ext.list.ListState
import com.meituan.robust.ChangeQuickRedirect

data class GoodListState(
    val listState: ListState<CollectionGood, GoodListPayload> = ListState(GoodListPayload())
) : ab {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
