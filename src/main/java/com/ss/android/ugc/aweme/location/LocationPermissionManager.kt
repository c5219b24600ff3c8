/*
 * Treats fine and coarse location as one permission. Having either one counts, checked against the
 * application context, and asking requests both at once through PermissionHelper.
 */
package com.ss.android.ugc.aweme.location

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.utils.permission.PermissionHelper

/** The location permission: whether the app has it, and asking for it. */
class LocationPermissionManager {
    companion object {
        private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        /**
         * Example: coarse granted and fine denied gives true, because any() stops at the first
         * granted entry.
         */
        fun hasLocationPermission(): Boolean = PERMISSIONS.any {
            ContextCompat.checkSelfPermission(AppContextManager.getApplicationContext(), it) == PackageManager.PERMISSION_GRANTED
        }

        fun requestLocationPermission(activity: Activity, callback: PermissionHelper.PermissionCallback) {
            PermissionHelper.requestPermissions(activity, PERMISSIONS, callback)
        }
    }
}
