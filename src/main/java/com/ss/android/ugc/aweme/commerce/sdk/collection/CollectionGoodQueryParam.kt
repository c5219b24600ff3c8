/*
 * Holds the cursor, count and score of one collected-goods page request, with value equality over
 * all three fields, so requests for the same page compare equal and hash alike.
 */
package com.ss.android.ugc.aweme.commerce.sdk.collection

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @Description: 参数
 */
class CollectionGoodQueryParam(val cursor: Int, val count: Int, val score: Int) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Folds the fields in declaration order with multiplier 31, e.g. cursor 0, count 20, score 1
     * gives (0*31+20)*31+1 = 621.
     */
    override fun hashCode(): Int {
        var result = cursor
        result = 31 * result + count
        result = 31 * result + score
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollectionGoodQueryParam) return false
        if (cursor != other.cursor) return false
        if (count != other.count) return false
        if (score != other.score) return false
        return true
    }

    override fun toString(): String {
        // A supported PatchProxy result replaces the default text below.
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 67481)
        if (patch.isSupported) return patch.result as String
        return "CollectionGoodQueryParam(cursor=$cursor, count=$count, score=$score)"
    }
}
