/*
 * Holds the filter listing that the repository emits: every FilterMeta, plus a table that pairs
 * each category response with the filters under it. equals, hashCode and toString are written out
 * by hand and compare the contents, so two emissions with equal lists count as the same value.
 */
package com.ss.android.ugc.aweme.filter.repository.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse

class FilterData(
    @JvmField val filters: List<FilterMeta>,
    @JvmField val filterTable: List<Pair<EffectCategoryResponse, List<FilterMeta>>>
) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 108042)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is FilterData) return false

        // The filter list is compared first, and a difference there ends the check before the
        // table is compared.
        if (filters != other.filters) return false
        if (filterTable != other.filterTable) return false

        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 108041)
        if (result.isSupported) {
            return result.result as Int
        }
        var hash = filters.hashCode()
        // This is the same 31-based combination as equals uses. For example, two empty lists each
        // hash to 1, giving 31*1+1 = 32.
        hash = 31 * hash + filterTable.hashCode()
        return hash
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 108043)
        if (result.isSupported) {
            return result.result as String
        }
        // Every filter and table entry is printed in full, so the string grows with the size of
        // the listing.
        return "FilterData(filters=$filters, filterTable=$filterTable)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
