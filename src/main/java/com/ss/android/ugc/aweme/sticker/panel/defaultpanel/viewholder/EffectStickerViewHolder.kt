/*
 * Binds an Effect to a sticker grid cell: it loads the icon, starts fetching the effect through
 * the EffectLoader, sets the accessibility label and may click the cell by itself. onShow and
 * onHide switch the image view's showing state. Any click, by the user or posted, turns the bound
 * effect and adapter position into a StickerRequest for the view model's select, with this holder
 * as callback. The self-click needs clickGate set and its approval.
 */
package com.ss.android.ugc.aweme.sticker.panel.defaultpanel.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.sticker.action.StickerActionContract.StickerActionCallback
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.utils.StickerUtils
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerRequest
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel
import com.ss.android.ugc.effectmanager.effect.listener.DownloadListener2
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.view.widget.StickerImageView

open class EffectStickerViewHolder(itemView: View, stickerImageView: StickerImageView, stickerDataManager: StickerDataManager, private val tagHandler: EffectLoader, viewModel: StickerViewModel<Effect>) : EffectStickerBaseViewHolder(itemView, stickerImageView, stickerDataManager, viewModel), StickerActionCallback {
    /**
     * Open so subclasses can change the request, which always carries the current categoryIndex
     * and isForceClick = true.
     */
    open fun createStickerViewModel(effect: Effect, i: Int): StickerRequest<Effect> {
        return StickerRequest(effect, i, categoryIndex, isForceClick = true, callback = this)
    }

    override fun onShow() {
        stickerImageView.setShowing(true)
    }

    override fun bindData(t: Any, i: Int) {
        // Data that is not an Effect fails this cast with an exception.
        t as Effect
        stickerImageView.bindIconImageViewUrl(t.iconUrl?.urlList?.firstOrNull())
        tagHandler.fetchEffect(t, object: DownloadListener2 {
            override fun onStart() {
            }

            override fun onFinish() {
            }

        })
        itemView.contentDescription = t.name
        showAndClick(t, categoryIndex, i)
    }

    // Clicks the item once it is attached, if the click gate allows it for this effect.
    private fun showAndClick(effect: Effect, index: Int, position: Int) {
        val gate = clickGate ?: return
        if (!gate.canAutoClick(effect, index, position)) {
            return
        }
        // Skips the click only when all three hold: the effect is special, it sits at position 1
        // and the panel is active; a special effect at position 2 is still clicked.
        if (!StickerUtils.isSpecialEffect(effect) || position != 1 || !panelState.isActive()) {
            // The click runs in a later main-thread message, and the parent check drops it if the
            // view was detached in between.
            itemView.post {
                if (itemView.parent != null) {
                    itemView.performClick()
                }
            }
        }
    }

    override fun onHide() {
        stickerImageView.setShowing(false)
    }

    override fun onClick(view: View) {
        // Only null data returns early here; data that is not an Effect fails the cast.
        val effect = data
                as Effect? ?: return
        val position = adapterPosition
        // The holder has no adapter position
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        viewModel.select(createStickerViewModel(effect, position))
    }

}
