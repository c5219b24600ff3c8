/*
 * Holds one child sticker in the multi-sticker list. Binding loads the icon, starts a fetch
 * through the tag handler with a listener that ignores its callbacks, and may schedule a click
 * when the inherited click gate allows it. Download updates reach bind, which ignores them unless
 * they match the currently bound effect, then redraws progress and selection. A click, whether
 * from the user or the scheduled runnable, becomes a forced StickerRequest to the view model.
 * currentEffect, clickGate and holderPosition come from the base holder.
 */
package com.ss.android.ugc.aweme.sticker.types.multi.adpater

import android.view.View
import com.ss.android.ugc.aweme.sticker.panel.defaultpanel.viewholder.EffectStickerBaseViewHolder
import com.ss.android.ugc.aweme.sticker.panel.defaultpanel.viewholder.bindIconImageViewUrl
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.utils.StickerEffectUtils
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerRequest
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel
import com.ss.android.ugc.effectmanager.effect.listener.DownloadListener2
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DownloadState
import com.ss.android.ugc.tools.view.widget.StickerImageView

internal class MultiStickerViewHolder(
    itemView: View,
    stickerImageView: StickerImageView,
    stickerDataManager: StickerDataManager,
    private val tagHandler: EffectLoader,
    viewModel: StickerViewModel<Effect>
) : EffectStickerBaseViewHolder(itemView, stickerImageView, stickerDataManager, viewModel) {
    override fun bindData(data: Effect, position: Int) {
        // Bind UI
        stickerImageView.bindIconImageViewUrl(data.iconUrl.urlList[0])

        // Both listener callbacks are empty, so nothing here reacts to the fetch starting or
        // finishing.
        tagHandler.fetchEffect(data, EmptyEffectListener())

        // The == true check treats a missing clickGate like a refusal. Posting defers the click to
        // a later main-loop turn, after binding has returned.
        if (clickGate?.isClickAllowed(data, holderPosition, position) == true) {
            itemView.post(ItemViewClickRunnable(this))
        }
    }

    /**
     * Checks the parent when it runs, so a view removed from its parent in the meantime is not
     * clicked.
     */
    class ItemViewClickRunnable(private val holder: MultiStickerViewHolder) : Runnable {
        override fun run() {
            val itemView = holder.itemView
            if (itemView.parent != null) {
                holder.itemView.performClick()
            }
        }
    }

    /**
     * When the update's effect ID differs from currentEffect (or currentEffect is null), the
     * update is dropped, so a holder now showing another effect keeps its UI.
     */
    override fun bind(data: Effect, downloadState: DownloadState, progress: Int?) {
        val ownerEffectId = data.effectId
        val eid = currentEffect?.effectId

        // Should be thrown away.
        if (ownerEffectId != eid) {
            return
        }

        // Update UI
        updateDownloadState(downloadState, progress)

        // 更新贴纸样式
        if (StickerEffectUtils.isSelected(stickerDataManager, data)) {
            updateSelection(true)
        } else {
            updateSelection(false)
        }
    }

    override fun onClick(view: View) {
        val effect = currentEffect ?: return
        val adapterPosition = this.adapterPosition
        // -1 is RecyclerView's NO_POSITION, which the holder reports when it has no current
        // adapter position.
        if (-1 == adapterPosition) return

        // Falls back to -1 when the panel state holds no value, and is passed as the
        // favorite-parent index.
        val selectIndex =
            stickerDataManager.panelStateHolder.panelState.value?.selectedIndex ?: -1
        // Sent as a forced click that applies when available and is not a tab switch.
        viewModel.handleRequest(
            StickerRequest(
                /* effect = */ effect,
                /* mainIndex = */ adapterPosition,
                /* favoriteParentIndex = */ selectIndex,
                /* applyIfAvailable = */ true,
                /* isTabSwitch = */ false,
                /* isForceClick = */ true
            )
        )
    }

    class EmptyEffectListener : DownloadListener2 {
        override fun onDownloadStart() {
        }

        override fun onDownloadFinish() {
        }
    }
}
