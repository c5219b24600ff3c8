/*
 * Holds the four request values for one commodity page and gives them value semantics. equals,
 * hashCode and toString are written by hand, and each first lets Robust's PatchProxy return a
 * result. Two params with equal fields compare equal and hash alike, so they can serve as map or
 * cache keys.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.repository

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class LoadCommodityParam (
        val tabId: String,
        val seedId: String,
        val cursor: Int,
        val batchSize: Int
) {
    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, quickRedirect, false, 69421)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Identity returns true at once. Otherwise equality needs the same type and all four
        // fields equal, so null or any other type gives false.
        if (this !== other) {
            if (other is LoadCommodityParam) {
                if (tabId == other.tabId && seedId == other.seedId && cursor == other.cursor && batchSize == other.batchSize) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69420)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Folds the fields in order with multiplier 31, and Int overflow wraps. With both string
        // hashes 0, cursor 2 and batchSize 20 it gives ((0*31+0)*31+2)*31+20 = 82.
        return ((tabId.hashCode() * 31 + seedId.hashCode()) * 31 + cursor) * 31 + batchSize
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69424)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return "LoadCommodityParam(tabId=$tabId, seedId=$seedId, cursor=$cursor, batchSize=$batchSize)"
    }

    /**
     * quickRedirect is static, so one redirect applies to every instance's equals, hashCode and
     * toString.
     */
    companion object {
        @JvmField
        var quickRedirect : ChangeQuickRedirect? = null
    }
}
