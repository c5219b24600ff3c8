/*
 * Makes a TransferAdapter look endless. While the wrapped adapter reports isTransferring, getCount
 * returns Int.MAX_VALUE. Positions are folded back into the wrapped range with a modulo before
 * instantiateItem and destroyItem are passed on. Every other call goes straight to the wrapped
 * adapter, so a pager can keep scrolling forward over the same real pages.
 */
package com.ss.android.ugc.aweme.poi.preview.transfer.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.preview.view.image.TransferImage

class InfiniteTransferAdapterDecorator(adapter: TransferAdapter) : TransferAdapter() {

    /**
     * The adapter that owns the real pages; each call ends up here.
     */
    var wrappedAdapter: TransferAdapter

    init {
        wrappedAdapter = adapter
    }

    override fun isTransferring(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 151577)
        return if (result.isSupported) {
            result.result as Boolean
        } else wrappedAdapter.isTransferring()
    }

    override fun getTransferImage(i: Int): TransferImage? {
        val result = PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 151571)
        return if (result.isSupported) {
            result.result as TransferImage?
        } else wrappedAdapter.getTransferImage(i)
    }

    override fun getContainer(i: Int): FrameLayout? {
        val result = PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 151573)
        return if (result.isSupported) {
            result.result as FrameLayout?
        } else wrappedAdapter.getContainer(i)
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 151572)
        return if (result.isSupported) {
            result.result as Int
        } else if (wrappedAdapter.isTransferring()) {
            // Int.MAX_VALUE stands in for an endless list only while looping; otherwise the real
            // count is reported unchanged.
            2147483647
        } else wrappedAdapter.count
    }

    override fun instantiateItem(viewGroup: ViewGroup, i: Int): Any {
        val result = PatchProxy.proxy(arrayOf<Any?>(viewGroup, i), this, changeQuickRedirect, false, 151574)
        return if (result.isSupported) {
            result.result
        } else wrappedAdapter.instantiateItem(viewGroup, i % wrappedAdapter.count)
    }

    override fun destroyItem(viewGroup: ViewGroup, i: Int, obj: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewGroup, i, obj), this, changeQuickRedirect, false, 151570).isSupported) {
            return
        }
        // Uses the same fold as instantiateItem, so the wrapped adapter removes the page for the
        // position it created.
        wrappedAdapter.destroyItem(viewGroup, i % wrappedAdapter.count, obj)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, obj), this, changeQuickRedirect, false, 151578)
        return if (result.isSupported) {
            // Needs no fold because it compares the view with the page object, not positions.
            result.result as Boolean
        } else wrappedAdapter.isViewFromObject(view, obj)
    }

    override fun setListener(transferCallback: TransferAdapter.TransferCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(transferCallback), this, changeQuickRedirect, false, 151575).isSupported) {
            return
        }
        wrappedAdapter.setListener(transferCallback)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
