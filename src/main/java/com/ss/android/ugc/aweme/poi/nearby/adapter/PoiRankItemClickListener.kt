/*
 * Forwards a tap on a rank list row to the adapter's ItemClickCallback, passing the row's POI
 * struct, the fixed string "0" and the row position.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct

class PoiRankItemClickListener(private val listener: PoiRankListAdapter.ItemClickCallback?,
                               private val struct: SimplePoiInfoStruct?,
                               private val position: Int) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        // If the patch redirect reports the call as handled, both the click logging and the
        // callback are skipped.
        if (PatchProxy.proxy(arrayOf<Any>(v), this, patchRedirect, false, 150712).isSupported) return
        ClickAgent.onClick(v)
        // A null callback makes the tap a no-op, and a null struct is passed through unchanged.
        listener?.onPoiItemClick(struct, "0", position)
    }
}
