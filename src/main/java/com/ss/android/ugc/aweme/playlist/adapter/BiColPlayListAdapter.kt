/*
 * Adapts a list into a two-column grid whose cells alternate between two view types in a
 * checkerboard. Attaching stores the RecyclerView and adds a scroll listener and an item
 * decoration, keeping both so detaching can remove them. Row height is half the screen width plus
 * a small extra, and the scroll offset is derived from the first visible position. All methods
 * except getBasicItemViewType first offer the call to Robust's PatchProxy and return its result
 * when it reports support.
 */
package com.ss.android.ugc.aweme.playlist.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.f
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.jedi.ext.adapter.multitype.d
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.arch.JediBaseMultiTypeAdapter
import com.ss.android.ugc.aweme.base.utils.UnitUtils

/**
 * A two-column grid adapter for displaying a play list.
 * @property recyclerView The RecyclerView this adapter is attached to, or null while detached.
 */
open class BiColPlayListAdapter : JediBaseMultiTypeAdapter<Any>() {
    companion object {
        /**
         * Patch slot that PatchProxy.proxy reads in each proxied method; being in the companion,
         * all adapter instances share it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    @JvmField
    var recyclerView: RecyclerView? = null

    /**
     * Holds the exact listener added on attach so detach can remove that same instance; null while
     * detached.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Half the system display width in pixels, computed once on first access. For example, a
     * 1080-pixel-wide display gives 540f.
     */
    private var itemHeightLazy: Lazy<*>? = lazy { android.content.res.Resources.getSystem().displayMetrics.widthPixels / 2f }

    fun registerTypes(registry: d<JediViewHolder<out f, *>>) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(registry), this, changeQuickRedirect, false, 149154)
        if (proxy.isSupported) {
            return
        }

    }

    /**
     * A second PatchProxy check can replace just the item height before UnitUtils.dp2px(1.0) is
     * added. For example, a 540f item height and a dp2px result of 3 give 543f.
     */
    fun getRowHeight(): Float {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 149156)
        if (proxy.isSupported) {
            return (proxy.result as Float)
        } else{
            val heightProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 149157)
            val listHeight: Float = if (heightProxy.isSupported) {
                (heightProxy.result as Float)
            } else{
                (itemHeightLazy!!.value as Number).toFloat()

            }
            return (listHeight + UnitUtils.dp2px(1.0))


        }

    }

    /**
     * For example, first visible position 5, row height 543 and view y of -100 give 2 * 543 + 100
     * = 1186. Returns 0 when nothing is visible, when the view isn't laid out, or on any
     * exception, including the thrown NullPointerException when there is no GridLayoutManager.
     */
    fun getScrollOffset(): Float {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 149153)
        if (proxy.isSupported) {
            return (proxy.result as Float)


        }
        return try {
            val layoutManager = recyclerView?.layoutManager as? GridLayoutManager ?: throw NullPointerException()
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val vh = recyclerView?.layoutManager as? GridLayoutManager ?: throw NullPointerException()
            val firstVisibleView = vh.findViewByPosition(firstVisible)
            // Two items per row: offset is the rows scrolled past minus the first row's position.
            if (firstVisible < 0) 0.0f else if (firstVisibleView != null) ((firstVisible / 2) * getRowHeight()) - firstVisibleView.y else 0.0f

        } catch (exception: Exception) {
            0.0f

        }

    }

    /**
     * Position mod 4 gives the repeating pattern 0,1,1,0, so in two columns row 0 is types 0,1 and
     * row 1 is types 1,0. For example, position 6 gives 6 % 4 = 2, which is type 1.
     */
    @Override
    override fun getBasicItemViewType(position: Int): Int {
        return when (position % 4) {
            1 -> 1
            2 -> 1
            else -> 0

        }

    }

    @Override
    override fun onAttachedToRecyclerView(rv: RecyclerView) {

        if (PatchProxy.proxy(arrayOf<Any>(rv), this, changeQuickRedirect, false, 149151).isSupported) {
            return

        }
        super.onAttachedToRecyclerView(rv)
        this.recyclerView = rv
        // Every scroll event calls updateDimensions on this adapter. The listener is stored in
        // scrollListener before it is added.
        this.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @Override
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                if (PatchProxy.proxy(arrayOf<Any>(recyclerView, dx, dy), this, changeQuickRedirect, false, 149149).isSupported) {
                    return

                }
                super.onScrolled(recyclerView, dx, dy)
                this@BiColPlayListAdapter.updateDimensions()

            }

        }.also { scrollListener = it })
        this.recyclerView?.addItemDecoration(BiColPlaylistItemDecoration().also { itemDecoration = it })

    }

    @Override
    override fun onDetachedFromRecyclerView(rv: RecyclerView) {

        if (PatchProxy.proxy(arrayOf<Any>(rv), this, changeQuickRedirect, false, 149152).isSupported) {
            return

        }
        // Removes the stored listener and decoration, then clears all three references so the
        // adapter no longer holds the detached view.
        super.onDetachedFromRecyclerView(rv)
        scrollListener?.let { rv.removeOnScrollListener(it) }
        itemDecoration?.let { rv.removeItemDecoration(it) }
        scrollListener = null
        itemDecoration = null
        this.recyclerView = null

    }

    /**
     * Runs on every scroll. Unlike the safe cast in getScrollOffset, this cast throws if
     * recyclerView is null or its layout manager isn't a GridLayoutManager.
     */
    private fun updateDimensions() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 149155).isSupported) {
            return
        }
        val firstVisible = (recyclerView?.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        getScrollOffset()
        getRowHeight()
        recyclerView?.findViewHolderForLayoutPosition(firstVisible)
        recyclerView?.findViewHolderForLayoutPosition(firstVisible + 1)
        getRowHeight()
    }

}
