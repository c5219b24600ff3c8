/*
 * Hands out integer view types from a fixed block and takes freed ones back for reuse.
 * acquireViewType first reuses recycled values in the order they were returned, and only then
 * issues fresh ones from a counter. The pool is unbounded on the recycled side: recycleViewType
 * stores whatever it is given without a range or duplicate check. Every method asks PatchProxy
 * first and skips its own body when the proxy reports support.
 */
package com.ss.android.ugc.aweme.discover.base

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.LinkedList

/**
 * viewType池子，不是thread safe
 */
class ViewTypePool {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmStatic
        fun isValidViewType(viewType: Int): Boolean = 100000 <= viewType && 110000 >= viewType
    }

    /**
     * Next fresh value to hand out; it grows by one per fresh issue and never shrinks.
     */
    private var nextViewType = 100000
    private val recycledViewTypes = LinkedList<Int>()

    fun acquireViewType(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 84328)
        if (result.isSupported) {
            return result.result as Int
        } else {
            // With a recycled value such as 100003 queued, it is returned before the counter
            // moves; only when the queue is empty does the counter issue, and once the counter
            // passes 110000 an exception is thrown.
            return if (recycledViewTypes.size > 0) {
                recycledViewTypes.removeFirst()
            } else if (nextViewType <= 110000) {
                nextViewType++
            } else {
                // 其实估计永远不可能...
                throw IllegalStateException("Your viewType is too much,it's impossible in common")
            }
        }
    }

    fun recycleViewType(viewType: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(viewType), this, changeQuickRedirect, false, 84329).isSupported) {
            return
        } else {
            recycledViewTypes.addLast(viewType)
        }
    }
}
