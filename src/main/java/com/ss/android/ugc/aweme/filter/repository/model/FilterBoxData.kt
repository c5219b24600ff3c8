/*
 * Holds one filter box listing: a flat list of items and a table that pairs each effect category
 * with its items. equals, hashCode and toString are written out by hand in the way a data class
 * would generate them. Equality is structural, so two instances built from equal lists compare
 * equal.
 */
package com.ss.android.ugc.aweme.filter.repository.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel

class FilterBoxData(
    @JvmField val metas: List<ItemHost>,
    @JvmField val table: List<Pair<EffectCategoryModel, List<ItemHost>>>
) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 108033)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is FilterBoxData) return false

        // The metas are checked before the table, and the first mismatch ends the comparison.
        if (metas != other.metas) return false
        if (table != other.table) return false

        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 108032)
        if (result.isSupported) {
            return result.result as Int
        }
        var hash = metas.hashCode()
        // The two hashes are combined with a factor of 31. With both lists empty, each
        // List.hashCode is 1, so the result is 31*1+1 = 32.
        hash = 31 * hash + table.hashCode()
        return hash
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 108034)
        if (result.isSupported) {
            return result.result as String
        }
        return "FilterBoxData(metas=$metas, table=$table)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
