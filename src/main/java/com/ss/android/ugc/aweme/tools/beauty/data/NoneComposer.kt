/*
 * Immutable description of a "none" entry: effect and resource ids, an Android icon resource id
 * and a display name. Equality, hashing and text are written out field by field. Each override
 * first consults the patch hook in changeQuickRedirect and returns the hook's result when it
 * reports the call as supported.
 */
package com.ss.android.ugc.aweme.tools.beauty.data

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class NoneComposer(
    val effectId: String,
    val resourceId: String,
    val iconResId: Int,
    val itemName: String
) {
    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 192080)
        if (patchResult.isSupported) return patchResult.result as Boolean
        if (this === other) return true
        if (other !is NoneComposer) return false

        // All four fields must match; icon id and name count too, so two entries with the same ids
        // but different labels are unequal.
        if (effectId != other.effectId) return false
        if (resourceId != other.resourceId) return false
        if (iconResId != other.iconResId) return false
        if (itemName != other.itemName) return false

        return true
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 192079)
        if (patchResult.isSupported) return patchResult.result as Int
        var result = effectId.hashCode()
        result = 31 * result + resourceId.hashCode()
        // The icon id is an Int, so it is added as is rather than through hashCode(); e.g. with
        // iconResId 5, this step adds 5 after multiplying by 31.
        result = 31 * result + iconResId
        result = 31 * result + itemName.hashCode()
        return result
    }

    override fun toString(): String {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 192081)
        if (patchResult.isSupported) return patchResult.result as String
        return "NoneComposer(effectId=$effectId, resourceId=$resourceId, iconResId=$iconResId, itemName=$itemName)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
