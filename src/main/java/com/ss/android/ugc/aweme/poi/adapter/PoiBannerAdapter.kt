/*
 * Pager adapter for a POI banner. setData replaces the picture list and notifies the pager. Each
 * page is a new PoiBannerViewHolder: its itemView is added to the container, and the holder itself
 * is returned as the page key. isViewFromObject and destroyItem both cast that key back to the
 * holder. Because getItemPosition returns POSITION_NONE, every page is rebuilt after a data
 * change.
 */
package com.ss.android.ugc.aweme.poi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.ss.android.ugc.aweme.poi.adapter.viewholder.PoiBannerViewHolder
import com.ss.android.ugc.aweme.poi.model.PoiHeaderItem

/** The pictures of a POI page's banner, one page a picture; a tap on one goes to the listener. */
class PoiBannerAdapter(
    private val context: Context?,
    private val inflater: LayoutInflater,
    private val poiId: String?,
    private val listener: PoiBannerViewHolder.BannerListener?
) : PagerAdapter() {
    private var items: List<PoiHeaderItem> = emptyList()

    fun setData(list: List<PoiHeaderItem>?) {
        // A null list becomes empty. toList takes a copy, so later edits to the caller's list do
        // not reach the pager without another setData.
        items = list.orEmpty().toList()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === (obj as PoiBannerViewHolder).itemView

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = PoiBannerViewHolder(inflater, container, listener)
        holder.bind(items.getOrNull(position), position)
        container.addView(holder.itemView)
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView((obj as PoiBannerViewHolder).itemView)
    }

    /** Pages are made again when the pictures change. */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
