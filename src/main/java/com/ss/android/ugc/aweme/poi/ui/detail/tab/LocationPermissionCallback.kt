/*
 * Receives the outcome of the location permission request; both outcomes end by calling
 * requestPoiDetail, so the POI detail load goes ahead whether or not permission is given.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.location.LocationHelper
import com.ss.android.ugc.aweme.utils.permission.PermissionUtils

class LocationPermissionCallback internal constructor(private val fragment: PoiDetailTabFragment) :
    PermissionUtils.PermissionCallback {
    override fun onPermissionGranted() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 153418).isSupported) {
            return
        }
        // The flag is set before the request so requestPoiDetail can see that permission was
        // granted.
        fragment.locationGranted = true
        val location = LocationHelper.getInstance().getLocation(null)
        // LocationHelper is asked to update only when it already returns a location.
        if (location != null) {
            LocationHelper.getInstance().updateLocation()
        }
        fragment.requestPoiDetail()
    }

    override fun onPermissionDenied() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 153419).isSupported) {
            return
        }
        fragment.requestPoiDetail()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
