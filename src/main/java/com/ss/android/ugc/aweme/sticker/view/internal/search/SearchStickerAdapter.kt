/*
 * Shows sticker search results in a list. EffectGameTypeMatcher decides which effects get a game
 * view holder, and a sticker view holder is registered without a matcher. Both are built from the
 * same item view factory and share the StickerDataManager, the EffectLoader and the adapter
 * listener. The constructor binds three observers to the activity lifecycle: one for the selected
 * effect, one for the view model's effect state and one for its effect events. Each setData clears
 * selectedPosition, hands the list to the base adapter, and reports every effect id not yet seen
 * to the StickerStatusListener. Seen ids are kept across result sets.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.search

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.listener.StickerStatusListener
import com.ss.android.ugc.aweme.sticker.panel.PanelConfig
import com.ss.android.ugc.aweme.sticker.panel.defaultpanel.viewholder.EffectGameViewHolder
import com.ss.android.ugc.aweme.sticker.panel.defaultpanel.viewholder.EffectStickerViewHolder
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter.BaseStickerViewHolder
import com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter.StickerAdapter
import com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter.ViewTypeRegistry
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel
import com.ss.android.ugc.aweme.sticker.widget.normalStickerItemView
import com.ss.android.ugc.effectmanager.effect.model.Effect
import java.util.HashSet

internal class SearchStickerAdapter(
    val activity: FragmentActivity,
    val stickerDataManager: StickerDataManager,
    private val stickerMobHelper: StickerStatusListener,
    val tagHandler: EffectLoader,
    listViewModel: StickerViewModel<Effect>,
    val viewHolderConfigure: PanelConfig
) : StickerAdapter<Effect>(listViewModel) {

    /**
     * -1 means no position is selected; it is reset on every setData because positions change with
     * each new result list.
     */
    var selectedPosition = -1
    /**
     * Ids already reported. Nothing in this class clears the set, so an effect that turns up again
     * in a later search is not reported again.
     */
    private val shownEffectIds: MutableSet<String> = HashSet()

    /**
     * The observers use the activity as their lifecycle owner, so LiveData keeps them until the
     * activity is destroyed.
     */
    init {
        // The base adapter's selectedIndex also starts at -1, matching selectedPosition.
        selectedIndex = -1
        stickerDataManager.stickerState.selectedLiveData.observe(
            activity,
            SelectedEffectObserver(this)
        )
        listViewModel.effectState.observe(activity, EffectStateObserver(this))
        listViewModel.effectEvents.observe(activity, EffectEventObserver(this))
    }

    override fun registerViewTypes(registry: ViewTypeRegistry<Effect, BaseStickerViewHolder<Effect>>) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(registry),
                this,
                changeQuickRedirect,
                false,
                187947
            ).isSupported
        ) {
            return
        }
        super.registerViewTypes(registry)
        // This factory is registered with a matcher and the next one without. Both inflate the
        // same item view and pass its two destructured parts to the holder.
        registry.register(EffectGameTypeMatcher(this)) { parent: ViewGroup ->
            val result = PatchProxy.proxy(
                arrayOf<Any?>(parent),
                this,
                changeQuickRedirect,
                false,
                187944
            )
            if (result.isSupported) {
                return@register result.result as EffectGameViewHolder
            }
            val box = normalStickerItemView(viewHolderConfigure, parent.context)
            EffectGameViewHolder(
                box.component1(), box.component2(),
                stickerDataManager, tagHandler,
                adapterListener
            )
        }
        // Registered without a type matcher; it builds an EffectStickerViewHolder from the same
        // item view.
        registry.register { parent: ViewGroup ->
            val result = PatchProxy.proxy(
                arrayOf<Any?>(parent),
                this,
                changeQuickRedirect,
                false,
                187945
            )
            if (result.isSupported) {
                return@register result.result as EffectStickerViewHolder
            }
            val box = normalStickerItemView(viewHolderConfigure, parent.context)
            EffectStickerViewHolder(
                box.component1(), box.component2(),
                stickerDataManager, tagHandler,
                adapterListener
            )
        }
    }

    override fun setData(data: List<Effect>) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this,
                changeQuickRedirect,
                false,
                187946
            ).isSupported
        ) {
            return
        }
        // Cleared before the base class takes the new list, so a stale position never points into
        // the new results.
        selectedPosition = -1
        super.setData(data)
        observeImpression(data)
    }

    private fun observeImpression(data: List<Effect>) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this,
                changeQuickRedirect,
                false,
                187948
            ).isSupported
        ) {
            return
        }
        // Positions are 1-based and follow the full list. For example, the third effect is
        // reported with 3 even when the first two were skipped as already seen.
        for ((i, effect) in data.withIndex()) {
            if (shownEffectIds.contains(effect?.effectId)) {
                continue
            }
            shownEffectIds.add(effect!!.effectId)
            stickerMobHelper.onApplySuccess(effect, "", "", i + 1)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
