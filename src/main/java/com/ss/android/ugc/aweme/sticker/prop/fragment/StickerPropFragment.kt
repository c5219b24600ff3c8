/*
 * Shows the props of the effect platform's "default" panel in a four-column grid. onCreateView
 * makes the adapter and the grid, starts the fetch, and returns the grid while it is still empty.
 * When the fetch answers, its callback turns each effect into a StickerProp, replaces the
 * adapter's items and redraws the grid. A tap passes the item's position to the adapter's
 * selectItem.
 */
package com.ss.android.ugc.aweme.sticker.prop.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.base.FrescoHelper
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformFactory
import com.ss.android.ugc.aweme.services.effectplatform.EffectPlatformBuilder
import com.ss.android.ugc.aweme.sticker.model.StickerProp
import com.ss.android.ugc.aweme.sticker.prop.adapter.StickerPropAdapter
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

/**
 * The old prop panel: a grid of the props of the sticker panel (the effect platform set up by
 * EffectPlatformInitializer: the region and the app's OkHttp client); a tap selects a prop.
 */
open class StickerPropFragment : Fragment() {
    lateinit var adapter: StickerPropAdapter
    lateinit var grid: GridView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before the adapter is made, so Fresco is set up before any grid item is bound.
        FrescoHelper.ensureInitialized(requireContext())
        adapter = StickerPropAdapter(requireContext(), this)
        grid = GridView(requireContext()).apply {
            numColumns = 4
            // Inside apply, a bare adapter would mean the GridView's own property, so the label is
            // needed to reach the fragment's field.
            adapter = this@StickerPropFragment.adapter
            setOnItemClickListener { _, _, position, _ -> this@StickerPropFragment.adapter.selectItem(position) }
        }
        // The initializer object is handed over as the builder setup, so the factory applies it to
        // the platform's builder; the cast is unchecked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        val platform = EffectPlatformFactory.create(requireContext(), EffectPlatformInitializer.INSTANCE as (EffectPlatformBuilder) -> Unit)
        platform.fetchEffectList("default", false, EffectListener<EffectChannelResponse> { response ->
            adapter.items = response.allCategoryEffects.map { effect ->
                StickerProp().apply {
                    id = effect.effectId
                    name = effect.name
                    // The icon is copied into a new UrlModel; a null iconUrl leaves both uri and
                    // urlList null.
                    iconUrl = UrlModel().apply { uri = effect.iconUrl?.uri; urlList = effect.iconUrl?.urlList }
                }
            }
            // Assigning items does not redraw the grid by itself; this call makes the grid bind
            // its cells again.
            adapter.notifyDataSetChanged()
        })
        return grid
    }
}
