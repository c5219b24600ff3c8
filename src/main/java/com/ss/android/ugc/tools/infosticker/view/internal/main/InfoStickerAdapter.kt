/*
 * Supplies the cells of the info-sticker grid. BaseStickerListView runs the list and calls
 * createViewHolder for each new cell. It then calls bindViewHolder with the effect, its position,
 * its download state and an optional panel color. Only the public constructor can be called from
 * outside, so every instance gets the same three fixed flags.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DownloadState
import com.ss.android.ugc.tools.infosticker.view.internal.EmojiListViewModel
import com.ss.android.ugc.tools.infosticker.view.internal.InfoStickerStateContract
import com.ss.android.ugc.tools.infosticker.view.internal.base.BaseStickerListView
import com.ss.android.ugc.tools.infosticker.view.internal.base.createLayout

internal class InfoStickerAdapter private constructor(
    context: Context,
    lifecycle: LifecycleOwner,
    viewModel: EmojiListViewModel<Effect>,
    stateContract: InfoStickerStateContract<Effect>,
    parent: ViewGroup,
    spanCount: Int,
    needScaleInAnim: Boolean = false,
    showSelectedItem: Boolean = true,
    needAutoDownload: Boolean = false
) : BaseStickerListView<Effect>(
    context,
    lifecycle,
    viewModel,
    stateContract,
    parent,
    spanCount,
    needScaleInAnim,
    showSelectedItem,
    needAutoDownload) {


    /**
     * Passes false, true and false for the three flags, so this list never plays the scale-in
     * animation, always shows the selected item and never auto-downloads.
     */
    constructor(
        context: Context,
        lifecycle: LifecycleOwner,
        viewModel: EmojiListViewModel<Effect>,
        stateContract: InfoStickerStateContract<Effect>,
        parent: ViewGroup,
        spanCount: Int) : this(context, lifecycle, viewModel, stateContract, parent, spanCount, false, true, false)

    override fun createViewHolder(
        parent: ViewGroup,
        page: Int,
        clickListener: (Effect, Int, DownloadState) -> Unit
    ): RecyclerView.ViewHolder {
        // The pair returned by createLayout is split into its first and second parts, which go
        // straight into the holder together with the listener that the base class passes in.
        val p = createLayout(parent.context, 40f, 40f, 57f, 75f, null, 8f, null, 8f)
        return InfoStickerViewHolder(p.first, p.second, clickListener)
    }

    /**
     * The safe cast means that a holder of any other type is skipped silently rather than
     * throwing, so it keeps whatever it showed before.
     */
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        sticker: Effect,
        state: DownloadState,
        panelColor: Int?
    ) {
        (holder as? InfoStickerViewHolder)?.bind(sticker, position, state, panelColor)
    }
}
