/*
 * Reports a successful step to the terminal tracker, then shows a one-button alert over the
 * fragment's activity. The report is made even when the dialog cannot be shown.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.ies.dmt.ui.dialog.DmtAlertDialog
import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.mobile.result.LoginParams
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.terminal.TerminalTracker2
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import io.reactivex.functions.Consumer

class ReportAndShowDialogConsumer(private val step: Int, private val fragment: BaseAccountFlowFragment) : Consumer<AccountApiResponse<LoginParams>> {

    /**
     * The response is never read, so only the step number given at construction affects the
     * report.
     */
    override fun accept(t: AccountApiResponse<LoginParams>) {
        // Zero as the error code and an empty message mark the step as a success, the same values
        // the plain success logger sends.
        TerminalTracker2.tracker.report(0, step, 0, "")
        val activity = fragment.activity
        // A missing or finishing activity suppresses the dialog. The dialog is not cancelable, so it
        // closes only through its button.
        if (activity == null || activity.isFinishing) return
        DmtAlertDialog.AlertDialogBuilder(fragment.activity)
                .setTitle(R.string.history_login_and_forbidden)
                .setMessage(R.string.tt_login_confirm)
                .setPositiveButton(R.string.auth_notice_agree_got_it, null)
                .setCancelable(false).create().show()
    }

}
