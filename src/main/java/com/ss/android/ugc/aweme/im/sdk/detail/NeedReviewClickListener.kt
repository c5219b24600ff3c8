/*
 * Toggles whether joining the group needs review. After the manage-rights check, it calls
 * ConversationApi.updateNeedReview with the conversation's short id, its type and the opposite of
 * the switch's current state. The callback flips the switch on success.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.im.core.client.callback.ImCallback
import com.bytedance.im.core.model.ImError
import com.bytedance.im.sugar.conversation.ConversationApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.im.sdk.core.GroupCoreInfoHelper
import com.ss.android.ugc.aweme.im.sdk.group.util.GroupUtils

class NeedReviewClickListener internal constructor(private val activity: GroupManagerSettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 120317).isSupported) return
        ClickAgent.onClick(v)
        val conversation = activity.conversation
        if (conversation != null && !GroupCoreInfoHelper.canManage(conversation)) {
            DmtToast.makeText(activity, R.string.im_group_no_permission).show()
            return
        }

        // The row is disabled only when a request will actually be sent, since only its callbacks
        // re-enable it; with a null conversation the tap does nothing further.
        if (conversation != null) activity.needReviewContainer.isClickable = false
        conversation?.let {
            // The value sent is the target state, read before the switch changes.
            ConversationApi.updateNeedReview(it.conversationShortId, it.conversationType, !activity.needReviewSwitch.isChecked, object : ImCallback<Boolean> {
                override fun onSuccess(success: Boolean?) {
                    if (PatchProxy.proxy(arrayOf(success), this, patchRedirect, false, 120316).isSupported) return
                    // The Boolean result is not checked; any success flips the switch.
                    activity.needReviewSwitch.isChecked = !activity.needReviewSwitch.isChecked
                    activity.needReviewContainer.isClickable = true
                }

                override fun onFailure(e: ImError?) {
                    if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 120315).isSupported) return
                    // After a failure the switch stays as it was and the row becomes clickable
                    // again.
                    GroupUtils.handleError(activity, e)
                    activity.needReviewContainer.isClickable = true
                }
            })
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
