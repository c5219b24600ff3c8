/*
 * Paging payload that carries a score alongside hasMore and cursor.
 */
package com.ss.android.ugc.aweme.commerce.sdk.collection

import com.bytedance.jedi.arch.ext.list.r

class GoodListPayload(hasMore: Boolean = false, cursor: Int = 0, @JvmField var score: Int = 0) :
    r(hasMore, cursor)
