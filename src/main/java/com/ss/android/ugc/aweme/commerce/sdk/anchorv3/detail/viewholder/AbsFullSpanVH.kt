/*
 * Base holder that forwards a bind to the one-argument a(item) only when the new item differs (by
 * equals) from the cached one. g() calls the superclass first, then passes itemView and false to
 * StaggeredGridDoubleColumnDecoration.updateSpan.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder

import android.view.View
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.StaggeredGridDoubleColumnDecoration

abstract class AbsFullSpanVH<ITEM>(view: View) : JediSimpleViewHolder<ITEM>(view) {
    /**
     * Null before the first bind, so the first non-null item always reaches a(item); an equal but
     * distinct instance is treated as already bound and skipped.
     */
    private var item: ITEM? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    final override fun a(item: ITEM, position: Int, payloads: List<Any>) {
        if (PatchProxy.proxy(arrayOf(item, position, payloads), this, changeQuickRedirect, false, 66307).isSupported) {
            return
        }
        // Rebind only when the item is not equal to the one already bound
        if (this.item != item) {
            this.item = item
            a(item)
        }
    }

    override fun g() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66308).isSupported) {
            return
        }
        super.g()
        StaggeredGridDoubleColumnDecoration.updateSpan(itemView, false)
    }
}
