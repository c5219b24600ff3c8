/*
 * Click listener that reports the tap to ClickAgent and then passes its fixed PoiRankTypeStruct to
 * the callback it was built with.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.poi.model.rank.PoiRankTypeStruct

class RankTypeClickListener(private val listener: (PoiRankTypeStruct) -> Unit, private val rankType: PoiRankTypeStruct) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickAgent.onClick(v)
        listener(rankType)
    }
}
