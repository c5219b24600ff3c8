package com.ss.android.ugc.aweme.poi.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.ss.android.ugc.aweme.R

/**
 * The dialog sent when the location permission can only be given in the system settings.
 */
object PoiPermissionUtils {
    @JvmStatic
    fun showOpenSettingDialog(context: Context, onOpen: DialogInterface.OnClickListener): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(R.string.poi_location_permission_tip)
            .setPositiveButton(R.string.poi_open_setting, onOpen)
            .setNegativeButton(R.string.poi_cancel, null)
            .show()
}
