package com.ss.android.ugc.aweme.poi.adapter

import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Shows the pages of adapter over and over: with loop on (and pages to show) the pager may swipe
 * without end either way, page n standing for page n % realCount. realCount is the number of
 * pages adapter shows, known before its data arrives.
 */
class InfiniteLoopPoiBannerAdapter(
    private val adapter: PagerAdapter?,
    private val realCount: Int,
    private val loop: Boolean
) : PagerAdapter() {

    init {
        adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
            }
        })
    }

    override fun getCount(): Int = when {
        adapter == null || realCount <= 0 -> 0
        loop -> Int.MAX_VALUE
        else -> realCount
    }

    private fun realPosition(position: Int): Int = position % realCount

    override fun isViewFromObject(view: View, obj: Any): Boolean = adapter?.isViewFromObject(view, obj) == true

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        adapter!!.instantiateItem(container, realPosition(position))

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        adapter?.destroyItem(container, realPosition(position), obj)
    }

    override fun getItemPosition(obj: Any): Int = adapter?.getItemPosition(obj) ?: POSITION_NONE
}
