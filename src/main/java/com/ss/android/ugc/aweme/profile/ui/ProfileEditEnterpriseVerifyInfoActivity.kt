/*
 * Takes the verify text and supplementary names from the intent as a baseline, and enables submit
 * only while the text length fits and differs from that baseline. Views are looked up once per id
 * and cached. Submit sends a CertUpdateRequest through the verify info API and continues on the UI
 * thread. Back with no changes finishes at once; otherwise a dialog with send and discard buttons
 * is shown.
 */
package com.ss.android.ugc.aweme.profile.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import bolts.Task
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.api.CertUpdateRequest
import com.ss.android.ugc.aweme.profile.api.EnterpriseVerifyInfoApi

/**
 * Edits the enterprise verify text (at most MAX_LENGTH characters) and its supplementary names,
 * and sends them for review. Leaving with unsent changes asks whether to send them first.
 */
class ProfileEditEnterpriseVerifyInfoActivity : AppCompatActivity() {
    private val cachedViews = HashMap<Int, View?>()
    private var initialText = ""
    private var initialItems: List<String> = emptyList()

    /**
     * The first lookup of an id searches the view tree; later ones return the stored view.
     */
    fun findCachedViewById(id: Int): View? = cachedViews.getOrPut(id) { findViewById(id) }

    private val input: DmtEditText get() = findCachedViewById(R.id.et_verify_info_input) as DmtEditText
    private val supplementary: NicknameSupplementaryView
        get() = findCachedViewById(R.id.verify_info_supplementary) as NicknameSupplementaryView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_verify_info)
        initialText = intent.getStringExtra(EXTRA_VERIFY_TEXT) ?: ""
        initialItems = intent.getStringArrayListExtra(EXTRA_SUPPLEMENTS) ?: emptyList()
        findCachedViewById(R.id.verify_info_back)!!.setOnClickListener(BackClickListener(this))
        findCachedViewById(R.id.verify_info_submit)!!.setOnClickListener(SubmitClickListener(this))
        findCachedViewById(R.id.iv_clear_all)!!.setOnClickListener(ClearTextClickListener(this))
        findCachedViewById(R.id.verify_info_root)!!.setOnTouchListener(HideKeyboardTouchListener(this))
        input.addTextChangedListener(VerifyInfoTextWatcher(input, this, getString(R.string.app_verify_info_hint)))
        input.setOnEditorActionListener(EnterKeyListener)
        supplementary.countChangedListener = SupplementaryCountListener(this)
        // The text watcher and count listener are attached before the starting values go in, so
        // filling them in runs both; refreshSubmitState then settles the button.
        input.setText(initialText)
        initialItems.forEach { supplementary.addItem(it) }
        refreshSubmitState()
    }

    /**
     * List equality is ordered, so the same names in another order count as a change.
     */
    private fun changed(): Boolean = input.text.toString() != initialText || supplementary.items != initialItems

    /** Sending is possible with a changed, non-empty text within MAX_LENGTH. */
    fun refreshSubmitState() {
        val length = input.text?.length ?: 0
        // E.g. with MAX_LENGTH 16, a 17-character text or an unchanged one leaves the button
        // disabled, and an empty text does too.
        findCachedViewById(R.id.verify_info_submit)!!.isEnabled = length in 1..MAX_LENGTH && changed()
    }

    /** Sends the info for review; VerifyResultContinuation toasts the outcome and closes the page. */
    fun submit() {
        // The button's enabled flag is the guard, so a call while it is disabled sends nothing.
        if (!findCachedViewById(R.id.verify_info_submit)!!.isEnabled) {
            return
        }
        // The request carries the current text and names, not the baseline.
        EnterpriseVerifyInfoApi.api.updateInfo(CertUpdateRequest(input.text.toString(), supplementary.items))
                .continueWith(VerifyResultContinuation(this), Task.UI_THREAD_EXECUTOR)
    }

    override fun onBackPressed() {
        if (!changed()) {
            exitPage(this)
            return
        }
        AlertDialog.Builder(this)
                .setMessage(R.string.app_verify_info_leave)
                .setPositiveButton(R.string.app_verify_info_send, CancelDialogListener(this))
                .setNegativeButton(R.string.app_verify_info_discard, ExitDialogListener(this))
                .show()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val MAX_LENGTH = 16
        const val EXTRA_VERIFY_TEXT = "verify_text"
        const val EXTRA_SUPPLEMENTS = "supplements"

        @JvmStatic
        fun exitPage(activity: ProfileEditEnterpriseVerifyInfoActivity) {
            activity.finish()
        }
    }
}
