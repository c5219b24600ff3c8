package com.ss.android.ugc.aweme.sticker.view.internal.pager

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.CategoryListContract
import com.ss.android.ugc.aweme.sticker.view.tabs.ItemHost
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.tools.view.style.TabItemView

/**
 * The sticker panel's pages: one a category of the list view model, each made by the item host's
 * factory for the category's key; the pages' sticker lists share one pool of cells.
 */
class StickerCategoryPagerView(
    private val viewPager: ViewPager,
    categoryViewModel: CategoryListContract,
    fragmentManager: FragmentManager,
    private val requiredDependencies: ViewDependencies.RequiredDependencies,
    val tagHandler: EffectLoader,
    private val itemHost: ItemHost<TabItemView, Fragment>
) : StickerPager {
    private val pool = RecyclerView.RecycledViewPool()
    private var categories: List<EffectCategoryModel> = emptyList()
    private val adapter = PageAdapter(fragmentManager)

    init {
        viewPager.adapter = adapter
        val observer = Observer<List<EffectCategoryModel>> {
            categories = it ?: emptyList()
            adapter.notifyDataSetChanged()
        }
        categoryViewModel.categories.observeForever(observer)
        // The pages stop following the categories while the pager is off the window (the panel taken
        // off, its screen destroyed) and follow them again when it is back.
        viewPager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = categoryViewModel.categories.observeForever(observer)
            override fun onViewDetachedFromWindow(v: View) = categoryViewModel.categories.removeObserver(observer)
        })
    }

    override fun addOnPageChangeListener(listener: ViewPager.OnPageChangeListener) = viewPager.addOnPageChangeListener(listener)

    override fun onTabPageSelected(position: Int, fromUser: Boolean) {
        if (viewPager.currentItem != position) {
            viewPager.setCurrentItem(position, fromUser)
        }
    }

    override fun onTabChanged(position: Int, fromUser: Boolean) = onTabPageSelected(position, fromUser)

    private inner class PageAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = categories.size

        override fun getItem(position: Int): Fragment = itemHost[categories[position].key]
            .createPager(position, requiredDependencies, ViewDependencies.OptionalDependencies(), pool) as Fragment

        override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
    }
}
