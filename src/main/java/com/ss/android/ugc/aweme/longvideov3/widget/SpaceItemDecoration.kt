/*
 * Item decoration that adds a fixed gap of spacing pixels below each RecyclerView item.
 */
package com.ss.android.ugc.aweme.longvideov3.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SpaceItemDecoration(private val widget: SimpleSelectEpisodeWidget, val spacing: Int): RecyclerView.ItemDecoration() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val changeQuickRedirect = SpaceItemDecoration.changeQuickRedirect
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(rect, view, parent, state), this, changeQuickRedirect, false, 136185)
        if (patchProxyResult.isSupported) {
            return
        }
        // Only bottom is set, so the last item also gets the gap. The other sides keep the values
        // RecyclerView passed in.
        rect.bottom = spacing
    }
}
