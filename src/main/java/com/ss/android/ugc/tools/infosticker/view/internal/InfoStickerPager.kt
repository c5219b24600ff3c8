/*
 * Declares a pager contract for switching pages, toggling paging, observing page changes paired
 * with an Int, and reaching the ViewPager; a Page's displayName defaults to its name.
 */
package com.ss.android.ugc.tools.infosticker.view.internal

import androidx.viewpager.widget.ViewPager
import io.reactivex.Observable

interface InfoStickerPager {
    fun setCurrentPage(callback: Int)

    fun setPagingEnabled(enable: Boolean)

    fun getPageChangeObservable(): Observable<Pair<Page, Int>>

    val viewPager: ViewPager

    data class Page(
            val name: String,
            val displayName: String = name
    )
}
