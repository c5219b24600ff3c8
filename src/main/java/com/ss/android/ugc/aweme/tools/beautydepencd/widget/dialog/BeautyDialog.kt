package com.ss.android.ugc.aweme.tools.beautydepencd.widget.dialog

import android.app.AlertDialog
import android.content.Context
import com.ss.android.ugc.aweme.R

/** Asks whether to put the beauty options back to their defaults: reset, or keep them. */
class BeautyDialog(private val context: Context, private val listener: Listener) {

    interface Listener {
        fun onReset()

        fun onDismiss()
    }

    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setMessage(R.string.beauty_reset_message)
        .setPositiveButton(R.string.beauty_reset) { _, _ -> listener.onReset() }
        .setNegativeButton(R.string.beauty_reset_cancel) { _, _ -> listener.onDismiss() }
        .show()
}
