/*
 * Reserves a bottom gap under each RecyclerView item equal to the drawable's intrinsic height, and
 * draws the drawable on the list canvas once at least two items are visible. Both overrides ask
 * PatchProxy first and skip their body when it reports isSupported.
 */
package com.bytedance.android.live.search.impl.search

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SimpleItemDecoration(private val drawable: Drawable) : RecyclerView.ItemDecoration() {

    /**
     * Only the bottom offset is set, so every item gets the same gap whatever its position.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!PatchProxy.proxy(arrayOf<Any?>(outRect, view, parent, state), this, changeQuickRedirect, false, 14803).isSupported) {
            outRect.set(0, 0, 0, drawable.intrinsicHeight)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!PatchProxy.proxy(arrayOf<Any?>(c, parent, state), this, changeQuickRedirect, false, 14802).isSupported && parent.childCount >= 2) {
            // The parent must use a LinearLayoutManager or a subclass; any other layout manager,
            // or none, makes this cast throw.
            val linearLayoutManager = parent.layoutManager as LinearLayoutManager
            // For example, first visible 3 and last visible 5 gives 5 - 3 - 1 = 1, so it draws;
            // first and last both 3 gives -1, so nothing is drawn.
            if ((linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition()) - 1 >= 0) {
                drawable.draw(c)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
