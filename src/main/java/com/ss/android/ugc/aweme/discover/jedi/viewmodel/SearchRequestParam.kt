/*
 * Bundles the inputs of one search request: the keyword, a refresh type, the search source, hot
 * search and correction flags, the search id and an optional SearchParam. Equality, hashing and
 * text form cover all seven fields; each of the three methods returns the result from PatchProxy
 * instead when the proxy reports support. searchId is the only mutable field, and because it takes
 * part in equals and hashCode, changing it alters both.
 */
package com.ss.android.ugc.aweme.discover.jedi.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.search.model.SearchParam

data class SearchRequestParam
constructor(
    val keyword: String, val refreshType: Int = 0, val searchSource: String? = null, val hotSearch: Int = 0, val correctType: Int = 0, var searchId: String? = null, val searchParam: SearchParam? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // A same-instance check comes first; otherwise all seven fields must match, with the nullable
    // fields compared through equals, where two nulls count as equal.
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 85912)
        if (result.isSupported) {
            return result.result as Boolean
        } else return when {
            this === other -> true
            (other is SearchRequestParam) && (keyword == other.keyword) && (refreshType == other.refreshType) && (searchSource == other.searchSource) && (hotSearch == other.hotSearch) && (correctType == other.correctType) && (searchId == other.searchId) && (searchParam == other.searchParam) -> true
            else -> false
        }
    }

    // Fields are folded in declaration order with a multiplier of 31; each null contributes 0.
    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85911)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        } else {
            // With keyword hash k and all other fields zero or null, the result is k multiplied by
            // 31 six times, since each later step only multiplies.
            var result = keyword.hashCode()
            result = 31 * result + refreshType.hashCode()
            result = 31 * result + (searchSource?.hashCode() ?: 0)
            result = 31 * result + hotSearch.hashCode()
            result = 31 * result + correctType.hashCode()
            // An instance whose searchId is changed while it is held in a hash-based set or map
            // will not be found there under its new hash.
            result = 31 * result + (searchId?.hashCode() ?: 0)
            result = 31 * result + (searchParam?.hashCode() ?: 0)
            return result
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85913)
        if (result.isSupported) {
            return result.result as String
        } else {
            // Null fields print as the text null, through string concatenation.
            return "SearchRequestParam(keyword=" + keyword + ", refreshType=" + refreshType + ", searchSource=" + searchSource + ", hotSearch=" + hotSearch + ", correctType=" + correctType + ", searchId=" + searchId + ", searchParam=" + searchParam + ")"
        }
    }
}
