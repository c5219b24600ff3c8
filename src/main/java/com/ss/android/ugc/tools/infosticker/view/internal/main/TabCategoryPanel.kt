/*
 * Shows the sticker page's categories as a tab strip. Each category gets a text tab from the
 * shared tab factory, labelled with the category's name, and a selected tab also has its view
 * marked selected.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.main

import android.content.Context
import android.view.View
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.tools.TabTextViewFactory
import com.ss.android.ugc.tools.infosticker.view.internal.base.CategoryTabPresenter

/** The sticker page's category tabs: one text tab a category, named as the category. */
class TabCategoryPanel(tabLayout: TabLayout) : CategoryTabPresenter<EffectCategoryResponse, Effect>(tabLayout) {

    override fun createTabView(context: Context, category: EffectCategoryResponse): View =
        TabTextViewFactory.createTabTextView(context).apply { text = category.name }

    /**
     * The base presenter handles the selection first, and then the tab's view is set selected so
     * that its selected-state styling applies. A null view is skipped.
     */
    override fun onTabSelected(tabItem: TabLayout.TabItem?, tabView: View?, position: Int) {
        super.onTabSelected(tabItem, tabView, position)
        tabView?.isSelected = true
    }
}
