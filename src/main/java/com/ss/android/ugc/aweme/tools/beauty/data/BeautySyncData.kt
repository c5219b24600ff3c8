/*
 * Value type naming an effect by effect id and resource id, plus optional category and parent ids.
 * Its equality, hash and text overrides each ask the patch hook in changeQuickRedirect first; if
 * the hook reports the call as supported, its result is returned and the body is skipped.
 */
package com.ss.android.ugc.aweme.tools.beauty.data

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * All four properties are mutable and feed equals and hashCode, so changing one alters the hash of
 * an instance already stored in a hashed collection.
 */
data class BeautySyncData(
    var effectId: String,
    var resourceId: String,
    var categoryId: String?,
    var parentId: String?
) {
    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 192071)
        if (patchResult.isSupported) return patchResult.result as Boolean
        if (this === other) return true
        if (other !is BeautySyncData) return false

        if (effectId != other.effectId) return false
        if (resourceId != other.resourceId) return false
        if (categoryId != other.categoryId) return false
        if (parentId != other.parentId) return false

        return true
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 192070)
        if (patchResult.isSupported) return patchResult.result as Int
        // Folds fields with multiplier 31; a null optional id adds 0, e.g. effectId "a",
        // resourceId "b", both optionals null gives 31*(31*(31*97+98)) = 2983905.
        var result = effectId.hashCode()
        result = 31 * result + resourceId.hashCode()
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (parentId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 192073)
        if (patchResult.isSupported) return patchResult.result as String
        return "BeautySyncData(effectId=$effectId, resourceId=$resourceId, categoryId=$categoryId, parentId=$parentId)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
