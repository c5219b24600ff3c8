/*
 * Builds the tag views for a TagFlowLayout, where each string becomes a TextView from one of three
 * layouts. When showMore is set, the position matching the last entry of tagList gets the "more"
 * layout. Every other position uses the avatar or plain tag layout, as currentRole decides.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.widget.flowlayout.FlowLayout
import com.ss.android.ugc.aweme.widget.flowlayout.TagAdapter
import com.ss.android.ugc.aweme.widget.flowlayout.TagFlowLayout

/**
 * The "more" position is measured against tagList, while the strings shown come from data. For
 * example, with tagList holding 4 entries and showMore true, position 3 is the "more" tag and
 * positions 0 to 2 are plain or avatar tags.
 */
class TagFlowAdapter(
    private val tagList: MutableList<String>,
    private val showMore: Boolean,
    data: List<String>,
    private val component: PoiTagComponent,
    private val token: String,
    private val currentRole: Boolean,
    private val onEvent: (String, Boolean) -> Unit,
    private val params: PoiParams
) : TagAdapter<String>(data) {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * When a patch supplies a view, it is returned as given and no inflation is done.
     */
    override fun getView(parent: FlowLayout, position: Int, str: String): View {
        val flags = arrayOf(parent, position, str)
        val result = PatchProxy.proxy(flags, this, changeQuickRedirect, false, 153071)
        if (result.isSupported) {
            return result.result as View
        }
        // Each branch inflates with the flow container as parent but attachToRoot false. The
        // parent only supplies layout params, and the view comes back unattached. If the container
        // lookup gives null, the layout params from the XML are dropped.
        val inflater = LayoutInflater.from(component.context)
        // Every tag but the last one when showMore is set (the "more" tag) takes this branch.
        // currentRole chooses the avatar layout.
        return if (position != tagList.size - 1 || !showMore) {
            val layoutRes = if (currentRole) R.layout.item_poi_tag_avatar else R.layout.item_poi_tag
            (inflater.inflate(layoutRes, component.findViewById<TagFlowLayout>(R.id.poi_tag_flow_container), false) as TextView).also {
                it.text = str
            }
        } else {
            (inflater.inflate(
                R.layout.item_poi_tag_more,
                component.findViewById<TagFlowLayout>(R.id.poi_tag_flow_container),
                false
            ) as TextView).also {
                it.text = str
            }
        }
    }
}
