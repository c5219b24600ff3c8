package com.ss.android.ugc.aweme.sticker.view.internal.pager.pages

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies

/**
 * A category page of the sticker panel bound to what it shows: the category's index, the panel's
 * dependencies and the cell pool its list shares with the other pages. A tab factory sets them
 * before the page is added.
 */
abstract class BindingStickerPage : Fragment(), StickerPage<Fragment> {
    /** The category's place among the panel's tabs. */
    var index = 0
        private set

    lateinit var requiredDependencies: ViewDependencies.RequiredDependencies
        private set

    var optionalDependencies = ViewDependencies.OptionalDependencies()
        private set

    var viewPool: RecyclerView.RecycledViewPool? = null
        private set

    fun setDependencies(
        index: Int,
        requiredDependency: ViewDependencies.RequiredDependencies,
        optionalDependency: ViewDependencies.OptionalDependencies,
        viewPool: RecyclerView.RecycledViewPool
    ) {
        this.index = index
        this.requiredDependencies = requiredDependency
        this.optionalDependencies = optionalDependency
        this.viewPool = viewPool
    }

    /** The same as setDependencies. */
    fun setup(
        index: Int,
        requiredDependency: ViewDependencies.RequiredDependencies,
        optionalDependency: ViewDependencies.OptionalDependencies,
        viewPool: RecyclerView.RecycledViewPool
    ) = setDependencies(index, requiredDependency, optionalDependency, viewPool)

    /** Whether the page shows the host's own empty view (StickerListViewConfigure.emptyStateCreator). */
    open fun useCustomEmptyView(): Boolean = requiredDependencies.stickerViewConfigure.emptyStateCreator != null

    /** Loads the page's stickers again. */
    abstract fun reload()
}
