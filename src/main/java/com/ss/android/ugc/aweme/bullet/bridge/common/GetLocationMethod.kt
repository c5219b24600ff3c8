/*
 * Answers the "getCurrentLocation" bridge call with the device's position. invoke picks a path by
 * context: from an Activity it first makes sure location permission is held, asking the user if
 * needed, then reads the helper's location; from any other context it reads the cached location
 * without asking. Each path also starts a location refresh and hands the result to
 * sendPoiLocation, which shapes the fields and passes them to sendLocation, the one place that
 * calls back. An exception thrown before that point is caught and dropped, which leaves the caller
 * with no answer.
 */
package com.ss.android.ugc.aweme.bullet.bridge.common

import android.app.Activity
import android.content.Context
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.AppContextHolder
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.location.LocationHelper2
import com.ss.android.ugc.aweme.location.LocationPermissionManager
import com.ss.android.ugc.aweme.poi.PoiCity
import com.ss.android.ugc.aweme.utils.permission.PermissionHelper
import org.json.JSONObject

class GetLocationMethod(contextProviderFactory: ContextProviderFactory) : BaseBridgeMethod(contextProviderFactory) {

    private val methodName: String = "getCurrentLocation"

    override fun getMethodName(): String = methodName

    override fun invoke(params: JSONObject, callback: BaseBridgeMethod.IReturn) {
        // When a Robust patch is installed for this method, PatchProxy runs it and the body below
        // is skipped; each guarded method in this class works the same way.
        if (PatchProxy.proxy(arrayOf(params, callback), this, changeQuickRedirect, false, 58597).isSupported) {
            return
        }
        try {
            val context = getContext()
            // Permission is checked and requested only when the context is an Activity; other
            // contexts fall through to the cached-location read further down.
            if (context is Activity) {
                if (!LocationPermissionManager.Companion.hasLocationPermission()) {
                    // The permission answer arrives later through onGranted or onDenied, and the
                    // return after this call stops the direct read below from also replying, so
                    // the callback is called once.
                    LocationPermissionManager.Companion.requestLocationPermission(context, object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58592).isSupported) {
                                return
                            }
                            val mLocationHelper: LocationHelper2 = LocationHelper2.getInstance(getContext())
                            // The location is read before refreshLocation starts, so the reply
                            // carries the value the helper held before the refresh.
                            val mPoiCity = mLocationHelper.getLocation(null)
                            LocationHelper2.getInstance(getContext()).refreshLocation()
                            try {
                                // Code 2 reaches the caller only if no location is available; with
                                // a location, sendPoiLocation always sends code 1.
                                sendPoiLocation(callback, mPoiCity, 2)
                            } catch (ignored: Exception) {
                            }

                        }

                        override fun onDenied() {
                            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58593).isSupported) {
                                return
                            }
                            try {
                                // A denial always replies with zero coordinates and code 0.
                                sendPoiLocation(callback, null, 0)
                            } catch (ignored: Exception) {
                            }

                        }
                    })
                    return
                }
                val mLocationHelper: LocationHelper2 = LocationHelper2.getInstance(getContext())
                val mPoiCity = mLocationHelper.getLocation(null)
                LocationHelper2.getInstance(getContext()).refreshLocation()
                sendPoiLocation(callback, mPoiCity, 0)
                return
            }
            // Outside an Activity no permission check is made, and only the cached location is
            // read.
            val mLocationHelper: LocationHelper2 = LocationHelper2.getInstance(AppContextHolder.getApplication() as Context)
            val mPoiCity = mLocationHelper.getCachedLocation()
            LocationHelper2.getInstance(AppContextManager.applicationContext).refreshLocation()
            sendPoiLocation(callback, mPoiCity, 0)
        } catch (ignored: Exception) {
        }

    }

    /**
     * Example: a PoiCity at 39.9, 116.4 sends code 1, whatever code was passed in, with data
     * holding latitude, longitude, province, locality (the city) and sub_locality (the district).
     */
    fun sendPoiLocation(callback: BaseBridgeMethod.IReturn, result: PoiCity?, code: Int) {
        if (PatchProxy.proxy(arrayOf(callback, result, code), this, changeQuickRedirect, false, 58596).isSupported) {
            return
        }
        // Without a location, zero coordinates are sent with the caller's code
        if (result == null) {
            val errorExtra = JSONObject()
            errorExtra.put("latitude", 0)
            errorExtra.put("longitude", 0)
            sendLocation(callback, 0.0, 0.0, code, errorExtra)
            return
        }
        val extra = JSONObject()
        extra.put("latitude", result.latitude)
        extra.put("longitude", result.longitude)
        extra.put("province", result.province)
        extra.put("locality", result.city)
        extra.put("sub_locality", result.district)
        sendLocation(callback, result.latitude, result.longitude, 1, extra)
    }

    /**
     * Builds the single reply object; for example, no location with code 0 gives
     * {"data":{"latitude":0,"longitude":0},"latitude":0.0,"longitude":0.0,"code":0}.
     */
    private fun sendLocation(callback: BaseBridgeMethod.IReturn, latitude: Double, longitude: Double, code: Int, data: JSONObject) {
        if (PatchProxy.proxy(arrayOf(callback, latitude, longitude, code, data), this, changeQuickRedirect, false, 58594).isSupported) {
            return
        }
        callback.onResult(JSONObject().put("data", data).put("latitude", latitude).put("longitude", longitude).put("code", code))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
