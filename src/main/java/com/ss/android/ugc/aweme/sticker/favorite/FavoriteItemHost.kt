package com.ss.android.ugc.aweme.sticker.favorite

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.repository.internals.StickerPreferences
import com.ss.android.ugc.aweme.sticker.view.internal.pager.category.CategoryTabFactory
import com.ss.android.ugc.aweme.sticker.view.internal.pager.category.FavoriteCategoryViewFactory
import com.ss.android.ugc.aweme.sticker.view.tabs.ItemHost
import com.ss.android.ugc.aweme.sticker.view.tabs.TabViewFactory
import com.ss.android.ugc.tools.view.style.TabItemView

/**
 * The sticker panel's tab and page factories: the favorites category ("sticker_category:favorite")
 * gets the favorites tab (signed-in users only) and page, every other category a text tab and a
 * sticker grid page.
 */
class FavoriteItemHost(
    lifecycleOwner: LifecycleOwner,
    processor: FavoriteProcessor,
    stickerDataManager: StickerDataManager,
    preferences: StickerPreferences
) : ItemHost<TabItemView, Fragment> {
    private val favorites = FavoriteCategoryViewFactory(lifecycleOwner, processor, stickerDataManager, preferences)
    private val categories = CategoryTabFactory()

    override fun get(categoryKey: String?): TabViewFactory<TabItemView, Fragment> =
        if (categoryKey == FAVORITE_CATEGORY) favorites else categories

    companion object {
        const val FAVORITE_CATEGORY = "sticker_category:favorite"
    }
}
