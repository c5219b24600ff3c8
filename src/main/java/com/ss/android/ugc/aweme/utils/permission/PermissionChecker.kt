package com.ss.android.ugc.aweme.utils.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Whether the app may write its share images: 0 when it may (from Android 10 no permission is needed). */
object PermissionChecker {
    @JvmStatic
    fun checkStorage(activity: Activity): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) PackageManager.PERMISSION_GRANTED
        else ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/** Asks for a permission: a granted one goes on at once; else it is asked for and the caller tries again. */
object PermissionRequester {

    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }

    @JvmStatic
    fun request(activity: Activity, permission: String, callback: PermissionCallback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted()
            return
        }
        ActivityCompat.requestPermissions(activity, arrayOf(permission), 0)
        callback.onDenied()
    }
}
