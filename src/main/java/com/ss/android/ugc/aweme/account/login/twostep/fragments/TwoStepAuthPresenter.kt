/*
 * Runs a face-liveness step of two-step verification and reports the outcome to the verify
 * callback. verifyTwoStep starts the face check through the two-step verification service. When
 * that check succeeds, ShowLoadingConsumer puts up a blocking loading dialog.
 * VerifyFaceResultConsumer then sends the result to the server for checking.
 * VerifyResponseConsumer and VerifyErrorConsumer turn the server's answer into a toast and an
 * onMessage or onError call, and each of them dismisses the shared loadingDialog field.
 */
package com.ss.android.ugc.aweme.account.login.twostep.fragments

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.FaceLiveResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.VerifyResponse
import com.ss.android.ugc.aweme.account.status.StatusDialog
import com.ss.android.ugc.aweme.account.login.twostep.VerifyWayController
import com.ss.android.ugc.aweme.account.login.twostep.bean.FaceLivenessAuthWay
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import com.ss.android.ugc.aweme.services.TwoStepVerificationServiceCompanion as TwoStepVerificationService
import com.ss.android.ugc.aweme.utils.DialogUtils
import com.ss.android.ugc.aweme.utils.TaskUtils
import com.ss.android.ugc.aweme.verification.TwoStepAuthHandler
import io.reactivex.functions.Consumer

/**
 * Holds the fragment, the face auth way and the optional callback. The nested consumers reach back
 * into these through their presenter reference.
 */
