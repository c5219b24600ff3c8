/*
 * Drives a tab strip from a category table. setCategoryListener subscribes to a list view's table
 * and selected-item streams. setCategoryTable rebuilds one tab per category, and selectCategory
 * keeps selectedIndex in step with the tab layout. Tab clicks are emitted on categoryObservable
 * and move the list to the category's first item. Item selections coming from the list only move
 * the tab highlight. The strip stays hidden until a non-empty table arrives.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.base

import android.content.Context
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.tools.infosticker.view.panel.CategoryListView
import com.ss.android.ugc.tools.infosticker.view.panel.CategoryPanel
import com.ss.android.ugc.tools.infosticker.view.panel.InfoStickerView
import com.ss.android.ugc.tools.utils.ErrorHandlers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

abstract class CategoryTabPresenter<CATEGORY : Any, DATA : Any>(
    protected val tabLayout: TabLayout) : CategoryPanel<CATEGORY, DATA> {
    
    init {
        tabLayout.visibility = View.GONE
        tabLayout.setTabMargin(0)
    }
    
    /**
     * Kept in tab order, so a tab index is also an index into this list.
     */
    protected val categoryTable: MutableList<Pair<CATEGORY, List<DATA>>> = mutableListOf()
    private val tabClickSubject: Subject<CATEGORY> = PublishSubject.create()
    override val categoryObservable: Observable<CATEGORY>
        get() = tabClickSubject.hide()
    
    private var interactListener: InfoStickerView<DATA>? = null
    private var disposables: CompositeDisposable? = null
    /**
     * -1 means no tab is selected; selectCategory compares against it to decide what to deselect
     * and select.
     */
    private var selectedIndex = -1
    
    protected open fun onTabViewCreated(view: View, category: CATEGORY, index: Int, categorySize: Int) {}
    
    protected open fun onTabSelected(tabItem: TabLayout.TabItem?, tabView: View?, position: Int) {
        if (tabLayout.getSelectedTabPosition() != position) {
            tabLayout.getTabAt(position)?.select()
        }
    }
    
    protected open fun onTabDeselected(tabItem: TabLayout.TabItem?, tabView: View?, position: Int) {
        tabLayout.getCurSelectedTab()?.let{ tabLayout.getCurSelectedTab().customView?.isSelected = false }
        tabLayout.clearSelectedTab()
    }
    
    protected abstract fun createTabView(context: Context, category: CATEGORY): View
    
    override fun setCategoryListener(listView: CategoryListView<CATEGORY, DATA>) {
        // Drops subscriptions to any previous list view so it stops driving these tabs.
        disposables?.dispose()
        disposables = CompositeDisposable()
        // Select the category containing the item
        disposables?.add(listView.selectedItemObservable().subscribe({ selectCategoryOf(it) }, ErrorHandlers.DEFAULT))
        // Set the category table
        disposables?.add(listView.categoryTableObservable().subscribe({ setCategoryTable(it) }, ErrorHandlers.DEFAULT))
        // Kept so that tab clicks can select an item in the list.
        this.interactListener = listView as InfoStickerView<DATA>
    }
    
    private fun addTabs(tabDataList: List<CATEGORY>) {
        tabLayout.removeAllTabs()
        tabDataList.forEachIndexed { index, category ->
            val tab = createTabView(tabLayout.context, category)
            tabLayout.addTab(tabLayout.newTab().setCustomView(tab))
            tab.setOnClickListener {
                ClickAgent.onClick(it)
                onTabClicked(category)
            }
            val tabAt = tabLayout.getTabView(index)
            onTabViewCreated(tabAt, category, index, tabDataList.size)
        }
    }
    
    fun onTabClicked(category: CATEGORY) {
        tabClickSubject.onNext(category)
        selectCategory(category, true)
    }
    
    fun selectCategoryOf(data: DATA) {
        // Picks the first category whose list contains an equal item; if none matches, null
        // reaches selectCategory as index -1 and the current tab is deselected.
        val index = categoryTable.firstOrNull { (_, list) ->
            list.any { it == data }
        }?.first
        selectCategory(index, scroll = false)
    }
    
    fun selectCategory(category: CATEGORY?, scroll: Boolean) {
        // A null category and one missing from the table both give -1.
        val categoryIndex = category?.let{ categoryTable.indexOfFirst { it.first == category } } ?: -1
        
        // The list moves only for a known category that has at least one item; an empty category
        // still gets its tab selected.
        if (scroll && categoryIndex >= 0) {
            val data = categoryTable.getOrNull(categoryIndex)?.second?.firstOrNull()
            if (data != null) {
                interactListener?.selectItem(data)
            }
        }
        // Example: selectedIndex 2 and categoryIndex 0 deselect tab 2, then select tab 0; equal
        // indices skip both branches.
        if (selectedIndex != categoryIndex && selectedIndex >= 0) {
            val selectedTabAt = tabLayout.getTabAt(selectedIndex)
            val selectedView = tabLayout.getTabAt(selectedIndex)
            onTabDeselected(selectedTabAt, selectedView?.customView, selectedIndex)
        }
        if (categoryIndex >= 0 && selectedIndex != categoryIndex) {
            val curTabAt = tabLayout.getTabAt(categoryIndex)
            onTabSelected(curTabAt, curTabAt?.customView, categoryIndex)
            tabLayout.selectTab(curTabAt, true)
        }
        selectedIndex = categoryIndex
    }
    
    protected fun setCategoryTable(categoryTable: List<Pair<CATEGORY, List<DATA>>>) {
        this.categoryTable.clear()
        this.categoryTable.addAll(categoryTable)
        
        // Add category tabs
        addTabs(categoryTable.map { it.first })
        // The old index refers to removed tabs; without this reset, selecting the first category
        // could be skipped when it equals the old index.
        selectedIndex = -1
        // Posted to the view's queue, so the first category is selected after this call returns
        // and the new tabs are in place.
        tabLayout.post({
            selectCategory(categoryTable.firstOrNull()?.first, false)
        })
        tabLayout.visibility = if (categoryTable.isEmpty()) View.GONE else View.VISIBLE
    }
}
