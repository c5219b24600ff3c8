package com.ss.android.ugc.aweme.filter.view.internal.main

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.jedi.model.c.f
import com.bytedance.jedi.model.c.g
import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.util.getDefaultFilter
import com.ss.android.ugc.aweme.filter.view.internal.FilterEffectLoader
import com.ss.android.ugc.aweme.filter.view.list.FilterController
import com.ss.android.ugc.aweme.filter.view.list.FilterSelectionContract
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The filter panel's presenter: the filter list and the category tabs above it. Each category has a
 * tab; choosing a tab scrolls the list to the category's first filter, and selecting a filter selects
 * its category's tab. Extra tabs added through [FilterController.addTab] report their tag on a click.
 * [filterEvents] gives each filter the list selects, once it is ready to apply.
 */
class FilterListPresenterImpl(
    private val listView: FilterListView,
    private val tabLayout: TabLayout,
    // The list fetches each selected filter's effect through it (the factory hands both the same one).
    @Suppress("unused") private val effectLoader: FilterEffectLoader?
) : FilterSelectionContract, FilterController {
    private var categories: Map<EffectCategoryResponse, List<FilterItem>> = emptyMap()
    private val categoryTabs = LinkedHashMap<TabLayout.TabItem, EffectCategoryResponse>()
    private val extraTabs = LinkedHashMap<TabLayout.TabItem, Any>()
    private val tabClicks = PublishSubject.create<Any>()
    private val selection = PublishSubject.create<FilterItem>()
    private val filterState = BehaviorSubject.createDefault(g.a<FilterItem>(null))

    init {
        tabLayout.addOnTabSelectedListener(object : TabLayout.TabSelectionListener {
            override fun onTabSelected(tab: TabLayout.TabItem) = onTab(tab, true)

            override fun onTabReselected(tab: TabLayout.TabItem) = onTab(tab, false)
        })
        listView.selectedFilterEvents().subscribe { filter ->
            filterState.onNext(g.a(filter))
            selectTabOf(filter)
        }
    }

    private fun onTab(tab: TabLayout.TabItem, selected: Boolean) {
        extraTabs[tab]?.let {
            tabClicks.onNext(it)
            return
        }
        val category = categoryTabs[tab] ?: return
        if (!selected) return
        // The list holds the categories one after the other: scroll to this one's first filter.
        var position = 0
        for ((key, filters) in categories) {
            if (key == category) break
            position += filters.size
        }
        listView.scrollTo(position)
    }

    private fun selectTabOf(filter: FilterItem) {
        val category = categories.entries.firstOrNull { entry -> entry.value.any { it.id == filter.id } }?.key ?: return
        categoryTabs.entries.firstOrNull { it.value == category }?.let { tabLayout.selectTab(it.key, false) }
    }

    override fun onCategoriesLoaded(categories: Map<EffectCategoryResponse, List<FilterItem>>) {
        this.categories = LinkedHashMap(categories)
        categoryTabs.clear()
        val extras = LinkedHashMap(extraTabs)
        tabLayout.removeAllTabs()
        extraTabs.clear()
        for (category in categories.keys) {
            val tab = tabLayout.newTab().setCustomView(TextView(tabLayout.context).apply {
                text = category.name
                gravity = Gravity.CENTER
                setPadding(24, 8, 24, 8)
            })
            categoryTabs[tab] = category
            tabLayout.addTab(tab, false)
        }
        for ((tab, tag) in extras) {
            addTab(tab.customView ?: continue, tag)
        }
        listView.onCategoriesLoaded(categories)
        categoryTabs.keys.firstOrNull()?.let { tabLayout.selectTab(it, false) }
    }

    /** The selected filter, or the default ("none") filter when none is. */
    override fun getSelectedFilter(): FilterItem = listView.getSelectedFilter() ?: getDefaultFilter()

    override fun setSelectedFilter(newSelected: FilterItem) {
        selection.onNext(newSelected)
        listView.selectFilter(newSelected)
    }

    override fun selectFilter(filter: FilterItem, position: Int) {
        setSelectedFilter(filter)
        listView.scrollTo(position)
    }

    override fun observeSelectedFilter(): Observable<FilterItem> = filterEvents()

    /** Clears the selection when filter is the one selected. */
    override fun clearFilter(filter: FilterItem) {
        if (listView.getSelectedFilter()?.id == filter.id) {
            listView.selectFilter(null)
            filterState.onNext(g.a(null))
        }
    }

    /** The selected filter, absent once cleared. */
    override fun observeFilterState(): Observable<f<FilterItem>> = filterState.hide()

    /** Each filter chosen through this presenter, whether or not it is ready to apply yet. */
    override fun observeSelection(): Observable<FilterItem> = selection.hide()

    /** Each filter the list selects once it is ready to apply (its effect fetched through the loader). */
    fun filterEvents(): Observable<FilterItem> = listView.selectedFilterEvents()

    override fun addTab(view: View, tag: Any) {
        val tab = tabLayout.newTab().setCustomView(view)
        extraTabs[tab] = tag
        tabLayout.addTab(tab, false)
    }

    override fun tabClicks(): Observable<Any> = tabClicks.hide()

    override fun tabContainer(): ViewGroup = tabLayout
}
