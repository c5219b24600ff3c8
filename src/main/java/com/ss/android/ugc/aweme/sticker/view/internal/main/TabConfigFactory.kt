package com.ss.android.ugc.aweme.sticker.view.internal.main

import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.sticker.view.internal.pager.category.CategoryTabFactory
import com.ss.android.ugc.aweme.sticker.view.tabs.ItemHost
import com.ss.android.ugc.aweme.sticker.view.tabs.TabViewFactory
import com.ss.android.ugc.tools.view.style.TabItemView

/** The host's tab and page factories, or by default a text tab and a sticker grid page for every category. */
class TabConfigFactory(private val itemHost: ItemHost<TabItemView, Fragment>?) : () -> ItemHost<TabItemView, Fragment> {
    override fun invoke(): ItemHost<TabItemView, Fragment> = itemHost ?: DefaultItemHost()

    class DefaultItemHost : ItemHost<TabItemView, Fragment> {
        private val factory = CategoryTabFactory()

        override fun get(categoryKey: String?): TabViewFactory<TabItemView, Fragment> = factory
    }
}
