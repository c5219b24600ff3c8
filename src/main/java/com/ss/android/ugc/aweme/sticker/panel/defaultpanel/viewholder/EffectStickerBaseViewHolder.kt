package com.ss.android.ugc.aweme.sticker.panel.defaultpanel.viewholder

import android.view.View
import com.ss.android.ugc.aweme.sticker.panel.StickerPanelListener
import com.ss.android.ugc.aweme.sticker.panel.gate.PanelClickGate
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.utils.StickerEffectUtils
import com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter.BaseStickerViewHolder
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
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
    var clickGate: PanelClickGate? = null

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
    abstract fun onShow()

    /** The cell left the view. */
    abstract fun onHide()
}
