/*
 * A progress dialog whose cancel button is hidden, shown at once, or shown after five seconds, and
 * whose text shows the process_title string plus a percentage. Creator.create builds it, turns off
 * cancelling with the back key, and shows it only for a live Activity. Progress set before
 * onCreate is remembered and drawn by initView, which marks the dialog created. Later setProgress
 * calls update the text directly and ignore any value lower than the current one.
 */
package com.ss.android.ugc.aweme.music.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.uikit.base.AbsActivity

class CancelableProgressDialog private constructor(context: Context, theme: Int, private val cancelType: CancelType)
    : ProgressDialog(context, R.style.dmtdialog), DialogInterface.OnKeyListener {

    interface CancelListener {
        fun onCancel()
    }

    enum class CancelType {
        /**
         * Cancel button never show.
         */
        GONE,
        /**
         * Show cancel button immediately.
         */
        VISIBLE,
        /**
         * Show cancel button after 5s.
         */
        VISIBLE_AFTER_5S
    }

    /**
     * Holds the highest progress accepted so far; it is reset to 0 when the cancel image is
     * tapped.
     */
    @JvmField var progress: Int = 0

    var cancelListener: CancelListener? = null
    var cancelImage: ImageView? = null
    private var container: ViewGroup? = null
    private var progressText: DmtTextView? = null
    private var statusView: DmtStatusView? = null
    private var created = false
    private var pendingMessage: CharSequence? = null
    constructor(context: Context, cancelType: CancelType) : this(context, R.style.dmtdialog, cancelType)

    companion object Creator {
        @JvmStatic fun create(context: Context, cancelType: CancelType, cancelListener: CancelListener): CancelableProgressDialog {
            val dialog = CancelableProgressDialog(context, cancelType)
            dialog.cancelListener = cancelListener
            return showIfAlive(context, dialog)
        }

        // The dialog is returned either way. It stays unshown for a non-Activity context, an
        // AbsActivity that is not active, or a finishing Activity.
        @JvmStatic private fun showIfAlive(context: Context, dialog: CancelableProgressDialog): CancelableProgressDialog {
            dialog.setCancelable(false)
            if (context is Activity) {
                if (context is AbsActivity) {
                    if (!(context as AbsActivity).isActive) {
                        return dialog
                    }
                }
                if (!context.isFinishing) {
                    dialog.show()
                }
            }
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.card_progress_view)
        initView()
    }

    /**
     * Returning false leaves every key event unconsumed.
     */
    override fun onKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    private fun initView() {
        container = findViewById(R.id.progress_dialog_container) as ViewGroup?
        cancelImage = findViewById(R.id.iv_cancel) as ImageView?
        progressText = findViewById(R.id.progress_text) as DmtTextView?
        statusView = findViewById(R.id.dmt_status_view) as DmtStatusView?

        initCancelType()

        // This is set before setProgress so the progress stored earlier is written into the text
        // view. For example, a stored 30 passes the no-decrease check because it equals itself.
        created = true
        setProgress(progress)
        statusView?.setBuilder(DmtStatusView.a(context).a())
        statusView?.i()
        setCanceledOnTouchOutside(false)

        // The listener runs before dismiss. Progress returns to 0 so a reused dialog can count
        // from 0 again, which setProgress would otherwise reject as a decrease.
        cancelImage?.setOnClickListener { v ->
            if (cancelListener != null) {
                cancelListener!!.onCancel()
            }
            this@CancelableProgressDialog.dismiss()
            progress = 0
        }
    }

    private fun initCancelType() {
        when (cancelType) {
            CancelableProgressDialog.CancelType.GONE -> cancelImage?.visibility = View.GONE
            CancelableProgressDialog.CancelType.VISIBLE -> cancelImage?.visibility = View.VISIBLE
            // The button becomes visible after 5000 ms, posted through the container view. If the
            // container was not found, nothing is posted and the visibility is never changed here.
            CancelableProgressDialog.CancelType.VISIBLE_AFTER_5S -> container?.postDelayed(object : Runnable {
                override fun run() {
                    cancelImage?.visibility = View.VISIBLE
                }
            }, 5 * 1000)
        }
    }

    override fun setMessage(message: CharSequence?) {
        super.setMessage(message)
        // Before onCreate the text view is not known, so only the superclass receives the message.
        if (created) {
            if (progressText != null) {
                progressText!!.text = message
            }
            if (progressText != null) {
                progressText!!.visibility = if (TextUtils.isEmpty(message))
                    View.GONE
                else
                    View.VISIBLE
            }
        }
        pendingMessage = message
    }

    override fun setProgress(progress: Int) {
        // Example: at 40, a call with 25 returns at once; a call with 60 shows the title string
        // followed by 60% once the dialog is created.
        if (progress < this.progress) { // should only increase
            return
        }
        if (created) {
            progressText!!.text = context.resources.getString(R.string.process_title) + progress + "%"
        }
        this.progress = progress
    }
}
