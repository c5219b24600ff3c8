/*
 * Builds the two per-category pieces of the sticker panel: a StickerCategoryFragment page for a
 * given index, and a text tab view for a category model. createPager configures the fragment
 * through setup with its index, both dependency sets and the RecyclerView pool passed in.
 * createTabView labels the tab with the model's name, colours its dot from resources, and sends
 * clicks straight to the supplied callback.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.pager.category

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.sticker.view.internal.pager.pages.StickerCategoryFragment
import com.ss.android.ugc.aweme.sticker.view.internal.pager.pages.StickerPage
import com.ss.android.ugc.aweme.sticker.view.tabs.TabViewFactory
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.tools.TabTextViewFactory
import com.ss.android.ugc.tools.view.style.TabItemView

class CategoryTabFactory : TabViewFactory<TabItemView, Fragment> {

    override fun createPager(
        index: Int,
        requiredDependency: ViewDependencies.RequiredDependencies,
        optionalDependency: ViewDependencies.OptionalDependencies,
        viewPool: RecyclerView.RecycledViewPool
    ): StickerPage<Fragment> {
        // Each call makes a new fragment. setup runs before the fragment is returned, so callers
        // receive a page that is already configured.
        return StickerCategoryFragment().apply {
            setup(index, requiredDependency, optionalDependency, viewPool)
        }
    }

    override fun createTabView(
        activity: FragmentActivity,
        model: EffectCategoryModel,
        tabLayout: TabLayout,
        onClick: () -> Unit
    ): TabItemView {
        val tabItemView = TabTextViewFactory.create(activity).apply {
            dotColor = activity.resources.getColor(R.color.sticker_tab_dot)
            setText(model.name)
            // The tab item view handles the click itself and only forwards it to onClick; the
            // tabLayout parameter is not used here.
            setOnClickListener {
                onClick()
            }
        }
        return tabItemView
    }

}
