package com.ss.android.ugc.aweme.utils

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {
    /** Whether an app of the package is installed on the device. */
    @JvmStatic
    fun isAppInstalled(context: Context?, packageName: String): Boolean {
        if (context == null || packageName.isEmpty()) {
            return false
        }
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
