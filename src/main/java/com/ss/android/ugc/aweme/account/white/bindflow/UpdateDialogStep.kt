/*
 * Holds the fallback error step together with the dialog handlers the bind flow attaches.
 * showDeactivateDialog toasts the server's message when one was given, and a network-error string
 * otherwise. Each nested listener or callback holds this step to reach its fragment. Three
 * singleton listeners only dismiss, one confirm listener routes to SMS login, and another runs an
 * update check on a background thread and handles the result on the UI thread. Two dialog-result
 * callbacks call updateBindState, while a conflict callback logs an analytics event. Each nested
 * handler consults its own Robust patch redirect before running its body.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import bolts.Continuation
import bolts.Task
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.platform.PlatformNames
import com.ss.android.ugc.aweme.account.util.AccountUtils
import com.ss.android.ugc.aweme.account.white.bindmobile.DYBindMobileActivity
import com.ss.android.ugc.aweme.account.white.callback.DialogResultListener
import com.ss.android.ugc.aweme.account.white.callback.SimpleCallback
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyBindFragment
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.main.service.UpdateService
import com.ss.android.ugc.aweme.utils.DialogUtils
import com.ss.android.ugc.aweme.utils.TaskUtils
import java.util.concurrent.Callable

/**
 * pageType decides whether ModifyPhoneConfirmListener reroutes, and the primary constructor leaves
 * errorMessage null.
 */
