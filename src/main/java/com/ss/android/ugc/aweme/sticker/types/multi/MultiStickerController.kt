/*
 * Keeps the strip of a multi-sticker's children in step with the sticker applied on the camera.
 * The panel is built once in init, inside a FrameLayout pinned to the top of root. It starts
 * hidden and is refilled whenever the view model's effects change. onStickerApplied is the only
 * entry point. parent remembers the multi-sticker whose children are listed, so a child applied
 * later selects its entry instead of hiding the strip.
 */
package com.ss.android.ugc.aweme.sticker.types.multi

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.ViewStubCompat
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.sticker.controller.StickerClickController
import com.ss.android.ugc.aweme.sticker.panel.PanelConfig
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.presenter.StickerPanelStateHolder
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * The strip of a multi-sticker's children (MultiStickerPanel) at the top of the camera's sticker
 * host: it shows while a multi-sticker (a sticker with children) or one of its children is applied,
 * with the applied child selected, and hides for any other sticker.
 */
class MultiStickerController(
    activity: FragmentActivity,
    root: ViewGroup,
    private val dataManager: StickerDataManager,
    clickController: StickerClickController,
    loader: EffectLoader,
    panelConfig: PanelConfig
) : MultiStickerListener {

    private val viewModel = MultiStickerListViewModel(activity, dataManager, clickController, loader)
    private val panel: MultiStickerPanel
    private var parent: Effect? = null

    init {
        val host = FrameLayout(activity)
        val stub = ViewStubCompat(activity, null)
        stub.id = R.id.multi_sticker_stub
        stub.layoutResource = R.layout.multi_sticker_list
        host.addView(stub)
        root.addView(host, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        panel = MultiStickerPanel(activity, host, dataManager, loader, viewModel, panelConfig, this)
        panel.hide()
        viewModel.effects.observe(activity) { panel.setEffects(it) }
    }

    /** The sticker applied on the camera changed (null: none). */
    fun onStickerApplied(effect: Effect?) {
        // A sticker with children becomes the parent. The panel state is posted again with the
        // current category index, the children load, and the selection is cleared with -1 until a
        // child is applied.
        if (effect != null && !effect.children.isNullOrEmpty()) {
            parent = effect
            dataManager.panelStateHolder.panelState.value =
                StickerPanelStateHolder.PanelState(dataManager.selectedCategoryIndex())
            viewModel.loadChildren(effect)
            dataManager.selectionModel.select(-1, null)
            panel.show()
            return
        }
        // The applied sticker's position among the children listed now, or -1 when nothing is
        // applied or it is not among them. Example: children [a, b, c] with b applied gives 1,
        // which is then selected and scrolled to.
        val index = if (effect == null) -1 else viewModel.effects.value.orEmpty().indexOfFirst { it.effectId == effect.effectId }
        if (parent != null && effect != null && index >= 0) {
            dataManager.selectionModel.select(index, effect)
            panel.scrollToEffect(effect, index)
            return
        }
        // Any other sticker, or none, ends the multi-sticker: parent is forgotten and the strip
        // hides.
        parent = null
        panel.hide()
    }
}
