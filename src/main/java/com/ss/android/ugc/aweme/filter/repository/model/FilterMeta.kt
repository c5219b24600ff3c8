/*
 * Describes one filter in the catalogue: its numeric id, resource id, names, optional resource,
 * tags with their update stamp, thumbnail Uri and an extra string. equals, hashCode and toString
 * are written out by hand. Five fields are nullable, and both equals and hashCode treat null as an
 * ordinary value.
 */
package com.ss.android.ugc.aweme.filter.repository.model

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.FilterResource

class FilterMeta(
    @JvmField val id: Int,
    @JvmField val resId: String,
    @JvmField val name: String,
    @JvmField val enName: String?,
    @JvmField val resource: FilterResource?,
    @JvmField val tags: List<String>,
    @JvmField val tagsUpdatedAt: String?,
    @JvmField val thumbnail: Uri?,
    @JvmField val extra: String?
) {
    /** The same as id, under the name the repository reads. */
    val filterId: Int get() = id

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 108057)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is FilterMeta) return false

        // All nine fields take part, so two metas with the same id but different tags, thumbnail
        // or extra are not equal.
        if (id != other.id) return false
        if (resId != other.resId) return false
        if (name != other.name) return false
        if (enName != other.enName) return false
        // The resource and thumbnail are compared with their own equals implementations, and two
        // nulls count as equal.
        if (resource != other.resource) return false
        // The tags are compared as an ordered list, so the same tags in a different order make the
        // metas unequal.
        if (tags != other.tags) return false
        if (tagsUpdatedAt != other.tagsUpdatedAt) return false
        if (thumbnail != other.thumbnail) return false
        if (extra != other.extra) return false

        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 108056)
        if (result.isSupported) {
            return result.result as Int
        }
        // The hash starts from the id and adds each later field with a factor of 31, in the same
        // order that equals uses.
        var hash = id
        hash = 31 * hash + resId.hashCode()
        hash = 31 * hash + name.hashCode()
        // A null optional field adds 0 at its step. Two metas can share a hash without being
        // equal, which equals then tells apart.
        hash = 31 * hash + (enName?.hashCode() ?: 0)
        hash = 31 * hash + (resource?.hashCode() ?: 0)
        hash = 31 * hash + tags.hashCode()
        hash = 31 * hash + (tagsUpdatedAt?.hashCode() ?: 0)
        hash = 31 * hash + (thumbnail?.hashCode() ?: 0)
        hash = 31 * hash + (extra?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 108060)
        if (result.isSupported) {
            return result.result as String
        }
        // Every field is printed, including the nullable ones, which appear as null.
        return "FilterMeta(id=$id, resId=$resId, name=$name, enName=$enName, resource=$resource, tags=$tags, tagsUpdatedAt=$tagsUpdatedAt, thumbnail=$thumbnail, extra=$extra)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
