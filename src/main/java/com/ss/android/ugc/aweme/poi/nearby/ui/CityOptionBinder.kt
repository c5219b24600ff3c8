/*
 * Responds to city-option updates on the "010000" channel by building the district popup once,
 * then loading the state's district items into its adapter. The first call creates a
 * TypeChoosePopupWindow and wires its listeners. TypeChooseListener handles item clicks.
 * PopupDismissListener handles dismissal and PopupSelectCallback handles selection.
 * FilterClickListener is attached to igz so the popup can be opened. The activity's
 * cityOptionInitialized flag keeps this setup from repeating, so later calls only replace the
 * adapter's items.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import android.widget.TextView
import com.bytedance.jedi.arch.IdentitySubscriber
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.model.rank.PoiCityOption
import com.ss.android.ugc.aweme.poi.nearby.adapter.TypeChooseAdapter
import com.ss.android.ugc.aweme.poi.nearby.widget.TypeChoosePopupWindow
import com.ss.android.ugc.aweme.poi.nearby.widget.PoiRankToolbar

class CityOptionBinder(private var activity: JediPoiRankActivity) : Function2<IdentitySubscriber, PoiCityOption?, Unit> {
    override fun invoke(subscriber: IdentitySubscriber, cityOption: PoiCityOption?) {
        if (PatchProxy.proxy(arrayOf(subscriber, cityOption), this, changeQuickRedirect, false, 150931).isSupported) {
            return
        }
        // The block reads poiCityOption from the view-model state rather than from the cityOption
        // argument. A null option leaves everything untouched.
        subscriber.a(activity.viewModel) { state ->
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 150930)
            if (result.isSupported) {
                return@a result.result as PoiCityOption?
            }
            state.poiCityOption?.apply {
                if (activity.params.channel == "010000") {
                    // cityOptionInitialized keeps the popup and its listeners from being built
                    // again on later option updates.
                    if (!activity.cityOptionInitialized) {
                        // First city option: create the district popup and wire its listeners
                        if (!PatchProxy.proxy(arrayOf(), activity, JediPoiRankActivity.changeQuickRedirect, false, 150990).isSupported) {
                            activity.typePopup = TypeChoosePopupWindow(activity, -1, -2)
                            val popup = activity.typePopup
                            val itemListener = TypeChooseListener(activity)
                            if (!PatchProxy.proxy(arrayOf(itemListener), popup, TypeChoosePopupWindow.changeQuickRedirect, false, 151301).isSupported) {
                                val adapter = popup.adapter
                                if (!PatchProxy.proxy(arrayOf(itemListener), adapter, TypeChooseAdapter.changeQuickRedirect, false, 150786).isSupported) {
                                    // The adapter, not the popup, receives the item listener, so
                                    // each district row click reaches TypeChooseListener.
                                    adapter.onItemClickListener = itemListener
                                }
                            }
                            activity.typePopup.setOnDismissListener(PopupDismissListener(activity))
                            val selectPopup = activity.typePopup
                            val selectCallback = PopupSelectCallback(activity)
                            if (!PatchProxy.proxy(arrayOf(selectCallback), selectPopup, TypeChoosePopupWindow.changeQuickRedirect, false, 151299).isSupported) {
                                selectPopup.selectCallback = selectCallback
                            }
                            // Tapping the igz view inside the i_b toolbar is what opens this
                            // popup.
                            activity.findViewById<PoiRankToolbar>(R.id.i_b).findViewById<TextView>(R.id.igz)
                                .setOnClickListener(FilterClickListener(activity))
                        }
                        // The flag is set even when PatchProxy handled the setup, so this branch
                        // runs at most once per activity.
                        activity.cityOptionInitialized = true
                    }
                    val popup = activity.typePopup
                    val items = this.items
                    // A null item list leaves the adapter's previous items in place. Otherwise the
                    // new list replaces them, so later options overwrite earlier ones.
                    if (!PatchProxy.proxy(arrayOf(items), popup, TypeChoosePopupWindow.changeQuickRedirect, false, 151297).isSupported && items != null) {
                        val adapter = popup.adapter
                        if (!PatchProxy.proxy(arrayOf(items), adapter, TypeChooseAdapter.changeQuickRedirect, false, 150783).isSupported) {
                            adapter.items = items
                        }
                    }
                }
            }

        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
