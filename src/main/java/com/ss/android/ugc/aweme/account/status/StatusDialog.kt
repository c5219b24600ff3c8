/*
 * Hosts a DmtStatusView in a dialog tied to the given activity, and passes an optional custom view
 * to the status view's builder. Show and dismiss act only while the owner activity can still take
 * them, and each status view call comes right after the matching dialog call. Back presses close
 * the dialog only when backPressEnabled is set, so by default it closes only from code.
 */
package com.ss.android.ugc.aweme.account.status

import android.app.Activity
import android.app.Dialog
import android.view.View
import butterknife.ButterKnife
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class StatusDialog internal constructor(
    val activity: Activity,
    customView: View? = null,
    themeResId: Int = R.style.AccountStatusDialog
) :
    Dialog(activity, themeResId) {

    @JvmField
    var backPressEnabled = false
    private val statusView: DmtStatusView

    init {
        // Set here so that show and dismiss can check the activity's state through ownerActivity.
        ownerActivity = activity
        setContentView(R.layout.account_status_dialog)
        ButterKnife.bind(this)
        statusView = findViewById(R.id.status_view)
        val builder = DmtStatusView.a.a(context)
        customView?.let {
            builder.a(it)
        }
        statusView.setBuilder(builder)
    }

    override fun dismiss() {
        // When the redirect reports the call as handled, the dialog's own body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, redirect, false, 48532).isSupported) {
            return
        }

        // Without an owner, or once it is destroyed, dismiss does nothing, including the
        // statusView call.
        ownerActivity?.apply {
            if (isDestroyed) {
                return
            }
            super.dismiss()
            statusView.c(true)
        }
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, redirect, false, 48531).isSupported) {
            return
        }
        if (backPressEnabled) {
            super.onBackPressed()
        }
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, redirect, false, 48533).isSupported) {
            return
        }
        ownerActivity?.apply {
            // A finishing activity leaves the dialog unshown and the status view untouched.
            if (isFinishing) {
                return
            }
            super.show()
            statusView.i()
        }
    }

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }
}
