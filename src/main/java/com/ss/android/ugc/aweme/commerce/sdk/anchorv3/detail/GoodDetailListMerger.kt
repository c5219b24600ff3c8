/*
 * Rebuilds the detail adapter's items from the page entries and the aweme list. An AnchorPromoItem
 * goes between them only when the aweme list is not empty.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorPromoItem
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.bytedance.jedi.arch.IdentitySubscriber

class GoodDetailListMerger(
    private val fragment: AnchorV3LeftFragment
) : Function3<IdentitySubscriber, List<Any>, List<Aweme>, Unit> {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(subscriber: IdentitySubscriber, entries: List<Any>, list: List<Aweme>) {
        if (PatchProxy.proxy(arrayOf(subscriber, entries, list), this, changeQuickRedirect, false, 66162).isSupported) {
            return
        }
        val adapter = fragment.adapter
        val newList = mutableListOf<Any>()
        if (list.isNotEmpty()) {
            newList += AnchorPromoItem()
        }
        // For three entries and two awemes the adapter gets six items: the entries, the promo
        // item, then the awemes. With no awemes it gets just the three entries.
        adapter.items = entries + newList + list
    }
}
