/*
 * Shows the panel's stickers in one grid and publishes the category table that the tabs are laid
 * out from. initialize must run first: it adds the list's view to the parent and, when grouping is
 * supported, observes the data source's table for the owner's lifecycle. Each table is filtered
 * when limitCategoryInPanel is set and then pushed into a subject. The inner list picks a wide or
 * a small cell layout.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.main

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.tools.download.api.DownloadState
import com.ss.android.ugc.tools.infosticker.view.internal.CategoryDataSource
import com.ss.android.ugc.tools.infosticker.view.internal.EmojiListViewModel
import com.ss.android.ugc.tools.infosticker.view.internal.InfoStickerStateContract
import com.ss.android.ugc.tools.infosticker.view.internal.base.BaseStickerListView
import com.ss.android.ugc.tools.infosticker.view.internal.base.createDefaultLayout
import com.ss.android.ugc.tools.infosticker.view.internal.base.createSmallLayout
import com.ss.android.ugc.tools.infosticker.view.panel.CategoryListView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The panel's sticker page: every sticker of the panel in one grid, grouped by category, which the
 * category tabs follow. The list has one page (no load more). A data source that is also a
 * [CategoryDataSource] gives the category table; with [limitCategoryInPanel] categories without
 * stickers get no tab, and without [supportGroupCategory] no table is given (no tabs).
 */
class CategoryStickerView(
    context: Context,
    lifecycle: LifecycleOwner,
    private val dataSource: EmojiListViewModel<Effect>?,
    config: InfoStickerStateContract<Effect>?,
    private val parent: ViewGroup,
    numColumns: Int,
    private val limitCategoryInPanel: Boolean,
    useWideLayout: Boolean,
    private val supportGroupCategory: Boolean
) : StickerPageView<Effect>(CategoryList(context, lifecycle, dataSource, config, parent, numColumns, useWideLayout)),
    CategoryListView<EffectCategoryResponse, Effect> {

    private val owner = lifecycle
    /**
     * Holds the last table given, so a subscriber that comes after the data has loaded still gets
     * it at once; before the first table, nothing is emitted.
     */
    private val tableSubject = BehaviorSubject.create<List<Pair<EffectCategoryResponse, List<Effect>>>>()

    override fun initialize() {
        super.initialize()
        // Nothing is added to the parent before initialize runs.
        parent.addView(list.getItemView())
        // A null data source, or one that is not a CategoryDataSource, leaves the subject empty,
        // so no tabs appear.
        if (supportGroupCategory) {
            (dataSource as? CategoryDataSource<EffectCategoryResponse, Effect>)?.getSelectedFilter()
                ?.observe(owner, Observer { table ->
                    if (table != null) {
                        // For example, with limitCategoryInPanel the table [(A, 3 stickers), (B,
                        // none), (C, 1)] is sent as [A, C]; without it, all three go. A null table
                        // is skipped.
                        tableSubject.onNext(if (limitCategoryInPanel) table.filter { it.second.isNotEmpty() } else table)
                    }
                })
        }
    }

    /** The first sticker shown when the user stops scrolling. */
    override fun selectedItemObservable(): Observable<Effect> = list.getRemoveObservable()

    /**
     * hide keeps callers from pushing into the subject.
     */
    override fun categoryTableObservable(): Observable<List<Pair<EffectCategoryResponse, List<Effect>>>> =
        tableSubject.hide()

    private class CategoryList(
        context: Context,
        lifecycle: LifecycleOwner,
        dataSource: EmojiListViewModel<Effect>?,
        config: InfoStickerStateContract<Effect>?,
        parent: ViewGroup,
        numColumns: Int,
        private val useWideLayout: Boolean
    ) : BaseStickerListView<Effect>(context, lifecycle, dataSource, config, parent, numColumns, false, false, true) {

        override fun createViewHolder(
            parent: ViewGroup,
            viewType: Int,
            itemClickHandler: (data: Effect, stickerPosition: Int, downloadState: DownloadState) -> Unit
        ): RecyclerView.ViewHolder {
            // Both helpers give a layout and an image, which are destructured into the holder's
            // arguments.
            val (layout, image) = if (useWideLayout) createDefaultLayout(parent.context) else createSmallLayout(parent.context)
            return InfoStickerViewHolder(layout, image, itemClickHandler)
        }

        // Holders of any other type are left unbound.
        override fun bindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            item: Effect,
            downloadState: DownloadState,
            stickerPosition: Int?
        ) {
            (holder as? InfoStickerViewHolder)?.bind(item, position, downloadState, stickerPosition)
        }
    }
}