class TwoStepAuthPresenter(
    @JvmField val fragment: BaseAccountFlowFragment,
    @JvmField val authWay: FaceLivenessAuthWay,
    @JvmField val callback: VerifyWayController.VerifyCallback?
) : TwoStepAuthHandler {

    /**
     * Each class here keeps its own changeQuickRedirect, which it hands to PatchProxy.proxy so
     * that a Robust patch can take over that class's methods.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created by CreateLoadingDialogRunnable on the UI thread and dismissed by the response and
     * error consumers, so all of them must share this one presenter instance.
     */
    @JvmField
    var loadingDialog: StatusDialog? = null

    override fun verifyTwoStep(
        verifyType: Int, subCode: Int, challenge: String?, mobile: String?,
        token: String?, intervalTime: Int
    ) {
        // If an installed patch reports that it handled the call, the method returns here and none
        // of its own body runs.
        if (PatchProxy.proxy(
                arrayOf(
                    verifyType,
                    subCode,
                    challenge,
                    mobile,
                    token,
                    intervalTime
                ), this, changeQuickRedirect, false, 49126
            ).isSupported
        ) return

        // A fragment that is not attached has no context, so nothing is started.
        val context = fragment.context ?: return

        // doOnSuccess runs the loading consumer before the subscriber gets the same result. The
        // dialog is therefore requested before the server check begins. A failure at this stage
        // reaches only the empty error consumer, so the callback is not told about it.
        TwoStepVerificationService.commonCallbackStatic(
            verifyType,
            subCode,
            challenge,
            mobile,
            "TwoStepAuthListFragment",
            context
        )
            .doOnSuccess(ShowLoadingConsumer(this))
            .subscribe(
                VerifyFaceResultConsumer(this, mobile, "TwoStepAuthListFragment", context),
                Consumer<Throwable> { }
            )

    }

    class ShowLoadingConsumer(
        private val presenter: TwoStepAuthPresenter
    ) : Consumer<FaceLiveResult> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(result: FaceLiveResult) {
            if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 49121)
                    .isSupported
            ) return

            // Only a successful face check shows the dialog. Any other result leaves it null.
            if (result is FaceLiveResult.FaceLiveSuccess) {
                // A fragment with no activity cannot host a dialog, so the step is skipped.
                val activity = presenter.fragment.activity ?: return
                TaskUtils.runOnUiThread(CreateLoadingDialogRunnable(this, activity))
            }
        }

        /**
         * Posted through TaskUtils.runOnUiThread because the dialog has to be built on the UI
         * thread.
         */
        class CreateLoadingDialogRunnable(
            private val parent: ShowLoadingConsumer,
            private val activity: FragmentActivity
        ) : Runnable {

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49120)
                        .isSupported
                ) return

                // The dialog cannot be closed by an outside touch or by the back key. It goes away
                // only when a response or error consumer dismisses it.
                parent.presenter.loadingDialog = StatusDialog(activity)
                parent.presenter.loadingDialog?.setCanceledOnTouchOutside(false)
                parent.presenter.loadingDialog?.backPressEnabled = false
                DialogUtils.show(parent.presenter.loadingDialog)
            }
        }
    }

    /**
     * The value passed as code is the mobile argument of verifyTwoStep. The tag is the fixed
     * "TwoStepAuthListFragment" string, and it is used for every log line.
     */
    class VerifyFaceResultConsumer(
        private val presenter: TwoStepAuthPresenter,
        private val code: String?,
        private val tag: String,
        private val context: Context
    ) : Consumer<FaceLiveResult> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(result: FaceLiveResult) {
            if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 49124)
                    .isSupported
            ) return

            if (result is FaceLiveResult.FaceLiveSuccess) {
                // A missing arguments bundle or a missing "verify_ticket" key both give an empty
                // ticket.
                val ticket = presenter.fragment.arguments?.getString("verify_ticket", "") ?: ""
                TwoStepVerificationService.verifyFaceLiveResultStatic(
                    presenter.fragment, presenter.authWay.appId,
                    ticket,
                    code!!
                ).subscribe(VerifyResponseConsumer(this), VerifyErrorConsumer(this))
            } else if (result is FaceLiveResult.FaceLiveError) {
                // A face-check error goes straight to the callback. No server request is made and
                // no dialog is dismissed on this path.
                presenter.callback?.onError(result.code, result.msg)
            }
        }

        class VerifyResponseConsumer(
            private val parent: VerifyFaceResultConsumer
        ) : Consumer<VerifyResponse> {

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun accept(response: VerifyResponse) {
                if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 49122)
                        .isSupported
                ) return

                val tag = parent.tag
                val context = parent.context
                val callback = parent.presenter.callback
                // Success is recognised only when the message is exactly "success". In that case
                // the callback gets the auth code from errorInfo, which is null if errorInfo is
                // absent.
                if (TextUtils.equals(response.message, "success")) {
                    ExceptionReporter.log(Log.INFO, tag, "刷脸验证成功")
                    callback?.onMessage(response.errorInfo?.authCode)
                } else {
                    val msg = response.errorInfo?.errorMsg
                    // For example, a response with message "fail" and no errorInfo has a null msg.
                    // It shows the generic R.string.exp toast and calls onError(-1, that same
                    // string).
                    if (msg.isNullOrEmpty()) {
                        ExceptionReporter.log(Log.INFO, tag, "刷脸失败-errorMsg 空")
                        DmtToast.makeToastWithRes(context, R.string.exp).show()
                        callback?.onError(
                            response.errorInfo?.errorCode ?: -1,
                            context.getString(R.string.exp) ?: "errorMsg failed"
                        )
                    } else {
                        ExceptionReporter.log(Log.INFO, tag, "刷脸失败($msg)")
                        DmtToast.makeToastWithText(context, msg).show()
                        callback?.onError(response.errorInfo?.errorCode ?: -1, msg)
                    }
                }
                // Runs on every branch above, so the dialog closes whether verification passed or
                // failed.
                DialogUtils.dismiss(parent.presenter.loadingDialog)
            }
        }

        /**
         * Handles a failed server request. It shows the generic toast and always reports error
         * code -1.
         */
        class VerifyErrorConsumer(
            private val parent: VerifyFaceResultConsumer
        ) : Consumer<Throwable> {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun accept(throwable: Throwable) {
                if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 49123)
                        .isSupported
                ) return

                ExceptionReporter.log(Log.INFO, parent.tag, "刷脸失败-throwable-${throwable.message}")
                DmtToast.makeToastWithRes(parent.context, R.string.exp).show()
                parent.presenter.callback?.onError(
                    -1,
                    parent.context.getString(R.string.exp) ?: ""
                )
                // The dialog is dismissed here too, so a request error does not leave the blocking
                // dialog on screen.
                DialogUtils.dismiss(parent.presenter.loadingDialog)
            }
        }
    }
}
