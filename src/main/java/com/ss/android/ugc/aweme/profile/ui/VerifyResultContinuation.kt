/*
 * Handles the finished certificate-update request for the verify-info page. On a completed task,
 * it posts a toast through EventBusUtils and then closes the activity. A cancelled, faulted, null
 * or result-less task returns without any toast, so the page stays open.
 */
package com.ss.android.ugc.aweme.profile.ui

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.api.EnterpriseVerifyInfoApi
import com.ss.android.ugc.aweme.profile.event.ToastEvent
import com.ss.android.ugc.aweme.utils.EventBusUtils

class VerifyResultContinuation(
        private val activity: ProfileEditEnterpriseVerifyInfoActivity) : Continuation<EnterpriseVerifyInfoApi.CertUpdateResult, Void?> {

    override fun then(task: Task<EnterpriseVerifyInfoApi.CertUpdateResult>?): Void? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 158318)
        if (proxyResult.isSupported) {
            return proxyResult.result as Void?
        }
        // Any of these cases skips finish(), so the page stays open for the user to try again.
        if (task == null||task.isCancelled ||task.isFaulted) return null
        if (task.result == null) return null;
        // Status code 0 is the only success case and shows the fixed enterprise_verify_toast4
        // string.
        if ((task.result ?:return null).statusCode == 0) {
            EventBusUtils.post(ToastEvent(activity.getString(R.string.enterprise_verify_toast4)))
        } else {
            // A non-zero status with a null or empty statusMsg shows no toast, but the page still
            // closes below.
            if (!task.result?.statusMsg.isNullOrEmpty()) {
                EventBusUtils.post(ToastEvent(task.result?.statusMsg!!))
            }
        }
        // Reached for every non-null result, whether the update succeeded or not.
        activity.finish()
        return null
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
