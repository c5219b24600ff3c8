package com.ss.android.ugc.aweme.sticker.panel.defaultpanel.viewholder

import android.view.View
import com.ss.android.ugc.aweme.sticker.panel.StickerPanelListener
import com.ss.android.ugc.aweme.sticker.panel.gate.PanelClickGate
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.utils.StickerEffectUtils
import com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter.BaseStickerViewHolder
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DownloadState
import com.ss.android.ugc.tools.repository.api.CommonDataState
import com.ss.android.ugc.tools.view.widget.StickerImageView

/**
 * A sticker cell: its icon shows whether the sticker is applied, on the device, downloading (with
 * its progress) or failed. A tap goes to onClick.
 */
abstract class EffectStickerBaseViewHolder(
    itemView: View,
    val stickerImageView: StickerImageView,
    val stickerDataManager: StickerDataManager,
    val viewModel: StickerViewModel<Effect>
) : BaseStickerViewHolder<Effect>(itemView), View.OnClickListener {

    /** The item bound now. */
    var data: Any? = null

    /** The category tab the cell's list belongs to. */
    var categoryIndex: Int = -1

    /** Decides whether a bound cell clicks itself (none: never). */
    @JvmField
    var panelClickGate: PanelClickGate? = null

    var clickGate: PanelClickGate?
        get() = panelClickGate
        set(value) {
            panelClickGate = value
        }

    /** The sticker bound now, for the cells that bind an Effect with its download state. */
    var currentEffect: Effect? = null

    /** The sticker's place in its source list (-1: the same as the adapter position). */
    var holderPosition: Int = -1

    var panelState: StickerPanelListener.PanelState = StickerPanelListener.PanelState.ACTIVE

    init {
        itemView.setOnClickListener(this)
    }

    /** Binds the item and shows its state. */
    override fun bind(item: Any, position: Int) {
        data = item
        bindData(item, position)
        refreshState()
    }

    /** A sticker cell's binding: the item, then Effect cells' own bindData, else nothing. */
    override fun bindData(t: Any, i: Int) {
        if (t is Effect) bindData(t, i)
    }

    open fun bindData(data: Effect, position: Int) {
    }

    /**
     * Binds effect (at position; its place in its source list is holderPosition) with the download
     * state the list knows for it.
     */
    fun bind(effect: Effect?, downloadState: DownloadState, progress: Int?, position: Int, holderPosition: Int) {
        currentEffect = effect
        data = effect
        this.holderPosition = holderPosition
        effect ?: return
        bindData(effect, position)
        bind(effect, downloadState, progress)
    }

    /** A new download state for the bound sticker. */
    fun updateState(effect: Effect?, downloadState: DownloadState, progress: Int?) {
        effect ?: return
        bind(effect, downloadState, progress)
    }

    /** Shows the download state and the selection of the bound sticker. */
    open fun bind(data: Effect, downloadState: DownloadState, progress: Int?) {
        updateDownloadState(downloadState, progress)
        updateSelection(StickerEffectUtils.isSelected(stickerDataManager, data))
    }

    /** Shows a download state on the icon. */
    fun updateDownloadState(downloadState: DownloadState, progress: Int?) {
        stickerImageView.updateState(iconState(downloadState), progress ?: 0)
    }

    /** Shows the bound sticker as applied, or as its download state. */
    fun updateSelection(selected: Boolean) {
        val effect = currentEffect ?: data as? Effect ?: return
        if (selected) {
            stickerImageView.updateState(StickerImageView.STATE_SELECTED, 0)
        } else {
            val (state, progress) = viewModel.getDownloadInfo(effect)
            stickerImageView.updateState(iconState(state), progress)
        }
    }

    private fun iconState(downloadState: DownloadState): Int = when (downloadState) {
        DownloadState.DOWNLOADING -> StickerImageView.STATE_DOWNLOADING
        DownloadState.DOWNLOAD_FAILED -> StickerImageView.STATE_FAILED
        DownloadState.DOWNLOAD_SUCCESS -> StickerImageView.STATE_DOWNLOADED
        DownloadState.NOT_DOWNLOAD -> StickerImageView.STATE_NOT_DOWNLOADED
        DownloadState.UNKNOWN -> StickerImageView.STATE_DOWNLOADED
    }

    /** Shows the bound sticker's state on its icon. */
    fun refreshState() {
        val effect = data as? Effect ?: return
        val (state, _) = viewModel.getDownloadState(effect)
        val shown = when {
            StickerEffectUtils.isSelected(stickerDataManager, effect) -> StickerImageView.STATE_SELECTED
            state == CommonDataState.DOWNLOADING -> StickerImageView.STATE_DOWNLOADING
            state == CommonDataState.DOWNLOAD_FAILED -> StickerImageView.STATE_FAILED
            state == CommonDataState.DOWNLOAD_SUCCESS || stickerDataManager.repository().localEffects().contains(effect) ->
                StickerImageView.STATE_DOWNLOADED
            else -> StickerImageView.STATE_NOT_DOWNLOADED
        }
        stickerImageView.updateState(shown, viewModel.getDownloadProgress(effect))
    }

    /** The cell came into view. */
    open fun onShow() {
    }

    /** The cell left the view. */
    open fun onHide() {
    }
}
