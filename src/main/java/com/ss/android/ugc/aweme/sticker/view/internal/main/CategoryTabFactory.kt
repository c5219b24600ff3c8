/*
 * Builds the tab view for each sticker category, extending CategoryTabBase with a concrete
 * createCategoryView. For each category it picks a tab view provider by the category key and
 * creates the view with tabConfig and a click handler that reports the category and its index. It
 * then starts loading the tab icon. Icon loading reports back through CategoryTabLoadListener,
 * which turns on the tab's dot only when the category's tag is reported as changed.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.sticker.panel.StickerViewConfigure
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.CategoryListContract
import com.ss.android.ugc.aweme.sticker.view.tabs.ItemHost
import com.ss.android.ugc.aweme.sticker.view.tabs.TabPageListener
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies
import com.ss.android.ugc.effectmanager.effect.listener.DownloadListener2
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.tools.view.style.TabItemView

class CategoryTabFactory(
    tabLayout: TabLayout,
    activity: FragmentActivity,
    lifecycleOwner: LifecycleOwner,
    stickerViewConfigure: StickerViewConfigure,
    categoryListView: TabPageListener,
    requiredDependency: ViewDependencies.RequiredDependencies,
    listViewModel: CategoryListContract,
    customCategoryProvider: ItemHost<TabItemView, *>
) :
    CategoryTabBase<TabItemView>(
        tabLayout,
        activity,
        lifecycleOwner,
        stickerViewConfigure,
        categoryListView,
        requiredDependency,
        listViewModel,
        customCategoryProvider
    ) {

    override fun createCategoryView(
        activity: FragmentActivity,
        category: EffectCategoryModel,
        index: Int,
        clickTab: (EffectCategoryModel, Int) -> Unit
    ): View {
        // When an installed patch redirect claims this call, its result is returned as the view
        // and the build below is skipped.
        val result = PatchProxy.proxy(
            arrayOf<Any>(activity, category, index, clickTab),
            this,
            changeQuickRedirect,
            false,
            187743
        )
        if (result.isSupported) {
            return result.result as View
        }
        // The click lambda captures this category and index as they were at creation, so a later
        // click reports exactly those two values.
        val itemView = tabViewProviders[category.key].createTabView(
            activity, category, tabConfig
        ) { clickTab(category, index) }
        // Each listener holds the item view just created, so a changed tag marks the dot on this
        // tab only.
        tabLoader.loadTabIcon(category, CategoryTabLoadListener(itemView))
        return itemView as View
    }

    /**
     * Links the icon download's tag check to the tab's dot, and keeps no state besides the tab it
     * was built for.
     */
    class CategoryTabLoadListener internal constructor(private val tabItem: TabItemView) :
        DownloadListener2 {
        /**
         * An unchanged tag leaves the dot as it is, because this listener never hides the dot.
         */
        override fun onTagUnchanged() {
        }

        override fun onTagChanged() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 187742).isSupported) {
                return
            }
            tabItem.setDotVisible(true)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
