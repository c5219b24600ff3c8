/*
 * Holds one vision-search result: a type code with an optional goods item or video. It writes out
 * value equality, hashing and string form by hand, and each first offers the call to PatchProxy,
 * whose supported result wins.
 */
package com.ss.android.ugc.aweme.visionsearch.model.data

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import java.io.Serializable

/**
 * 视觉搜索的搜索结果
 */
data class VisionSearchData(
    @SerializedName("type") var type: Int,
    @SerializedName("goods") var searchGoods: SearchGoods? = null,
    @SerializedName("common_video") var aweme: Aweme? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 201733)
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        // Identity returns true at once. Any object that is not a VisionSearchData, including
        // null, compares unequal.
        return if (this === other) true
        else (other as? VisionSearchData)?.let {
            type == it.type && searchGoods == it.searchGoods && aweme == it.aweme
        } ?: false
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 201732)
        if (proxyResult.isSupported) return proxyResult.result as Int
        // Folds the fields with multiplier 31 as data classes do. For example, type 2 with both
        // fields null gives 31*(31*2)=1922.
        var result = type
        result = 31 * result + (searchGoods?.hashCode() ?: 0)
        result = 31 * result + (aweme?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 201735)
        if (proxyResult.isSupported) return proxyResult.result as String
        return "VisionSearchData(type=$type, searchGoods=$searchGoods, aweme=$aweme)"
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
