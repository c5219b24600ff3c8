/*
 * Concrete sticker view whose category panel is a ViewPager: createStickerPanel finds the pager in
 * the content, sets its page limit and optional height, lets the configure callbacks see the pager
 * and then the tab layout, wraps the pager in a StickerCategoryPagerView and returns a
 * CategoryTabFactory that joins the tab layout to that panel. The item host for tabs and pages is
 * built lazily from the optional itemHost argument and shared by both. Every other constructor
 * argument is passed straight to AbstractStickerView.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.sticker.panel.StickerViewConfigure
import com.ss.android.ugc.aweme.sticker.select.StickerSelectedListener
import com.ss.android.ugc.aweme.sticker.view.internal.pager.StickerCategoryPagerView
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.CategoryListContract
import com.ss.android.ugc.aweme.sticker.view.tabs.ItemHost
import com.ss.android.ugc.aweme.sticker.view.tabs.TabLayoutProvider
import com.ss.android.ugc.aweme.sticker.view.tabs.TabSelectionSource
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies
import com.ss.android.ugc.tools.utils.DimensionUtils
import com.ss.android.ugc.tools.view.style.TabItemView

open class StickerViewImpl(
    activity: FragmentActivity,
    root: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    requiredDependency: ViewDependencies.RequiredDependencies,
    optionalDependency: ViewDependencies.OptionalDependencies,
    stickerSelectedListener: StickerSelectedListener,
    stickerViewConfigure: StickerViewConfigure,
    manager: FragmentManager?,
    categoryListContract: CategoryListContract?,
    itemHost: ItemHost<TabItemView, Fragment>?,
    tabLayoutProvider: TabLayoutProvider,
    defaultSelectNone: Boolean
) : AbstractStickerView(
    activity,
    root,
    lifecycleOwner,
    requiredDependency,
    optionalDependency,
    stickerSelectedListener,
    stickerViewConfigure,
    tabLayoutProvider,
    manager,
    categoryListContract,
    defaultSelectNone
) {
    /**
     * TabConfigFactory is the initializer of the lazy value, so it runs once, on the first read of
     * tabPagerConfig; Kotlin's default lazy mode synchronizes that first run.
     */
    private val pagerLazy = lazy(TabConfigFactory(itemHost))

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both the pager view and the tab factory read this getter, so without a patch they get the
     * same item host instance.
     */
    private val tabPagerConfig: ItemHost<TabItemView, Fragment>
        get() {
            val result = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                187763
            )
            if (result.isSupported) {
                return result.result as ItemHost<TabItemView, Fragment>
            }
            return pagerLazy.value
        }

    /**
     * Final, so subclasses keep this pager-based panel; the content must contain a ViewPager with
     * id sticker_view_pager.
     */
    final override fun createStickerPanel(content: ViewGroup): TabSelectionSource {
        val result = PatchProxy.proxy(
            arrayOf(content),
            this,
            changeQuickRedirect,
            false,
            187764
        )
        if (result.isSupported) {
            return result.result as TabSelectionSource
        }
        val layoutConfigure = stickerViewConfigure.layoutConfigure
        val viewPager = content.findViewById<ViewPager>(R.id.sticker_view_pager)
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // categories does not rebuild their pages.
        viewPager.setOffscreenPageLimit(3)
        val params = viewPager.getLayoutParams()
        // Zero or a negative height keeps the layout's own height; a positive value goes through
        // DimensionUtils.dip2Px and is truncated by toInt() before the params are set.
        if (stickerViewConfigure.viewPagerHeight > 0) {
            val context: Context = viewPager.context
            params.height = DimensionUtils.dip2Px(context, stickerViewConfigure.viewPagerHeight).toInt()
            viewPager.setLayoutParams(params)
        }
        // Runs after the page limit and height are applied but before the pager is wrapped, so the
        // callback sees the configured pager and can still change it.
        layoutConfigure.onViewPagerCreated?.invoke(viewPager)
        // The panel gets the same view model, pager host, dependencies and tag handler as the
        // parent view, plus the shared item host.
        val panel = StickerCategoryPagerView(
            viewPager, categoryViewModel, pagerHost, requiredDependencies, tagHandler, tabPagerConfig
        )
        // The tab view is read twice; the callback sees it before it is cast to TabLayout below,
        // and that cast throws if the provided tab view is not a TabLayout.
        layoutConfigure.onTabLayoutCreated?.invoke(getTabView())
        // The returned TabSelectionSource gets the panel built above plus the same view model and
        // item host, so tabs and pages work from the same category data.
        return CategoryTabFactory(
            getTabView() as TabLayout, activity, lifecycleOwner, stickerViewConfigure,
            panel, requiredDependencies, categoryViewModel, tabPagerConfig
        )
    }
}
