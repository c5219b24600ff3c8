/*
 * Compares PoiRateConfig entries for DiffUtil. It decides identity by rateId and content through
 * UrlModelUtils.areEqual, and first offers both checks to PatchProxy through quickRedirect.
 */
package com.ss.android.ugc.aweme.poi.rate.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.utils.UrlModelUtils
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateConfig

class PoiOrderRateCellDiff : DiffUtil.ItemCallback<PoiRateConfig>() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun areContentsTheSame(oldItem: PoiRateConfig, newItem: PoiRateConfig): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf(
                oldItem,
                newItem
            ), this, quickRedirect, false, 151700
        )

        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        // DiffUtil asks this only for pairs that areItemsTheSame has already matched.
        return UrlModelUtils.areEqual(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: PoiRateConfig, newItem: PoiRateConfig): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf(
                oldItem,
                newItem
            ), this, quickRedirect, false, 151701
        )

        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        // TextUtils.equals treats two nulls as equal, so two entries that both lack a rateStruct
        // or rateId count as the same item. A null on only one side gives false.
        return TextUtils.equals(
            oldItem.rateStruct?.rateId,
            newItem.rateStruct?.rateId
        )
    }

}
