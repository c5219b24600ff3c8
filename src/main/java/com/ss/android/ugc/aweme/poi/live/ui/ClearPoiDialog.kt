package com.ss.android.ugc.aweme.poi.live.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ss.android.ugc.aweme.R

/**
 * Asks the streamer to confirm removing the place from the live room; onConfirm runs on yes.
 */
class ClearPoiDialog(private val context: Context, private val onConfirm: () -> Unit) {
    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setMessage(R.string.live_poi_clear_confirm)
        .setPositiveButton(R.string.live_poi_cancel) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.poi_cancel, null)
        .show()
}
