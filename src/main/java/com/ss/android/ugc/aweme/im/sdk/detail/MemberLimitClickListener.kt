/*
 * Raises the group's member limit when an admin taps the row. Non-admins get a toast and a result
 * code, and nothing is sent. Admins see the progress bar while itemHost.updateCoreInfo writes the
 * next limit. The shared callback then either stores the new conversation, redraws and toasts, or
 * shows the error, and both of its paths hide the progress bar.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.im.core.client.callback.ImCallback
import com.bytedance.im.core.model.Conversation
import com.bytedance.im.core.model.ImError
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.im.sdk.core.GroupCoreInfoHelper
import com.ss.android.ugc.aweme.im.sdk.group.util.GroupUtils

class MemberLimitClickListener internal constructor(private val activity: GroupManagerSettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 120308).isSupported) return
        ClickAgent.onClick(v)
        // 不是管理员无法点击
        if (!activity.isAdmin) {
            DmtToast.makeText(activity, activity.getString(R.string.im_group_admin_only)).show()
            activity.showResultCode(-99)
            return
        }
        activity.progressBar.visibility = View.VISIBLE
        activity.itemHost?.let {
            val callback = object : ImCallback<Conversation> {
                override fun onSuccess(conversation: Conversation?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(conversation), this, patchRedirect, false, 120307).isSupported) return
                    activity.conversation = conversation
                    activity.refreshViews()
                    activity.showResultCode(0)
                    DmtToast.makeText(activity, activity.getString(R.string.im_group_member_limit_raised)).show()
                    activity.progressBar.visibility = View.GONE
                }

                override fun onFailure(e: ImError?) {
                    if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 120306).isSupported) return
                    GroupUtils.handleError(activity, e)
                    // A null error is reported as -1.
                    activity.showResultCode(e?.code ?: -1)
                    activity.progressBar.visibility = View.GONE
                }
            }
            // Raises the member limit one step: up to 100 becomes 200, up to 200 becomes 500, above that fails
            if (!PatchProxy.proxy(arrayOf(it, callback), null, GroupCoreInfoHelper.patchRedirect, true, 119635).isSupported) {
                // With no conversation the limit counts as 100, so the first tier applies and 200
                // is requested.
                val memberLimit = it.conversation?.let { conversation -> GroupCoreInfoHelper.getMemberLimit(conversation) } ?: 100
                if (memberLimit <= 100) {
                    it.updateCoreInfo(mutableMapOf("a:s_group_member_limit" to "200"), callback)
                } else if (memberLimit <= 200) {
                    it.updateCoreInfo(mutableMapOf("a:s_group_member_limit" to "500"), callback)
                } else {
                    // A limit above 200, say 500, sends nothing and reports error code -1015
                    // through the same onFailure, which shows the error and hides the progress
                    // bar.
                    callback.onFailure(ImError.newBuilder().code(-1015).error)
                }
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
