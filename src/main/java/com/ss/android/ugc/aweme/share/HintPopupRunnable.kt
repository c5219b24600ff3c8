/*
 * Shows a sync hint popup above the share dialog's left text when run. It does nothing if a Robust
 * redirect handles the call, if the shared reference holds no dialog, if the dialog is already
 * showing, or if the host activity is finishing. After showing the dialog, it positions the popup
 * from the text view's screen location and records the hint with a one-based index.
 */
package com.ss.android.ugc.aweme.share

import android.app.Activity
import android.view.View
import com.bytedance.ies.dmt.ui.dialog.DmtDialog
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.familiar.g.SyncTracker
import kotlin.jvm.internal.Ref

/**
 * dialogRef is read only when the runnable runs, so the dialog may be stored after the runnable is
 * created.
 */
internal class HintPopupRunnable(
    private val shareDialog: ShareDialog,
    private val dialogRef: Ref.ObjectRef<DmtDialog?>,
    private val index: Int
) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 168081).isSupported) {
            return
        }
        val dialog = dialogRef.element
        if (dialog != null && !dialog.isShowing) {
            // Assumes the share dialog's context is an Activity; any other context throws
            // ClassCastException.
            val activity = shareDialog.context as Activity
            if (!activity.isFinishing) {
                dialog.show()

                val loc = IntArray(2)
                shareDialog.requireView().findViewById<DmtTextView>(R.id.tv_left_text).getLocationOnScreen(loc)

                val x = loc[0]
                val y = loc[1]
                // The popup's y is the text's top minus the anchor height, e.g. 900 minus 120
                // gives 780, which places it above the text.
                val h = dialog.anchorHeight

                val tvLeftText = shareDialog.requireView().findViewById<DmtTextView>(R.id.tv_left_text)
                // The anchor offset is half the text view's measured width, e.g. 250 px gives 125.
                val anchorX = (tvLeftText.measuredWidth / 2f).toInt()

                val ivSyncHint = shareDialog.requireView().findViewById<RemoteImageView>(R.id.iv_sync_hint)

                dialog.showAt(ivSyncHint as View, 48, x, y - h, anchorX)
                // index counts from zero here, so the tracker receives index plus one.
                SyncTracker.recordHintShown(index + 1)
            }
        }
    }

    companion object {
        // Hotfix redirect hook set by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
