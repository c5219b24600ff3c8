/*
 * Toggles the group's invite limit from the manager settings screen. After the same manage-rights
 * check as the other setting listeners, a tap sends value 1 when the switch is on and 0 when it is
 * off, through GroupCoreInfoHelper.setInviteLimit on the activity's itemHost. While the request is
 * in flight the row is unclickable. Either callback makes it clickable again, and a success also
 * stores the returned conversation and flips the switch.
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

class InviteLimitClickListener internal constructor(private val activity: GroupManagerSettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 120314).isSupported) return
        ClickAgent.onClick(v)
        val conversation = activity.conversation
        if (conversation != null && !GroupCoreInfoHelper.canManage(conversation)) {
            DmtToast.makeText(activity, R.string.im_group_no_permission).show()
            return
        }

        // Returning here, before the row is disabled, keeps it clickable when there is no host to
        // send the request.
        if (activity.itemHost == null) return
        // Blocks repeat taps so two requests for the same switch can't overlap.
        activity.inviteLimitContainer.isClickable = false
        if (activity.inviteLimitSwitch.isChecked) {
            activity.itemHost?.let {
                GroupCoreInfoHelper.setInviteLimit(it, 1, object : ImCallback<Conversation> {
                    override fun onSuccess(conv: Conversation?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(conv), this, patchRedirect, false, 120311).isSupported) return
                        // Replaces the activity's conversation with the server's copy, which may
                        // be null.
                        activity.conversation = conv
                        // The switch is flipped from its current state rather than read from the
                        // returned conversation.
                        activity.inviteLimitSwitch.isChecked = !activity.inviteLimitSwitch.isChecked
                        activity.inviteLimitContainer.isClickable = true
                    }

                    override fun onFailure(e: ImError?) {
                        if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 120310).isSupported) return
                        // On failure the switch keeps its old state; only the row is re-enabled
                        // after the error is shown.
                        GroupUtils.handleError(activity, e)
                        activity.inviteLimitContainer.isClickable = true
                    }
                })
            }
        } else {
            activity.itemHost?.let {
                GroupCoreInfoHelper.setInviteLimit(it, 0, object : ImCallback<Conversation> {
                    override fun onSuccess(conv: Conversation?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(conv), this, patchRedirect, false, 120313).isSupported) return
                        activity.conversation = conv
                        activity.inviteLimitSwitch.isChecked = !activity.inviteLimitSwitch.isChecked
                        activity.inviteLimitContainer.isClickable = true
                    }

                    override fun onFailure(e: ImError?) {
                        if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 120312).isSupported) return
                        GroupUtils.handleError(activity, e)
                        activity.inviteLimitContainer.isClickable = true
                    }
                })
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
