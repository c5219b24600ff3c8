/*
 * Handles taps on the group entry-limit setting: a user known to lack manage rights gets a
 * no-permission toast, and anyone else is taken to GroupEnterLimitActivity for the current
 * conversation. The permission check and the launch both read the conversation held by the
 * settings activity.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import android.content.Context
import android.content.Intent
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.im.sdk.core.GroupCoreInfoHelper

class EnterLimitClickListener internal constructor(private val activity: GroupManagerSettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 120309).isSupported) return
        ClickAgent.onClick(v)
        val conversation = activity.conversation
        // A null conversation skips the check, so the screen still opens, with a null
        // conversation_id extra.
        if (conversation != null && !GroupCoreInfoHelper.canManage(conversation)) {
            DmtToast.makeText(activity, R.string.im_group_no_permission).show()
            return
        }

        val launcher = GroupEnterLimitActivity.Launcher
        val context: Context = activity
        val conversationId = activity.conversation?.conversationId
        // If the launcher's own redirect handles this call, no intent is started here.
        if (!PatchProxy.proxy(arrayOf(context, conversationId), launcher, GroupEnterLimitActivity.Launcher.patchRedirect, false, 120216).isSupported) {
            val intent = Intent(context, GroupEnterLimitActivity::class.java)
            intent.putExtra("conversation_id", conversationId)
            context.startActivity(intent)
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
