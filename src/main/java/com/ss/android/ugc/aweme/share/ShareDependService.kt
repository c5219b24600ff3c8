/*
 * Builds a bottom-anchored dialog that lists the share panel's optional title, a row for each
 * channel and, when the panel has a share package, a row for each action item; each tap runs that
 * share or action with the activity and then dismisses the dialog.
 */
package com.ss.android.ugc.aweme.share

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.sharer.ui.SharePanel

/** Builds the share panel dialogs: a sheet with the panel's channels, then its actions. */
class ShareDependService private constructor() {

    /** A dialog of panel for activity: tapping a row shares (or acts) and closes it. */
    fun createShareDialog(activity: Activity, panel: SharePanel): Dialog {
        val dialog = Dialog(activity)
        val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // 16 dp converted to pixels: at density 2.0 each side of a row gets 32 px of padding.
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        fun row(text: String, action: () -> Unit) {
            rows.addView(TextView(activity).apply {
                this.text = text
                textSize = 16f
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    action()
                    dialog.dismiss()
                }
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        panel.title?.let { title -> rows.addView(TextView(activity).apply { text = title; setPadding(pad, pad, pad, 0) }) }
        val sharePackage = panel.sharePackage
        for (channel in panel.channels) {
            row(channel.channel.label()) {
                // The content is built at tap time; without a share package the channel gets an
                // empty ShareContent with all fields null.
                channel.shareToChannel(sharePackage?.toContent() ?: com.ss.android.ugc.aweme.sharer.ShareContent(), activity)
            }
        }
        // Action items need the package, so without one only the channels are listed.
        if (sharePackage != null) {
            for (item in panel.items) {
                row(item.label()) { item.share(activity, sharePackage) }
            }
        }
        dialog.setContentView(rows)
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    companion object {
        /**
         * Created eagerly; the private constructor keeps it the only instance.
         */
        private val INSTANCE = ShareDependService()

        @JvmStatic
        fun get(): ShareDependService = INSTANCE
    }
}
