/*
 * Holds the title view of a POI SPU list row. Its click listener opens the detail route that
 * PoiComponentHelper builds from the list's detail info and POI params. It then logs
 * project_click_more with the supplier id through PoiEventLogger.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.click.util.ClickGuard
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.PoiSpuListVO
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiComponentHelper

class PoiTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: DmtTextView = itemView.findViewById(R.id.poi_spu_title)

    class PoiTitleClickListener(private val holder: PoiTitleViewHolder, private val poiSpuListVO: PoiSpuListVO, private val poiParams: PoiParams?) : View.OnClickListener {
        override fun onClick(v: View?) {
            ClickAgent.onClick(v)
            // ClickAgent has already recorded the tap at this point; a click rejected by
            // ClickGuard neither navigates nor logs.
            if (ClickGuard.shouldIgnore(v)) {
                return
            }
            SmartRouter.buildRoute(holder.itemView.context, PoiComponentHelper.getRouteUrl(poiSpuListVO.detailInfo, poiParams)).open()
            // Leaves productId and isIcon at their defaults, so this event carries no product_id
            // or enter_method.
            PoiEventLogger.logEvent("project_click_more", poiParams, poiSpuListVO.supplierId)
        }
    }
}
