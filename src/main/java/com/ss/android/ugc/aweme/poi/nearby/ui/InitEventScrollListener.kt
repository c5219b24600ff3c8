/*
 * Refreshes the activity's district adapter on every RecyclerView scroll callback, after the base
 * onScrolled. Whatever districtAdapter.refresh recomputes therefore follows list scrolling, just
 * as AppBarOffsetListener refreshes it for header scrolling.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InitEventScrollListener(private val activity: JediPoiRankActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(arrayOf(recyclerView, dx, dy), this, changeQuickRedirect, false, 150942).isSupported) {
            return
        }
        super.onScrolled(recyclerView, dx, dy)
        activity.districtAdapter.refresh()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
