package com.ss.android.ugc.aweme.sticker.view.tabs

/** Gives each category (by its key) the factory of its tab view and of its page. */
interface ItemHost<TabView, Page> {
    operator fun get(categoryKey: String?): TabViewFactory<TabView, Page>
}
