package com.ss.android.ugc.aweme.login.ui

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.google.common.util.concurrent.FutureCallback
import com.ss.android.ugc.aweme.commercialize.api.DouPlusRefundApi
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity
import com.ss.android.ugc.aweme.login.model.LoginBanInfo

class BannedDialogActivity : BaseActivity() {
    private var refundInfo: DouPlusRefundApi.RefundCheckResult? = null
    private var loginBanInfo: LoginBanInfo? = null

    internal var needsRefresh: Boolean = false

    /**
     * Each loaded flag turns true on success and on failure alike, so a failed request still
     * counts as finished, with its info left null.
     */
    private var refundInfoLoaded = false
    private var loginInfoLoaded = false

    class RefundClickListener(private val activity: BannedDialogActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            ClickAgent.onClick(view)
            val fullUrl = activity.refundInfo?.fullUrl
            // Only open the refund page when a refund URL is available
            if (!fullUrl.isNullOrEmpty()) {
                activity.logEvent("ban_click_refund")
                val intent = Intent(activity, CrossPlatformActivity::class.java)
                intent.putExtra("url", fullUrl)
                // Request code 17 identifies this page's result in onActivityResult.
                activity.startActivityForResult(intent, 17)
                // With the flag cleared, a later dismiss does not call showNextDialog unless
                // something sets it again.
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
     * Both callbacks call refreshDialog on their own, so it runs once per finished request, in
     * whichever order the two finish.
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

    class DialogDismissListener(private val activity: BannedDialogActivity) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            // Moves on to the next dialog only while needsRefresh is true; opening the refund page
            // clears it.
            if (activity.needsRefresh) {
                activity.showNextDialog()
            }
        }
    }

    /**
     * This listener and ConfirmCancelClickListener both run onSecondAction, so either button gives
     * the same result.
     */
    class ConfirmClickListener(private val activity: BannedDialogActivity, private val loginBanInfo: LoginBanInfo?) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.onSecondAction()
        }
    }

    class ConfirmCancelClickListener(private val activity: BannedDialogActivity, private val loginBanInfo: LoginBanInfo?) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.onSecondAction()
        }
    }

    /**
     * Both secondary-dialog buttons run onFirstAction.
     */
    class SecondaryDialogClickListener(private val activity: BannedDialogActivity, private val loginBanInfo: LoginBanInfo?) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.onFirstAction()
        }
    }

    class SecondaryCancelClickListener(private val activity: BannedDialogActivity, private val loginBanInfo: LoginBanInfo?) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.onFirstAction()
        }
    }

    /**
     * Same needsRefresh check as DialogDismissListener.
     */
    class DialogDismissListener2(private val activity: BannedDialogActivity, private val loginBanInfo: LoginBanInfo?) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            if (activity.needsRefresh) {
                activity.showNextDialog()
            }
        }
    }
}
