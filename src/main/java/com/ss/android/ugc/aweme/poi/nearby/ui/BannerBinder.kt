/*
 * Reacts to a banner update by passing the view-model state's poiClassRankBannerStruct to
 * activity.updateBanner. The banner argument itself is not read.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import com.bytedance.jedi.arch.IdentitySubscriber
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.model.rank.PoiClassRankBannerStruct

class BannerBinder(private var activity: JediPoiRankActivity) : Function2<IdentitySubscriber, PoiClassRankBannerStruct?, Unit> {
    override fun invoke(subscriber: IdentitySubscriber, banner: PoiClassRankBannerStruct?) {
        if (PatchProxy.proxy(arrayOf(subscriber, banner), this, changeQuickRedirect, false, 150946).isSupported) {
            return
        }
        // While filterExpanded is true the banner is left untouched. PopupDismissListener applies
        // the current banner once the popup closes.
        if (activity.filterExpanded) {
            return
        }
        subscriber.a(activity.viewModel) {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 150945).isSupported) {
                return@a
            }
            activity.updateBanner(it.poiClassRankBannerStruct)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
