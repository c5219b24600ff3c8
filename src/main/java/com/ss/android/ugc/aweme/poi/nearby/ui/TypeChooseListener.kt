/*
 * Handles a district picked in the popup. It marks the change as coming from the filter, stores
 * the code in params and selects that code in the district adapter. It then closes the popup and
 * reloads the data.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.model.rank.PoiDistrictItem

class TypeChooseListener(private var activity: JediPoiRankActivity) : Function1<PoiDistrictItem, Unit> {
    override fun invoke(item: PoiDistrictItem) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 150952).isSupported) {
            return
        }
        val code: String = item.code
        // DistrictFilterBinder reads and clears fromDistrictFilter, and then logs the
        // district_filter entry event once.
        activity.fromDistrictFilter = true
        activity.params.updateDistrictCode(code)

        activity.districtAdapter.selectDistrict(activity.params.districtCode)
        // When the popup is showing, dismiss runs the PopupDismissListener set in
        // CityOptionBinder, so filterExpanded is already false when reloadData starts.
        activity.typePopup.dismiss()
        activity.reloadData()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
