/*
 * Creates one TextView chip per item for a FlowLayout of comment keyword tags. Each item is
 * treated as an AnchorV3Helper.CommentPageParams and its text becomes the chip label. Highlighted
 * items get red text on a red bordered background, and all others get grey. Both kinds share the
 * same 2dp margin and 8dp by 6dp padding. The card view supplies only the Context for the new
 * views.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowLayout
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagAdapter

internal class CommentTagAdapter(
    private val commentCardView: CommentCardView,
    private val tags: List<Any>,
    dataList: List<Any>
) :
    TagAdapter<Any>(dataList) {
    override fun getView(parent: FlowLayout?, position: Int, o: Any?): View? {
        // The cast throws on a null item or on any item of another type, so the data list must
        // hold only CommentPageParams.
        val tag = o as AnchorV3Helper.CommentPageParams
        if (tag.highlighted) {
            // A new TextView is built on every call, and no earlier view is reused.
            val redTagView = TextView(commentCardView.context)
            // MarginLayoutParams are needed so the setMargins call below has an effect when the
            // FlowLayout measures the chip.
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // toInt drops the fractional part of the converted pixel value, so the margins and
            // padding are rounded down.
            val margin = UnitUtils.dp2px(2.0).toInt()
            params.setMargins(margin, margin, margin, margin)
            redTagView.layoutParams = params
            val paddingV = UnitUtils.dp2px(6.0).toInt()
            val paddingH = UnitUtils.dp2px(8.0).toInt()
            redTagView.setPadding(paddingH, paddingV, paddingH, paddingV)
            redTagView.apply {
                setTextColor(context.resources.getColor(R.color.anchor_v3_red))
                setBackgroundResource(R.drawable.anchor_v3_bg_red_border_translucent)
                text = tag.text
            }
            return redTagView
        } else {
            // This branch repeats the highlighted one except for the grey text colour and grey
            // border drawable. Any change to size or spacing has to be made in both branches.
            val tView = TextView(commentCardView.context)
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val margin = UnitUtils.dp2px(2.0).toInt()
            params.setMargins(margin, margin, margin, margin)
            tView.layoutParams = params
            val paddingV = UnitUtils.dp2px(6.0).toInt()
            val paddingH = UnitUtils.dp2px(8.0).toInt()
            tView.setPadding(paddingH, paddingV, paddingH, paddingV)
            tView.apply {
                setTextColor(context.resources.getColor(R.color.anchor_v3_grey_20))
                setBackgroundResource(R.drawable.anchor_v3_bg_grey_20_border_translucent)
                text = tag.text
            }
            return tView
        }
    }
}
