/*
 * Receives a loaded POI detail, swaps the status view for the content, stores the detail on the
 * fragment and runs its bind steps in order.
 */
package com.ss.android.ugc.aweme.poi.ui

import android.view.View
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import io.reactivex.functions.Consumer

class PoiDetailConsumer(
    val fragment: PoiDetailSmallModalViewDialogFragment
) : Consumer<PoiDetail> {
    public override fun accept(detail: PoiDetail) {
        fragment.statusView.reset()
        fragment.containerLayout.visibility = View.VISIBLE
        fragment.poiDetail = detail

        fragment.bindPhoto()

        fragment.bindTitleView()
        fragment.bindCountView()
        fragment.bindSubTypeView()
        fragment.bindPriceView()
        fragment.bindPoiRank()
        fragment.bindClickHandler()
        fragment.bindSpuShelfButton()
        fragment.bindAddressInformation()
        // Posted after the task from bindTitleView, so any height the title adds lands before the
        // peek height is applied.
        fragment.titleView.post(PoiDetailLayoutTask(this))
    }
}
