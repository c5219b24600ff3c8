/*
 * Records one filter's local status: its id, its download state, and the paths of the filter file,
 * its folder and its thumbnail. equals, hashCode and toString are written by hand and use all five
 * fields, so an update to any field produces a value that no longer compares equal.
 */
package com.ss.android.ugc.aweme.filter.repository.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FilterInfo(
    @JvmField val id: Int,
    @JvmField val state: FilterDownloadState,
    @JvmField val filterFilePath: String,
    @JvmField val filterFolder: String,
    @JvmField val thumbnailFilePath: String
) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 108048)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is FilterInfo) return false

        // All five fields must match. The Int id is checked first and is the cheapest comparison.
        if (id != other.id) return false
        if (state != other.state) return false
        if (filterFilePath != other.filterFilePath) return false
        if (filterFolder != other.filterFolder) return false
        if (thumbnailFilePath != other.thumbnailFilePath) return false

        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 108047)
        if (result.isSupported) {
            return result.result as Int
        }
        // The hash starts from the raw id and folds in each field with a factor of 31, in the same
        // order that equals compares them. For example, id 5 starts at 5 and becomes 155 plus the
        // state's hash. Int arithmetic wraps on overflow without an error.
        var hash = id
        hash = 31 * hash + state.hashCode()
        hash = 31 * hash + filterFilePath.hashCode()
        hash = 31 * hash + filterFolder.hashCode()
        hash = 31 * hash + thumbnailFilePath.hashCode()
        return hash
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 108050)
        if (result.isSupported) {
            return result.result as String
        }
        // The full paths appear in the output.
        return "FilterInfo(id=$id, state=$state, filterFilePath=$filterFilePath, filterFolder=$filterFolder, thumbnailFilePath=$thumbnailFilePath)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
