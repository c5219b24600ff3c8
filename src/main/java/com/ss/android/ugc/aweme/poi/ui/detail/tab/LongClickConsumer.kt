/*
 * Long-click handler that consumes every long press by returning true, unless a redirect supplies
 * the Boolean result instead.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LongClickConsumer internal constructor(private val fragment: PoiDetailTabFragment) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 153407)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A second redirect, keyed on the fragment, can also decide the result; when neither
        // handles the call, the default true marks the long press as consumed.
        val fragmentResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            fragment,
            PoiDetailTabFragment.changeQuickRedirect,
            false,
            153483
        )
        if (fragmentResult.isSupported) {
            return fragmentResult.result as Boolean
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
