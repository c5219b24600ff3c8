/*
 * Binds one text-only rating into its cell: the avatar, the nickname inserted into the feed_title
 * format, the star score, the creation date and an optional spuName. All binding happens in the
 * one-argument a, after a PatchProxy check that returns early when the call is supported.
 */
package com.ss.android.ugc.aweme.poi.rate.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateConfig
import com.ss.android.ugc.aweme.poi.utils.CoordinateUtils
import com.ss.android.ugc.aweme.poi.widget.RatingBar

class PoiOrderRateWithoutVideoViewHolder(parent: ViewGroup) : JediSimpleViewHolder<PoiRateConfig>(LayoutInflater.from(parent.context).inflate(R.layout.poi_rate_item_text, parent, false)) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun a(item: PoiRateConfig) {
        if (PatchProxy.proxy(arrayOf<Any>(item), this, patchRedirect, false, 151711).isSupported) {
            return
        }
        // A null rateStruct returns before any view is touched, so the cell keeps whatever it
        // showed before.
        val rateStruct = item.rateStruct ?: return
        ImageLoader.bindImage(itemView.findViewById<AvatarImageView>(R.id.avatar), rateStruct.user.avatarThumb)
        // String.format places the nickname into the feed_title resource string.
        itemView.findViewById<DmtTextView>(R.id.userName).text = String.format(itemView.context.resources.getString(R.string.feed_title), rateStruct.user.nickname)
        itemView.findViewById<RatingBar>(R.id.ratePoi).setStar(rateStruct.rateScore.toFloat())
        // As in the video cell, createTime is multiplied by 1000 in Long arithmetic before
        // formatting.
        itemView.findViewById<DmtTextView>(R.id.dateText).text = CoordinateUtils.formatTime(rateStruct.createTime * 1000L)
        val spuInfo = rateStruct.spuInfo
        // With no spuInfo, the spuName view is hidden.
        if (spuInfo != null) {
            // A null or empty spuName hides the view; otherwise VISIBLE is set explicitly, because
            // a reused cell may have been hidden by an earlier bind.
            if (TextUtils.isEmpty(spuInfo.spuName)) {
                itemView.findViewById<DmtTextView>(R.id.spuName).visibility = View.GONE
            } else {
                itemView.findViewById<DmtTextView>(R.id.spuName).visibility = View.VISIBLE
                itemView.findViewById<DmtTextView>(R.id.spuName).text = spuInfo.spuName
            }
        } else {
            itemView.findViewById<DmtTextView>(R.id.spuName).visibility = View.GONE
        }
    }
}
