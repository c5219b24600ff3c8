/*
 * Holds the immutable state for anchor commodities: a list state of Promotion items plus string
 * identifiers for the seed, tab, author and entry context. Every field has a default, so a
 * no-argument instance can be built.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.model

import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.ext.list.ListState
import com.bytedance.jedi.arch.ext.list.r
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commerce.service.models.Promotion

/**
 * authorId alone is nullable, yet it also defaults to an empty string rather than null.
 */
public data class AnchorCommodityState(public val promotions: ListState<Promotion, r> = ListState(r()), public val tabId: String = "", public val seedId: String = "", public val seedName: String = "", public val enterFrom: String = "", public val sourcePage: String = "", public val fromGroupId: String = "", public val authorId: String? = "", public val entranceInfo: String = "") : ab {
    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
