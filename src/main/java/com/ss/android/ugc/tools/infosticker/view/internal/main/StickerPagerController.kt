/*
 * Connects a ViewPager and a TabLayout for a list of pages, each built by its own factory when the
 * pager asks for it. Tab taps and tab selections both go through selectPage, which moves the
 * pager, and the page-change listener keeps the tabs in step with swipes. After each tab
 * selection, the page and its index are emitted on a subject that callers can only read.
 * setPagingEnabled shows or hides the whole content view.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.main

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.tools.TabTextViewFactory
import com.ss.android.ugc.tools.infosticker.view.internal.InfoStickerPager
import com.ss.android.ugc.tools.view.widget.TabLayoutHelper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class StickerPagerController(
    innerViewPager: ViewPager,
    innerTabLayout: TabLayout,
    private val contentView: View,
    innerPages: List<Pair<InfoStickerPager.Page, () -> View>>
) : InfoStickerPager {
    override val viewPager: ViewPager = innerViewPager
    private val tabLayout = innerTabLayout

    val pages: List<Pair<InfoStickerPager.Page, () -> View>> = innerPages

    /**
     * Calls the factory each time a position is instantiated, so a page that was destroyed and
     * then rebuilt gets a fresh view. The factory must return a view with no parent, because it is
     * added to the container here.
     */
    private val pagerAdapter = object : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val (_, createView) = pages[position]
            val view = createView()
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        // A page's key is its own view, which matches what instantiateItem returns.
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun getCount(): Int = pages.size
    }

    /**
     * A PublishSubject replays nothing, so a subscriber only sees the selections made after it
     * subscribes.
     */
    private val pageSelectSubject: PublishSubject<Pair<InfoStickerPager.Page, Int>> = PublishSubject.create()

    init {
        this.viewPager.adapter = pagerAdapter
        this.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        TabLayoutHelper.setupTabLayout(tabLayout, pages.size)
        pages.withIndex().forEach {
            val (page) = it.value
            val tabView = TabTextViewFactory.createTabTextView(viewPager.context)
            tabView.setText(page.name)
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView))

            // Each tab's custom view gets its own click listener. The IndexedValue carries that
            // tab's position into selectPage.
            tabView.setOnClickListener(PageTabClickListener(it, this))
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.TabSelectionListener {
            override fun onTabSelected(tab: TabLayout.TabItem?) {
                // A null tab, or an index with no matching page, returns early; the pager does not
                // move and nothing is emitted.
                val pageIndex = tab?.position ?: return
                val page = pages.getOrNull(pageIndex)?.first ?: return
                selectPage(pageIndex, true)
                pageSelectSubject.onNext(page to pageIndex)
            }

            override fun onTabUnselected(tab: TabLayout.TabItem?) {
            }

            override fun onTabReselected(tab: TabLayout.TabItem?) {
            }
        })
    }


    override fun getPageChangeObservable(): Observable<Pair<InfoStickerPager.Page, Int>> {
        // hide() stops callers from casting the result back to the subject and pushing values into
        // it.
        return pageSelectSubject.hide()
    }

    /**
     * Jumps without animation. Values are emitted only from onTabSelected, and this method does
     * not call it directly.
     */
    override fun setCurrentPage(page: Int) {
        // The page asked for.
        selectPage(page, false)
    }

    /**
     * Selects the page at [index] if the adapter has it.
     *
     * @param index position of the page to select
     * @param smoothScroll whether to animate the page change
     */
    fun selectPage(index: Int, smoothScroll: Boolean) {
        // Only the upper bound is checked. With three pages, index 3 is ignored. A negative index
        // is passed on, and ViewPager clamps it to 0.
        if (index < pagerAdapter.count) {
            viewPager.setCurrentItem(index, smoothScroll)
        }
    }

    override fun setPagingEnabled(enabled: Boolean) {
        // GONE removes the whole content view from the layout, not just swiping; the pager's own
        // settings are left as they are.
        contentView.visibility = if (enabled) View.VISIBLE else View.GONE
    }

}
