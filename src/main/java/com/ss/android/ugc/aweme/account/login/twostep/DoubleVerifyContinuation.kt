/*
 * Continues after a Boolean task. On success it gives the activity's verify helper the enter URL
 * as its pending message, builds its content view and logs a double_verify_request event. On
 * failure it reports a parse error to the activity. It returns Unit on every path.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.utils.TaskUtils
import kotlin.jvm.internal.Ref

class DoubleVerifyContinuation<TTaskResult, TContinuationResult> internal constructor(private val activity: TwoStepAuthActivity, private val ref: Ref.ObjectRef<*>) :
    Continuation<Boolean, Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun then(task: Task<Boolean>): Any {
        // Robust hot-patch hook
        if (!PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 48998).isSupported) {

            if (TaskUtils.isTaskSuccessful(task)) {
                activity.verifyHelper?.let {
                    it.pendingMessage = activity.enterUrl
                    it.getContentView()
                }
                // The verify way is read from the shared ref's element at this moment. The event
                // is logged even when verifyHelper is null.
                EventLogger.logEvent("double_verify_request", EventParamsBuilder().appendParam("enter_url", activity.enterUrl).appendParam("verify_way", ref.element as String?).params)
            } else {
                activity.onAuthError(null, "Failed to parse auth data to JSON")
            }
        }
        return Unit
    }
}