class UpdateDialogStep(fragment: BaseAccountFlowFragment, val pageType: AccountPageType) :
    BaseAccountFlow(fragment) {
    /**
     * Set only by the secondary constructor. When it is null or empty, showDeactivateDialog falls
     * back to the network-error string.
     */
    private var errorMessage: String? = null

    /** The router's follow-up for any other code: it shows the server's message. */
    constructor(fragment: BaseAccountFlowFragment, code: Int, errorMessage: String?, pageType: AccountPageType,
                extra: org.json.JSONObject?) : this(fragment, pageType) {
        this.errorMessage = errorMessage
    }

    override fun showDeactivateDialog(): Boolean {
        // A non-empty errorMessage is shown verbatim as a toast. Null or empty takes the elvis
        // branch and shows x_network_error_connect, and either way the call reports handled.
        errorMessage?.takeIf { it.isNotEmpty() }?.let { showToast(it) } ?: showMessage(com.ss.android.ugc.aweme.R.string.x_network_error_connect)
        return true
    }

    /**
     * Stateless singleton that closes the clicked dialog and ignores the button index. The
     * DialogInterface must be a Dialog, or the cast throws.
     */
    object DismissDialogListener : DialogInterface.OnClickListener {

        /**
         * Robust patch slot for onClick: while it is null, isSupport is false and the body below
         * runs.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun onClick(di: DialogInterface, i: Int) {
            if (PatchProxy.isSupport(arrayOf(di, i), this, patchRedirect, false, 50542)) {
                PatchProxy.accessDispatch(arrayOf(di, i), this, patchRedirect, false, 50542)
            } else {
                DialogUtils.dismissSafely(di as Dialog)
            }
        }


    }

    /**
     * Same dismiss-only behaviour as DismissDialogListener, but with its own patch redirect.
     */
    object CloseDialogListener : DialogInterface.OnClickListener {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun onClick(di: DialogInterface, i: Int) {
            if (PatchProxy.isSupport(arrayOf(di, i), this, patchRedirect, false, 50545)) {
                PatchProxy.accessDispatch(arrayOf(di, i), this, patchRedirect, false, 50545)
            } else {
                DialogUtils.dismissSafely(di as Dialog)
            }
        }


    }

    /**
     * Also dismiss-only, kept as a separate singleton with a separate patch redirect.
     */
    object CancelDialogListener : DialogInterface.OnClickListener {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun onClick(di: DialogInterface, i: Int) {
            if (PatchProxy.isSupport(arrayOf(di, i), this, patchRedirect, false, 50544)) {
                PatchProxy.accessDispatch(arrayOf(di, i), this, patchRedirect, false, 50544)
            } else {
                DialogUtils.dismissSafely(di as Dialog)
            }
        }


    }

    /**
     * BindDialogCallback calls this with true after its dialog result, and ExitDialogCallback
     * calls it with false on a positive exit.
     */
    fun updateBindState(isAdd: Boolean) {
    }

    /**
     * Dialog-result callback in which only a result of 1 acts. It updates the bind state and, for
     * a one-key bind page, confirms the bind before dismissing.
     */
    internal class BindDialogCallback(private val dialogStep: UpdateDialogStep) :
        DialogResultListener {
        override fun onDialogResult(dialog: DialogFragment, i1: Int) {
            if (PatchProxy.isSupport(arrayOf(dialog, i1), this, patchRedirect, false, 50546)) {
                PatchProxy.accessDispatch(arrayOf(dialog, i1), this, patchRedirect, false, 50546)
            } else {
                // Any other result leaves the dialog open, because nothing else in this callback
                // dismisses it.
                if (i1 == 1) {
                    dialogStep.updateBindState(true)
                    // Only OneKeyBindFragment hosts get setBindConfirmed(true); other fragments
                    // just get the state update and the dismiss.
                    if (dialogStep.fragment is OneKeyBindFragment) {
                        val fragment =
                            dialogStep.fragment as OneKeyBindFragment
                        fragment.setBindConfirmed(true)

                    }
                    dialog.dismiss()
                }
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * On the positive button, this callback updates the bind state, dismisses the dialog, and then
     * finishes the host activity.
     */
    internal class ExitDialogCallback(private val dialogStep: UpdateDialogStep) :
        DialogResultListener {
        override fun onDialogResult(dialog: DialogFragment, i: Int) {
            if (PatchProxy.isSupport(arrayOf(dialog, i), this, patchRedirect, false, 50547)) {
                PatchProxy.accessDispatch(arrayOf(dialog, i), this, patchRedirect, false, 50547)
            } else {
                // Negative or neutral results do nothing. When the fragment is detached, activity
                // is null and only the dismiss happens.
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    dialogStep.updateBindState(false)
                    dialog.dismiss()
                    val activity: FragmentActivity? =
                        dialogStep.fragment.activity
                    activity?.finish()
                }
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Logs the uc_bind_conflict_popup analytics event when a bind conflict is reported; no UI is
     * shown here.
     */
    internal class BindConflictCallback(private val dialogStep: UpdateDialogStep) :
        SimpleCallback {
        override fun onBindConflict() {
            if (PatchProxy.isSupport(emptyArray(), this, patchRedirect, false, 50548)) {
                PatchProxy.accessDispatch(emptyArray<Any>(), this, patchRedirect, false, 50548)
            } else {
                // A second patch check uses the outer class's redirect with the step as receiver.
                // This lets a patch replace the logging body separately from onBindConflict
                // itself.
                if (PatchProxy.isSupport(emptyArray(), dialogStep, UpdateDialogStep.patchRedirect, false, 50555)) {
                    PatchProxy.accessDispatch(emptyArray<Any>(), dialogStep, UpdateDialogStep.patchRedirect, false, 50555)
                } else {
                    val activity: FragmentActivity? =
                        dialogStep.fragment.activity
                    // Precondition: the host activity must be a DYBindMobileActivity, since a null
                    // or different activity makes this cast throw. The getAuthParams call below
                    // belongs to that activity.
                    with(activity as DYBindMobileActivity) {
                        val builder: EventParamsBuilder =
                            EventParamsBuilder()
                        builder.put(
                            "enter_from",
                            dialogStep.fragment.enterFrom
                        )
                        // bind_type follows the fragment type: oneclick_bind for
                        // OneKeyBindFragment, and sms_bind for any other page.
                        if (dialogStep.fragment is OneKeyBindFragment) {
                            builder.put("bind_type", "oneclick_bind")
                        } else {
                            builder.put("bind_type", "sms_bind")
                        }
                        // platform comes from enterFrom: AccountUtils maps it to a platform, and
                        // PlatformNames gives that platform's name.
                        builder.put(
                            "platform",
                            PlatformNames.getName(AccountUtils.getPlatform(dialogStep.fragment.enterFrom))
                        )
                        builder.put("error_code", 1057)
                        builder.put("fail_info", "")
                        builder.put("is_trust", "0")
                        builder.put(
                            "oauth_client_key",
                            getAuthParams().getString("_bytedance_params_client_key")
                        )
                        builder.put("params_for_special", "uc_login")
                        EventLogger.logEvent("uc_bind_conflict_popup", builder.params)
                    }
                }
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Runs on the UI thread after UpdateCheckCallable finishes. It turns the background check's
     * outcome into either an install or a toast.
     */
    internal class UpdateResultContinuation(
        private val dialogStep: UpdateDialogStep,
        private val service: UpdateService
    ) : Continuation<Boolean, Unit> {
        override fun then(task: Task<Boolean>): Unit? {
            if (PatchProxy.isSupport(arrayOf(task), this, patchRedirect, false, 50540)) {
                return PatchProxy.accessDispatch(
                    arrayOf(task),
                    this,
                    patchRedirect,
                    false,
                    50540
                ) as Unit?
            }
            // When TaskUtils reports the task as unsuccessful, the network-unavailable toast shows
            // and null is returned before task.result is read.
            if (!TaskUtils.isSuccessful(task)) {
                DmtToast.makeText(
                    dialogStep.fragment.context,
                    R.string.account_network_unavailable
                ).show()
                return null
            }
            if (UpdateDialogStep.debug) {
                val builder: StringBuilder = StringBuilder()
                builder.append("Update")
                builder.append(if (java.lang.Boolean.TRUE == task.result) "found" else "not found")

            }
            // Comparing with Boolean.TRUE treats a null result like false. True starts
            // downloadThenInstall, while false or null shows account_bind_failed.
            if (java.lang.Boolean.TRUE == task.result) {
                service.downloadThenInstall()
            } else {
                DmtToast.makeText(
                    dialogStep.fragment.context,
                    R.string.account_bind_failed
                ).show()
            }
            return Unit
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }


    }

    /**
     * Click handler for the update prompt. It dismisses the prompt first and then starts the
     * update check.
     */
    internal class UpdateConfirmListener(private val dialogStep: UpdateDialogStep) :
        DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            if (PatchProxy.isSupport(arrayOf(di, i), this, patchRedirect, false, 50543)) {
                PatchProxy.accessDispatch(arrayOf(di, i), this, patchRedirect, false, 50543)
            } else {
                DialogUtils.dismissSafely(di as Dialog)
                // A second dispatch point on the outer class's redirect lets a patch replace the
                // update check without replacing the dismiss above.
                if (PatchProxy.isSupport(
                        emptyArray(),
                        dialogStep,
                        UpdateDialogStep.patchRedirect,
                        false,
                        50554
                    )
                ) {
                    PatchProxy.accessDispatch(
                        emptyArray<Any>(),
                        dialogStep,
                        UpdateDialogStep.patchRedirect,
                        false,
                        50554
                    )
                } else {
                    // The check runs off the main thread via callInBackground. The continuation is
                    // pinned to UI_THREAD_EXECUTOR because it shows toasts from the fragment's
                    // context.
                    val service: UpdateService =
                        ModuleStore.getModule(UpdateService::class.java)
                    Task.callInBackground(UpdateCheckCallable(service))
                        .continueWith(UpdateResultContinuation(dialogStep, service), Task.UI_THREAD_EXECUTOR)
                }
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Click handler that sends the flow to SMS login on every page except the modify-phone page.
     */
    internal class ModifyPhoneConfirmListener(private val dialogStep: UpdateDialogStep) :
        DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            if (PatchProxy.isSupport(arrayOf(di, i), this, patchRedirect, false, 50541)) {
                PatchProxy.accessDispatch(arrayOf(di, i), this, patchRedirect, false, 50541)
            } else {
                DialogUtils.dismissSafely(di as Dialog)
                // On MODIFY_PHONE the click only dismisses; every other page type continues to the
                // SMS-login jump.
                if (dialogStep.pageType != AccountPageType.MODIFY_PHONE) {
                    val args: Bundle = dialogStep.fragment.arguments ?: Bundle()
                    val dialogFragment: BaseAccountFlowFragment =
                        dialogStep.fragment
                    // The two flags go into the fragment's existing arguments when present,
                    // alongside the PHONE_SMS_LOGIN scene, before the bundle goes to
                    // postActionResult.
                    args.putBoolean("can_back_to_last_page", false)
                    args.putBoolean("before_jump_finish_current", true)
                    args.putInt(
                        "next_page_need_to_jump",
                        LoginScene.PHONE_SMS_LOGIN.value
                    )
                    dialogFragment.postActionResult(args)
                }
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }


    }

    /**
     * Background body of the update check. It returns whatever UpdateService.checkForUpdate
     * reports, boxed as a Boolean for the bolts Task.
     */
    internal class UpdateCheckCallable(private val service: UpdateService) :
        Callable<Boolean> {
        override fun call(): Boolean {
            if (PatchProxy.isSupport(emptyArray(), this, patchRedirect, false, 50539)) {
                return PatchProxy.accessDispatch(
                    emptyArray<Any>(),
                    this,
                    patchRedirect,
                    false,
                    50539
                ) as Boolean
            } else {
                return java.lang.Boolean.valueOf(service.checkForUpdate())
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * patchRedirect serves the two extra outer-class dispatch points used by BindConflictCallback
     * and UpdateConfirmListener. debug is fixed at false, so the debug branch in
     * UpdateResultContinuation never runs.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        val debug: Boolean = false
    }


}
