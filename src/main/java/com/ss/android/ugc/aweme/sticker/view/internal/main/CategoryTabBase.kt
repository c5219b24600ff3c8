/*
 * Binds a TabLayout to the category list and to the pages. Each change of the categories LiveData
 * rebuilds every tab. Selecting a tab turns the pages through categoryListView and is published on
 * tabSelections; a reselection is published on tabReselections. Page swipes come back through
 * onTabPageSelected, which selects the matching tab only when it is not selected already.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.sticker.panel.StickerViewConfigure
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.pager.StickerPager
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.CategoryListContract
import com.ss.android.ugc.aweme.sticker.view.tabs.ItemHost
import com.ss.android.ugc.aweme.sticker.view.tabs.TabPageListener
import com.ss.android.ugc.aweme.sticker.view.tabs.TabSelectionSource
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies
import com.ss.android.ugc.effectmanager.effect.listener.DownloadListener2
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.tools.view.style.TabItemView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The category tabs of the sticker panel: one tab a category of the list view model, the first one
 * selected being its selectedIndex. A tab picked by the user turns the pages (categoryListView) and is
 * reported on tabSelections; a page turned by a swipe selects its tab.
 */
abstract class CategoryTabBase<T>(
    val tabConfig: TabLayout,
    val activity: FragmentActivity,
    val lifecycleOwner: LifecycleOwner,
    val stickerViewConfigure: StickerViewConfigure,
    val categoryListView: TabPageListener,
    val requiredDependency: ViewDependencies.RequiredDependencies,
    val listViewModel: CategoryListContract,
    val tabViewProviders: ItemHost<TabItemView, *>
) : TabSelectionSource {

    /** Asks whether a category's tags changed since last seen (its tab then shows a dot). */
    class TabLoader(private val loader: EffectLoader) {
        fun loadTabIcon(category: EffectCategoryModel, listener: DownloadListener2) = loader.fetchCategory(category, listener)
    }

    val tabLoader = TabLoader(requiredDependency.tagHandler)

    private var categories: List<EffectCategoryModel> = emptyList()
    /**
     * Both subjects emit (category, position); the position comes from tab.position, so it is
     * never null here.
     */
    private val selections = PublishSubject.create<Pair<EffectCategoryModel, Int?>>()
    private val reselections = PublishSubject.create<Pair<EffectCategoryModel, Int?>>()

    override val tabSelections: Observable<Pair<EffectCategoryModel, Int?>> get() = selections.hide()

    override val tabReselections: Observable<Pair<EffectCategoryModel, Int?>> get() = reselections.hide()

    /** The view of the tab at index; clickTab selects it. */
    abstract fun createCategoryView(
        activity: FragmentActivity,
        category: EffectCategoryModel,
        index: Int,
        clickTab: (EffectCategoryModel, Int) -> Unit
    ): View

    init {
        tabConfig.addOnTabSelectedListener(TabListener())
        (categoryListView as? StickerPager)?.addOnPageChangeListener(PageListener())
        listViewModel.categories.observe(lifecycleOwner, Observer { showCategories(it ?: emptyList()) })
    }

    private fun showCategories(list: List<EffectCategoryModel>) {
        // Set before any tab is added, because selecting a tab calls TabListener, which looks
        // categories up by position.
        categories = list
        tabConfig.removeAllTabs()
        list.forEachIndexed { index, category ->
            val view = createCategoryView(activity, category, index) { _, i -> tabConfig.getTabAt(i)?.select() }
            // Added unselected, so no selection fires while the tabs are being built; the single
            // selection comes after the loop.
            tabConfig.addTab(tabConfig.newTab().setCustomView(view), false)
        }
        if (list.isNotEmpty()) {
            // selectedIndex is clamped to the list. With 5 categories, a selectedIndex of 7
            // selects tab 4 and -1 selects tab 0. An empty list selects nothing.
            tabConfig.getTabAt(listViewModel.selectedIndex.coerceIn(0, list.size - 1))?.select()
        }
    }

    override fun onTabPageSelected(position: Int, fromUser: Boolean) {
        val tab = tabConfig.getTabAt(position) ?: return
        // The check keeps a tab that a tap already selected, and whose page has turned, from being
        // selected a second time.
        if (!tab.isSelected) {
            tab.select()
        }
    }

    override fun onTabChanged(position: Int, fromUser: Boolean) = onTabPageSelected(position, fromUser)

    private inner class TabListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val category = categories.getOrNull(tab.position) ?: return
            // The pages are told first, with fromUser true, and only then is the pick published.
            categoryListView.onTabPageSelected(tab.position, true)
            selections.onNext(category to tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {
            // A position past the known categories publishes nothing.
            val category = categories.getOrNull(tab.position) ?: return
            reselections.onNext(category to tab.position)
        }
    }

    private inner class PageListener : ViewPager.SimpleOnPageChangeListener() {
        /**
         * A swipe is reported with fromUser false.
         */
        override fun onPageSelected(position: Int) = onTabPageSelected(position, false)
    }
}
