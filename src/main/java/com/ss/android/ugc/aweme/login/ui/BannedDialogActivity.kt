/*
 * Shows a banned account its bans one dialog at a time, once two requests started in onCreate have
 * both answered: one for the bans and one for whether unspent promotion can be refunded. Each
 * callback stores its result and a loaded flag, on success or failure alike, and calls
 * refreshDialog, which goes on only when both flags are set. showNextDialog moves banIndex forward
 * and shows a ban dialog or, with no bans, a plain notice. A dismissed dialog calls it again only
 * while needsRefresh is true, so each button sets that flag before dismissing. After the last ban,
 * or after the first action, the activity finishes.
 */
package com.ss.android.ugc.aweme.login.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.commercialize.api.DouPlusRefundApi
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity
import com.ss.android.ugc.aweme.common.EventTracker
import com.ss.android.ugc.aweme.login.api.LoginBanApi
import com.ss.android.ugc.aweme.login.model.LoginBanInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BannedDialogActivity : BaseActivity() {
    private var refundInfo: DouPlusRefundApi.RefundCheckResult? = null
    private var loginBanInfo: LoginBanInfo? = null

    /**
     * When true, the next dismiss of the shown dialog moves on to the next ban; when false, the
     * dismiss does nothing.
     */
    internal var needsRefresh: Boolean = false

    /**
     * Set on success and on failure alike, so a failed request still lets the dialogs appear.
     */
    private var refundInfoLoaded = false
    private var loginInfoLoaded = false

    /** The bans shown one dialog after another, and the one shown now (-1 before the first). */
    private var bans: List<LoginBanInfo.Ban> = emptyList()
    private var banIndex = -1
    /**
     * The dialog shown last, kept so the button handlers can dismiss it.
     */
    private var dialog: Dialog? = null

    /** Asks for the account's bans and whether its unspent promotion can be refunded; both end in refreshDialog. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needsRefresh = true
        val secUid = intent.getStringExtra(EXTRA_SEC_UID).orEmpty()
        // Both callbacks run on the main thread, so they can touch views and these flags without
        // locking.
        val mainExecutor = ContextCompat.getMainExecutor(this)
        Futures.addCallback(LoginBanApi.create().banInfo(secUid), LoginInfoCallback(this), mainExecutor)
        val refundApi = RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false).create(Api.API_HOST)
            .create(DouPlusRefundApi.IApi::class.java)
        Futures.addCallback(refundApi.check(secUid), RefundInfoCallback(this), mainExecutor)
    }

    /** Once both requests finished, shows the bans from the first; without any, a plain notice. */
    fun refreshDialog() {
        // Whichever callback finishes second gets past this check; the first returns here.
        // isFinishing stops a late callback from showing a dialog on a closing page.
        if (!loginInfoLoaded || !refundInfoLoaded || isFinishing) {
            return
        }
        bans = loginBanInfo?.bans.orEmpty()
        // Starting at -1 lets showNextDialog's increment land on index 0.
        banIndex = -1
        showNextDialog()
    }

    /** The next ban's dialog; after the last one the page ends. */
    fun showNextDialog() {
        if (isFinishing) {
            return
        }
        // Increment before the checks: the first call moves -1 to 0 and each later dismiss moves
        // on by one.
        banIndex++
        if (bans.isEmpty() && banIndex == 0) {
            // With no bans at all, one notice stands in for them; both its buttons call
            // onSecondAction, whose dismiss calls this method again with index 1, and since 1 >= 0
            // bans the page finishes.
            val notice = AlertDialog.Builder(this)
                .setMessage(R.string.account_banned_notice)
                .setPositiveButton(R.string.account_banned_ok, ConfirmClickListener(this, loginBanInfo))
                .setNegativeButton(R.string.account_banned_close, ConfirmCancelClickListener(this, loginBanInfo))
                .create()
            notice.setOnDismissListener(DialogDismissListener2(this, loginBanInfo))
            show(notice)
            return
        }
        // With two bans, indexes 0 and 1 show dialogs and the third call, at index 2, finishes the
        // page.
        if (banIndex >= bans.size) {
            finish()
            return
        }
        val ban = bans[banIndex]
        val view = LayoutInflater.from(this).inflate(R.layout.account_banned_dialog, null)
        // A ban with a null or empty title falls back to the default title string.
        view.findViewById<TextView>(R.id.account_banned_title).text =
            if (ban.title.isNullOrEmpty()) getString(R.string.account_banned_title) else ban.title
        view.findViewById<TextView>(R.id.account_banned_reason).text = ban.reason.orEmpty()
        // endTime is multiplied by 1000 for Date, so it is read as seconds: 60 becomes
        // Date(60000). Zero or less means the ban has no end.
        view.findViewById<TextView>(R.id.account_banned_end).text = if (ban.endTime > 0) {
            getString(R.string.account_banned_until, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(ban.endTime * 1000)))
        } else {
            getString(R.string.account_banned_forever)
        }
        // The refund link shows only while the server says the unspent promotion can be refunded.
        val refund = view.findViewById<TextView>(R.id.account_banned_refund)
        // A failed refund check leaves refundInfo null, which fails both tests and hides the link.
        refund.visibility = if (refundInfo?.canRefund == true && refundInfo?.hasUrl() == true) View.VISIBLE else View.GONE
        refund.setOnClickListener(RefundClickListener(this))
        val first = view.findViewById<TextView>(R.id.account_banned_first_action)
        // Without an appeal URL the first button reads as close, and onFirstAction then only ends
        // the page.
        first.setText(if (ban.appealUrl.isNullOrEmpty()) R.string.account_banned_close else R.string.account_banned_appeal)
        first.setOnClickListener(FirstActionClickListener(this))
        view.findViewById<View>(R.id.account_banned_second_action).setOnClickListener(SecondActionClickListener(this))
        val banDialog = AlertDialog.Builder(this).setView(view).create()
        // Dismissing this dialog shows the next ban only while needsRefresh is true.
        banDialog.setOnDismissListener(DialogDismissListener(this))
        show(banDialog)
    }

    /**
     * Keeps the reference before showing so onFirstAction and onSecondAction can dismiss it.
     */
    private fun show(next: Dialog) {
        dialog = next
        next.show()
    }

    /** Opens the shown ban's appeal page, if it has one, and ends the page. */
    fun onFirstAction() {
        // getOrNull gives null for the plain notice, where bans is empty and banIndex is 0, so no
        // appeal page opens.
        val appealUrl = bans.getOrNull(banIndex)?.appealUrl
        // Cleared before the dismiss so the dismiss listener does not show the next ban while the
        // page is finishing.
        needsRefresh = false
        dialog?.dismiss()
        if (!appealUrl.isNullOrEmpty()) {
            logEvent("ban_click_appeal")
            startActivity(Intent(this, CrossPlatformActivity::class.java).putExtra("url", appealUrl))
        }
        finish()
    }

    /** Closes the shown dialog and moves on to the next ban. */
    fun onSecondAction() {
        needsRefresh = true
        val shown = dialog
        // The dismiss listener, seeing needsRefresh true, then calls showNextDialog.
        if (shown != null && shown.isShowing) {
            shown.dismiss()
        }
    }

    /** Back from the refund page: a later dismiss of the ban's dialog moves on again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 17 is the request code used for the refund page; when it returns, dismissing the ban's
        // dialog moves on again.
        if (requestCode == 17) {
            needsRefresh = true
        }
    }

    fun logEvent(event: String) {
        // ban_count is sent as a string and is 0 until refreshDialog has filled bans.
        EventTracker.onEvent(event, mapOf("enter_from" to "login", "ban_count" to bans.size.toString()))
    }

    companion object {
        /** The banned account's sec_uid. */
        const val EXTRA_SEC_UID = "sec_uid"
    }

    /**
     * Opens the refund page for a result, and clears needsRefresh so a dismiss of the ban's dialog
     * while that page is open does not move on.
     */
    class RefundClickListener(private val activity: BannedDialogActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            ClickAgent.onClick(view)
            val fullUrl = activity.refundInfo?.fullUrl
            // Only open the refund page when a refund URL is available
            if (!fullUrl.isNullOrEmpty()) {
                activity.logEvent("ban_click_refund")
                val intent = Intent(activity, CrossPlatformActivity::class.java)
                intent.putExtra("url", fullUrl)
                activity.startActivityForResult(intent, 17)
                activity.needsRefresh = false
            }
        }
    }

    class FirstActionClickListener(private val activity: BannedDialogActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            ClickAgent.onClick(view)
            activity.onFirstAction()
        }
    }

    class SecondActionClickListener(private val activity: BannedDialogActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            ClickAgent.onClick(view)
            activity.onSecondAction()
        }
    }

    /**
     * A failed ban request is treated as no ban info, which leads to the plain notice.
     */
    class LoginInfoCallback(private val activity: BannedDialogActivity) : FutureCallback<LoginBanInfo?> {

        override fun onSuccess(loginInfo: LoginBanInfo?) {
            activity.loginBanInfo = loginInfo
            activity.loginInfoLoaded = true
            activity.refreshDialog()
        }

        override fun onFailure(t: Throwable) {
            activity.loginBanInfo = null
            activity.loginInfoLoaded = true
            activity.refreshDialog()
        }
    }

    /**
     * A failed refund check leaves refundInfo null, which hides the refund link on every ban
     * dialog.
     */
    class RefundInfoCallback(private val activity: BannedDialogActivity) : FutureCallback<DouPlusRefundApi.RefundCheckResult?> {

        override fun onSuccess(refundInfo: DouPlusRefundApi.RefundCheckResult?) {
            activity.refundInfo = refundInfo
            activity.refundInfoLoaded = true
            activity.refreshDialog()
        }

        override fun onFailure(t: Throwable) {
            activity.refundInfo = null
            activity.refundInfoLoaded = true
            activity.refreshDialog()
        }
    }

    /**
     * Dismiss handler for ban dialogs; it advances only when a button asked for it through
     * needsRefresh.
     */
    class DialogDismissListener(private val activity: BannedDialogActivity) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            if (activity.needsRefresh) {
                activity.showNextDialog()
            }
        }
    }

    /**
     * The notice's positive button; it advances like the second action, and after the notice that
     * finishes the page.
     */
    class ConfirmClickListener(private val activity: BannedDialogActivity, private val loginBanInfo: LoginBanInfo?) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.onSecondAction()
        }
    }

    /**
     * The notice's negative button, with the same effect as the positive one.
     */
    class ConfirmCancelClickListener(private val activity: BannedDialogActivity, private val loginBanInfo: LoginBanInfo?) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.onSecondAction()
        }
    }

    /**
     * A dialog button that ends the page through onFirstAction.
     */
    class SecondaryDialogClickListener(private val activity: BannedDialogActivity, private val loginBanInfo: LoginBanInfo?) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.onFirstAction()
        }
    }

    /**
     * Also ends the page through onFirstAction when pressed.
     */
    class SecondaryCancelClickListener(private val activity: BannedDialogActivity, private val loginBanInfo: LoginBanInfo?) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.onFirstAction()
        }
    }

    /**
     * Dismiss handler for the plain notice; when needsRefresh is true, showNextDialog runs past
     * the last ban and finishes.
     */
    class DialogDismissListener2(private val activity: BannedDialogActivity, private val loginBanInfo: LoginBanInfo?) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            if (activity.needsRefresh) {
                activity.showNextDialog()
            }
        }
    }
}
