package com.ss.android.ugc.aweme.share

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.bytedance.ies.dmt.ui.dialog.DmtDialog
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.im.service.share.ShareServices
import kotlin.jvm.internal.Ref

/**
 * The share panel. Its left label tells whether the videos sync to Duoshan; while the sync setting
 * and what the user was last shown disagree, a bubble hint pops up over the label once the panel
 * is laid out (HintPopupRunnable), and the times it was shown are counted.
 */
class ShareDialog : DialogFragment() {
    val hint = Ref.ObjectRef<DmtDialog?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.app_dialog_share, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.share_close).setOnClickListener { dismiss() }
        if (!SyncedHistoryCheck()) {
            val text = TextView(requireContext()).apply {
                setText(R.string.app_share_sync_hint)
                setPadding(24, 16, 24, 16)
            }
            hint.element = DmtDialog.Builder(requireContext()).setCustomView(text).setDuration(HINT_MS).create()
            view.post(HintPopupRunnable(this, hint, shownCount()))
        }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        (activity as? ShareDialogActivity)?.finish()
    }

    private fun shownCount(): Int = requireContext().getSharedPreferences("familiar_sp", android.content.Context.MODE_PRIVATE)
            .getInt("sync_history_hint_count", 0)

    companion object {
        const val HINT_MS = 3000L

        /** Shows the panel on the activity, under the tag other pages close it by. */
        @JvmStatic
        fun show(activity: AppCompatActivity): ShareDialog =
                ShareDialog().also { it.show(activity.supportFragmentManager, ShareServices.SHARE_PANEL_TAG) }
    }
}

/** A page that opens the share panel and finishes when the panel closes. */
class ShareDialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            ShareDialog.show(this)
        }
    }
}
